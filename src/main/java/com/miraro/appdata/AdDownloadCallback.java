package com.miraro.appdata;

/**
 * Progress and result of a file download.
 */
public interface AdDownloadCallback {
    void success(Object result);

    void fail(String error);

    void uploadProgress(long len, long total);
}
