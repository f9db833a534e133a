/*
 * Holds one page of videos and its page number.
 */
package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * 普通视频列表
 *
 */
public class VideoListData {
    public List<VideoModel> videoModelList;
    public int pageNum;

    /**
     * Leaves pageNum at 0; use the two-argument constructor when the page number matters.
     */
    public VideoListData(List<VideoModel> videoModelList) {
        this.videoModelList = videoModelList;
    }
    public VideoListData(List<VideoModel> videoModelList, int pageNum) {
        this.videoModelList = videoModelList;
        this.pageNum = pageNum;
    }
}
