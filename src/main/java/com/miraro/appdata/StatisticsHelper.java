package com.miraro.appdata;

import android.content.Context;

import com.melrevia.common.AppContextHolder;

import java.util.HashMap;

/**
 * Counts a statistics point (a numeric event id such as "2000400") through EventReporter,
 * optionally with one key/value pair.
 */
public class StatisticsHelper {

    public static void addStatistics(String eventId) {
        EventReporter.onEvent(AppContextHolder.globalContext, eventId);
    }

    /**
     * The value is sent as text via String.valueOf, so a null value arrives as "null".
     */
    public static void addStatistics(String eventId, String key, Object value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, String.valueOf(value));
        EventReporter.onEvent(AppContextHolder.globalContext, eventId, map);
    }

    /**
     * Reports against the given context instead of the global one.
     */
    public static void onEvent(Context context, String eventId) {
        EventReporter.onEvent(context, eventId);
    }
}
