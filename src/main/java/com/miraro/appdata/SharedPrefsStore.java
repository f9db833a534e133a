package com.miraro.appdata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Strings kept in the app's private SharedPreferences file of the given name.
 */
final class SharedPrefsStore {
    private SharedPrefsStore() {
    }

    static String getString(Context context, String fileName, String key, String defValue) {
        // defValue comes back only when the key is absent from the file.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /** Writes all the pairs in one edit. */
    static void putAll(Context context, String fileName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // A null value removes the key, per Android's Editor.putString.
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply updates memory at once and writes to disk in the background. All pairs land
        // together, and an empty map changes nothing.
        editor.apply();
    }
}
