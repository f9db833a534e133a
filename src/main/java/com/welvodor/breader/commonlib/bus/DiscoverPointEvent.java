/*
 * Discover red-dot message carrying a bbsUrl string, which is null until setBbsUrl assigns it.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：发现红点
 * */
public class DiscoverPointEvent {

    private String bbsUrl;

    public String getBbsUrl() {
        return bbsUrl;
    }

    public void setBbsUrl(String bbsUrl) {
        this.bbsUrl = bbsUrl;
    }
}
