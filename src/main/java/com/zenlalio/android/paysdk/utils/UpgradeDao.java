package com.zenlalio.android.paysdk.utils;

import android.content.Context;

import com.zenlalio.account.net.BaseApi;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 向服务端查询支付应用（com.miraro.pay）的最新安装包信息；在后台线程调用，查不到时为 null
 */
public class UpgradeDao {
    public static final String PAY_APP_PACKAGE = "com.miraro.pay";

    /**
     * Does blocking network I/O. Called on the main thread, it fails with
     * NetworkOnMainThreadException, which is caught here, and returns null.
     */
    public static AppUpdateBean queryApkBean(Context context) {
        HttpURLConnection connection = null;
        try {
            String url = BaseApi.getServerHost() + "/pay/api/app/upgrade?packageName=" + URLEncoder.encode(PAY_APP_PACKAGE, "UTF-8")
                    + "&hostPackage=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 10 s for connect and 10 s for each read, so a stalled server yields null instead of
            // hanging.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The body is decoded as UTF-8, and only its "data" object is used.
            JSONObject data = new JSONObject(out.toString("UTF-8")).optJSONObject("data");
            if (data == null) {
                return null;
            }
            AppUpdateBean bean = new AppUpdateBean();
            bean.downloadUrl = data.optString("downloadUrl");
            bean.fileMd5 = data.optString("fileMd5");
            // Missing fields become "" or 0, except pkgName, which falls back to the pay app
            // package.
            bean.pkgName = data.optString("pkgName", PAY_APP_PACKAGE);
            bean.versionCode = data.optInt("versionCode");
            return bean;
        } catch (Exception e) {
            Logger.e("UpgradeDao", "queryApkBean error:", e);
            return null;
        } finally {
            // Runs on every path, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
