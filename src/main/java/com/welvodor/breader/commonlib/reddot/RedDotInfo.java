/*
 * Holds the settings of one dot as a plain bean. RedDot keeps a list of these, and RedDotManager
 * saves and reloads them as JSON.
 */
package com.welvodor.breader.commonlib.reddot;

/**
 * One dot entry. RedDotManager matches entries by type and treats status 1 as active. It compares
 * endTime and titleExpireTime against AppCommonUtils.getCurrentTimeMillis(), so they must use the same
 * unit.
 */
public class RedDotInfo {
    private int status;
    private String version;
    /**
     * Key for matching and lookup in RedDotManager. It is also used as the preference key that
     * stores the date this dot was last hidden.
     */
    private String type;
    /**
     * With value 1, only the hidden-today check applies. Any other value also copies or clears the
     * title on the parent event.
     */
    private int everyDayShow;
    private long startTime;
    /**
     * The dot may show only while this is later than the current time. For example, endTime 5000
     * at time 4000 leaves 1000, so it shows.
     */
    private long endTime;
    private int dotID;
    /**
     * Copied to the parent event only while non-empty and while titleExpireTime is still in the
     * future.
     */
    private String title;

    private long titleExpireTime;
    private long timestamp;

    public int getStatus() {
        return status;
    }
    public String getVersion() {
        return version;
    }

    public String getType() {
        return type;
    }

    public int getEveryDayShow() {
        return everyDayShow;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDotID() {
        return dotID;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEveryDayShow(int everyDayShow) {
        this.everyDayShow = everyDayShow;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDotID(int dotID) {
        this.dotID = dotID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitleExpireTime(long titleExpireTime) {
        this.titleExpireTime = titleExpireTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTitleExpireTime() {
        return titleExpireTime;
    }
}
