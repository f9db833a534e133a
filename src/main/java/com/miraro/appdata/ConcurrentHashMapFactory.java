package com.miraro.appdata;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Each provide() call returns a new, empty ConcurrentHashMap, for ConcurrentMap types that are not
 * navigable.
 */
public class ConcurrentHashMapFactory implements ObjectConstructor {
    public ConcurrentHashMapFactory(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object provide() {
        return new ConcurrentHashMap<>();
    }
}
