package com.miraro.appdata;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

/**
 * A JSON object of the element tree: named members in the order they were added.
 */
public final class JsonObjectNode extends JsonElement {
    /**
     * LinkedTreeMap keeps the insertion order. A put made on the field directly skips the
     * null-to-JsonNull rule of add().
     */
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

    /**
     * A null value is kept as JsonNull; adding a name again replaces its value.
     */
    public void add(String property, JsonElement value) {
        members.put(property, value == null ? JsonNull.INSTANCE : value);
    }

    public Set<Map.Entry<String, JsonElement>> entrySet() {
        return members.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        // AbstractMap equality, so two objects with the same members in a different order are
        // equal.
        return other == this || other instanceof JsonObjectNode && ((JsonObjectNode) other).members.equals(members);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal member maps give equal hashes.
        return members.hashCode();
    }
}
