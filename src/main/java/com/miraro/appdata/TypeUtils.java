/*
 * Reflection helpers that unwrap a Type to its Class and test whether a class is a primitive,
 * String, a boxed primitive or Void.
 */
package com.miraro.appdata;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    public static Class<?> toRawClass(Type gType) {
        // Parameterized types are unwrapped until a Class remains; for example, Map<String,
        // List<Integer>> gives Map. Arrays, wildcards and type variables throw
        // IllegalArgumentException.
        while (!(gType instanceof Class)) {
            if (gType instanceof ParameterizedType) {
                gType = ((ParameterizedType) gType).getRawType();
            } else {
                throw new IllegalArgumentException("TODO");
            }
        }
        return (Class<?>) gType;
    }

    public static boolean isSimpleType(Class<?> clazz) {
        // void.class also counts here, since isPrimitive is true for it.
        if (clazz.isPrimitive()) {
            return true;
        } else if (clazz.equals(String.class)) {
            return true;
        } else if (clazz.equals(Integer.class)) {
            return true;
        } else if (clazz.equals(Long.class)) {
            return true;
        } else if (clazz.equals(Double.class)) {
            return true;
        } else if (clazz.equals(Float.class)) {
            return true;
        } else if (clazz.equals(Boolean.class)) {
            return true;
        } else if (clazz.equals(Short.class)) {
            return true;
        } else if (clazz.equals(Character.class)) {
            return true;
        } else if (clazz.equals(Byte.class)) {
            return true;
        } else if (clazz.equals(Void.class)) {
            return true;
        }
        return false;
    }
}
