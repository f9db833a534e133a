/*
 * Returns the object's JSON text wrapped in square brackets, so {"a":1} becomes [{"a":1}].
 */
package com.zenlalio.appdata.common;

import org.json.JSONObject;

public final class JsonArrayUtil {

    public static String wrapInArray(JSONObject jsonobject) {
        StringBuilder stringbuilder = new StringBuilder();
        String s = jsonobject.toString();
        if (s == null) {
            s = "";
        }
        stringbuilder.append("[").append(s).append("]");
        return stringbuilder.toString();
    }
}
