/*
 * Chooses once, when the class loads, between AccessibleEnabler for Java major versions below 9
 * and ModernReflectionAccessor otherwise. That single instance is returned by getInstance for
 * making reflected members accessible.
 */
package com.miraro.appdata;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
   public static final ReflectionAccessor INSTANCE = JavaVersion.MAJOR_VERSION < 9?new AccessibleEnabler():new ModernReflectionAccessor();

   public abstract void makeAccessible(AccessibleObject accessibleObject);

   public static ReflectionAccessor getInstance() {
      return INSTANCE;
   }
}
