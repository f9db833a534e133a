/*
 * Static helpers that gather app and device details: the app key from manifest meta-data with a
 * preferences fallback, the version name, locale, device type, network state and a persistent
 * device id (cuid). getDeviceId2 chains ConfigUtil preferences, a global system setting and
 * FileUtil storage. It writes any value it finds back into the earlier stores, and writes a newly
 * generated id to all three. Many lookups return null, "" or -1 instead of throwing when the
 * context, a permission or the data is missing.
 */
package com.zenlalio.appdata.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenlalio.appdata.AppDataAgent;
import com.zenlalio.appdata.object.CrashEvent;

import java.io.Closeable;
import java.util.Locale;
import java.util.UUID;

public final class CommonUtil {

    /**
     * A key is accepted only if it is exactly 32 characters after trimming: a 32-character key
     * with spaces around it passes, a 31-character key fails. The manifest is tried first; if it
     * fails, the reason is logged and the same check is applied to the stored preference. Null
     * means neither source qualified.
     */
    public static String getAppKey(Context context) {
        String errorInfo = null;
        Bundle bundle = getMetaData(context);
        String appKey = null;
        String appKey2;

        if (bundle == null) {
            appKey2 = "Can not read APPDATA_APPKEY meta-data. meta-data is null.";
        } else {
            appKey = bundle.getString("APPDATA_APPKEY");
            if (TextUtils.isEmpty(appKey)) {
                appKey2 = "Can not read APPDATA_APPKEY meta-data. AppKey is empty.";
            } else {
                appKey = appKey.trim();
                if (appKey.length() == 32) {
                    return appKey;
                }
                appKey2 = "meta-data appkey illegality.";
            }
        }
        errorInfo = appKey2;
        AppDataLog.logError("CommonUtil", errorInfo);
        appKey = PreferenceUtil.getString(PreferenceUtil.getUserSettingPreferences(context), "appKey", null);
        if (appKey == null) {
            return null;
        } else {
            appKey = appKey.trim();
            if (appKey.length() == 32) {
                return appKey;
            } else {
                AppDataLog.logError("CommonUtil", "sp appkey illegality.");
                return null;
            }
        }
    }

    /**
     * Left-pads with zeros up to two characters: "7" becomes "07" and "" becomes "00". "12" and
     * "123" come back unchanged.
     */
    public static String padToTwoDigits(String time) {
        int length = 0;
        if (!TextUtils.isEmpty(time)) {
            length = time.length();
        }
        if (length > 2) {
            return time;
        } else {
            StringBuffer sb = new StringBuffer();

            for (int i = length; i < 2; ++i) {
                sb.append("0");
            }

            sb.append(time);
            return sb.toString();
        }
    }

    private static void putSystemSetting(Context context, String key, String value) {
        // Writes only when the caller or the app holds WRITE_SETTINGS. Any error from putString is
        // dropped, so the write is best effort.
        if (hasCallingPermission(context, "android.permission.WRITE_SETTINGS")) {
            try {
                ContentResolver eResolver = context.getContentResolver();
                Settings.System.putString(eResolver, key, value);
            } catch (Exception e) {
                ;
            }
        }
    }

