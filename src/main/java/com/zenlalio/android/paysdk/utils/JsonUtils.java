package com.zenlalio.android.paysdk.utils;

import com.google.gson.Gson;

/**
 * Gson 工具类
 */
public class JsonUtils {
    /**
     * One shared instance. Gson is thread-safe, so concurrent calls may use it.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
