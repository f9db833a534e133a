/*
 * Stores device identifier values and flags in one MMKV store through typed static setters and
 * getters keyed by string, with KEY_ constants for IMEI and Android ID. Each call reopens the
 * store through openStore. When that yields null, setters do nothing and getters return a fixed
 * fallback in place of the caller's default.
 */
package com.miraro.appdata;

import com.tencent.mmkv.MMKV;

/**
 * 设备信息相关MMKV缓存
 */
public class DevicePreferences {
    //IMEI 信息相关key
    public static final String KEY_DEVICES_IMEI = "KEY_DEVICES_IMEI";
    public static final String KEY_HAS_GET_IMEI = "KEY_HAS_GET_IMEI";
    //ANDROID ID 相关信息key
    public static final String KEY_DEVICES_ANDROID_ID = "KEY_DEVICES_ANDROID_ID";
    public static final String KEY_HAS_GET_ANDROID_ID = "KEY_HAS_GET_ANDROID_ID";

    /**
     * Store ID passed to MMKV; every method in this class reads and writes only this one store.
     */
    public static final String tdSettingPreferencesName = "device_info_sp";

    private static MMKV openStore() {
        return MMKV.mmkvWithID(tdSettingPreferencesName,2);
    }

    public static void setPreferences(String key, String value) {
        MMKV sp = openStore();
        if (null != sp) {
            sp.putString(key, value);
        }
    }

    /**
     * Returns the stored string, or value when the key is absent; if the store can't be opened the
     * result is null, not value.
     */
    public static String getPreferences(String key, String value) {
        MMKV sp = openStore();
        if (null != sp) {
            return sp.getString(key, value);
        }
        return null;
    }

    /**
     * An absent key yields the empty string while a null store yields null, so callers can tell
     * the two cases apart.
     */
    public static String getPreferences(String key) {
        MMKV sp = openStore();
        if (null != sp) {
            return sp.getString(key, "");
        }
        return null;
    }

    public static void setPreferences(String key, boolean value) {
        MMKV sp = openStore();
        if (null != sp) {
            sp.putBoolean(key, value);
        }
    }

    /**
     * With a null store this returns false whatever default was passed.
     */
    public static boolean getPreferences(String key, boolean value) {
        MMKV sp = openStore();
        if (null != sp) {
            return sp.getBoolean(key, value);
        }
        return false;
    }

    public static void setPreferences(String key, int value) {
        MMKV sp = openStore();
        if (null != sp) {
            sp.putInt(key, value);
        }
    }

    /**
     * With a null store this returns 0 rather than value.
     */
    public static int getPreferences(String key, int value) {
        MMKV sp = openStore();
        if (null != sp) {
            return sp.getInt(key, value);
        }
        return 0;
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
        return 0f;
    }

    public static void setPreferences(String key, long value) {
        MMKV sp = openStore();
        if (null != sp) {
            sp.putLong(key, value);
        }
    }

    /**
     * The primitive from getLong is boxed into a Long, and a null store gives 0L rather than
     * value.
     */
    public static Long getPreferences(String key, long value) {
        MMKV sp = openStore();
        if (null != sp) {
            return sp.getLong(key, value);
        }
        return 0L;
    }

    /**
     * After removal, the getters return their defaults for this key.
     */
    public static void removeByKey(String key) {
        MMKV sp = openStore();
        if (null != sp) {
            sp.remove(key);
        }
    }
}
