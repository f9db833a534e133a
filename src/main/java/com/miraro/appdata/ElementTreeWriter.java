package com.miraro.appdata;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * A JsonWriter that builds an element tree instead of text. {@link #product} holds the one
 * top-level element once it is complete; {@link #stack} the arrays and objects still open.
 */
public final class ElementTreeWriter extends JsonWriter {
    /**
     * The base JsonWriter needs a Writer, but every value goes into the tree, so any text write is
     * an error and fails at once.
     */
    private static final Writer UNWRITABLE_WRITER = new Writer() {
        @Override
        public void write(char[] buffer, int offset, int counter) {
            throw new AssertionError();
        }

        @Override
        public void flush() {
            throw new AssertionError();
        }

        @Override
        public void close() {
            throw new AssertionError();
        }
    };

    public final List<JsonElement> stack = new ArrayList<>();
    /**
     * The name of the object member being written, set by name().
     */
    private String pendingName;
    /**
     * JsonNull until a top-level value is written.
     */
    public JsonElement product = JsonNull.INSTANCE;

    public ElementTreeWriter() {
        super(UNWRITABLE_WRITER);
    }

    private JsonElement peek() {
        return stack.get(stack.size() - 1);
    }

    private void put(JsonElement value) {
        // After name(): a null is kept only with serializeNulls on, and either way the name is
        // used up.
        if (pendingName != null) {
            if (!(value instanceof JsonNull) || getSerializeNulls()) {
                ((JsonObjectNode) peek()).add(pendingName, value);
            }
            pendingName = null;
        } else if (stack.isEmpty()) {
            // A top-level value; writing a second one replaces the first.
            product = value;
        } else {
            JsonElement element = peek();
            if (element instanceof JsonArray) {
                ((JsonArray) element).elements.add(value);
            } else {
                // A value inside an object with no name() before it.
                throw new IllegalStateException();
            }
        }
    }

    @Override
    public JsonWriter beginArray() throws IOException {
        JsonArray array = new JsonArray();
        // Added to its parent before it is opened, so the tree is built from the outside in.
        put(array);
        stack.add(array);
        return this;
    }

    @Override
    public JsonWriter endArray() throws IOException {
        // Rejected when nothing is open, a name still waits for its value, or the open element is
        // an object.
        if (stack.isEmpty() || pendingName != null || !(peek() instanceof JsonArray)) {
            throw new IllegalStateException();
        }
        stack.remove(stack.size() - 1);
        return this;
    }

    @Override
    public JsonWriter beginObject() throws IOException {
        JsonObjectNode object = new JsonObjectNode();
        put(object);
        stack.add(object);
        return this;
    }

    @Override
    public JsonWriter endObject() throws IOException {
        if (stack.isEmpty() || pendingName != null || !(peek() instanceof JsonObjectNode)) {
            throw new IllegalStateException();
        }
        stack.remove(stack.size() - 1);
        return this;
    }

    @Override
    public JsonWriter name(String name) throws IOException {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (stack.isEmpty() || pendingName != null || !(peek() instanceof JsonObjectNode)) {
            throw new IllegalStateException();
        }
        pendingName = name;
        return this;
    }

    @Override
    public JsonWriter value(String value) throws IOException {
        // Null goes through nullValue, so inside an object it is dropped unless serializeNulls is
        // on.
        if (value == null) {
            return nullValue();
        }
        put(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter jsonValue(String value) throws IOException {
        // Raw JSON text can't be turned into tree elements here.
        throw new UnsupportedOperationException();
    }

    @Override
    public JsonWriter nullValue() throws IOException {
        put(JsonNull.INSTANCE);
        return this;
    }

    @Override
    public JsonWriter value(boolean value) throws IOException {
        put(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(Boolean value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        put(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(double value) throws IOException {
        // Lenient mode lets NaN and infinities through as primitives.
        if (!isLenient() && (Double.isNaN(value) || Double.isInfinite(value))) {
            throw new IllegalArgumentException("JSON forbids NaN and infinities: " + value);
        }
        put(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(long value) throws IOException {
        put(new JsonPrimitive(value));
        return this;
    }

    @Override
    public JsonWriter value(Number value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        if (!isLenient()) {
            double d = value.doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new IllegalArgumentException("JSON forbids NaN and infinities: " + value);
            }
        }
        put(new JsonPrimitive(value));
        return this;
    }

    @Override
    public void flush() throws IOException {
        // Nothing is buffered: every value goes into the tree as it is written.
    }

    @Override
    public void close() throws IOException {
        // Arrays or objects still open mean the document was cut short.
        if (!stack.isEmpty()) {
            throw new IOException("Incomplete document");
        }
    }
}
