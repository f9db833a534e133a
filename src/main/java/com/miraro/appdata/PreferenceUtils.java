package com.miraro.appdata;

import com.tencent.mmkv.MMKV;

/**
 * App settings and flags, kept in the MMKV store "APP_FLAG" (MmkvPreferences moves the old
 * SharedPreferences of that name into it). A missing key gives the caller's default.
 */
public class PreferenceUtils {
    /**
     * Renaming the store points every read and write at a different store, and values kept under
     * this name are no longer seen.
     */
    public static final String settingPreferencesName = "APP_FLAG";

    private static MMKV openStore() {
        // The store is opened on every call in multi-process mode, so the app's other processes
        // read the same values.
        return MMKV.mmkvWithID(settingPreferencesName, MMKV.MULTI_PROCESS_MODE);
    }

    public static void setPreferences(String key, String value) {
        MMKV sp = openStore();
        // If the store gives null, writes are dropped without notice and reads return the caller's
        // default.
        if (null != sp) {
            sp.putString(key, value);
        }
    }

    public static String getPreferences(String key, String value) {
        MMKV sp = openStore();
        if (null != sp) {
            return sp.getString(key, value);
        }
        return value;
    }

    public static String getPreferences(String key) {
        // A missing key reads as the empty string, not null.
        return getPreferences(key, "");
    }

    public static void setPreferences(String key, boolean value) {
        MMKV sp = openStore();
        if (null != sp) {
            sp.putBoolean(key, value);
        }
    }

    public static boolean getPreferences(String key, boolean value) {
        MMKV sp = openStore();
        if (null != sp) {
            return sp.getBoolean(key, value);
        }
        return value;
    }

    public static void setPreferences(String key, int value) {
        MMKV sp = openStore();
        if (null != sp) {
            sp.putInt(key, value);
        }
    }

    public static int getPreferences(String key, int value) {
        MMKV sp = openStore();
        if (null != sp) {
            return sp.getInt(key, value);
        }
        return value;
    }

    public static void setPreferences(String key, float value) {
        MMKV sp = openStore();
        if (null != sp) {
            sp.putFloat(key, value);
        }
    }

    public static float getPreferences(String key, float value) {
        MMKV sp = openStore();
        if (null != sp) {
            return sp.getFloat(key, value);
        }
        return value;
    }

    public static void setPreferences(String key, long value) {
        MMKV sp = openStore();
        if (null != sp) {
            sp.putLong(key, value);
        }
    }

    public static long getPreferences(String key, long value) {
        MMKV sp = openStore();
        if (null != sp) {
            return sp.getLong(key, value);
        }
        return value;
    }

    /**
     * The key is removed whatever type its value was written with.
     */
    public static void removeByKey(String key) {
        MMKV sp = openStore();
        if (null != sp) {
            sp.remove(key);
        }
    }
}
