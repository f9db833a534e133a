// Stand-in for the Shuzilm device-id SDK's Main (not served by any registry): the id is a random one
// made on first use and kept in this app's preferences, so it stays the same on this device.
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class Main {
    private static final String PREFS = "shuzilm_stand_in";
    private static volatile String apiKey;

    private Main() {
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    /** Answers the id at once through the listener. */
    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).apply();
        }
        if (listener != null) {
            listener.handler(id);
        }
    }
}
