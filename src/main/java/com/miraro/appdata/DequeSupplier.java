/*
 * An object constructor that ignores its constructor argument and returns a new empty ArrayDeque
 * on each call.
 */
package com.miraro.appdata;

import java.util.ArrayDeque;

public class DequeSupplier implements ObjectConstructor {
    public DequeSupplier(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object provide() {
        return new ArrayDeque<>();
    }
}
