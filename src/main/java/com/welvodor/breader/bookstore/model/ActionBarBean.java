/*
 * Stores action bar settings in nine private fields, each with one getter and one setter. The
 * setters store what they are given with no checks, so colors stay as unparsed strings and icon
 * fields stay as plain ints. A field that was never set reads as null for strings and 0 for ints.
 */
package com.welvodor.breader.bookstore.model;

public class ActionBarBean {
    private String title;
    private int iconType;
    private String titleColor;
    private String bgColor;
    private int closeIcon;
    private int refreshIcon;
    private String rightText;
    private String rightTextColor;
    /**
     * Only stored and returned as a string; nothing in this class calls it or checks its format.
     */
    private String callback;

    public String getBgColor() {
        return bgColor;
    }

    public String getCallback() {
        return callback;
    }

    public int getCloseIcon() {
        return closeIcon;
    }

    public int getIconType() {
        return iconType;
    }

    public int getRefreshIcon() {
        return refreshIcon;
    }

    public String getRightText() {
        return rightText;
    }

    public String getRightTextColor() {
        return rightTextColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCloseIcon(int closeIcon) {
        this.closeIcon = closeIcon;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setRefreshIcon(int refreshIcon) {
        this.refreshIcon = refreshIcon;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightTextColor(String rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
