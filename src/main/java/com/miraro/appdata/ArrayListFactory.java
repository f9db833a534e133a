/*
 * Supplies a new empty ArrayList on every provide call; the constructor argument is ignored.
 */
package com.miraro.appdata;

import java.util.ArrayList;

public class ArrayListFactory implements ObjectConstructor  {
    public ArrayListFactory(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object provide() {
        return new ArrayList<>();
    }
}
