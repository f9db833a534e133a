/*
 * Logging helpers that join tag and message as "tag->message" under the fixed "AIOSSS" label.
 * Debug and info go through AppDataLogUtils; the error variant writes to the Android log and
 * prints the stack trace only while AppDataLogUtils.enabled is set.
 */
package com.miraro.appdata;

import android.util.Log;

public final class AioLog {

    public static void logDebug(String tag, String message) {
        AppDataLogUtils.logDebug("AIOSSS", tag + "->" + message);
    }

    public static void logInfo(String tag, String message) {
        AppDataLogUtils.logInfo("AIOSSS", tag + "->" + message);
    }

    public static void logWarningWithThrowable(String tag, String message, Throwable tr) {
        String text = tag + "->" + message;
        if (AppDataLogUtils.enabled) {
            // the line is built but not written out
            String line = "[AIOSSS]" + text;
        }
    }

    public static void logError(String tag, String message, Throwable tr) {
        String text = tag + "->" + message;
        if (AppDataLogUtils.enabled) {
            // tr must be non-null here, because printStackTrace is called on it directly.
            Log.e("appdata", "[AIOSSS]" + text, tr);
            tr.printStackTrace();
        }
    }

    public static void logInfoWithThrowable(String tag, String message, Throwable tr) {
        String text = tag + "->" + message;
        if (AppDataLogUtils.enabled) {
            // the line is built but not written out
            String line = "[AIOSSS]" + text;
        }
    }
}
