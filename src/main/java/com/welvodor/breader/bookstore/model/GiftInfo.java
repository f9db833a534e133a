/*
 * Bean of four private strings; scrolls is held as text, not a number. Setters store values
 * unchecked, and getters return them, null until set.
 */
package com.welvodor.breader.bookstore.model;

public class GiftInfo {
    private String content;
    private String iconUrl;
    private String scrolls;
    private String title;

    public String getContent() {
        return this.content;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getScrolls() {
        return this.scrolls;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setScrolls(String scrolls) {
        this.scrolls = scrolls;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
