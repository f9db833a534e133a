package com.miraro.appdata;

/**
 * A log output: the subclass writes each message where it belongs.
 */
public abstract class BaseLogger {
    /**
     * Receives each message with the level, thread and time it was logged under.
     */
    protected abstract void logMessage(int level, Thread thread, long time, String tag, String text, Throwable tr);
}
