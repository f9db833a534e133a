/*
 * Converts a value into another form; supports lets a caller choose a converter by class.
 */
package com.miraro.appdata;

public interface ObjectConverter {
    Object convert(Object value);

    boolean supports(Class<?> cls);
}
