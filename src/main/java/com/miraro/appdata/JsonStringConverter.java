package com.miraro.appdata;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

/**
 * A String from a JSON object or array: its JSON text. Plain values are SimpleTypeConverter's.
 */
public class JsonStringConverter implements JsonTypeConverter {

    @Override
    public boolean canConvert(Class<?> clazz) {
        return clazz == String.class;
    }

    /**
     * Only JSON objects and arrays become text. Any other source, such as a String, Number,
     * Boolean or null, returns null so JsonParser tries the next converter.
     */
    @Override
    public Object convert(Object source, Type targetType) {
        if (source instanceof Map) {
            return new JSONObject((Map<?, ?>) source).toString();
        } else if (source instanceof Collection) {
            return new JSONArray((Collection<?>) source).toString();
        }
        return null;
    }
}
