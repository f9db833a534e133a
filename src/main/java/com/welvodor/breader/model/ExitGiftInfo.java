/*
 * Mutable holder for an exit gift offer. It stores a title, content text, an icon address, a
 * picture address, and two int counts, giftScrolls and newScrolls. Each field is exposed only
 * through getters and setters that do no validation.
 */
package com.welvodor.breader.model;

public class ExitGiftInfo {
    /**
     * Accessor names match the field spellings exactly, so getGifTitle and getGitContent pair with
     * gifTitle and gitContent.
     */
    private String gifTitle;
    private String giftIconUrl;
    private int giftScrolls;
    private String gitContent;
    private String newPicUrl;
    private int newScrolls;

    public String getGifTitle() {
        return this.gifTitle;
    }

    public String getGiftIconUrl() {
        return this.giftIconUrl;
    }

    public int getGiftScrolls() {
        return this.giftScrolls;
    }

    public String getGitContent() {
        return this.gitContent;
    }

    public String getNewPicUrl() {
        return this.newPicUrl;
    }

    public int getNewScrolls() {
        return this.newScrolls;
    }

    public void setGifTitle(String gifTitle) {
        this.gifTitle = gifTitle;
    }

    public void setGiftIconUrl(String giftIconUrl) {
        this.giftIconUrl = giftIconUrl;
    }

    public void setGiftScrolls(int giftScrolls) {
        this.giftScrolls = giftScrolls;
    }

    public void setGitContent(String gitContent) {
        this.gitContent = gitContent;
    }

    public void setNewPicUrl(String newPicUrl) {
        this.newPicUrl = newPicUrl;
    }

    public void setNewScrolls(int newScrolls) {
        this.newScrolls = newScrolls;
    }
}
