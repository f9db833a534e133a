package com.welvodor.breader.commonlib.advertisement.model;

/**
 * Holds a reward outcome: coins, ad-free minutes, a random red packet count and a long id, each
 * behind a plain getter and setter. Unset values read as 0.
 */
public class AdListCompleteModel {
    //返回金币
    private int coin;
    //免广告时长，单位：分钟
    private int noAdMinutes;
    //随机红包个数
    private int redPacketCount;
    private long id;

    public int getCoin() {
        return coin;
    }

    public long getId() {
        return id;
    }

    public int getNoAdMinutes() {
        return noAdMinutes;
    }

    public int getRedPacketCount() {
        return redPacketCount;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNoAdMinutes(int noAdMinutes) {
        this.noAdMinutes = noAdMinutes;
    }

    public void setRedPacketCount(int redPacketCount) {
        this.redPacketCount = redPacketCount;
    }
}
