package com.miraro.appdata;

/**
 * Tells whether a class is excluded from (de)serialization.
 */
public interface TypeFilter {
    /**
     * Called per class. Returning true leaves that class out.
     */
    boolean acceptType(Class<?> clazz);
}
