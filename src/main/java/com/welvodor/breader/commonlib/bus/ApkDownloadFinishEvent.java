package com.welvodor.breader.commonlib.bus;

/**
 * 描述：apk下载完成事件
 */
public class ApkDownloadFinishEvent {
    /**
     * Stays null unless setDownloadUrl is called; no constructor sets it.
     */
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
