/*
 * Adapter factory that blocks whole classes: anonymous and local classes that are not enums, plus
 * classes matched by the serialize or deserialize filter lists. For a class excluded in neither
 * direction it supplies no adapter. Otherwise it returns a wrapper that writes null or skips input
 * in the blocked direction, and uses a lazily fetched delegate for the other direction. The shared
 * INSTANCE starts with empty lists, and clone gives a shallow copy whose lists can be replaced.
 */
package com.miraro.appdata;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.ExclusionStrategy;
import java.util.Collections;
import java.util.List;

public final class ClassExclusionAdapterFactory
        implements com.miraro.appdata.TypeAdapterFactory, Cloneable {
    public static final com.miraro.appdata.ClassExclusionAdapterFactory INSTANCE =
            new com.miraro.appdata.ClassExclusionAdapterFactory();

    /**
     * Filters consulted by isExcludedByList; they are public and replaceable and start as
     * immutable empty lists.
     */
    public List<com.miraro.appdata.TypeFilter> serializeExclusions = Collections.emptyList();
    public List<com.miraro.appdata.TypeFilter> deserializeExclusions = Collections.emptyList();
    /**
     * Field-level rules the reflective binding asks per field; empty by default, like the lists
     * above.
     */
    public List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
    public List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();

    @Override
    public <T> com.miraro.appdata.TypeConverter<T> create(final com.miraro.appdata.Gson gson, final com.miraro.appdata.TypeToken<T> typeToken) {
        final Class<? super T> rawType = typeToken.rawType;

        boolean skipSerialize = isAnonymousOrLocal(rawType) || isExcludedByList(rawType, true);
        boolean skipDeserialize = isAnonymousOrLocal(rawType) || isExcludedByList(rawType, false);

        // A null result means this factory supplies no adapter for the type.
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }

        return new com.miraro.appdata.TypeConverter<T>() {
            // Cached delegate, fetched on first use in a direction that is not skipped, so a type
            // blocked both ways never looks one up.
            public com.miraro.appdata.TypeConverter<T> delegate;

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (skipSerialize) {
                    // A blocked value is written as JSON null instead of being omitted.
                    out.nullValue();
                    return;
                }

                com.miraro.appdata.TypeConverter<T> delegate = this.delegate;
                if (delegate == null) {
                    delegate = this.delegate = gson.getDelegateAdapter(com.miraro.appdata.ClassExclusionAdapterFactory.this, typeToken);
                }
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (skipDeserialize) {
                    // skipValue consumes the whole value, nested content included, so the reader
                    // moves to the next token and null is returned.
                    in.skipValue();
                    return null;
                }

                com.miraro.appdata.TypeConverter<T> delegate = this.delegate;
                if (delegate == null) {
                    delegate = this.delegate = gson.getDelegateAdapter(com.miraro.appdata.ClassExclusionAdapterFactory.this, typeToken);
                }
                return delegate.read(in);
            }
        };
    }

    @Override
    public Object clone() {
        try {
            return (com.miraro.appdata.ClassExclusionAdapterFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final boolean isExcludedByList(Class<?> clazz, boolean serial) {
        final List<com.miraro.appdata.TypeFilter> list;
        if (serial) {
            list = this.serializeExclusions;
        } else {
            list = this.deserializeExclusions;
        }

        for (com.miraro.appdata.TypeFilter typeFilter : list) {
            // The first matching filter decides; an empty list excludes nothing.
            if (typeFilter.acceptType(clazz)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isAnonymousOrLocal(Class<?> clazz) {
        // Enums are never excluded here, even though enum constants with bodies are anonymous
        // classes.
        return !Enum.class.isAssignableFrom(clazz)
                && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }
}
