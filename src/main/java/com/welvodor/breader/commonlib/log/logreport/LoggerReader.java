/*
 * Uploads spooled log files and clears them from the log directory on one background thread.
 * scanLog queues a scan, and each scan deletes foreign, expired and empty files. It reads each
 * remaining file's bytes as UTF-8 text and sends the text through LoggerReporter with up to three
 * attempts. Sent files are deleted, while files that fail stay for a later scan; when a failed
 * file holds a v2 ad log, its ad and request ids are reported as an event.
 */
package com.welvodor.breader.commonlib.log.logreport;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.model.PutEventLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LoggerReader {
    private static volatile LoggerReader sReader = null;
    /**
     * One worker thread, so scans never overlap; each scanLog call queues one more full scan
     * behind any running one.
     */
    private static final ExecutorService READER_EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();
    private static final String AD_API_TYPE = "2.0";

    private Runnable scanLogFileRunnable = new Runnable() {
        @Override
        public void run() {
            scanLogDirectory();
        }
    };

    private LoggerReader() {

    }

    public static LoggerReader getInstance() {
        if (sReader == null) {
            synchronized (LoggerReader.class) {
                if (sReader == null) {
                    sReader = new LoggerReader();
                }
            }
        }
        return sReader;
    }

    private static final int FAIL_RETRY_COUNT = 3;
    private static final int RETRY_TIMEOUT = 500;
    private static final String CHARSET_ISO_8859_1 = "ISO-8859-1";
    private static final String CHARSET_UTF_8 = "utf-8";
    private static final String LOG_SUFFIX = "\n";
    /**
     * 文件过期时间7天
     */
    public static final long FILE_EXPIRE_DELAY = 7 * 24 * 60 * 60 * 1000;

    /**
     * 获取广告日志中的adId和requestId
     * @param file
     * @return
     */
    private Map<String, String> parseApiLog(File file) {
        try {
            String content = readFileContent(file);
            String[] splits = PutEventLog.parseLogInternal(content);
            // 第18个元素为扩展字段
            if (splits == null || splits.length < 18) {
                return Collections.emptyMap();
            }

            String extendData = splits[17];

            if (AppCommonUtils.isBlank(extendData)) {
                return Collections.emptyMap();
            }
            // The extension field is JSON whose reportInfo member is a second JSON document held
            // as a string, so it is parsed twice.
            JSONObject extendObj = new JSONObject(extendData);
            String reportInfo = extendObj.optString("reportInfo");
            if (AppCommonUtils.isBlank(reportInfo)) {
                return Collections.emptyMap();
            }
            JSONObject reportInfoObj = new JSONObject(reportInfo);
            String adApiType = reportInfoObj.optString("adApiType");
            // v2的广告的日志
            if (AD_API_TYPE.equals(adApiType)) {
                Map<String, String> params = new HashMap<>(4);
                String adId = extendObj.optString("adId");
                params.put("adId", adId);
                String requestId = reportInfoObj.optString("requestId");
                params.put("requestId", requestId);
                params.put("adApiType", adApiType);

                // Joins both ids, e.g. adId a1 and requestId r9 give a1_r9; a missing key reads as
                // an empty string from optString.
                params.put("unionId", adId + "_" + requestId);

                return params;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return Collections.emptyMap();
    }

    private String readFileContent(File localFile) {
        StringBuilder builder = new StringBuilder();
        RandomAccessFile rfile = null;
        try {
            rfile = new RandomAccessFile(localFile, "rw");
            String line = "";
            // RandomAccessFile.readLine maps each byte to one char, so re-encoding as ISO-8859-1
            // restores the raw bytes and decoding them as UTF-8 rebuilds multi-byte text.
            while ((line = rfile.readLine()) != null) {
                if (builder.length() == 0) {
                    builder.append(new String(line.getBytes(CHARSET_ISO_8859_1), CHARSET_UTF_8));
                } else {
                    // Lines are rejoined with a newline only between them, so a trailing line
                    // terminator is dropped.
                    builder.append(LOG_SUFFIX);
                    builder.append(new String(line.getBytes(CHARSET_ISO_8859_1), CHARSET_UTF_8));
                }
            }
        } catch (IOException e) {
            // On a read error the text read so far is still returned, possibly empty.
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_READ_FILE_EXCEPTION", "readFileContentException", e.getMessage());
        } finally {
            if (rfile != null) {
                try {
                    rfile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return builder.toString();
    }

    private boolean reportSingleContent(File localFile) {
        if (localFile == null || !localFile.exists()) {
            return false;
        }
        String logContent = readFileContent(localFile);
        // Empty text counts as a failure, so the caller keeps the file rather than deleting it.
        if (logContent == null || TextUtils.isEmpty(logContent)) {
            return false;
        }
        boolean result = false;
        int retryCount = 0;
        do {
            if (retryCount > 0) {
                try {
                    // 每次重试时间间隔（x^2=time,x为间隔个数）
                    Thread.sleep(retryCount * retryCount * RETRY_TIMEOUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            result = LoggerReporter.getInstance().logReport(logContent);
            if (!result) {
                retryCount++;
            }
        } while (!result && retryCount < FAIL_RETRY_COUNT);
        // retryCount only reaches 3 when all three attempts failed, since a success stops it from
        // growing.
        if (retryCount == FAIL_RETRY_COUNT) {
            String msg = "超过最大重试次数，上报友盟失败，localFileName=" + localFile.getName();
            EventReporter.onEvent(AppContextHolder.globalContext, "OVER_MAX_RETRY_REPORT_LOG_FAIL", "statisticFileName", localFile.getName());
        }
        return result;
    }

    private void scanLogDirectory() {
        try {
            File fileDirectory = new File(LoggerWriter.LOG_DIRECTORY_PATH);
            // A missing directory is created and the scan ends, since a new directory has nothing
            // to send.
            if (!fileDirectory.isDirectory()) {
                fileDirectory.mkdirs();
                return;
            }

            File[] files = fileDirectory.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            AppCommonUtils.sortFileByCreateTime(files);
            int currentFilesLength = files.length;
            // File count is rounded down to a multiple of ten before reporting, e.g. 37 files
            // report as 30.
            EventReporter.onEvent(AppContextHolder.globalContext, "SCAN_LOG_FILE_COUNT", "statisticFileCount", String.valueOf(currentFilesLength / 10 * 10));
            for (int i = 0; i < currentFilesLength; i++) {
                File localFile = files[i];
                // Only names with this app's prefix are log files; anything else in the directory
                // is removed.
                if (!localFile.getName().startsWith(LoggerWriter.LOG_FLAG)) {
                    localFile.delete();
                    continue;
                }
                long currentTime = System.currentTimeMillis();
                long fileSpandTime = currentTime - localFile.lastModified();
                // 七天以内的文件才上报
                if (fileSpandTime > FILE_EXPIRE_DELAY) {
                    String fileName = localFile.getName();
                    // Expired files are dropped unsent, and the event carries the name, the age
                    // and the current time.
                    localFile.delete();
                    EventReporter.onEvent(AppContextHolder.globalContext, "REPORT_FILE_EXPIRE", "statisticFileExpire", fileName + "_" + fileSpandTime + "_" + currentTime);
                } else {
                    if (localFile.length() == 0) {
                        localFile.delete();
                        continue;
                    }
                    // A sent file is deleted so the next scan does not upload it again; a failed
                    // delete is only reported.
                    if (reportSingleContent(localFile)) {
                        if (!localFile.delete()) {
                            EventReporter.onEvent(AppContextHolder.globalContext, "REPORT_LOG_SUCCESS_DELETE_FILE_FAIL", "statisticFileName", localFile.getName());
                        }
                    } else {
                        // 上报失败，日志上报
                        Map<String, String> apiLog = parseApiLog(localFile);
                        // The failed file is kept for a later scan; only v2 ad logs produce the
                        // REPORT_LOG_FAIL event.
                        if (apiLog != null && !apiLog.isEmpty()) {
                            EventReporter.onEvent(AppContextHolder.globalContext, "REPORT_LOG_FAIL", apiLog);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_SCAN_DIRECTORY_EXCEPTION", "exception", e.getMessage());
        }
    }

    public void scanLog() {
        READER_EXECUTOR_SERVICE.execute(scanLogFileRunnable);
    }

}
