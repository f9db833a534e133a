package com.miraro.appdata;

import java.util.LinkedHashSet;

/**
 * Each provide() call returns a new, empty set for a Set type with no constructor of its own;
 * insertion order is kept, so a set reads back in the order it was written.
 */
public class HashSetFactory implements ObjectConstructor {
    public HashSetFactory(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object provide() {
        return new LinkedHashSet<>();
    }
}
