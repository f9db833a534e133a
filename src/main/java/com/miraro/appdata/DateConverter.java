package com.miraro.appdata;

import com.google.gson.stream.JsonReader;

import org.json.JSONObject;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Date from a JSON number (milliseconds since 1970) or a string in the formats DateTypeAdapter
 * reads; anything else gives null.
 */
public class DateConverter implements JsonTypeConverter {

    @Override
    public boolean canConvert(Class<?> clazz) {
        return clazz == Date.class;
    }

    @Override
    public Object convert(Object source, Type targetType) {
        // Any Number, a Double too, is cut to whole milliseconds.
        if (source instanceof Number) {
            return new Date(((Number) source).longValue());
        } else if (source instanceof String) {
            try {
                // Quoted so the adapter reads the text as one JSON string; an IOException from it
                // becomes IllegalArgumentException.
                return new DateTypeAdapter().read(new JsonReader(new StringReader(JSONObject.quote((String) source))));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return null;
    }
}
