/*
 * Serves one shared adapter for every requested type assignable to typeHierarchy, and returns null
 * for unrelated types. Writes delegate unchanged, while reads check that the adapter's result fits
 * the requested raw type.
 */
package com.miraro.appdata;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonSyntaxException;

/**
 * Applies the adapter to the given type and all of its subtypes.
 */
public class TypeHierarchyAdapterFactory implements TypeAdapterFactory {
    public final Class typeHierarchy;
    public final TypeConverter adapter;

    public TypeHierarchyAdapterFactory(Class typeHierarchy, TypeConverter adapter) {
        this.typeHierarchy = typeHierarchy;
        this.adapter = adapter;
    }

    @Override
    public <T2> TypeConverter<T2> create(final Gson gson, final TypeToken<T2> type) {
        final Class<? super T2> rawType = type.rawType;
        if (!typeHierarchy.isAssignableFrom(rawType)) {
            return null;
        }

        return new TypeConverter<T2>() {
            @Override
            public void write(JsonWriter out, T2 value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public T2 read(JsonReader in) throws IOException {
                T2 result = (T2) adapter.read(in);
                // For example, with a Number hierarchy, a request for Integer, and the adapter
                // returning a Double, this throws JsonSyntaxException; a null result passes
                // through.
                if (result != null && !rawType.isInstance(result)) {
                    throw new JsonSyntaxException("Expected a " + rawType.getName()
                            + " but was " + result.getClass().getName());
                }
                return result;
            }
        };
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + typeHierarchy.getName() + ",adapter=" + adapter + "]";
    }
}
