/*
 * Holds a refresh time and a list of versioned config entries (ConfigVersionInfoVO) with plain
 * getters and setters; the list is null until set.
 */
package com.welvodor.breader.commonlib.model;

import java.util.List;

public class AppStaticVersionModel {

    private int refreshTime;
    private List<ConfigVersionInfoVO> configVersionInfoList;

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public List<ConfigVersionInfoVO> getConfigVersionInfoList() {
        return configVersionInfoList;
    }

    public void setConfigVersionInfoList(List<ConfigVersionInfoVO> configVersionInfoList) {
        this.configVersionInfoList = configVersionInfoList;
    }

}
