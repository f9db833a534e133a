/*
 * Each provide call returns a new empty LinkedHashMap, which keeps entries in insertion order.
 */
package com.miraro.appdata;

import java.util.LinkedHashMap;

public class MapFactory implements ObjectConstructor {
    public MapFactory(ConstructorConstructor constructors) {
    }

    @Override // com.miraro.appdata.ObjectConstructor
    public Object provide() {
        return new LinkedHashMap();
    }
}
