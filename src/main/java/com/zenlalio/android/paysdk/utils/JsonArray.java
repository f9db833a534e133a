package com.zenlalio.android.paysdk.utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * 解析后的 JSON 数组（元素同 JsonObject 的值）
 */
public class JsonArray extends ArrayList<Object> {

    /**
     * Invalid JSON throws IllegalArgumentException wrapping the JSONException.
     */
    public JsonArray(String json) {
        try {
            fill(new JSONArray(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    JsonArray(JSONArray array) {
        fill(array);
    }

    private void fill(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            // Nested values are converted the same way as in JsonObject, and JSON null becomes
            // null.
            add(JsonObject.wrap(array.opt(i)));
        }
    }
}
