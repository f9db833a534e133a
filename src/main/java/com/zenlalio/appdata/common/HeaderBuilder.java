/*
 * Accumulates request header fields in a public JSONObject. Plain fields go at the top level, and
 * location values are merged into a nested "location" object. The constructor demands a non-null
 * context and loads user preferences. Both put methods that read preferences treat a null value as
 * a reason to add nothing.
 */
package com.zenlalio.appdata.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class HeaderBuilder {
    /**
     * Throws IllegalArgumentException for a null context. Preferences are read from the
     * application context.
     */
    public HeaderBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null!");
        } else {
            header = new JSONObject();
            preferences = PreferenceUtil.getUserPreferences(context.getApplicationContext());
            return;
        }
    }


    public final void putLong(String key, long value) {
        if (header == null) {
            return;
        }
        try {
            header.put(key, value);
            return;
        } catch (Exception exception) {
            AppDataLog
                    .exception("HeaderBuilder", "An error occured while adding ("
                            + key + ":" + value + ") set to json Object.", exception);
        }
    }


    /**
     * Ignores empty keys and null values. Repeated calls add to the same nested object, so
     * putLocation("lat", 1.0) and then putLocation("lng", 2.0) yields
     * {"location":{"lat":1.0,"lng":2.0}}.
     */
    public final void putLocation(String key, Object val) {
        if (header == null || preferences == null) {
            return;
        }
        if (TextUtils.isEmpty(key) || val == null) {
            return;
        }
        JSONObject jsonObject = header.optJSONObject("location");
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put(key, val);
            header.put("location", jsonObject);
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }


    /**
     * The key must not be null, because key.equals runs before any emptiness check.
     */
    public final void putString(String key, String value) {
        if (header == null || preferences == null)
            return;
        // For "imei", "udid" and "oaid" the value is stored even when empty. Any other key is
        // stored only when both key and value are non-empty.
        if ((key.equals("imei") || key.equals("udid") || key.equals("oaid")) || (!TextUtils.isEmpty(key)) && (!TextUtils.isEmpty(value))) {
            try {
                header.put(key, value);
            } catch (Exception exception) {
                AppDataLog
                        .exception("HeaderBuilder", "An error occured while adding ("
                                + key + ":" + value + ") set to json Object.", exception);
            }
        }
    }


    public JSONObject header;


    private SharedPreferences preferences;
}
