package com.miraro.appdata;

import java.util.TreeMap;

/**
 * Each provide() call returns a new, empty TreeMap.
 */
public class SortedMapFactory implements ObjectConstructor {
    public SortedMapFactory(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object provide() {
        return new TreeMap<>();
    }
}
