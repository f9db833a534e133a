/*
 * Home-tab change message carrying a channel id, fixed at construction and read through
 * getChannelId.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：改变首页的Tab
 */
public class ChangeTabEvent {
    private String channelId;

    public ChangeTabEvent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
