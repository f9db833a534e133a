/*
 * Holds a reward popup's result as plain fields: coins gained, coins consumed, a title, a warning
 * text and a clearCache flag, each stored and returned unchanged.
 */
package com.welvodor.breader.commonlib.model;

public class RewardPopModel {
    /**
     * 0 代表无清除缓存
     * 1 代表有清除缓存 需要清除
     */
    private int clearCache;

    /**
     * 本次获得阅币
     */
    private int coin;

    /**
     * 消耗书币的阅币数
     */
    private int count;

    /**
     * 警告文案提醒
     */
    private String subtitle;

    /**
     * 头部提示文字
     */
    private String title;

    /**
     * Returns the raw int. The field comment describes only 0 and 1, but the class accepts any
     * value, so a check of clearCache == 1 and a check of clearCache != 0 disagree on a value such
     * as 2.
     */
    public int getClearCache() {
        return clearCache;
    }

    public int getCoin() {
        return coin;
    }

    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setClearCache(int clearCache) {
        this.clearCache = clearCache;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
