// Stand-in for the logging library's object-to-text helper that the copied ArrayFormatter calls (an
// obfuscated class no registry serves): an array is written with its elements, e.g. [1, 2], anything
// else as String.valueOf gives it.
package com.miraro.appdata;

import java.util.Arrays;

final class ObjectStringifier {
    private ObjectStringifier() {
    }

    static String stringify(Object value) {
        if (value != null && value.getClass().isArray()) {
            String wrapped = Arrays.deepToString(new Object[]{value});
            return wrapped.substring(1, wrapped.length() - 1);
        }
        return String.valueOf(value);
    }
}
