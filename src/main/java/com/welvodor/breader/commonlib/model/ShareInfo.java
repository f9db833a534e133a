/*
 * Carries share content as ten independent strings: title, icon and link URLs, body text,
 * description, video cover, book name, book cover, a share title and a mini-program path. Each
 * accessor stores or returns its string unchanged, with no URL or null checks. Every field is an
 * immutable String, so the shallow copy that Cloneable allows through Object.clone shares nothing
 * mutable with the original.
 */
package com.welvodor.breader.commonlib.model;

public class ShareInfo implements Cloneable {
    /**
     * 分享Title
     */
    private String title;

    /**
     * 分享iconurl
     */
    private String iconurl;

    /**
     * 分享链接地址
     */
    private String linkurl;

    /**
     * 分享文字
     */
    private String content;


    /**
     * 描述
     */
    private String description;

    /**
     * 视频分享的封面
     */
    private String videoCoverUrl;

    /** 书籍名称 */
    private String shareBookName;

    /** 书籍封面*/
    private String shareBookCover;

    /** 分享标题*/
    private String shareTitle;

    /** 分享小程序路径 */
    private String sharePath;

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getShareBookCover() {
        return shareBookCover;
    }

    public String getShareBookName() {
        return shareBookName;
    }

    /**
     * The path is kept apart from linkurl, and nothing here builds one from the other.
     */
    public String getSharePath() {
        return sharePath;
    }

    /**
     * This title is stored separately from getTitle. Neither title falls back to the other when
     * null.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setShareBookCover(String shareBookCover) {
        this.shareBookCover = shareBookCover;
    }

    public void setShareBookName(String shareBookName) {
        this.shareBookName = shareBookName;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }
}
