package com.welvodor.breader.commonlib.advertisement.model;

import java.util.List;

/**
 * Wraps a list of per-position ad status entries in adPosInfo, which stays null until set.
 */
public class AdRequestStatusModel {
    private List<AdStatusInfo> adPosInfo;

    public List<AdStatusInfo> getAdPosInfo() {
        return adPosInfo;
    }

    public void setAdPosInfo(List<AdStatusInfo> adPosInfo) {
        this.adPosInfo = adPosInfo;
    }
}
