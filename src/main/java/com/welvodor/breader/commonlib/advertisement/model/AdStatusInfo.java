package com.welvodor.breader.commonlib.advertisement.model;

/**
 * Status entry for one ad position: its code id, position number, advertiser id and status, with
 * plain accessors. It is the element type of both status list wrappers. The ints read 0 and the
 * code id null until set.
 */
public class AdStatusInfo {
    private String adCodeId;
    private int adPos;
    private int advertiserId;
    private int status;

    public String getAdCodeId() {
        return adCodeId;
    }

    public int getAdPos() {
        return adPos;
    }

    public int getAdvertiserId() {
        return advertiserId;
    }

    public int getStatus() {
        return status;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setAdPos(int adPos) {
        this.adPos = adPos;
    }

    public void setAdvertiserId(int advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
