/*
 * Wraps a converter for a declared type. Reading always goes straight to that converter, but
 * writing may switch to a converter for the value's runtime class taken from Gson. Reflective
 * converters are treated as weaker: a non-reflective declared converter wins over a reflective
 * runtime one.
 */
package com.miraro.appdata;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class TypeAdapterRuntimeWrapper<T> extends TypeConverter<T> {

    public final Gson gson;

    public final TypeConverter<T> delegate;

    public final Type type;

    public TypeAdapterRuntimeWrapper(Gson gson, TypeConverter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        return this.delegate.read(reader);
    }

    @Override
    public void write(JsonWriter writer, T t) throws IOException {
        TypeConverter<T> adapter = this.delegate;
        Type runtimeType = this.type;
        // Use the value's own class when the declared type is too general
        if (t != null && (runtimeType == Object.class || (runtimeType instanceof TypeVariable) || (runtimeType instanceof Class))) {
            runtimeType = t.getClass();
        }
        // A runtime class identical to the declared class yields the same Class object, so no
        // lookup happens in that case.
        if (runtimeType != this.type) {
            // The converter comes from Gson for the runtime class. The check below may still
            // replace it with the declared one.
            adapter = this.gson.getAdapter(new TypeToken(runtimeType));
            // A reflective adapter for the runtime type gives way to a non-reflective declared one
            if ((adapter instanceof ReflectiveTypeAdapterFactory.ObjectTypeAdapter)) {
                TypeConverter<T> declaredAdapter = this.delegate;
                if (!(declaredAdapter instanceof ReflectiveTypeAdapterFactory.ObjectTypeAdapter)) {
                    adapter = declaredAdapter;
                }
            }
        }
        adapter.write(writer, t);
    }
}
