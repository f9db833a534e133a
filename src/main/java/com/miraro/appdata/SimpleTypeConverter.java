package com.miraro.appdata;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * Primitives, their wrappers and String (TypeUtils.isSimpleType) from a JSON string, number or
 * boolean; numbers are also read from strings. An object or array gives null.
 */
public class SimpleTypeConverter implements JsonTypeConverter {

    @Override
    public boolean canConvert(Class<?> clazz) {
        return TypeUtils.isSimpleType(clazz);
    }

    @Override
    public Object convert(Object source, Type targetType) {
        // Null, objects and arrays give null for every target type.
        if (!(source instanceof String) && !(source instanceof Number) && !(source instanceof Boolean)) {
            return null;
        }
        Class<?> clazz = TypeUtils.toRawClass(targetType);
        String text = String.valueOf(source);
        if (clazz == String.class) {
            return text;
        } else if (clazz == boolean.class || clazz == Boolean.class) {
            // Boolean.valueOf is true only for "true" in any case, so a number such as 1 gives
            // false.
            return source instanceof Boolean ? source : Boolean.valueOf(text);
        } else if (clazz == char.class || clazz == Character.class) {
            // Empty text gives null, even for a primitive char.
            return text.length() == 0 ? null : text.charAt(0);
        } else if (clazz == void.class || clazz == Void.class) {
            return null;
        }
        // Strings are trimmed and parsed as BigDecimal; non-numeric text, including "true", throws
        // NumberFormatException.
        Number number = source instanceof Number ? (Number) source : new BigDecimal(text.trim());
        if (clazz == int.class || clazz == Integer.class) {
            // The fraction is truncated: "3.9" gives 3.
            return number.intValue();
        } else if (clazz == long.class || clazz == Long.class) {
            return number.longValue();
        } else if (clazz == double.class || clazz == Double.class) {
            return number.doubleValue();
        } else if (clazz == float.class || clazz == Float.class) {
            return number.floatValue();
        } else if (clazz == short.class || clazz == Short.class) {
            return number.shortValue();
        }
        // Every target not matched above ends here as a byte.
        return number.byteValue();
    }
}
