/*
 * Reader ad message. The constructor sets a click timestamp and a delay time, while a lucky-prize
 * origin flag stays false unless setFromLuckyPrize is called; all three fields have setters.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：阅读器广告出现
 */
public class ReadBookAdEvent {

    private long clickTimeStamp;

    private int delayTime;

    /**
     * Not a constructor argument, so it defaults to false.
     */
    private boolean isFromLuckyPrize;

    public ReadBookAdEvent(long clickTimeStamp, int delayTime) {
        this.clickTimeStamp = clickTimeStamp;
        this.delayTime = delayTime;
    }

    public long getClickTimeStamp() {
        return clickTimeStamp;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public boolean isFromLuckyPrize() {
        return isFromLuckyPrize;
    }

    public void setClickTimeStamp(long clickTimeStamp) {
        this.clickTimeStamp = clickTimeStamp;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setFromLuckyPrize(boolean fromLuckyPrize) {
        isFromLuckyPrize = fromLuckyPrize;
    }
}
