/*
 * Reports whether a Throwable is one of two timeout types, so callers can handle timeouts
 * differently from other failures.
 */
package com.zenlalio.account.utils;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

/**
 * desc   : Throwable异常处理工具类
 */
public class ExceptionUtils {

    private static final String TAG = "ExceptionUtils";

    /**
     * 判断网络请求是否超时
     * java.util.concurrent.TimeoutException 或 java.net.SocketTimeoutException
     * @param thrown 错误现场
     * @return true || false
     */
    public static boolean isTimeoutException(Throwable thrown) {
        // A null argument fails both instanceof checks, so the method returns false.
        if (thrown instanceof TimeoutException ||
                thrown instanceof SocketTimeoutException) {
            LogUtils.info(TAG, "isTimeoutException");
            return true;
        }
        return false;
    }
}
