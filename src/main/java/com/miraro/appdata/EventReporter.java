package com.miraro.appdata;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts an app event in the statistics service, with or without parameters. Reporting never
 * disturbs the caller: a failure inside the statistics SDK is dropped.
 */
public class EventReporter {
    private EventReporter() {
    }

    public static void onEvent(Context context, String eventId) {
        if (context == null) {
            return;
        }
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Throwable e) {
            AppCommonUtils.log("onEvent " + eventId + ": " + e.getMessage());
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        if (context == null) {
            return;
        }
        try {
            MobclickAgent.onEvent(context, eventId, params);
        } catch (Throwable e) {
            AppCommonUtils.log("onEvent " + eventId + ": " + e.getMessage());
        }
    }

    /** keyValues holds the parameters as key, value, key, value ... */
    public static void onEvent(Context context, String eventId, String[] keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; keyValues != null && i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        onEvent(context, eventId, params);
    }

    public static void onEvent(Context context, String eventId, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        onEvent(context, eventId, params);
    }
}
