package com.miraro.appdata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The converter registry of the bundled JSON binding: asks its factories, in order, for the
 * converter of a type and keeps each one it found.
 */
public final class Gson {
    private final List<TypeAdapterFactory> factories;
    private final Map<TypeToken<?>, TypeConverter<?>> typeTokenCache = new ConcurrentHashMap<>();

    public Gson(List<TypeAdapterFactory> factories) {
        this.factories = Collections.unmodifiableList(new ArrayList<>(factories));
    }

    @SuppressWarnings("unchecked")
    public <T> TypeConverter<T> getAdapter(TypeToken<T> type) {
        TypeConverter<?> cached = typeTokenCache.get(type);
        if (cached != null) {
            return (TypeConverter<T>) cached;
        }
        for (TypeAdapterFactory factory : factories) {
            TypeConverter<T> candidate = factory.create(this, type);
            if (candidate != null) {
                typeTokenCache.put(type, candidate);
                return candidate;
            }
        }
        throw new IllegalArgumentException("no converter for " + type);
    }

    /**
     * The converter the factories after skipPast would give, so that a factory can wrap the one
     * it stands in front of. A null or unknown skipPast asks all factories.
     */
    public <T> TypeConverter<T> getDelegateAdapter(TypeAdapterFactory skipPast, TypeToken<T> type) {
        boolean skipPastFound = skipPast == null || !factories.contains(skipPast);
        for (TypeAdapterFactory factory : factories) {
            if (!skipPastFound) {
                if (factory == skipPast) {
                    skipPastFound = true;
                }
                continue;
            }
            TypeConverter<T> candidate = factory.create(this, type);
            if (candidate != null) {
                return candidate;
            }
        }
        throw new IllegalArgumentException("no converter for " + type);
    }
}
