package com.miraro.appdata;

/**
 * Creates a new instance of T each call.
 */
public interface ResultProvider<T> {
    /**
     * Each call returns a fresh T, so a caller may keep or change it.
     */
    T provide();
}
