/*
 * Gson object constructor that ignores its argument and returns a new empty LinkedTreeMap each
 * time.
 */
package com.miraro.appdata;

import com.google.gson.internal.LinkedTreeMap;

public class LinkedMapFactory implements ObjectConstructor {

    public LinkedMapFactory(ConstructorConstructor constructor) {
    }

    @Override
    public Object provide() {
        return new LinkedTreeMap<>();
    }
}
