/*
 * Supplies a new, empty ConcurrentSkipListMap on each call; the constructor argument is ignored.
 */
package com.miraro.appdata;

import java.util.concurrent.ConcurrentSkipListMap;

public class SkipListMapFactory implements ObjectConstructor {

    public SkipListMapFactory(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object provide() {
        return new ConcurrentSkipListMap<>();
    }
}
