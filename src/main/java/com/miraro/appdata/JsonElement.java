package com.miraro.appdata;

import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {


    /**
     * Convenience method to get this element as a {@link JsonPrimitive}.
     *
     * @return get this element as a {@link JsonPrimitive}.
     * @throws IllegalStateException if the element is of another type.
     */
    public JsonPrimitive getAsJsonPrimitive() {
        // The cast happens only for a real primitive. Any other element throws and includes its
        // own JSON text in the message.
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }


    @Override public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            TypeAdapters.JSON_ELEMENT.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // StringWriter does no real I/O, so an IOException here is treated as impossible
            // rather than passed on to the caller.
            throw new AssertionError(e);
        }
    }
}
