package com.miraro.appdata;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Any class: a value that already is of it is returned as it is; a JSON object gives a new instance
 * (no-argument constructor) whose fields, the superclasses' included, take the values of the keys
 * named like them, each converted to the field's type. Static and transient fields and keys without a
 * field are skipped, as is null for a primitive field.
 */
public class BeanConverter implements JsonTypeConverter {

    @Override
    public boolean canConvert(Class<?> clazz) {
        // Accepts every class, so it suits being the last converter tried.
        return true;
    }

    @Override
    public Object convert(Object source, Type targetType) {
        // A null source is an instance of nothing and not a Map, so it gives null.
        Class<?> clazz = TypeUtils.toRawClass(targetType);
        if (clazz.isInstance(source)) {
            return source;
        } else if (!(source instanceof Map) || clazz.isInterface() || Modifier.isAbstract(clazz.getModifiers())) {
            return null;
        }
        Map<?, ?> map = (Map<?, ?>) source;
        Object bean = newInstance(clazz);
        // The walk stops before Object, and a field hidden by a subclass is set from the same key
        // as well.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !map.containsKey(field.getName())) {
                    continue;
                }
                // The generic type is passed on so that nested lists and beans convert to their
                // element types.
                Object value = JsonParser.convert(map.get(field.getName()), field.getGenericType());
                // Field.set would reject null for a primitive, so the field keeps its default
                // instead.
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(bean, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return bean;
    }

    static Object newInstance(Class<?> clazz) {
        try {
            // Only the declared no-argument constructor is used; it may be private, because of
            // setAccessible.
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no no-argument constructor: " + clazz, e);
        }
    }
}
