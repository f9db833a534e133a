/*
 * Static helpers that ask the application's PackageManager for another package's version code and
 * enabled flag, return this app's package name and format the current time. Failures become -1,
 * false or an empty string instead of exceptions.
 */
package com.zenlalio.android.paysdk.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;

public class PackageUtils {

    /**
     * 获取指定包名应用的版本号
     * @return 版本号，获取失败返回-1
     */
    public static int getVersionCode(String packageName) {

        // A null or empty name returns -1 before any PackageManager lookup.
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        int versionCode = -1;
        try {
            PackageManager packageManager = Utils.getApplication().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            if (packInfo != null) {
                versionCode = packInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A package that is not installed returns -1, the same value as an empty name, so
            // callers cannot tell the two cases apart.
            return -1;
        }
        return versionCode;
    }

    /**
     * get package name
     * @return app package name
     */
    public static String getPackageName2() {
        return Utils.getApplication().getPackageName();
    }

    public static String getCurrentTime() {
        String currentTime;
        try {
            long l = System.currentTimeMillis();
            // A new formatter is built on each call, so no formatter state is shared between
            // threads; it uses the device's default time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            currentTime = sdf.format(l);
        } catch (Exception e) {
            e.printStackTrace();
            currentTime = "";
        }
        return currentTime;
    }

    /**
     * 获取app是否可使用（可使用/禁用）
     */
    public static boolean isAppEnabled(String pkgName) {
        if (TextUtils.isEmpty(pkgName)){
            return false;
        }
        boolean isEnabled = false;
        final PackageManager pm = Utils.getApplication().getPackageManager();
        try {
            // Both a package that is not installed and one that is installed but disabled leave
            // the result false.
            isEnabled = pm.getApplicationInfo(pkgName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装视为不可用
        }
        return isEnabled;
    }

}
