/*
 * Formats log text as "[tag]msg" and writes it to the Android error log under one fixed log tag. A
 * single static switch, off by default and set through setEnabled, gates info, exception, debug,
 * trace and notice. Only exception, logError and logErrorAlways reach Log.e. The last two ignore
 * the switch, so errors passed to them are written even when logging is disabled.
 */
package com.zenlalio.appdata.common;

import android.util.Log;

public final class AppDataLog {

    public static void info(String tag, String msg) {
        if (enabled) {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append('[').append(tag).append(']').append(msg);
            String message = stringbuilder.toString();
        }
    }

    /**
     * Runs only while the switch is on. It sends the throwable to Log.e with the message and also
     * prints the stack trace to standard error, so one failure shows up in both places.
     */
    public static void exception(String tag, String msg,Exception exception) {
        if (enabled) {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append('[').append(tag).append(']').append(msg);
            String message = stringbuilder.toString();
            Log.e(prefix, message,exception);
            exception.printStackTrace();
        }

    }

    /**
     * Sets the process-wide switch that the gated methods read on every call, so it takes effect
     * for all callers at once.
     */
    public static void setEnabled(boolean b) {
        enabled = b;
    }

    /**
     * Writes even when the switch is off. For example, tag "FileUtil" and msg "x" produce the
     * entry "[FileUtil]x" under the fixed log tag.
     */
    public static void logError(String tag, String msg) {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append('[').
                append(tag).
                append(']').
                append(msg);
        String message = stringbuilder.toString();
        Log.e(prefix, message);
    }

    /**
     * Has the same effect as logError and also ignores the switch.
     */
    public static void logErrorAlways(String tag, String msg) {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append('[').
                append(tag).
                append(']').
                append(msg);
        String message = stringbuilder.toString();
        Log.e(prefix, message);

    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append('[').
                    append(tag).
                    append(']').
                    append(msg);
            String message = stringbuilder.toString();

        }

    }


    public static void trace(String tag, String msg) {
        if (enabled) {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append('[').
                    append(tag).
                    append(']').
                    append(msg);
            String message = stringbuilder.toString();


        }

    }

    public static void notice(String tag, String msg) {
        if (enabled) {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append('[').
                    append(tag).
                    append(']').
                    append(msg);
            String message = stringbuilder.toString();
        }

    }

    /**
     * Starts false, so the gated methods do nothing until setEnabled(true) is called.
     */
    private static boolean enabled = false;
    /**
     * Android log tag shared by every entry; the per-call tag is placed inside the message in
     * brackets instead.
     */
    private static final String prefix = "AppDataSDK";
}