    /**
     * Null entries are skipped, and an exception from one close is ignored so the remaining
     * closeables are still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        Closeable[] array = closeables;
        int count = closeables.length;

        for (int i = 0; i < count; ++i) {
            Closeable closeable = array[i];

            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Exception e) {
                ;
            }
        }

    }

    /**
     * Checks the app's own package through PackageManager, whereas hasCallingPermission checks the
     * calling process or the app itself.
     */
    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted.
        return context == null ? false : context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static Bundle getMetaData(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            // Without GET_META_DATA metaData is not filled in.
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo) {
                return appInfo.metaData;
            }
        } catch (Exception e) {
            AppDataLog.exception("CommonUtil", "Can not read appInfo from AndroidManifest.xml.", e);
        }

        return null;
    }


    private static boolean hasCallingPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getAppVersionName(Context context) {
        if (getPackageInfo3(context) != null) {
            // Looks up the package info a second time instead of reusing the first result.
            return getPackageInfo3(context).versionName;
        }
        AppDataLog.logError("CommonUtil", "Can not get app version name, package info is null.");
        return null;
    }



    public static Locale getLocale(Context context) {
        if (context == null) {
            return Locale.getDefault();
        } else {
            Locale locale = null;
            Configuration config = context.getResources().getConfiguration();

            if (config != null) {
                // Takes the first entry of the configured locale list.
                locale = config.getLocales().get(0);
            }

            if (locale == null) {
                locale = Locale.getDefault();
                AppDataLog.notice("CommonUtil", "Can not get locale from configuration, use default locale.");
            }

            return locale;
        }
    }



    public static TelephonyManager getTelephonyManager(Context context) {
        // "phone" is the platform's TELEPHONY_SERVICE name.
        return context == null ? null : (TelephonyManager) context.getSystemService("phone");
    }

    public static String getImei(Context context) {
        if (!hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            AppDataLog.notice("CommonUtil", "Can not get IMEI, missing permission READ_PHONE_STATE.");
            return "";
        } else {
            String imei = "getTelMgr(context).getDeviceId()";
            return TextUtils.isEmpty(imei) ? "" : imei;
        }
    }

    public static String getDeviceType(Context context) {
        // Depends on isPad, which reads the context's configuration, so the context must not be
        // null.
        return isPad(context) ? "pad" : "phone";
    }

    private static PackageInfo getPackageInfo3(Context context) {
        if (context == null) {
            return null;
        } else {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                AppDataLog.exception("CommonUtil", "Can not get package info, invalid package name.", e);
            }

            return packageInfo;
        }
    }

    private static boolean isPad(Context context) {
        // The low four bits of screenLayout hold the screen size class; under Android's
        // Configuration constants, 3 is large and 4 is extra-large, and both count as a pad.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        if (context == null) {
            return null;
        } else {
            // "connectivity" is CONNECTIVITY_SERVICE. Unlike getNetworkType, this method does not
            // check ACCESS_NETWORK_STATE first.
            return ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        }
    }

    public static int getNetworkType(Context context) {
        if (hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            NetworkInfo networkInfo = getActiveNetworkInfo2(context);
            if (networkInfo != null) {
                return networkInfo.getType();
            }
        }
        // Returns -1 when the permission is missing or there is no active network. Otherwise it
        // returns a ConnectivityManager type constant such as TYPE_WIFI.
        return -1;
    }

    // Looks up the cuid in preferences, system settings and file storage, creating a new one if none exists
    public static String getDeviceId2(Context context) {
        String deviceId = ConfigUtil.getCuid(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            try {
                // Reads a device-wide system setting. A failure is logged and reported as a
                // CrashEvent, and the lookup then continues with deviceId still null.
                deviceId = Settings.System.getString(context.getContentResolver(), "coolpad_common@cuid#1212");
            } catch (Exception e) {
                AppDataLog.exception("CommonUtil", "Settings.System.getString or putString failed.", e);
                AppDataAgent.onEvent(context, new CrashEvent(context, e));
            }

            if (!TextUtils.isEmpty(deviceId)) {
                // Copies the value into preferences, so the next call returns at the first step.
                ConfigUtil.setCuid(context, deviceId);
                return deviceId;
            } else {
                String cuid = FileUtil.readCuid(context);
                if (!TextUtils.isEmpty(cuid)) {
                    // Writes the file-stored value back into the system setting and preferences.
                    putSystemSetting(context, "coolpad_common@cuid#1212", cuid);
                    ConfigUtil.setCuid(context, cuid);
                    return cuid;
                } else {
                    if (TextUtils.isEmpty(cuid)) {
                        // Hashes the IMEI text, the Android id and a random UUID. The UUID keeps
                        // the id unique even when both device values are empty. The result is
                        // saved to the setting, the preferences and the file.
                        String source = getImei(context) + getAndroidId(context) + UUID.randomUUID().toString();
                        cuid = Md5Util.md5Hex(source, true);
                        putSystemSetting(context, "coolpad_common@cuid#1212", cuid);
                        ConfigUtil.setCuid(context, cuid);
                        FileUtil.saveCuid(context, cuid);
                    }

                    return cuid;
                }
            }
        }
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // Returns "" instead of null when the secure setting is unset.
        return TextUtils.isEmpty(androidId) ? "" : androidId;
    }
}
