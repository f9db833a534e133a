/*
 * Version update data held as private fields with plain getters and setters: title, icon, child
 * title, two subtitles, description, button text, two Boolean flags and a download URL. The
 * accessors store and return values unchanged, with no defaults or checks.
 */
package com.welvodor.breader.usercenter.model;

/**
 * 版本更新数据
 */

public class UpdateInnerInfoBean {

    private String title;
    private String icon;
    private String childTitle;
    private String subtitle;
    private String contentDesc;
    private String btnText;
    private String subtitleTwo;
    /**
     * display and force are boxed Boolean, so they are null when never set. Unboxing either into a
     * boolean without a null check throws NullPointerException.
     */
    private Boolean display;
    private Boolean force;
    /**
     * Kept as a raw string; nothing here checks its format.
     */
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Boolean getDisplay() {
        return display;
    }

    public void setDisplay(Boolean display) {
        this.display = display;
    }

    public Boolean getForce() {
        return force;
    }

    public void setForce(Boolean force) {
        this.force = force;
    }

    public String getSubtitleTwo() {
        return subtitleTwo;
    }

    public void setSubtitleTwo(String subtitleTwo) {
        this.subtitleTwo = subtitleTwo;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }
}
