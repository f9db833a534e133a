package com.zenlalio.record.protocol.utils;

import android.util.Log;

/**
 * Every method is gated by the static LOG flag, which starts true and is shared by all callers in
 * the process.
 */
public class ReadLogUtils {
    /**
     * This is public and mutable, so it can be set directly as well as through setLogShow.
     */
    public static boolean LOG = true;
    /**
     * Both are mutable statics. Changing them alters the tag or prefix of every later message.
     */
    public static String APP_TAG_PAY = "RecordProtocolSDK";
    public static String APP_VERSION_CODE = "v2.0";
    /**
     * Verbose log information，not important
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void verbose(String tag, String msg) {
        if (LOG) {
            String message = "[" + APP_VERSION_CODE + "]" + tag + "->" + msg;
        }
    }

    /**
     * Verbose log information，not important
     *
     * @param tag 标签
     * @param msg 内容
     * @param tr  异常
     */
    public static void verbose(String tag, String msg, Throwable tr) {
        if (LOG) {
            String message = "[" + APP_VERSION_CODE + "]" + tag + "->" + msg;
        }
    }

    /**
     * Debug ,不需要打印Msg原因或者仅在调试中碰到了
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void debug(String tag, String msg) {
        if (LOG) {
            String message = "[" + APP_VERSION_CODE + "]" + tag + "->" + msg;
        }
    }

    /**
     * Debug ,不需要打印Msg原因或者仅在调试中碰到了
     *
     * @param tag 标签
     * @param msg 内容
     * @param tr  异常
     */
    public static void debug(String tag, String msg, Throwable tr) {
        if (LOG) {
            String message = "[" + APP_VERSION_CODE + "]" + tag + "->" + msg;
        }

    }

    /**
     * Info
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void info(String tag, String msg) {
        if (LOG) {
            String message = "[" + APP_VERSION_CODE + "]" + tag + "->" + msg;
        }
    }

    /**
     * Info
     *
     * @param tag 标签
     * @param msg 内容
     * @param tr  异常
     */
    public static void info(String tag, String msg, Throwable tr) {
        if (LOG) {
            String message = "[" + APP_VERSION_CODE + "]" + tag + "->" + msg;
        }
    }

    /**
     * Warn，程序运行但是存在异常
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void warn(String tag, String msg) {
        if (LOG) {
            String message = "[" + APP_VERSION_CODE + "]" + tag + "->" + msg;
        }
    }

    /**
     * Warn，程序运行但是存在异常
     *
     * @param tag 标签
     * @param msg 内容
     * @param tr  异常
     */
    public static void warn(String tag, String msg, Throwable tr) {
        if (LOG) {
            String message = "[" + APP_VERSION_CODE + "]" + tag + "->" + msg;
        }

    }

    /**
     * Error，程序运行出错，但是不影响程序继续运行可追踪的异常
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void error(String tag, String msg) {
        if (LOG) {
            // Goes to Log.e under the fixed APP_TAG_PAY tag. The caller's tag is embedded in the
            // message, as "[v2.0]tag->msg".
            Log.e(APP_TAG_PAY, "[" + APP_VERSION_CODE + "]" + tag + "->" + msg);
        }
    }

    /**
     * Error，程序运行出错，但是不影响程序继续运行可追踪的异常
     *
     * @param tag 标签
     * @param msg 内容
     * @param tr  异常
     */
    public static void error(String tag, String msg, Throwable tr) {
        if (LOG) {
            Log.e(APP_TAG_PAY, "[" + APP_VERSION_CODE + "]" + tag + "->" + msg, tr);
        }
    }


    /***
     * 是否输出日志
     */
    public static boolean isDebugMode() {
        return LOG;
    }

    /**
     * 切换是否输出日志
     */
    public static void setLogShow(boolean show) {
        // Takes effect for every caller at once, since LOG is static.
        LOG = show;
    }

}
