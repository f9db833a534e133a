package com.miraro.appdata;

import java.util.TreeSet;

/**
 * Each provide() call returns a new, empty TreeSet.
 */
public class SortedSetFactory implements ObjectConstructor {
    public SortedSetFactory(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object provide() {
        return new TreeSet<>();
    }
}
