package com.miraro.appdata;

import com.welvodor.breader.bookstore.model.VideoModel;

import java.util.List;

/**
 * Posted on EventBus when the play page closes: the list it played through, where it stopped and
 * which page of the feed it had loaded, for the feed of the same pageType and videoType.
 */
public class VideoPlayEvent {
    public int pageType;
    public int videoType;
    public List<VideoModel> videoModelList;
    public int currentPlayPosition;
    public int pageNum;
    public boolean collectStatusChange;
}
