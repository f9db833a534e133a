/*
 * Static logger whose tag and enabled flag are shared by every call. Only e and printStackTrace
 * write anything; d, i, v and w accept messages and drop them.
 */
package com.miraro.appdata;

import android.util.Log;

public class OkGoLogger {

    private static String tag = "OkGo";
    private static boolean enabled = true;

    public static void d(String msg) {
        d(tag, msg);
    }

    /**
     * Keeps the current tag and changes only the enabled flag.
     */
    public static void debug(boolean enabled) {
        debug(tag, enabled);
    }

    public static void e(String msg) {
        e(tag, msg);
    }

    public static void i(String msg) {
        i(tag, msg);
    }

    public static void printStackTrace(Throwable tr) {
        if (enabled && tr != null)
            tr.printStackTrace();
    }

    public static void v(String msg) {
        v(tag, msg);
    }

    public static void w(String msg) {
        w(tag, msg);
    }

    public static void d(String tag, String msg) {
    }

    public static void debug(String tag, boolean enabled) {
        // Replaces the default tag that the one-argument methods use from now on.
        OkGoLogger.tag = tag;
        OkGoLogger.enabled = enabled;
    }

    public static void e(String tag, String msg) {
        if (enabled)
            Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }
}
