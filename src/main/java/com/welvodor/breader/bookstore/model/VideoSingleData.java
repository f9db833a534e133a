/*
 * Holds a single wrapped video: the VideoFeed with its type code and model.
 */
package com.welvodor.breader.bookstore.model;

/**
 * 单个视频
 *
 */
public class VideoSingleData {
    public VideoFeed videoInfo;
}
