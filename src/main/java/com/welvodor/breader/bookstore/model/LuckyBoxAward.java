/*
 * Bean holding an int coin amount and a long start time, which its accessors store and return
 * unchanged.
 */
package com.welvodor.breader.bookstore.model;

public class LuckyBoxAward {
    private int coin;
    private long startTime;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

}
