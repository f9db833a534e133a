/*
 * Chooses, for a requested type, an ObjectConstructor whose provide() makes a new empty instance.
 * The choice follows a fixed order: a registered TypeResolver for the exact type, then one for the
 * raw class, then the class's own no-arg constructor, then a default collection or map factory
 * picked by interface, and last DefaultObjectConstructor. The resolver map passed in is stored by
 * reference, so entries added to it later are seen by later lookups.
 */
package com.miraro.appdata;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class ConstructorConstructor {

    /**
     * Keys can be full generic types or raw classes, and get() checks both.
     */
    public final Map<Type, TypeResolver<?>> typeResolvers;

    public final ReflectionAccessor reflectionAccessor = ReflectionAccessor.getInstance();

    public ConstructorConstructor(Map<Type, TypeResolver<?>> map) {
        this.typeResolvers = map;
    }

    public <T> ObjectConstructor<T> get(TypeToken<T> typeToken) {
        final Type type = typeToken.type;
        Class<? super T> cls = typeToken.rawType;
        // An exact generic match comes first, so a resolver registered for List<String> is chosen
        // over one registered for List.
        final TypeResolver typeResolver = this.typeResolvers.get(type);
        if (typeResolver != null) {
            return new ObjectConstructor<T>() {
                @Override
                public T provide() {
                    return (T) typeResolver.resolve(type);
                }
            };
        }
        final TypeResolver rawTypeResolver = this.typeResolvers.get(cls);
        if (rawTypeResolver != null) {
            return new ObjectConstructor<T>() {
                @Override
                public T provide() {
                    // Even when the resolver was found by raw class, it receives the full generic
                    // type.
                    return (T) rawTypeResolver.resolve(type);
                }
            };
        }
        ConstructorInstantiator instantiator;
        try {
            // Any no-arg constructor counts, whatever its visibility. It is made accessible so
            // private constructors can be used. Interfaces have no such constructor and fall
            // through to the defaults below.
            Constructor<? super T> declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
            if (!declaredConstructor.isAccessible()) {
                this.reflectionAccessor.makeAccessible(declaredConstructor);
            }
            instantiator = new ConstructorInstantiator(this, declaredConstructor);
        } catch (NoSuchMethodException unused) {
            instantiator = null;
        }
        if (instantiator != null) {
            return instantiator;
        }
        // The order matters because the checks use isAssignableFrom. SortedSet and EnumSet must
        // come before Set, since both are Sets. A List interface, or any other Collection, ends at
        // ArrayListFactory.
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                return new SortedSetFactory(this);
            }
            if (EnumSet.class.isAssignableFrom(cls)) {
                return new EnumSetInstanceCreator(this, type);
            }
            if (Set.class.isAssignableFrom(cls)) {
                return new HashSetFactory(this);
            }
            if (Queue.class.isAssignableFrom(cls)) {
                return new DequeSupplier(this);
            }
            return new ArrayListFactory(this);
        } else if (Map.class.isAssignableFrom(cls)) {
            // ConcurrentNavigableMap is checked before ConcurrentMap and SortedMap because it
            // extends both.
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                return new SkipListMapFactory(this);
            }
            if (ConcurrentMap.class.isAssignableFrom(cls)) {
                return new ConcurrentHashMapFactory(this);
            }
            if (SortedMap.class.isAssignableFrom(cls)) {
                return new SortedMapFactory(this);
            }
            // Maps with a declared key type other than String
            if (type instanceof ParameterizedType) {
                // The first type argument is the key. Map<Integer, String> gets MapFactory, while
                // Map<String, Integer> or a raw Map gets LinkedMapFactory.
                Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                keyType.getClass();
                Type canonicalKeyType = $Gson$Types.canonicalize(keyType);
                Class keyRawType = $Gson$Types.getRawType(canonicalKeyType);
                canonicalKeyType.hashCode();
                if (!String.class.isAssignableFrom(keyRawType)) {
                    return new MapFactory(this);
                }
            }
            return new LinkedMapFactory(this);
        }
        // Types that are neither Collection nor Map, and have no registered resolver and no no-arg
        // constructor, end here.
        return new DefaultObjectConstructor(this, cls, type);
    }

    @Override
    public String toString() {
        return this.typeResolvers.toString();
    }
}
