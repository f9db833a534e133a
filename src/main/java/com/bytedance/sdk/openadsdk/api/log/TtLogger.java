/*
 * A static logger that writes nothing until enable() sets the shared enabled flag; after that, the
 * error methods send text to android.util.Log.e when the shared level is at most 6.
 */
package com.bytedance.sdk.openadsdk.api.log;

import android.util.Log;

public class TtLogger {
    /**
     * Starts false, so every method returns early until enable() is called; nothing here clears it
     * again.
     */
    private static boolean enabled = false;
    /**
     * The default of 4 already passes the error methods' check against 6.
     */
    private static int level = 4;

    public static void setLevel(int level2) {
        level = level2;
    }

    public static void verbose(String adnName, String message) {
        if (!enabled) {
            return;
        }
        if (message != null) {
            int i = level;
        }
    }

    public static void trace(String adnName, String message) {
        if (!enabled) {
            return;
        }
        if (message != null) {
            int i = level;
        }
    }

    public static void error(String adnName, String message) {
        if (!enabled) {
            return;
        }
        if (message != null && level <= 6) {
            Log.e(adnName, message);
        }
    }

    public static void enable() {
        enabled = true;
        // setLevel can change this later, and any value above 6 stops error output.
        setLevel(3);
    }

    public static void errorWithThrowable(String adnName, String message, Throwable tr) {
        if (!enabled) {
            return;
        }
        // The message may be null when a throwable is given, so Log.e still gets the stack trace.
        if ((message != null || tr != null) && level <= 6) {
            Log.e(adnName, message, tr);
        }
    }

    public static void debug(String adnName, String message) {
        if (!enabled) {
            return;
        }
        if (message != null) {
            int i = level;
        }
    }

    /**
     * Passes the text to trace under the fixed tag "TTLogger".
     */
    public static void info(String query) {
        if (enabled) {
            trace("TTLogger", query);
        }
    }

    public static void warnWithThrowable(String adnName, String message, Throwable tr) {
        if (enabled && (message != null || tr != null)) {
            int i = level;
        }
    }
}
