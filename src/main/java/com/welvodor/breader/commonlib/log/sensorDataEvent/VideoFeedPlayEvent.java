/*
 * Reports one playback in a video feed as a VideoFeedPlay event. The single static method copies
 * the video id, play time, total duration, type codes, drag and completion flags and page name
 * into Gson-exposed fields, then calls the inherited track().
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class VideoFeedPlayEvent extends BKBaseEvent {

    /**
     * 视频id
     **/
    @Expose
    @SerializedName("lw_video_id")
    private String videoId;

    /**
     * 视频播放时长
     **/
    @Expose
    @SerializedName("lw_video_play_time")
    private long videoPlayTime;

    /**
     * 视频时长
     **/
    @Expose
    @SerializedName("lw_video_duration")
    private long videoDuration;

    /**
     * 视频类型
     **/
    @Expose
    @SerializedName("lw_video_type")
    private int videoType;

    /**
     * 视频播放页面类型
     **/
    @Expose
    @SerializedName("lw_page_type")
    private int pageType;

    /**
     * 是否拖动进度条
     **/
    @Expose
    @SerializedName("lw_drag_progressbar")
    private boolean dragProgressBar;

    /**
     * 是否播放完成
     **/
    @Expose
    @SerializedName("lw_play_complete")
    private boolean playComplete;

    /**
     * The event name comes from trackVideoPlayEvent, which always passes VideoFeedPlay.
     */
    protected VideoFeedPlayEvent(String eventName) {
        super(eventName);
    }

    /**
     * feed流播放事件
     **/
    public static void trackVideoPlayEvent(String video_id, long video_play_time, long video_duration, int video_type, int page_type,
                                           boolean drag_progress_bar, boolean play_complete, String pageName) {
        // Every field except videoId and pageName is a primitive, so each is always written, with
        // 0 or false when the caller passes those.
        VideoFeedPlayEvent event = new VideoFeedPlayEvent("VideoFeedPlay");
        event.videoId = video_id;
        // Duration and play time are stored separately as given; nothing here relates one to the
        // other.
        event.videoDuration = video_duration;
        event.videoPlayTime = video_play_time;
        event.videoType = video_type;
        event.pageType = page_type;
        event.dragProgressBar = drag_progress_bar;
        event.playComplete = play_complete;
        // pageName is set by the caller, so one event type can be attributed to any page.
        event.pageName = pageName;
        event.track();
    }
}
