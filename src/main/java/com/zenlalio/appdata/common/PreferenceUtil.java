/*
 * Wraps SharedPreferences reads and writes with null and empty-key guards, and names the three
 * per-package preference files the SDK uses. Getters fall back to the supplied default when the
 * preferences object or key is missing. Setters take a fresh editor and commit each single write
 * synchronously, silently skipping bad input, while remove logs an error instead. Files are opened
 * with MODE_MULTI_PROCESS so each getSharedPreferences call reloads the file if another process
 * changed it.
 */
package com.zenlalio.appdata.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PreferenceUtil {

    /**
     * Returns defVal both for a missing preferences object or empty key and for a key that is
     * simply absent from the file.
     */
    public static int getInt(SharedPreferences preferences, String key, int defVal) {
        if (null == preferences || TextUtils.isEmpty(key)) {
            return defVal;
        }
        return preferences.getInt(key, defVal);
    }

    public static long getLong(final SharedPreferences preferences, final String key, final long defVal) {
        if (null == preferences || TextUtils.isEmpty(key)) {
            return defVal;
        }
        return preferences.getLong(key, defVal);
    }

    public static SharedPreferences getParamPreferences(Context context) {
        // The file name is a fixed prefix plus the package name, e.g.
        // "appdata_sdk_param_com.example.app" for package com.example.app.
        return context.getSharedPreferences("appdata_sdk_param_" + context.getPackageName(),
                Context.MODE_MULTI_PROCESS);
    }

    public static String getString(SharedPreferences preferences, String key, String defVal) {
        if (null == preferences || TextUtils.isEmpty(key)) {
            return defVal;
        }
        return preferences.getString(key, defVal);
    }

    private static void putInt(SharedPreferences.Editor editor, String key, int value) {
        if (null != editor && !TextUtils.isEmpty(key)) {
            editor.putInt(key, value);
            // commit writes synchronously and blocks until the file is written, so each setter
            // call costs one disk write.
            editor.commit();
        }
    }

    private static void putLong(SharedPreferences.Editor editor, String key, long value) {
        if (null != editor && !TextUtils.isEmpty(key)) {
            editor.putLong(key, value);
            editor.commit();
        }
    }

    private static void putString(SharedPreferences.Editor editor, String key, String value) {
        // Empty values are dropped as well, so setString can neither store "" nor clear a key;
        // remove is the only way to delete one.
        if (null != editor && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            editor.putString(key, value);
            editor.commit();
        }
    }

    private static void removeKey(SharedPreferences.Editor editor, String key) {
        // Unlike the put helpers, a missing editor or key is logged instead of being ignored
        // silently.
        if (null == editor || TextUtils.isEmpty(key)) {
            AppDataLog.logError("PreferenceUtil",
                    "Editor or key can not be null while removing key!");
            return;
        }
        editor.remove(key);
        editor.commit();
    }

    public static void remove(SharedPreferences preferences, String key) {
        if (null == preferences || TextUtils.isEmpty(key)) {
            AppDataLog.logError("PreferenceUtil",
                    "SharedPreferences or key can not be null while removing key!");
            return;
        }
        removeKey(preferences.edit(), key);
    }

    public static SharedPreferences getUserPreferences(Context context) {
        return context.getSharedPreferences("appdata_agent_user_" + context.getPackageName(),
                Context.MODE_MULTI_PROCESS);
    }

    public static void setInt(SharedPreferences preferences, String key, int value) {
        // Only the preferences object is checked here; putInt enforces the non-empty key.
        if (null == preferences) {
            return;
        }
        putInt(preferences.edit(), key, value);
    }

    public static void setLong(final SharedPreferences preferences, final String key,
                               final long value) {
        if (null == preferences) {
            return;
        }
        putLong(preferences.edit(), key, value);
    }

    public static void setString(SharedPreferences preferences, String key, String value) {
        if (null == preferences) {
            return;
        }
        putString(preferences.edit(), key, value);
    }

    public static SharedPreferences getUserSettingPreferences(Context context) {
        return context.getSharedPreferences("appdata_sdk_user_setting_param_" + context.getPackageName(),
                Context.MODE_MULTI_PROCESS);
    }

}
