package com.zenlalio.android.paysdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 解析后的 JSON 对象：键到值（嵌套的对象、数组分别为 JsonObject、JsonArray，null 为 null）
 */
public class JsonObject extends LinkedHashMap<String, Object> {

    /**
     * Invalid JSON throws IllegalArgumentException wrapping the JSONException.
     */
    public JsonObject(String json) {
        try {
            fill(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    JsonObject(JSONObject object) {
        fill(object);
    }

    private void fill(JSONObject object) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A JSON null is stored as null, so get() cannot tell it from a missing key; use
            // containsKey.
            put(key, wrap(object.opt(key)));
        }
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JsonObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonArray((JSONArray) value);
        }
        // Strings, numbers and booleans are kept as org.json produced them.
        return value == JSONObject.NULL ? null : value;
    }
}
