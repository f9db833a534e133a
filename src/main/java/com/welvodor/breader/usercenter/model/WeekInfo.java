package com.welvodor.breader.usercenter.model;

/**
 * 签到周历中的一天：weekId为日期，title为星期，subtitle为奖励，status为签到状态。
 */
public class WeekInfo {
    private String weekId;
    private String title;
    private String subtitle;
    /**
     * Defaults to 0 when never set. The string fields default to null.
     */
    private int status;

    public String getWeekId() {
        return weekId;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
