/*
 * Spools log strings to disk so LoggerReader can upload them later. contentWrite puts text into a
 * bounded queue and schedules writeLog on one writer thread, which appends batches to a file in
 * the temp directory. When that file reaches the policy size, gets older than the report delay, or
 * a write fails, it is closed and moved into the log directory, a scan is queued, and a fresh temp
 * file is opened. firstLogCheck loads those limits and opens the first file; the file handle and
 * name are used only on the writer thread.
 */
package com.welvodor.breader.commonlib.log.logreport;

import android.os.Environment;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookViewConfig;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class LoggerWriter {
    private static volatile LoggerWriter sWriter = null;

    private RandomAccessFile mRandomFile = null;
    private String mTempFileName = null;
    /**
     * Prefix for every log and temp file name; scans delete files without it, and temp names are
     * this prefix plus a millisecond timestamp.
     */
    public static final String LOG_FLAG = "lwby_" + AppConfig.getPlatformNo() + "_";
    public static final String LOG_DIRECTORY_PATH = getLogRootPath() + "/" + LOG_FLAG + "log/";
    private static final File LOG_DIR = new File(LOG_DIRECTORY_PATH);
    public static final String LOG_TEMP_DIRECTORY_PATH = getLogRootPath() + "/" + LOG_FLAG + "temp_log/";
    private static final ExecutorService WRITER_EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();
    /**
     * Holds at most 10000 pending entries; put blocks the caller once it is full.
     */
    private static final LinkedBlockingQueue<String> LOG_QUEUE = new LinkedBlockingQueue<>(10000);
    /**
     * Entries written per batch; firstLogCheck may replace the default of 1 with a positive value
     * from the policy.
     */
    private static int SINGLE_WRITE_SIZE = 1;
    /**
     * Set by firstLogCheck; while both stay 0, every check in getFileWriter rotates the temp file,
     * since a file pointer is always at least 0.
     */
    private long mTempFileLength;
    private int mReportDelay;

    private LoggerWriter() {

    }

    private String createTempFile() {
        String fileName = getNewFileTempName();
        try {
            File file = new File(LOG_TEMP_DIRECTORY_PATH + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            mRandomFile = new RandomAccessFile(file, "rw");
            mRandomFile.seek(0);
        } catch (IOException e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_CREATE_FILE_EXCEPTION", "exception", e.getMessage());
            e.printStackTrace();
        }
        // The name is returned even if opening failed, so later age checks still parse a timestamp
        // from it.
        return fileName;
    }

    private RandomAccessFile getFileWriter(boolean force) {
        // First call: temp files left from an earlier run are moved into the log directory before
        // a new temp file is opened.
        if (mRandomFile == null) {
            File tempDirectory = new File(LOG_TEMP_DIRECTORY_PATH);
            if (!tempDirectory.exists()) {
                tempDirectory.mkdirs();
            }
            if (!LOG_DIR.exists()) {
                LOG_DIR.mkdirs();
            }
            File[] files = tempDirectory.listFiles();
            // 可能造成很多次文件上报
            if (files != null && files.length > 0) {
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < files.length; i++) {
                    File tempFile = files[i];
                    if (!tempFile.getName().startsWith(LOG_FLAG)) {
                        tempFile.delete();
                    } else {
                        // 将上一次延迟写的log文件也上报
                        tempFile.renameTo(new File(LOG_DIRECTORY_PATH + LOG_FLAG + (currentTime + i)));
                        LoggerReader.getInstance().scanLog();
                    }
                }
            }
            mTempFileName = createTempFile();
        } else {
            try {
                long filePointer = mRandomFile.getFilePointer();
                String timeString = mTempFileName.replace(LOG_FLAG, "");
                long tempLogFileCreateTime = Long.valueOf(timeString);
                // Rotates when the file is older than mReportDelay ms, when its write position has
                // reached mTempFileLength bytes, or when force is set; a failure to parse the name
                // is only logged.
                if ((System.currentTimeMillis() - tempLogFileCreateTime) >= mReportDelay
                        || filePointer >= mTempFileLength
                        || force) {
                    renameTempFileToDirectory(mTempFileName);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return mRandomFile;
    }

    public static LoggerWriter getInstance() {
        if (sWriter == null) {
            synchronized (LoggerWriter.class) {
                if (sWriter == null) {
                    sWriter = new LoggerWriter();
                }
            }
        }
        return sWriter;
    }

    private static String getLogRootPath() {
        String logRootPath = null;
        // External storage is used only when it is mounted and writable, otherwise the app's
        // private data directory; the result is fixed when the class loads, through the path
        // constants.
        if (Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite()) {
            logRootPath = Environment.getExternalStorageDirectory().getPath();
        } else {
            logRootPath = Environment.getDataDirectory() + "/data/" + AppCommonUtils.getPackageName();
        }
        return logRootPath;
    }

    private String getNewFileTempName() {
        return LOG_FLAG + System.currentTimeMillis();
    }


    private void renameTempFileToDirectory(String tempFileName) {
        try {
            // The handle is closed before the move, and the new name uses the current time, not
            // the temp file's creation time.
            mRandomFile.close();
            File file = new File(LOG_TEMP_DIRECTORY_PATH + tempFileName);
            if (file.exists()) {
                if (!file.getName().startsWith(LOG_FLAG)) {
                    file.delete();
                } else {
                    File newFile = new File(LOG_DIRECTORY_PATH + getNewFileTempName());
                    file.renameTo(newFile);
                    LoggerReader.getInstance().scanLog();
                }
            }
            mTempFileName = createTempFile();
        } catch (IOException e) {
            e.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_FILE_RENAME_EXCEPTION", "exception", e.getMessage());
        }
    }

    private void writeLog() {
        StringBuffer logContent = new StringBuffer();
        List<String> logCacheList = new ArrayList<>();
        try {
            // Called first so the file exists and may rotate before this batch is added.
            getFileWriter(false);
            // Takes up to SINGLE_WRITE_SIZE entries; a task that finds the queue empty writes
            // nothing.
            LOG_QUEUE.drainTo(logCacheList, SINGLE_WRITE_SIZE);
            int currentWriteSize = logCacheList.size();
            if (currentWriteSize == 0) {
                return;
            }
            for (int i = 0; i < currentWriteSize; i++) {
                // Entries are joined as they are, with no separator added.
                logContent.append(logCacheList.get(i));
            }
            if (mRandomFile == null) {
                return;
            }
            mRandomFile.write(logContent.toString().getBytes());
            // Checked again so a file that just reached its size limit is moved right away.
            getFileWriter(false);
        } catch (FileNotFoundException e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_FILE_WRITE_EXCEPTION", "exception", e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_FILE_WRITE_EXCEPTION", "exception", e.getMessage());
            // A failed write forces rotation, moving the current file out and starting a new one.
            getFileWriter(true);
            e.printStackTrace();
        } finally {
            if (logContent.length() > 0) {
                logContent.delete(0, logContent.length() - 1);
            }
            logCacheList.clear();
        }
    }

    public void contentWrite(final String logContent) {
        try {
            LOG_QUEUE.put(logContent);
            // Each put that leaves at least SINGLE_WRITE_SIZE entries queued schedules one task,
            // so entries below that count wait for later puts.
            if (LOG_QUEUE.size() >= SINGLE_WRITE_SIZE) {
                WRITER_EXECUTOR_SERVICE.execute(new Runnable() {
                    @Override
                    public void run() {
                        writeLog();
                    }
                });
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
    }

    public void firstLogCheck() {
        // 1：获取日志上报配置
        try {
            AppStaticConfigInfo.LogReportPolicy logReportPolicy = BookViewConfig.getInstance().getLogReportPolicy();
            if (logReportPolicy != null) {
                mTempFileLength = logReportPolicy.getLogFileSize();
                mReportDelay = logReportPolicy.getLogReportDelay();
                int singleWriteSize = logReportPolicy.getSingleWriteSize();
                if (singleWriteSize > 0) {
                    SINGLE_WRITE_SIZE = singleWriteSize;
                }
            }

            // On the first run this opens the temp file on the writer thread and moves any temp
            // files left from earlier runs into the log directory.
            WRITER_EXECUTOR_SERVICE.execute(new Runnable() {
                @Override
                public void run() {
                    getFileWriter(false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
