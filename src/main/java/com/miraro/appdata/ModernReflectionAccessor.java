package com.miraro.appdata;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * From Java 9 on: sets the member's override flag through sun.misc.Unsafe, which passes module
 * checks; falls back to setAccessible when Unsafe is not there.
 */
public final class ModernReflectionAccessor extends ReflectionAccessor {
    /**
     * Looked up once when the class loads; null when sun.misc.Unsafe is absent or cannot be read.
     */
    private static final Object theUnsafe = getUnsafeInstance();
    /**
     * Null when AccessibleObject has no "override" field on this runtime.
     */
    private static final Field overrideField = getOverrideField();

    @Override
    public void makeAccessible(AccessibleObject ao) {
        if (!makeAccessibleWithUnsafe(ao)) {
            ao.setAccessible(true);
        }
    }

    boolean makeAccessibleWithUnsafe(AccessibleObject ao) {
        if (theUnsafe != null && overrideField != null) {
            try {
                // Called through reflection, so there is no compile-time dependency on
                // sun.misc.Unsafe.
                Method getOffset = theUnsafe.getClass().getMethod("objectFieldOffset", Field.class);
                long overrideOffset = (Long) getOffset.invoke(theUnsafe, overrideField);
                Method putBoolean = theUnsafe.getClass().getMethod("putBoolean", Object.class, long.class, boolean.class);
                // Writes true straight into the flag that setAccessible(true) would set, without
                // going through its checks.
                putBoolean.invoke(theUnsafe, ao, overrideOffset, true);
                return true;
            } catch (Exception ignored) {
            }
        }
        // Any failure returns false, and makeAccessible then falls back to setAccessible.
        return false;
    }

    private static Object getUnsafeInstance() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            // theUnsafe is a private static field: it is opened first, and get(null) reads it.
            unsafeField.setAccessible(true);
            return unsafeField.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static Field getOverrideField() {
        try {
            return AccessibleObject.class.getDeclaredField("override");
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
