/*
 * Creates objects by calling a stored constructor with no arguments and turns reflection failures
 * into unchecked errors. The ConstructorConstructor argument is accepted but not kept.
 */
package com.miraro.appdata;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConstructorInstantiator implements ObjectConstructor {
    public final Constructor constructor;

    public ConstructorInstantiator(ConstructorConstructor constructorConstructor, Constructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public Object provide() {
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // Passes on the exception the constructor itself threw, so the cause is the real error
            // rather than the reflection wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
