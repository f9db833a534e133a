package com.welvodor.breader.commonlib.advertisement.model;

/**
 * Public fields for one interaction item: image, landing link, reading task count and image count.
 */
public class InteractBean {
    /**
     * 图片素材
     */
    public String imgUrl;

    /**
     * 点击落地页
     */
    public String url;

    /**
     * 需要完成的阅读任务数目
     */
    public int num;

    /**
     * 图片数量
     */
    public int picCount;
}
