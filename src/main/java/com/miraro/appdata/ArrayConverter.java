package com.miraro.appdata;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.List;

/**
 * An array from a JSON array, each element converted to the component type.
 */
public class ArrayConverter implements JsonTypeConverter {

    @Override
    public boolean canConvert(Class<?> clazz) {
        return clazz.isArray();
    }

    @Override
    public Object convert(Object source, Type targetType) {
        // A source that is not a List gives null, not an empty array. Elements go back through
        // JsonParser.convert, so nested arrays are converted recursively.
        if (!(source instanceof List)) {
            return null;
        }
        List<?> list = (List<?>) source;
        Class<?> componentType = TypeUtils.toRawClass(targetType).getComponentType();
        Object target = Array.newInstance(componentType, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(target, i, JsonParser.convert(list.get(i), componentType));
        }
        return target;
    }
}
