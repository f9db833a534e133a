/*
 * Mutable record of one ad's logging details: landing link, report text, type, ids and
 * description. Values are written through setters and read back through getters with no checks or
 * derived values. Strings default to null and the three int fields to 0 until set.
 */
package com.welvodor.breader.commonlib.advertisement.model;

public class AdLogInfo {
    private String deepLink;   // 广告落地页
    private String reportInfo; // 上报信息
    private String adType;     // 广告类型
    /**
     * adId is a String, while advertiserId, adPosId and advertType are ints, so they can't be
     * compared or swapped without conversion.
     */
    private String adId;
    private String adDescription;
    private int advertiserId;

    private int adPosId;
    /**
     * advertType is an int kept apart from the String adType; nothing here keeps the two in step.
     */
    private int advertType;

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdPosId() {
        return adPosId;
    }

    public String getAdType() {
        return adType;
    }

    public int getAdvertType() {
        return advertType;
    }

    public int getAdvertiserId() {
        return advertiserId;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getReportInfo() {
        return reportInfo;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPosId(int adPosId) {
        this.adPosId = adPosId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public void setAdvertiserId(int advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }
}
