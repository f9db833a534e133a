package com.miraro.appdata;

/**
 * Creates a new instance of T each call.
 */
public interface ObjectConstructor<T> {
    T provide();
}
