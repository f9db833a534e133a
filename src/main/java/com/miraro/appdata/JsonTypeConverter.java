package com.miraro.appdata;

import java.lang.reflect.Type;

/**
 * One step of JsonParser: canConvert tells whether the raw target class is accepted, convert maps a
 * parsed JSON value (JsonObject, JsonArray, String, Number, Boolean or null) to the target type, or
 * returns null to leave it to the next converter.
 */
public interface JsonTypeConverter {

    /**
     * Gets only the raw class. Type arguments reach convert through targetType.
     */
    boolean canConvert(Class<?> clazz);

    Object convert(Object source, Type targetType);
}
