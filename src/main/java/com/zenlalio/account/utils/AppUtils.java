package com.zenlalio.account.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.zenlalio.account.api.CPAccountConfig;
import com.zenlalio.account.bean.CPAppInfos;

import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * 应用信息工具类
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * CPAccountConfig.init 设置的 Application；未设置时取进程当前的 Application
     */
    @SuppressLint("PrivateApi")
    public static Application getApp() {
        // The application set through CPAccountConfig wins. The reflection fallback is used only
        // when none is set.
        Application application = CPAccountConfig.getInstance().getApplication();
        if (application != null) {
            return application;
        }
        try {
            // Hidden framework method called by reflection. Any reflection failure becomes
            // IllegalStateException, while a null result is returned as is.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("AppUtils: application is not ready", e);
        }
    }

    public static String getAppPackageName() {
        return getApp().getPackageName();
    }

    public static String getAppName() {
        PackageManager pm = getApp().getPackageManager();
        ApplicationInfo info = getApp().getApplicationInfo();
        return String.valueOf(pm.getApplicationLabel(info));
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Flag 0 asks only whether the package exists. NameNotFoundException means it is not
            // installed.
            getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 本应用的包名、签名MD5与版本信息
     */
    public static CPAppInfos getAppInfos() {
        CPAppInfos appInfos = new CPAppInfos();
        String packageName = getAppPackageName();
        appInfos.setPackageName(packageName);
        // On failure the package name is still filled, but version and signature stay unset.
        try {
            PackageInfo info = getApp().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            appInfos.setAppVersionName(info.versionName);
            appInfos.setAppVersionCode(info.versionCode);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is hashed, giving 32 lowercase hex characters.
                appInfos.setAppsignatureMD5(md5Hex(signatures[0].toByteArray()));
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "getAppInfos: Exception->", e);
        }
        return appInfos;
    }

    /**
     * A null input or an encoding failure both give "". Spaces become "+", and non-ASCII text is
     * encoded as GBK bytes.
     */
    public static String getURLEncoderGBKStr(String content) {
        if (content == null) {
            return "";
        }
        try {
            return URLEncoder.encode(content, "GBK");
        } catch (Exception e) {
            LogUtils.error(TAG, "getURLEncoderGBKStr: Exception->", e);
            return "";
        }
    }

    private static String md5Hex(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // & 0xff makes each byte non-negative and %02x keeps the leading zero, e.g. byte -1
            // gives "ff" and 5 gives "05".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
