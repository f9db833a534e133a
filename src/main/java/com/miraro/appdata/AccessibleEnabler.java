/*
 * Implements the reflection accessor by turning off Java access checks on whatever member it is
 * given.
 */
package com.miraro.appdata;

import java.lang.reflect.AccessibleObject;

public final class AccessibleEnabler extends ReflectionAccessor {
    public AccessibleEnabler() {
    }

    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
