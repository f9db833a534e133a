package com.miraro.appdata;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import java.lang.reflect.Field;

/**
 * Binds one field: writes it with its converter (the runtime type's unless a field adapter was
 * given) and reads it back, leaving primitives untouched when the JSON value is null.
 */
final class ReflectiveBoundField extends ReflectiveTypeAdapterFactory.BoundField {
    final ReflectiveTypeAdapterFactory factory;
    final Field field;
    final boolean jsonAdapterPresent;
    final TypeConverter typeAdapter;
    final Gson context;
    final TypeToken fieldType;
    final boolean isPrimitive;

    ReflectiveBoundField(ReflectiveTypeAdapterFactory factory, String name, boolean serialize, boolean deserialize,
                         Field field, boolean jsonAdapterPresent, TypeConverter<?> typeAdapter, Gson context,
                         TypeToken fieldType, boolean isPrimitive) {
        super(name, serialize, deserialize);
        this.factory = factory;
        this.field = field;
        this.jsonAdapterPresent = jsonAdapterPresent;
        this.typeAdapter = typeAdapter;
        this.context = context;
        this.fieldType = fieldType;
        this.isPrimitive = isPrimitive;
    }

    @Override
    public boolean shouldWrite(Object value) throws IllegalAccessException {
        if (!serialized) {
            return false;
        }
        Object fieldValue = field.get(value);
        // A field holding its own owner (Throwable.cause) is skipped to avoid endless recursion.
        return fieldValue != value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter writer, Object value) throws IllegalAccessException, IOException {
        Object fieldValue = field.get(value);
        TypeConverter t = jsonAdapterPresent ? typeAdapter
                : new TypeAdapterRuntimeWrapper(context, typeAdapter, fieldType.type);
        t.write(writer, fieldValue);
    }

    @Override
    public void read(JsonReader reader, Object value) throws IllegalAccessException, IOException {
        Object fieldValue = typeAdapter.read(reader);
        if (fieldValue != null || !isPrimitive) {
            field.set(value, fieldValue);
        }
    }
}
