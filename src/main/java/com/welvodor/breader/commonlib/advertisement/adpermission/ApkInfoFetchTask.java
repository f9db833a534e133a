package com.welvodor.breader.commonlib.advertisement.adpermission;

import android.os.AsyncTask;

import com.welvodor.breader.commonlib.model.ApkPermissionInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取下载类广告的应用信息：{"ret":0,"data":{"appName","authorName",
 * "privacyAgreement","fileSize","permissions":[...]}}；失败时回调 null
 */
public class ApkInfoFetchTask extends AsyncTask<String, Void, AdPermissionHelper.ApkInfo> {

    public interface ApkInfoCallback {
        void onApkPermission(AdPermissionHelper.ApkInfo apkInfo);
    }

    private final ApkInfoCallback callback;

    public ApkInfoFetchTask(ApkInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    protected AdPermissionHelper.ApkInfo doInBackground(String... urls) {
        try {
            // Only urls[0] is used. Calling with no URL throws, and the catch turns that into
            // null.
            JSONObject json = new JSONObject(PermissionFetchTask.get(urls[0]));
            // A missing "ret" counts as -1, so only an explicit 0 is success.
            if (json.optInt("ret", -1) != 0) {
                return null;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return null;
            }
            AdPermissionHelper.ApkInfo info = new AdPermissionHelper.ApkInfo();
            // Missing fields become "" and fileSize becomes 0, which readableFileSize shows as
            // "0".
            info.setAppName(data.optString("appName"));
            info.setAuthorName(data.optString("authorName"));
            info.setPrivacyUrl(data.optString("privacyAgreement"));
            info.setFileSize(data.optLong("fileSize"));
            List<ApkPermissionInfo> permissions = new ArrayList<>();
            JSONArray array = data.optJSONArray("permissions");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // This format carries only names, so each description is empty. A non-string
                    // item is kept as its string form.
                    permissions.add(new ApkPermissionInfo(array.optString(i), ""));
                }
            }
            info.setPermissions(permissions);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(AdPermissionHelper.ApkInfo apkInfo) {
        // Runs on the main thread. A null result reaches the callback too.
        if (callback != null) {
            callback.onApkPermission(apkInfo);
        }
    }
}
