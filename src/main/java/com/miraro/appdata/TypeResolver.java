/*
 * Generic callback that turns a reflective Type into a value of T.
 */
package com.miraro.appdata;

import java.lang.reflect.Type;

public interface TypeResolver<T> {
    T resolve(Type type);
}
