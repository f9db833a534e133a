package com.miraro.appdata;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Makes the converter a field names in its {@code @JsonAdapter}: the named class may be a
 * converter, a converter factory, or a serializer and/or deserializer (wrapped in a tree adapter).
 */
public final class JsonAdapterAnnotationFactory {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public TypeConverter<?> getTypeAdapter(ConstructorConstructor constructorConstructor, Gson gson,
                                           TypeToken<?> type, JsonAdapter annotation) {
        Object instance = constructorConstructor.get(new TypeToken<Object>(annotation.value())).provide();

        TypeConverter<?> typeAdapter;
        if (instance instanceof TypeConverter) {
            typeAdapter = (TypeConverter<?>) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            typeAdapter = ((TypeAdapterFactory) instance).create(gson, type);
        } else if (instance instanceof JsonSerializer || instance instanceof JsonDeserializer) {
            JsonSerializer<?> serializer = instance instanceof JsonSerializer ? (JsonSerializer<?>) instance : null;
            JsonDeserializer<?> deserializer = instance instanceof JsonDeserializer ? (JsonDeserializer<?>) instance : null;
            typeAdapter = new TreeTypeAdapter(serializer, deserializer, gson, type, null);
        } else {
            throw new IllegalArgumentException("Invalid attempt to bind an instance of "
                    + instance.getClass().getName() + " as a @JsonAdapter for " + type.toString()
                    + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory,"
                    + " JsonSerializer or JsonDeserializer.");
        }

        if (typeAdapter != null && annotation.nullSafe()) {
            typeAdapter = nullSafe((TypeConverter<Object>) typeAdapter);
        }
        return typeAdapter;
    }

    /**
     * JSON null reads as null and null writes as JSON null without asking the converter.
     */
    private static TypeConverter<Object> nullSafe(final TypeConverter<Object> delegate) {
        return new TypeConverter<Object>() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                delegate.write(out, value);
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                return delegate.read(in);
            }
        };
    }
}
