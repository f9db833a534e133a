package com.welvodor.breader.commonlib.advertisement.adpermission;

import android.os.AsyncTask;

import com.welvodor.breader.commonlib.model.ApkPermissionInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 拉取下载类广告的权限列表。内容为数组，或带 "permissions"/"data" 数组的对象；
 * 每项为权限名字符串，或 {"title"/"permissionName", "desc"/"permissionDesc"}。失败时回调 null
 */
public class PermissionFetchTask extends AsyncTask<String, Void, List<ApkPermissionInfo>> {

    public interface PermissionCallback {
        void onApkPermission(List<ApkPermissionInfo> permissions);
    }

    private final PermissionCallback callback;

    public PermissionFetchTask(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected List<ApkPermissionInfo> doInBackground(String... urls) {
        try {
            // Trimmed so leading whitespace doesn't hide a top-level array.
            String body = get(urls[0]).trim();
            JSONArray array;
            if (body.startsWith("[")) {
                array = new JSONArray(body);
            } else {
                JSONObject json = new JSONObject(body);
                // "permissions" wins when both arrays are present.
                array = json.optJSONArray("permissions");
                if (array == null) {
                    array = json.optJSONArray("data");
                }
            }
            // An object with neither array gives null, while an empty array gives an empty list.
            if (array == null) {
                return null;
            }
            List<ApkPermissionInfo> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // A non-object item is taken as a bare permission name with an empty description.
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    list.add(new ApkPermissionInfo(array.optString(i), ""));
                } else {
                    // "title" and "desc" win; with both keys missing, the text is "".
                    String title = item.optString("title", item.optString("permissionName"));
                    String desc = item.optString("desc", item.optString("permissionDesc"));
                    list.add(new ApkPermissionInfo(title, desc));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<ApkPermissionInfo> permissions) {
        if (callback != null) {
            callback.onApkPermission(permissions);
        }
    }

    /**
     * GET 请求，返回 UTF-8 文本
     */
    static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read give up after 10 seconds, and the timeout ends the task with
        // null.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // An HTTP error status throws here, so callers return null.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Always decoded as UTF-8, whatever charset the response names.
            return out.toString("UTF-8");
        } finally {
            // Runs on success and on failure alike.
            connection.disconnect();
        }
    }
}
