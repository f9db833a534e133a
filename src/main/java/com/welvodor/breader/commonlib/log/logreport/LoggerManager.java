/*
 * Lazily created singleton that only starts the log pipeline: checkLog hands off to
 * LoggerWriter.firstLogCheck, which loads the report policy and prepares the writer's file.
 */
package com.welvodor.breader.commonlib.log.logreport;

public class LoggerManager {

    private static volatile LoggerManager sLoggerManager = null;

    private LoggerManager() {

    }

    public static LoggerManager getInstance() {
        if (sLoggerManager == null) {
            synchronized (LoggerManager.class) {
                if (sLoggerManager == null) {
                    sLoggerManager = new LoggerManager();
                }
            }
        }
        return sLoggerManager;
    }

    public void checkLog() {
        LoggerWriter.getInstance().firstLogCheck();
    }

}
