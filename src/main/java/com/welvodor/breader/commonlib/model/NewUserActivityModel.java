package com.welvodor.breader.commonlib.model;

// 新手福利接口返回
public class NewUserActivityModel {

    /**
     * All three fields stay null until assigned.
     */
    public String title;    // 标题
    public String message; // 描述
    public String picUrl;   // 图片
}
