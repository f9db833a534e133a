package com.zenlalio.android.paysdk.config;

/**
 * 渠道配置：是否带有渠道支付包（1 有，0 无）与渠道号
 */
public class ChannelConfig {
    /**
     * Defaults to 0 when not set, so an unset config means no channel package. channelID defaults
     * to null.
     */
    private int isExist;
    private String channelID;

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    @Override
    public String toString() {
        return "ChannelConfig{isExist=" + isExist + ", channelID='" + channelID + "'}";
    }
}
