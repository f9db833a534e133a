/*
 * Turns JSON text, or an already parsed value, into an object of a requested type by trying a
 * static, ordered list of converters. fromJson looks at the brackets of the trimmed text to build
 * an array, an object or a plain string, then passes it to convert.
 */
package com.miraro.appdata;

import com.zenlalio.android.paysdk.utils.JsonArray;
import com.zenlalio.android.paysdk.utils.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonParser {
    /**
     * Order matters: convert tries the converters first to last, so earlier ones take precedence
     * over BeanConverter, which is added last. The list is public and mutable.
     */
    public static List<JsonTypeConverter> converters = new ArrayList();
    static {
        converters.add(new SimpleTypeConverter());
        converters.add(new DateConverter());
        converters.add(new CollectionConverter());
        converters.add(new MapConverter());
        converters.add(new JsonStringConverter());
        converters.add(new ArrayConverter());
        converters.add(new EnumConverter());
        converters.add(new BeanConverter());
    }

    // Returns the result of the first converter that accepts the type and yields a value
    public static final <T> T convert(Object source, Type targetType) {
        for (JsonTypeConverter converter : converters) {
            if (converter.canConvert(TypeUtils.toRawClass(targetType))) {
                Object target = converter.convert(source, targetType);
                // A converter that accepts the raw class but returns null does not end the search,
                // and later converters still get a try. Null is returned only if none of them
                // produces a value.
                if (target != null) {
                    return (T)target;
                }
            }
        }
        return null;
    }
    public static final Object fromJson(String json, Type type) {
        // Null or empty input returns null without calling any converter.
        if ((json != null) && (json.length() != 0)) {
            String trimmed = json.trim();
            Object parsed = null;
            // For example, "  [1,2] " trims to "[1,2]" and becomes a JsonArray. Text such as "abc"
            // or "[1" reaches the converters as the trimmed string.
            if ((trimmed.startsWith("[")) && (trimmed.endsWith("]"))) {
                parsed = new JsonArray(trimmed);
            } else if ((trimmed.startsWith("{")) && (trimmed.endsWith("}"))) {
                parsed = new JsonObject(trimmed);
            } else {
                parsed = trimmed;
            }
            return convert(parsed, type);
        }
        return null;
    }
}
