/*
 * Works like Runnable, except that run may throw checked exceptions to its caller.
 */
package com.miraro.appdata;

/**
 * 可抛出异常的任务。
 */
public interface ThrowingRunnable {
    void run() throws Exception;
}
