// Stand-in for the IPayNow payment plugin's obfuscated logger b (not served by any registry; the plugin ships with
// these names): T is the tag, S turns output on.
package com.ipaynow.plugin.log;

import android.util.Log;

public final class b {
    public static String T = "ipaynow";
    public static boolean S;

    private b() {
    }

    public static void d(Object message) {
        if (S) {
            Log.d(T, String.valueOf(message));
        }
    }

    public static void i(Object message) {
        if (S) {
            Log.i(T, String.valueOf(message));
        }
    }

    public static void w(Object message) {
        if (S) {
            Log.w(T, String.valueOf(message));
        }
    }
}
