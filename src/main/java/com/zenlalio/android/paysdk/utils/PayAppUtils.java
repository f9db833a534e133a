/*
 * Static helpers built on PackageManager and storage state. They pick a cache directory, check a
 * downloaded APK against an AppUpdateBean by MD5, package name and version code, and read this
 * app's signature, package info and version code.
 */
package com.zenlalio.android.paysdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

public class PayAppUtils {
    /**
     * Uses the external cache when storage is mounted or not removable, and the internal cache
     * otherwise. If the lookup throws, for example because getExternalCacheDir returned null, it
     * returns "".
     */
    @SuppressLint("NewApi")
    public static String getDiskCachePath(Context context) {
        String cachePath = "";
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                cachePath = context.getExternalCacheDir().getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("AppUtils", "getDiskCachePath: e=" + e.getMessage());
        }
        Logger.d("AppUtils", "getDiskCachePath: path=" + cachePath);
        return cachePath;
    }

    /**
     * 检查apk信息
     */
    public static boolean checkApkInfo(Context context, String sourceDir,
                                       AppUpdateBean AppUpdateBean) {
        // Returns true only when the bean is non-null, the file MD5 equals fileMd5, the archive
        // package equals pkgName, and a non-zero versionCode matches as text (12 must equal "12").
        // An unreadable archive gives a null array, and indexing it throws into the catch, which
        // returns false.
        String[] aPackageInfo = getApkPackageInfo(context, sourceDir);
        try {
            String currentMD5 = Md5Util.md5FileByPath(sourceDir);
            if (AppUpdateBean != null
                    && currentMD5 != null
                    && AppUpdateBean.fileMd5 != null
                    && currentMD5.equals(AppUpdateBean.fileMd5)
                    && AppUpdateBean.pkgName != null
                    && aPackageInfo[0].equals(AppUpdateBean.pkgName)
                    && AppUpdateBean.versionCode != 0
                    && aPackageInfo[1].equals(AppUpdateBean.versionCode + "")) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            Logger.d("", "checkApkInfo Exception", e);
        }
        return false;
    }

    /**
     * 获取apk包信息
     */
    public static String[] getApkPackageInfo(Context mContext, String sourceDir) {
        // Returns {packageName, versionCode as text}. It returns null when the archive cannot be
        // parsed or building the array runs out of memory.
        String[] aPackageInfo = null;
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pInfo = pm.getPackageArchiveInfo(sourceDir,
                PackageManager.GET_ACTIVITIES);
        if (pInfo != null) {
            try {
                aPackageInfo = new String[2];
                ApplicationInfo appInfo = pInfo.applicationInfo;
                appInfo.sourceDir = sourceDir;
                appInfo.publicSourceDir = sourceDir;
                aPackageInfo[0] = appInfo.packageName;
                aPackageInfo[1] = pInfo.versionCode + "";
            } catch (OutOfMemoryError e) {
                Logger.d("", "checkApkInfo OutOfMemoryError"+e);
                return null;
            }
        }
        return aPackageInfo;

    }


    /**
     * Returns the first signing certificate of this app as a char string, or null if the package
     * lookup fails.
     */
    public static String getInstalledApkSignature(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d("", "getInstalledApkSign NameNotFoundException", e);
            return null;
        }
    }


    public static PackageInfo getPackageInfo2(Context context) {

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d("", "getPackageInfo NameNotFoundException", e);
        }
        return packageInfo;
    }

    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {
        // Fails fast on a null context instead of letting getPackageName throw later.
        if (context == null) {
            throw new IllegalArgumentException("Should not be null");
        }

        return context.getPackageName();
    }

    /**
     * 应用程序VersionCode
     */
    public static int getVersionCode(Context context) {
        // Looks the package info up twice and returns -1 when the lookup fails.
        if (getPackageInfo2(context) != null) {
            return getPackageInfo2(context).versionCode;
        }
        return -1;
    }
}
