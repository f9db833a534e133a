package com.zenlalio.android.paysdk.utils;

import android.util.Log;

/**
 * 支付sdk日志
 */
public class Logger {
    /**
     * Name and version of this SDK. The logging methods below do not use them.
     */
    public static final String sdkName = "CPPaySdk";
    public static final String sdkVersion = "1.0.6";
    private static final String TAG = "CPPay";

    /**
     * All output goes under the single log tag CPPay with the caller's tag prefixed, e.g.
     * "Md5Util->md5Hex error:". log and debug are aliases of d, and error is an alias of e.
     */
    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + "->" + msg);
    }

    public static void d(String tag, String msg, Throwable thrown) {
        Log.d(TAG, tag + "->" + msg, thrown);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable thrown) {
        d(tag, msg, thrown);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + "->" + msg);
    }

    public static void e(String tag, String msg, Throwable thrown) {
        Log.e(TAG, tag + "->" + msg, thrown);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable thrown) {
        e(tag, msg, thrown);
    }
}
