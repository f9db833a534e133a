package com.miraro.appdata;

import com.welvodor.breader.bookstore.model.VideoModel;

/**
 * Posted on EventBus when a video's like or collect state changed elsewhere; actionType 1 asks the
 * collection page to reload.
 */
public class VideoChangeEvent {
    public int videoType;
    public int actionType;
    public String failarmyId;
    public VideoModel changeVideoModel;
}
