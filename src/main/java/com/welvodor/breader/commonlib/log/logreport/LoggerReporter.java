/*
 * Sends log text through a new LogRequest per call. logReport only returns whether the send
 * succeeded, leaving retries and file cleanup to LoggerReader. logPermissionReport sends at once
 * and, on failure, spools the text to LoggerWriter so a later scan can upload it.
 */
package com.welvodor.breader.commonlib.log.logreport;

import com.welvodor.breader.commonlib.log.LogRequest;

public class LoggerReporter {
    private static volatile LoggerReporter sReporter = null;

    private LoggerReporter() {

    }

    public static LoggerReporter getInstance() {
        if (sReporter == null) {
            synchronized (LoggerReporter.class) {
                if (sReporter == null) {
                    sReporter = new LoggerReporter();
                }
            }
        }
        return sReporter;
    }

    public void logPermissionReport(String logContent) {
        LogRequest logRequest = new LogRequest();
        boolean result = logRequest.executeLogReport(logContent);
        if (!result) {
            LoggerWriter.getInstance().contentWrite(logContent);
        }
    }

    public boolean logReport(String logContent) {
        LogRequest logRequest = new LogRequest();
        return logRequest.executeLogReport(logContent);
    }
}
