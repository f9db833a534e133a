package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports the exposures and clicks of API ads to the monitor urls the ad carries. Each report is
 * first written as a log file (ApiAdLogWriter), which ApiAdLogReporter sends and deletes once it
 * went through, so reports survive a failed network or a killed process.
 */
public class ApiReportManager {
    private static final int MAX_RETRY = 3;
    private static volatile ApiReportManager instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ApiReportManager() {
    }

    public static ApiReportManager getInstance() {
        if (instance == null) {
            synchronized (ApiReportManager.class) {
                if (instance == null) {
                    instance = new ApiReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * The request id the ad server gave this ad, from its report info; "" when there is none.
     */
    public String getApiAdRequestId(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null || adPosItem.reportInfo == null) {
            return "";
        }
        Object requestId = adPosItem.reportInfo.get("requestId");
        return requestId == null ? "" : String.valueOf(requestId);
    }

    public void exposureReport(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null || adPosItem.adApiResult == null || adPosItem.adApiResult.displayReport == null) {
            return;
        }
        for (AdConfigModel.DisplayReport report : adPosItem.adApiResult.displayReport) {
            if (report != null) {
                writeReportLogs(adPosItem, "exposure", report.url, report.mode);
            }
        }
    }

    public void clickReport(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null || adPosItem.adApiResult == null || adPosItem.adApiResult.clickReport == null) {
            return;
        }
        for (AdConfigModel.ClickReport report : adPosItem.adApiResult.clickReport) {
            if (report != null) {
                writeReportLogs(adPosItem, "click", report.url, report.mode);
            }
        }
    }

    /**
     * One log entry per url; mode 1 asks for a GET request, any other mode for a POST.
     */
    private void writeReportLogs(final AdConfigModel.AdPosItem adPosItem, final String action,
                                 final List<String> urls, final Integer mode) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final String requestId = getApiAdRequestId(adPosItem);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < urls.size(); i++) {
                    try {
                        JSONObject log = new JSONObject();
                        log.put("requestId", requestId);
                        log.put("action", action);
                        log.put("reportUrl", urls.get(i));
                        log.put("adPos", String.valueOf(adPosItem.adPosLocal));
                        log.put("index", String.valueOf(i));
                        log.put("httpGet", mode != null && mode == 1 ? "1" : "");
                        ApiAdLogWriter.getInstance().contentWrite(log.toString());
                    } catch (Exception e) {
                        AdCacheEventReporter.commonExceptionEvent("apiReport", e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends one report, trying again up to three times in all while the server does not answer
     * 200. The result carries the last answer and the index of the last try.
     */
    public ResponseResult apiLogReportWithRetry(String reportUrl, String requestId, boolean isHttpGetRequest) {
        ResponseResult result = new ResponseResult();
        for (int i = 0; i < MAX_RETRY; i++) {
            result = sendReport(reportUrl, isHttpGetRequest);
            result.setRetryIndex(i);
            if (result.getSuccess()) {
                break;
            }
        }
        return result;
    }

    private ResponseResult sendReport(String reportUrl, boolean isGet) {
        ResponseResult result = new ResponseResult();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(reportUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(isGet ? "GET" : "POST");
            connection.connect();
            int code = connection.getResponseCode();
            result.setResponseCode(code);
            result.setSuccess(code == 200);
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            is.close();
            result.setResponseMsg(new String(out.toByteArray(), "utf-8"));
        } catch (Throwable e) {
            result.setSuccess(false);
            result.setResponseMsg(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
