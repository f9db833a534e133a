/*
 * Converts arbitrary JSON into plain Java values and back for fields typed as Object. FACTORY
 * supplies it only for the raw type Object. read walks the tree recursively, building lists,
 * insertion-ordered maps, strings, doubles, booleans and nulls. write hands each value to the
 * adapter for its runtime class.
 */
package com.miraro.appdata;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeConverter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public <T> TypeConverter<T> create(Gson gson, TypeToken<T> type) {
            // Every other type gets null from this factory.
            if (type.rawType == Object.class) {
                return (TypeConverter<T>) new ObjectTypeAdapter(gson);
            }
            return null;
        }
    };

    public final Gson gson;

    public ObjectTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override public Object read(JsonReader in) throws IOException {
        // dispatch on the ordinal of the next token
        switch (in.peek().ordinal()) {
            // Arrays and objects recurse through read, so nested structures of any depth become
            // nested lists and maps.
            case 0: // array
                List<Object> list = new ArrayList<Object>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;

            case 2: // object
                // LinkedTreeMap keeps keys in the order they appear in the input.
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;

            case 5:
                return in.nextString();

            case 6:
                // Every number is read as a double, so a JSON 3 comes back as 3.0.
                return in.nextDouble();

            case 7:
                return in.nextBoolean();

            case 8: // null
                in.nextNull();
                return null;

            default:
                // Any token ordinal not listed above throws IllegalStateException.
                throw new IllegalStateException();
        }
    }

    @SuppressWarnings("unchecked")
    @Override public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        TypeConverter<Object> typeAdapter = (TypeConverter<Object>) gson.getAdapter(new TypeToken(value.getClass()));
        // When the runtime class resolves back to this adapter, an empty object is written;
        // delegating would call this method again without end.
        if (typeAdapter instanceof ObjectTypeAdapter) {
            out.beginObject();
            out.endObject();
        } else {
            typeAdapter.write(out, value);
        }
    }
}
