/*
 * One prize period: id, start, expiry and remaining times, state, texts, image URLs and a
 * RemainInfo.
 */
package com.welvodor.breader.commonlib.model;

public class LuckyPrizeInfo {

    public long id;
    public long startTime;
    public long expireTime;
    public long remainTime;
    public int status; //0 未开启 1 已开启 2 已结束 3 周期重置
    public String title;
    public String subtitle;
    public String countdownImg;
    public String obtainImg;
    public RemainInfo remainInfo;
}
