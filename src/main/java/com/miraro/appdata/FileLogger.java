/*
 * Appends tagged log lines to one file chosen through setConfig. Each public call wraps its text
 * in a list and hands it to writeToFile, which writes the tag, each message prefixed by ", ", and
 * a newline. Nothing is written until both a file name and a tag are set. All methods lock the
 * class, so entries from different threads do not interleave.
 */
package com.miraro.appdata;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class FileLogger {

    private static String logDir = "";
    private static String logFileName = "";
    private static String tag = "";
    private static final int MAX_LOG_BYTES = 50 * 1024;

    public static synchronized void setConfig(String logDir, String logFileName, String tag) {
        FileLogger.logDir = logDir;
        FileLogger.logFileName = logFileName;
        FileLogger.tag = tag;
    }

    public static synchronized void logMessage(String message) {
        List<String> logs = new ArrayList<String>();
        logs.add(message);
        writeToFile(logs);
    }

    public static synchronized void logThrowable(Throwable throwable) {
        List<String> logs = new ArrayList<String>();
        // A null throwable still writes an entry holding only the tag and ", ".
        String message = "";
        if (throwable != null) {
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            message = sw.toString();
        }
        logs.add(message);
        writeToFile(logs);
    }

    private static synchronized void writeToFile(List<String> logs) {
        if (AppStringUtils.isEmpty(logFileName)
                || AppStringUtils.isEmpty(tag)) {
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(tag);
        for (String message : logs) {
            // E.g. tag "APP" and message "started" give the line "APP, started".
            stringBuffer.append(", " + message);
        }
        stringBuffer.append("\n");

        try {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(logDir, logFileName);
            if (!file.exists()) {
                file.createNewFile();
            }

            //log大于50kb时，直接清空文件重新写
            FileWriter fileWriter;
            long fileSize = file.length();
            // Compares file length with the entry's character count against 51,200: a 51,000-byte
            // file plus a 300-character entry truncates the file and keeps only that entry.
            if (fileSize + stringBuffer.length() > MAX_LOG_BYTES) {
                fileWriter = new FileWriter(file);
            } else {
                fileWriter = new FileWriter(file, true);
            }
            fileWriter.write(stringBuffer.toString());
            fileWriter.flush();
            // Any I/O failure, including directory or file creation, is dropped silently.
            fileWriter.close();
        } catch (Exception exception) {

        }
    }

}
