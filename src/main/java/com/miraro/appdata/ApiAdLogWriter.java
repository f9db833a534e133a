/*
 * Saves API ad error text as log files under a storage root, staging each write in a temp
 * directory before moving it into the log directory. contentWrite first moves any files left in
 * the temp directory into the log directory. It then writes the new content into a fresh temp
 * file, closes it and renames it across under the same name. Each move is followed by a call to
 * ApiAdLogReporter so it can pick up local logs. Failures are printed and reported through
 * EventReporter rather than thrown, and the class is a lazily created singleton.
 */
package com.miraro.appdata;

import android.os.Environment;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.model.TempFileInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ApiAdLogWriter {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile ApiAdLogWriter instance;

    /* log dir */
    public static final String API_AD_LOG_DIRECTORY_PATH = getLogRootPath() + "/api_ad_error_log/";
    /* log dir */
    private static final File logDir = new File(API_AD_LOG_DIRECTORY_PATH);

    /**
     * Staging directory for writes; anything found here at the start of contentWrite is treated as
     * a leftover and moved to the log directory.
     */
    private static final String tempLogDir = getLogRootPath() + "/api_ad_temp_error_log/";

    /**
     * 构造方法
     */
    private ApiAdLogWriter() {
    }

    /**
     * auto open file;
     *
     * @return Return TempFileInfo
     */
    private TempFileInfo createTempFileInfo() {
        // Stays null if any step fails, so callers treat null as having no file to write.
        TempFileInfo tempFileInfo = null;
        try {
            String name = buildFileName(0);
            File file = new File(tempLogDir + name);
            // 如果不存在则先创建
            if (!file.exists())
                file.createNewFile();
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            // 定位光标到开头
            raf.seek(0);
            tempFileInfo = new TempFileInfo();
            tempFileInfo.setRandomFile(raf);
            tempFileInfo.setFileName(name);
        } catch (Throwable e) {
            e.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_CREATE_FILE_EXCEPTION",
                    "api_exception", e.getMessage());
        }
        return tempFileInfo;
    }

    /**
     * close file
     *
     * @param raf
     */
    private void closeFile(RandomAccessFile raf) {
        try {
            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * get Log file path
     *
     * @return Return String
     */
    private static String getLogRootPath() {
        String rootPath = "";
        // 如果外部储存可用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite()) {
            rootPath = Environment.getExternalStorageDirectory().getPath();
        } else {
            rootPath = Environment.getDataDirectory() + "/data/" + AppCommonUtils.getPackageName();
        }
        return rootPath;
    }

    /**
     * SingleInstance.
     *
     * @return Return ApiAdLogWriter Object.
     */
    public static ApiAdLogWriter getInstance() {
        // The unsynchronized first check keeps the common path lock-free; the second check inside
        // the lock stops two threads from both constructing an instance.
        if (instance == null) {
            synchronized (ApiAdLogWriter.class) {
                if (instance == null) {
                    instance = new ApiAdLogWriter();
                }
            }
        }
        return instance;
    }

    public void contentWrite(String content) {
        try {
            // Runs before the blank check and before the temp file is created, so leftovers are
            // moved even for empty content and the temp directory exists before createNewFile
            // needs it.
            moveTempFilesToLog();
            if (AppCommonUtils.isBlank(content)) {
                return;
            }
            TempFileInfo tempFileInfo = createTempFileInfo();
            if (tempFileInfo == null) {
                return;
            }
            RandomAccessFile raf = tempFileInfo.getRandomFile();
            raf.write(content.getBytes());
            // Only a write that produced bytes is closed and moved; the handle is cleared once
            // closed.
            if (raf.getFilePointer() > 0) {
                closeFile(raf);
                tempFileInfo.setRandomFile(null);
                // rename
                moveTempFile(tempFileInfo.getFileName());
                ApiAdLogReporter.getInstance().onCheckLocalAPIAdLog();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_FILE_WRITE_EXCEPTION",
                    "apiWriteLogException", e.getMessage());
        }
    }

    private void moveTempFilesToLog() {
        File tempDir = new File(tempLogDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        File[] files = tempDir.listFiles();
        if (files != null && files.length > 0) {
            for (int k = 0; k < files.length; k++) {
                if (!logDir.exists()) {
                    logDir.mkdirs();
                }
                // The index k + 1 keeps names apart within one millisecond, e.g. "ad_api_<millis>_1",
                // "ad_api_<millis>_2"; index 0 is left to the fresh file written by contentWrite.
                File logFile = new File(API_AD_LOG_DIRECTORY_PATH + buildFileName(k + 1));
                files[k].renameTo(logFile);
                ApiAdLogReporter.getInstance().onCheckLocalAPIAdLog();
            }
        }
    }

    private void moveTempFile(String fileName) {
        try {
            File tempFile = new File(tempLogDir + fileName);
            if (tempFile.exists()) {
                File logFile = new File(API_AD_LOG_DIRECTORY_PATH + fileName);
                tempFile.renameTo(logFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_FILE_RENAME_EXCEPTION",
                    "api_exception", e.getMessage());
        }
    }

    /**
     * Names combine the current millisecond and an index, e.g. k = 0 at time 1000 gives
     * ad_api_1000_0.
     */
    private String buildFileName(int k) {
        return "ad_api_" + System.currentTimeMillis() + "_" + k;
    }
}
