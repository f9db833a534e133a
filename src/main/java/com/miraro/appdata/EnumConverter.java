package com.miraro.appdata;

import java.lang.reflect.Type;

/**
 * An enum constant from a JSON string holding its name; another name or value gives null.
 */
public class EnumConverter implements JsonTypeConverter {

    @Override
    public boolean canConvert(Class<?> clazz) {
        return clazz.isEnum();
    }

    @Override
    public Object convert(Object source, Type targetType) {
        if (source instanceof String) {
            // Matching is on name() and is case-sensitive, so another case or a toString text
            // gives null.
            for (Object constant : TypeUtils.toRawClass(targetType).getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(source)) {
                    return constant;
                }
            }
        }
        return null;
    }
}
