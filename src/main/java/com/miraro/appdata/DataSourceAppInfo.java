package com.miraro.appdata;

import android.content.Context;

/**
 * The data-source application's details that AppDataClient attaches to events. initSDK sets the
 * context; the rest is read from the manifest and package info on first use and kept here
 * (null, or 0 for the version code, means not read yet).
 */
public final class DataSourceAppInfo {
    public static Context context;
    /** meta-data APPDATA_APPKEY, 32 characters */
    public static String appKey;
    public static String appVersionName;
    /** -1 once the package info could not be read */
    public static long appVersionCode;
    public static String appPackageName;
    public static String appChannel;
    /** Settings.Secure android_id, or "No permission" */
    public static String appAndroidId;

    private DataSourceAppInfo() {
    }
}
