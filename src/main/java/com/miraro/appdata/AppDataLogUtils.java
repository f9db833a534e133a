/*
 * Builds log text as a bracketed class name followed by a description, and writes errors and
 * exceptions to the Android log under the "appdata" tag. The info, warning, verbose and debug
 * methods build the same text and return without writing it. The static enabled flag is checked by
 * every method except logError.
 */
package com.miraro.appdata;

import android.util.Log;

public class AppDataLogUtils {
    public static boolean enabled = true;

    // ***********************************************************************************
    // 错误异常日志
    // ***********************************************************************************
    // 记录异常日志
    public static void logException(String className, String textDesc, Exception e) {
        if (!enabled) {
            return;
        }

        // No separator follows the bracket: className "Reader" and textDesc "load failed" give
        // "[Reader]load failed".
        String logText = "[" + className + "]" + textDesc;
        Log.e("appdata", logText, e);
        e.printStackTrace();
    }

    // 记录运行错误日志
    public static void logError(String className, String textDesc) {
        // Not gated by enabled, so this still writes when logging is switched off.
        String logText = "[" + className + "]" + textDesc;
        Log.e("appdata", logText);
    }

    // ***********************************************************************************
    // 以下方法只拼接日志文本，不做输出
    // ***********************************************************************************

    public static void logInfo(String className, String textDesc) {
        if (!enabled) {
            return;
        }

        String logText = "[" + className + "]" + textDesc;
    }

    public static void logWarning(String className, String textDesc) {
        if (!enabled) {
            return;
        }

        String logText = "[" + className + "]" + textDesc;
    }

    public static void logVerbose(String className, String textDesc) {
        if (!enabled) {
            return;
        }

        String logText = "[" + className + "]" + textDesc;
    }

    public static void logDebug(String className, String textDesc) {
        if (!enabled) {
            return;
        }

        String logText = "[" + className + "]" + textDesc;
    }

}
