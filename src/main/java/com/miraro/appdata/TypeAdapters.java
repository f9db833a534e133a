package com.miraro.appdata;

import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Converters the bundled binding uses directly: the element tree and booleans written as strings.
 */
final class TypeAdapters {

    private TypeAdapters() {
    }

    /**
     * Map keys of type boolean: read from "true"/"false" strings (or booleans), written as strings.
     */
    public static final TypeConverter<Boolean> BOOLEAN_AS_STRING = new TypeConverter<Boolean>() {
        @Override
        public Boolean read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Boolean.valueOf gives true only for "true" in any letter case; any other string,
            // such as "yes", reads as false.
            return Boolean.valueOf(in.nextString());
        }

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            // A null value is written as the string "null", not as JSON null.
            out.value(value == null ? "null" : value.toString());
        }
    };

    /**
     * Any JSON value as a tree of JsonPrimitive, JsonArray, JsonObjectNode and JsonNull.
     */
    public static final TypeConverter<JsonElement> JSON_ELEMENT = new TypeConverter<JsonElement>() {
        @Override
        public JsonElement read(JsonReader in) throws IOException {
            // Arrays and objects read their members through this same method, so nesting depth is
            // limited only by the stack.
            switch (in.peek()) {
                case STRING:
                    return new JsonPrimitive(in.nextString());
                case NUMBER:
                    // Kept as text, so large or precise numbers survive until a type is asked for.
                    return new JsonPrimitive(new LazilyParsedNumber(in.nextString()));
                case BOOLEAN:
                    return new JsonPrimitive(in.nextBoolean());
                case NULL:
                    in.nextNull();
                    return JsonNull.INSTANCE;
                case BEGIN_ARRAY:
                    JsonArray array = new JsonArray();
                    in.beginArray();
                    while (in.hasNext()) {
                        array.elements.add(read(in));
                    }
                    in.endArray();
                    return array;
                case BEGIN_OBJECT:
                    JsonObjectNode object = new JsonObjectNode();
                    in.beginObject();
                    while (in.hasNext()) {
                        object.add(in.nextName(), read(in));
                    }
                    in.endObject();
                    return object;
                default:
                    // The remaining tokens (names, ends, end of document) are not values, so they
                    // are rejected.
                    throw new IllegalArgumentException();
            }
        }

        @Override
        public void write(JsonWriter out, JsonElement value) throws IOException {
            // Both Java null and JsonNull are written as JSON null.
            if (value == null || value instanceof JsonNull) {
                out.nullValue();
            } else if (value instanceof JsonPrimitive) {
                JsonPrimitive primitive = (JsonPrimitive) value;
                // The branch follows the held value's type, so a number read lazily is written
                // back as a number, not a string.
                if (primitive.value instanceof Number) {
                    out.value(primitive.getNumberValue());
                } else if (primitive.value instanceof Boolean) {
                    out.value(primitive.getBooleanValue());
                } else {
                    out.value(primitive.getStringValue());
                }
            } else if (value instanceof JsonArray) {
                out.beginArray();
                for (JsonElement e : (JsonArray) value) {
                    write(out, e);
                }
                out.endArray();
            } else if (value instanceof JsonObjectNode) {
                out.beginObject();
                for (Map.Entry<String, JsonElement> e : ((JsonObjectNode) value).entrySet()) {
                    out.name(e.getKey());
                    write(out, e.getValue());
                }
                out.endObject();
            } else {
                // Only the four element kinds above can be written.
                throw new IllegalArgumentException("Couldn't write " + value.getClass());
            }
        }
    };
}
