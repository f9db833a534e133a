package com.welvodor.breader.commonlib.advertisement.model;

import java.util.List;

/**
 * Wraps a list of per-position ad status entries in adPosInfoList, which is null until set; only
 * that field name differs from the request wrapper.
 */
public class AdResponeStatusModel {
    private List<AdStatusInfo> adPosInfoList;

    public List<AdStatusInfo> getAdPosInfoList() {
        return adPosInfoList;
    }

    public void setAdPosInfoList(List<AdStatusInfo> adPosInfoList) {
        this.adPosInfoList = adPosInfoList;
    }
}
