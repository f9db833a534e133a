package com.welvodor.breader.bookstore.model;

/**
 * <p>分类主题的model</p>
 */

public class ClassifyThemeModel {

    /**
     * 主题名称
     */
    public String title;
    /**
     * 主题图片
     */
    public String url;
    /**
     * 主题对应的标签
     */
    public String tag;
}
