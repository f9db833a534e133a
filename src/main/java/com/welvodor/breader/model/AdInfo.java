/*
 * Mutable holder for one ad's display data: an image address, a video address, an external link, a
 * scheme string, a show time and a validity start/end pair. Each field is read and written through
 * a plain getter and setter with no checks. The class implements Cloneable, but it defines no
 * clone method of its own.
 */
package com.welvodor.breader.model;

public class AdInfo implements Cloneable {
    private String extLinkUrl;
    private String imgUrl;
    private String scheme;
    private int showTime;
    /**
     * The setters do no range check, so nothing ensures that the end value comes after the start
     * value.
     */
    private long validEndData;
    private long validStartData;
    private String videoUrl;

    public String getExtLinkUrl() {
        return this.extLinkUrl;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getScheme() {
        return this.scheme;
    }

    public int getShowTime() {
        return this.showTime;
    }

    public long getValidEndData() {
        return this.validEndData;
    }

    public long getValidStartData() {
        return this.validStartData;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setExtLinkUrl(String extLinkUrl) {
        this.extLinkUrl = extLinkUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setValidEndData(long validEndData) {
        this.validEndData = validEndData;
    }

    public void setValidStartData(long validStartData) {
        this.validStartData = validStartData;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
