/*
 * Uploads ad report records that are stored as files in ApiAdLogWriter.API_AD_LOG_DIRECTORY_PATH,
 * one JSON object per file, and deletes each file once it has been reported. scanLogDirectory
 * walks the files in the order set by AppCommonUtils.sortFileByCreateTime and drops files that are
 * expired or empty. It hands each remaining file's text to a FileContentCallback. The built-in
 * reportCallback parses the JSON, resends the request through ApiReportManager with retry and
 * returns whether it succeeded. On success the file is deleted; on failure it is kept for a later
 * scan. onAppStartAPIAdLog queues the scan on a single-thread executor, while onCheckLocalAPIAdLog
 * runs it on the caller's thread.
 */
package com.miraro.appdata;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiAdLogReporter {
    /**
     * volatile is required by the double-checked locking in getInstance, so that no thread sees a
     * partly constructed instance.
     */
    private static volatile ApiAdLogReporter instance = null;
    /**
     * A single worker thread runs scans queued by onAppStartAPIAdLog one after another, never in
     * parallel with each other.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ApiAdLogReporter() {
    }

    /**
     * A true return means the content was reported, which tells the scan to delete the file.
     */
    private interface FileContentCallback {
        boolean onReadFileContent(String content);
    }

    /**
     * Reads the whole file line by line and joins the lines with "\n", so a trailing newline is
     * dropped. On an IOException it records an event and returns whatever was read before the
     * failure, which may be "".
     */
    private String readFileContent(File file) {
        StringBuilder fileContent = new StringBuilder("");
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            String line;
            int lineNumber = 0;
            while ((line = raf.readLine()) != null) {
                if (lineNumber > 0) {
                    fileContent.append("\n");
                }
                // RandomAccessFile.readLine turns each byte into one char. Re-encoding as
                // ISO-8859-1 recovers the raw bytes, and decoding those as UTF-8 restores
                // multibyte characters.
                fileContent.append(new String(line.getBytes("ISO-8859-1"), "utf-8"));
                lineNumber++;
            }
        } catch (IOException e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_READ_FILE_EXCEPTION",
                    "exception", e.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileContent.toString();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static ApiAdLogReporter getInstance() {
        if (instance == null) {
            synchronized (ApiAdLogReporter.class) {
                if (instance == null) {
                    instance = new ApiAdLogReporter();
                }
            }
        }
        return instance;
    }

    /**
     * App在启动的时候上报本地磁盘api广告上报日志数据
     */
    public void onAppStartAPIAdLog() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                scanLogDirectory(reportCallback);
            }
        });
    }

    /**
     * 上报本地磁盘api广告上报日志数据
     */
    public void onCheckLocalAPIAdLog() {
        // This does not go through executor: the scan, with its file and network I/O, runs on the
        // calling thread.
        scanLogDirectory(reportCallback);
    }

    /**
     * 扫描api广告上报日志文件夹
     *
     * @param callback 读取文件的内容回调函数
     */
    public void scanLogDirectory(final FileContentCallback callback) {
        try {
            File directory = new File(ApiAdLogWriter.API_AD_LOG_DIRECTORY_PATH);
            // A missing directory is created and the scan ends, because there are no files to
            // report yet.
            if (!directory.isDirectory()) {
                directory.mkdirs();
                return;
            }
            File[] apiAdLogFiles = directory.listFiles();
            if (apiAdLogFiles == null || apiAdLogFiles.length == 0) {
                return;
            }
            AppCommonUtils.sortFileByCreateTime(apiAdLogFiles);
            final int fileNum = apiAdLogFiles.length;
            EventReporter.onEvent(AppContextHolder.globalContext, "SCAN_LOG_FILE_COUNT",
                    "apiFileCount", String.valueOf(fileNum / 10 * 10));
            for (int i = 0; i < fileNum; i++) {
                File file = apiAdLogFiles[i];
                long currentTime = System.currentTimeMillis();
                long logFileLastModified = file.lastModified();
                long deltaTime = currentTime - logFileLastModified;
                // The limit is seven days, 604,800,000 ms, measured from the last-modified time.
                // Older files are deleted without being reported, and an event records the name,
                // the age and the current time.
                if (deltaTime > 7 * 24 * 60 * 60 * 1000L) {
                    String fileName = file.getName();
                    file.delete();
                    EventReporter.onEvent(AppContextHolder.globalContext, "REPORT_FILE_EXPIRE",
                            "apiFileExpire", fileName + "_" + deltaTime + "_" + currentTime);
                    continue;
                }
                // An empty file holds no record, so it is deleted without an event.
                if (file.length() == 0) {
                    file.delete();
                    continue;
                }
                // 解析日志文件并发送
                boolean reportSuccess = processLogFile(file, callback);
                if (reportSuccess) {
                    // parseLogSummary reads the file again, so it has to run before the delete
                    // below.
                    Map<String, String> eventParams = parseLogSummary(file);
                    if (eventParams != null && !eventParams.isEmpty()) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "API_REPORT_LOG_SUCCESS",
                                eventParams);
                    }

                    String fileName = file.getName();
                    // If the delete fails, the file stays in the directory and will be processed
                    // again on the next scan. The event records that case.
                    boolean deleteSuccess = file.delete();
                    if (!deleteSuccess) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "REPORT_LOG_SUCCESS_DELETE_FILE_FAIL",
                                "apiFileName", fileName);
                    }
                } else {
                    // A failed file is kept and tried again on later scans until it passes the
                    // seven-day expiry. For unparsable content eventParams is an empty map.
                    Map<String, String> eventParams = parseLogSummary(file);
                    EventReporter.onEvent(AppContextHolder.globalContext, "API_REPORT_LOG_FAIL", eventParams);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_SCAN_DIRECTORY_EXCEPTION",
                    "exception", e.getMessage());
        }
    }

    /**
     * Reports one stored record. It returns true only when ApiReportManager's retrying request
     * succeeds; parse errors and failed requests both return false, so the file is kept.
     */
    private final FileContentCallback reportCallback = new FileContentCallback() {
        @Override
        public boolean onReadFileContent(String fileContent) {
            // These are declared before the try so the exception branch can still report any
            // fields parsed before the failure.
            String reportUrl = "";
            String adPos = "";
            String action = "";
            String requestId = "";
            String index = "";
            try {
                // The content must be one JSON object. Malformed text throws here and falls
                // through to the exception branch.
                JSONObject jsonObject = new JSONObject(fileContent);
                requestId = jsonObject.optString("requestId");
                action = jsonObject.optString("action");
                reportUrl = jsonObject.optString("reportUrl");
                adPos = jsonObject.optString("adPos");
                index = jsonObject.optString("index");
                String httpGet = jsonObject.optString("httpGet");
                // Any non-blank "httpGet" value selects the GET form of the request.
                boolean isHttpGetRequest = !AppCommonUtils.isBlank(httpGet);
                // 重试上报的请求
                ResponseResult result = ApiReportManager.getInstance().apiLogReportWithRetry(reportUrl, requestId, isHttpGetRequest);
                Map<String, String> eventParams = new HashMap<>(16);
                boolean isSuccess = result.getSuccess();
                eventParams.put("success", String.valueOf(isSuccess));
                eventParams.put("responseCode", String.valueOf(result.getResponseCode()));
                String responseMsg = result.getResponseMsg();
                // The message is stored as successMsg or errorMsg depending on the outcome; a
                // blank message is left out.
                if (!AppCommonUtils.isBlank(responseMsg)) {
                    if (isSuccess) {
                        eventParams.put("successMsg", responseMsg);
                    } else {
                        eventParams.put("errorMsg", responseMsg);
                    }
                }
                eventParams.put("retryIndex", String.valueOf(result.getRetryIndex()));
                eventParams.put("adPos", adPos);
                eventParams.put("action", action);
                eventParams.put("requestId", requestId);
                eventParams.put("index", index);
                // unionId joins four fields with underscores. For example, adPos "p1", action
                // "show", requestId "r9" and index "0" give "p1_show_r9_0".
                String unionId = adPos + "_" + action + "_" + requestId + "_" + index;
                eventParams.put("unionId", unionId);

                if (isSuccess) {
                    EventReporter.onEvent(AppContextHolder.globalContext,
                            "API_AD_REPORT_ACTION_SUCCESS", eventParams);
                    return true;
                }
                EventReporter.onEvent(AppContextHolder.globalContext,
                        "API_AD_REPORT_ACTION_FAIL", eventParams);
                // On failure, a second log entry, the event fields plus reportUrl, is written
                // through LogInfoHelper with the fixed arguments "30" and "1".
                Map<String, String> augParams = new HashMap<>(8);
                augParams.put("reportUrl", reportUrl);
                augParams.putAll(eventParams);
                LogInfoHelper.getInstance().geneLog(augParams, "30", "1");
            } catch (Throwable e) {
                e.printStackTrace();

                Map<String, String> eventParams = new HashMap<>(4);
                eventParams.put("adPos", adPos);
                eventParams.put("action", action);
                eventParams.put("requestId", requestId);
                eventParams.put("index", index);
                String unionId = adPos + "_" + action + "_" + requestId + "_" + index;
                eventParams.put("unionId", unionId);
                eventParams.put("exception", e.getMessage());
                EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_REPORT_ACTION_EXCEPTION", eventParams);
            }
            // This is reached after a failed request or an exception, so the file is kept.
            return false;
        }
    };

    /**
     * Returns false for a missing file, blank content or a null callback; otherwise it returns the
     * callback's result.
     */
    private boolean processLogFile(File logFile, FileContentCallback callback) {
        if (logFile == null || !logFile.exists()) {
            return false;
        }
        String fileContent = readFileContent(logFile);
        if (AppCommonUtils.isBlank(fileContent)) {
            return false;
        }
        if (callback != null) {
            return callback.onReadFileContent(fileContent);
        }
        return false;
    }

    /**
     * Returns an empty map for a missing file, blank content or invalid JSON. Collections.emptyMap
     * is immutable, so callers must not add to it.
     */
    private Map<String, String> parseLogSummary(File logFile) {
        if (logFile == null || !logFile.exists()) {
            return Collections.emptyMap();
        }
        String fileContent = readFileContent(logFile);
        if (AppCommonUtils.isBlank(fileContent)) {
            return Collections.emptyMap();
        }
        try {
            Map<String, String> eventParams = new HashMap<>(4);
            JSONObject jsonObject = new JSONObject(fileContent);
            String adPos = jsonObject.optString("adPos");
            String action = jsonObject.optString("action");
            String requestId = jsonObject.optString("requestId");
            String index = jsonObject.optString("index");
            eventParams.put("adPos", adPos);
            eventParams.put("action", action);
            eventParams.put("requestId", requestId);
            eventParams.put("index", index);
            String unionId = adPos + "_" + action + "_" + requestId + "_" + index;
            eventParams.put("unionId", unionId);
            return eventParams;
        } catch (JSONException e) {
            e.printStackTrace();
            return Collections.emptyMap();
        }
    }

}
