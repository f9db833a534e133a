/*
 * Writes the stack trace of each uncaught exception to a log file under the app's root path, then
 * passes the exception on to whichever default handler was installed before it. The constructor
 * does the installing, so creating an instance is enough to turn logging on.
 */
package com.melrevia.common.exception;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppFileUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeoutException;

public class CrashLogHandler implements
        Thread.UncaughtExceptionHandler {

    /**
     * The handler that was the default before this one, captured once in the constructor.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;


    public CrashLogHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void writeLog(String message) {
        try {
            // The file is deleted once it reaches 1024 * 100 = 102,400 bytes, so it never grows
            // far beyond that size.
            File f = new File(AppCommonUtils.getRootPath() + "/colossuslog");
            if (f.exists()) {
                if (f.length() >= (1024 * 100)) {
                    f.delete();
                }
            }
            // Header line of each entry: date-time, phone model and system version joined by '&',
            // with the stack trace on the following lines.
            String log = AppCommonUtils.getCurrentDateTime() + "&" + AppCommonUtils.getPhoneModel()
                    + "&" + AppCommonUtils.getSystemVersion();
            message = log + "\n" + message;
            AppFileUtils.writeDataToSdcard(message.getBytes(), "",
                    "/colossuslog", false, true);

        } catch (Exception e) {
            // Any failure while writing is printed and swallowed, so logging never stops the crash
            // from reaching the previous handler.
            e.printStackTrace();
        }

    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //handler timeout on some devices
        if(thread.getName().equals("FinalizerWatchdogDaemon")
                && (ex instanceof TimeoutException)) {
            return;
        }
        // With no previous handler, nothing is logged either.
        if (defaultHandler == null) {
            return;
        } else {
            String message = "";
            String errorDetails = "";
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            errorDetails = sw.toString();
            message = errorDetails;
            writeLog(message);
            //调用默认的处理器来处理
            defaultHandler.uncaughtException(thread, ex);

        }
    }

}
