package com.miraro.appdata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small helpers of the session record: emptiness of a text and writing only present values.
 */
public class DataUtils {
    private DataUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    /** Puts the value unless it is null or empty. */
    public static void putString(JSONObject json, String key, String value) throws JSONException {
        if (isNotEmpty(value)) {
            json.put(key, value);
        }
    }
}
