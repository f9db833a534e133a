package com.welvodor.breader.usercenter.model;

import java.util.ArrayList;

/**
 * 升级弹窗的内容：标题与逐条说明(文字和图标地址)。
 */
public class UpdateContentBean {
    private String title;
    /**
     * Stays null until setContentList is called, so callers must check it before iterating.
     */
    private ArrayList<ContentList> contentList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes made by callers are kept here.
     */
    public ArrayList<ContentList> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<ContentList> contentList) {
        this.contentList = contentList;
    }

    public static class ContentList {
        private String text;
        private String iconUrl;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
