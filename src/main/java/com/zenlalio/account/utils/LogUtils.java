/*
 * Formats log lines as "[version]tag->message" under a shared app tag and sends the error level to
 * Android's logcat. Tag and version are process-wide static settings that callers may replace at
 * any time.
 */
package com.zenlalio.account.utils;

import android.util.Log;

import com.zenlalio.account.api.CPAccountConfig;

/**
 * desc   : 日志Log工具类
 * 只有 error 级别的日志会输出到 logcat
 */
public class LogUtils {
    private static final boolean LOG = true;
    private static       String  APP_TAG = "CPCommon";
    private static       String  APP_VERSION = "20220214-v1.0.6";

    /**
     * True for a debug build, or when the account config is not set to use production.
     */
    public static boolean isDebugBuild() {
        // Debug 包返回 true，否则返回 !CPAccountConfig.getInstance().isUseProduction()
        return BuildConfigHelper.getInstance().isDebug() || !CPAccountConfig.getInstance().isUseProduction();
    }

    /**
     * Applies to every later call, because all methods read this static field.
     */
    public static void setLogBaseTAG(String appTAG) {
        APP_TAG = appTAG;
    }

    public static void setLogBaseVersion(String appVersion) {
        APP_VERSION = appVersion;
    }

    public static void error(String tag, String msg) {
        // LOG is true, so the condition short-circuits and isDebugBuild is never evaluated here.
        // For example, tag "Net" and message "fail" log "[20220214-v1.0.6]Net->fail".
        if (LOG || isDebugBuild()) {
            Log.e(APP_TAG, "[" + APP_VERSION + "]" + tag + "->" + msg);
        }
    }

    public static void error(String tag, String msg, Throwable thrown) {
        if (LOG || isDebugBuild()) {
            // This overload passes the Throwable to Log.e, so its stack trace is written along
            // with the message.
            Log.e(APP_TAG, "[" + APP_VERSION + "]" + tag + "->" + msg, thrown);
        }
    }

    public static void debug(String tag, String msg) {
        if (LOG || isDebugBuild()) {
            String message = "[" + APP_VERSION + "]" + tag + "->" + msg;
        }
    }

    public static void debug(String tag, String msg, Throwable thrown) {
        if (LOG || isDebugBuild()) {
            String message = "[" + APP_VERSION + "]" + tag + "->" + msg;
        }
    }

    public static void warn(String tag, String msg) {
        if (LOG) {
            String message = "[" + APP_VERSION + "]" + tag + "->" + msg;
        }
    }

    public static void warn(String tag, String msg, Throwable thrown) {
        if (LOG) {
            String message = "[" + APP_VERSION + "]" + tag + "->" + msg;
        }
    }

    public static void info(String tag, String msg) {
        if (LOG) {
            String message = "[" + APP_VERSION + "]" + tag + "->" + msg;
        }
    }

    public static void info(String tag, String msg, Throwable thrown) {
        if (LOG) {
            String message = "[" + APP_VERSION + "]" + tag + "->" + msg;
        }
    }

    public static void verbose(String tag, String msg) {
        if (LOG) {
            String message = "[" + APP_VERSION + "]" + tag + "->" + msg;
        }
    }

    public static void verbose(String tag, String msg, Throwable thrown) {
        if (LOG) {
            String message = "[" + APP_VERSION + "]" + tag + "->" + msg;
        }
    }
}
