package com.miraro.appdata;

/**
 * The JSON null of the element tree; one shared instance, also what an empty document reads as.
 */
public final class JsonNull extends JsonElement {
    /**
     * Only this instance exists, since the constructor is private.
     */
    public static final JsonNull INSTANCE = new JsonNull();

    private JsonNull() {
    }

    @Override
    public boolean equals(Object other) {
        // Every JsonNull equals every other.
        return other instanceof JsonNull;
    }

    @Override
    public int hashCode() {
        // A constant, so equal instances hash alike.
        return JsonNull.class.hashCode();
    }
}
