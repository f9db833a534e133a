/*
 * Holds one day's coin summary for the reader: coins earned today, the coin-to-RMB rate, the
 * percentage beaten, a status code, today's chapter-read count and its cap, plus a nested CoinTop
 * for the day's leader. Every value is set and read through plain accessors with no checks. A
 * fresh instance therefore has zero numbers, and null coinTop and defeatPercent, until something
 * fills them.
 */
package com.welvodor.breader.commonlib.model;

/**
 * 今日金币Model
 */
public class TodayCoinModel {

    //当日金币数
    private int todayCoin ;
    //金币对人民币的比率，100金币 = exchangeRate 人民币
    private int exchangeRate ;
    //今天金币排行榜第一名信息
    private CoinTop coinTop ;
    //现有金币超过的百分比
    private String defeatPercent ;
    //0没有金币的礼包  1不在时间内 2已领取  3可以领取   5已过期
    private int status;
    // 今天已阅读章节数
    private int todayReadChapterCount;
    // 今天阅读的章节数上限
    private int todayReadChapterCountLimit;

    /**
     * Returns null when setCoinTop was never called or was given null, so check it before reading
     * the leader's fields.
     */
    public CoinTop getCoinTop() {
        return coinTop;
    }

    public String getDefeatPercent() {
        return defeatPercent;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public int getStatus() {
        return status;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public int getTodayReadChapterCount() {
        return todayReadChapterCount;
    }

    /**
     * Only stored next to todayReadChapterCount; the class never compares the two, so any limit
     * check is the caller's job.
     */
    public int getTodayReadChapterCountLimit() {
        return todayReadChapterCountLimit;
    }

    public void setCoinTop(CoinTop coinTop) {
        this.coinTop = coinTop;
    }

    /**
     * Stores into defeatPercent, the field getDefeatPercent returns, even though this method's
     * name is spelled differently.
     */
    public void setDefeatPrecent(String defeatPrecent) {
        this.defeatPercent = defeatPrecent;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }

    public void setTodayReadChapterCount(int todayReadChapterCount) {
        this.todayReadChapterCount = todayReadChapterCount;
    }

    public void setTodayReadChapterCountLimit(int todayReadChapterCountLimit) {
        this.todayReadChapterCountLimit = todayReadChapterCountLimit;
    }

    /**
     * 金币Top信息model
     */
    public static class CoinTop {
        //用户头像
        private String headImage ;
        //用户昵称
        private String nickname ;
        //今天赚取的金币数
        private double todayMoney ;

        public String getHeadImage() {
            return headImage;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Kept as a double while the outer todayCoin is an int, so the leader's amount can carry a
         * fractional part.
         */
        public double getTodayMoney() {
            return todayMoney;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTodayMoney(double todayMoney) {
            this.todayMoney = todayMoney;
        }
    }
}
