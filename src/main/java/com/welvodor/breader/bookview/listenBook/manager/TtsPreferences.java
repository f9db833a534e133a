/*
 * Wraps one multi-process MMKV store, "listen_book_sp", with typed get and set methods for
 * read-aloud settings such as speaker data and speed, pitch, volume and stream preferences. Every
 * call opens the store by ID, and each getter falls back to a fixed value (null, false, 0 or 0L)
 * when the store cannot be obtained.
 */
package com.welvodor.breader.bookview.listenBook.manager;

import com.tencent.mmkv.MMKV;

/**
 * Tts相关配置信息数据。
 */
public class TtsPreferences {
    public static final String LISTEN_BOOK_GUIDE = "listen_book_guide";//听书模式首次开启用户引导
    public static final String PREFER_SPEAKER_LIST = "all_speaker";//存储发音人列表信息
    /**
     * The selected and current speaker entries are stored as strings under these keys.
     */
    public static final String PREFER_SPEAKER_SELECT = "select_speaker";
    public static final String PREFER_SPEAKER_CURRENT = "current_speaker";
    // 语音合成偏好
    public static final String SPEED_PREFERENCE = "speed_preference";
    public static final String PITCH_PREFERENCE = "pitch_preference";
    public static final String VOLUME_PREFERENCE = "volume_preference";
    public static final String STREAM_PREFERENCE = "stream_preference";

    /**
     * 获取偏好设置信息。
     */
    public static String getPreferences(String key, String defaultValue) {
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            // The caller's default applies only when the store exists. Without the store the
            // result is null, not defaultValue.
            return ttsPreference.getString(key, defaultValue);
        }
        return null;
    }

    /**
     * 设置偏好信息。
     */
    public static void setPreferences(String key, String value) {
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            ttsPreference.putString(key, value);
        }
    }

    /**
     * 获取偏好设置信息。
     */
    public static String getPreferences(String key) {
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            // A missing key yields an empty string, while a missing store yields null, so callers
            // can tell the two cases apart.
            return ttsPreference.getString(key, "");
        }
        return null;
    }

    /**
     * 设置偏好信息。
     */
    public static void setPreferences(String key, boolean value) {
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            ttsPreference.putBoolean(key, value);
        }
    }

    /**
     * 获取偏好设置信息。
     */
    public static boolean getPreferences(String key, boolean defaultValue) {
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            // Without a store this returns false whatever default was passed.
            return ttsPreference.getBoolean(key, defaultValue);
        }
        return false;
    }

    /**
     * 设置偏好信息。
     */
    public static void setPreferences(String key, int value) {
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            ttsPreference.putInt(key, value);
        }
    }

    /**
     * 获取偏好设置信息。
     */
    public static int getPreferences(String key, int defaultValue) {
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            // Without a store this returns 0 whatever default was passed.
            return ttsPreference.getInt(key, defaultValue);
        }
        return 0;
    }

    /**
     * 设置偏好信息。
     */
    public static void setPreferences(String key, float value) {
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            ttsPreference.putFloat(key, value);
        }
    }

    /**
     * 获取偏好设置信息。
     */
    public static float getPreferences(String key, float defaultValue) {
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            return ttsPreference.getFloat(key, defaultValue);
        }
        return 0;
    }

    /**
     * 设置偏好信息。
     */
    public static void setPreferences(String key, long value) {
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            ttsPreference.putLong(key, value);
        }
    }

    /**
     * 获取偏好设置信息。
     */
    public static Long getPreferences(String key, long defaultValue) {
        // The result is a boxed Long. With no store it is 0L, so it is never null on this path.
        MMKV ttsPreference = getTDSettingPreferences();
        if (ttsPreference != null) {
            return ttsPreference.getLong(key, defaultValue);
        }
        return 0L;
    }

    /**
     * 获取听书配置所用的MMKV实例
     */
    private static MMKV getTDSettingPreferences() {
        // The store is looked up by ID on every call. Multi-process mode lets other app processes
        // read and write the same settings.
        return MMKV.mmkvWithID("listen_book_sp", MMKV.MULTI_PROCESS_MODE);
    }
}
