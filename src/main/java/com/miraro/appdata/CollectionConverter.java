package com.miraro.appdata;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A collection from a JSON array, each element converted to the collection's type argument
 * (Object when it has none). Interfaces get ArrayList, LinkedHashSet, TreeSet or LinkedList.
 */
public class CollectionConverter implements JsonTypeConverter {

    @Override
    public boolean canConvert(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object convert(Object source, Type targetType) {
        // Anything but a parsed array gives null, not an empty collection.
        if (!(source instanceof Collection)) {
            return null;
        }
        // Only the first type argument is used; a raw type converts its elements to Object.
        Type elementType = targetType instanceof ParameterizedType
                ? ((ParameterizedType) targetType).getActualTypeArguments()[0] : Object.class;
        Collection<Object> target = newCollection(TypeUtils.toRawClass(targetType));
        for (Object element : (Collection<?>) source) {
            target.add(JsonParser.convert(element, elementType));
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> newCollection(Class<?> clazz) {
        // Concrete classes are built through their own constructor. SortedSet is tested before Set
        // because every SortedSet is a Set; TreeSet needs Comparable elements. List, Collection
        // and other interfaces get ArrayList.
        if (!clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
            return (Collection<Object>) BeanConverter.newInstance(clazz);
        } else if (SortedSet.class.isAssignableFrom(clazz)) {
            return new TreeSet<>();
        } else if (Set.class.isAssignableFrom(clazz)) {
            return new LinkedHashSet<>();
        } else if (Queue.class.isAssignableFrom(clazz)) {
            return new LinkedList<>();
        }
        return new ArrayList<>();
    }
}
