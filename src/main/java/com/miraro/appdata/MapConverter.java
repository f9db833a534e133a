package com.miraro.appdata;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A map from a JSON object, keys and values converted to the map's type arguments (Object when it
 * has none). Interfaces get LinkedHashMap, or TreeMap for a SortedMap.
 */
public class MapConverter implements JsonTypeConverter {

    @Override
    public boolean canConvert(Class<?> clazz) {
        return Map.class.isAssignableFrom(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object convert(Object source, Type targetType) {
        // Not a JSON object: returning null hands it to the next converter.
        if (!(source instanceof Map)) {
            return null;
        }
        Type keyType = Object.class;
        Type valueType = Object.class;
        // A raw Map, or a class that fixes its type arguments in a superclass, keeps Object for
        // key and value.
        if (targetType instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) targetType).getActualTypeArguments();
            // Map types carry two type arguments: the key first, then the value.
            keyType = arguments[0];
            valueType = arguments[1];
        }
        Class<?> clazz = TypeUtils.toRawClass(targetType);
        Map<Object, Object> target;
        // A concrete target class is created as asked rather than replaced by a default map.
        if (!clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
            target = (Map<Object, Object>) BeanConverter.newInstance(clazz);
        } else if (SortedMap.class.isAssignableFrom(clazz)) {
            target = new TreeMap<>();
        } else {
            target = new LinkedHashMap<>();
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) source).entrySet()) {
            // Keys and values go through the whole converter chain, so nested objects and arrays
            // are converted too.
            target.put(JsonParser.convert(entry.getKey(), keyType), JsonParser.convert(entry.getValue(), valueType));
        }
        return target;
    }
}
