/*
 * Singleton that turns a video type of 2, 3 or 4 into a home-tab selection event posted on the
 * default EventBus, and into a display name.
 */
package com.welvodor.breader.bookstore.video;

import com.welvodor.breader.commonlib.bus.HomeTabSelectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频Tab相关工具
 *
 */

public class VideoTabManager {

    private volatile static VideoTabManager instance;

    private VideoTabManager(){

    }


    /**
     * Double-checked locking; the volatile field makes other threads see a fully built instance.
     */
    public static VideoTabManager getInstance() {
        if (instance == null) {
            synchronized (VideoTabManager.class) {
                if (instance == null) {
                    instance = new VideoTabManager();
                }
            }
        }
        return instance;
    }

    /**
     * 返回首页选择视频Tab
     */
    public void homeTabSelectVideo(int videoType) {
        HomeTabSelectEvent event = new HomeTabSelectEvent();
        // Always selects tab 0; type 3 maps to subtab 1, 2 to 2 and 4 to 3, and any other type
        // leaves subTopTabType at its default.
        event.tabIndex = 0;
        if (videoType == 3) {
            event.subTopTabType = 1;
        } else if (videoType == 2) {
            event.subTopTabType = 2;
        } else if (videoType == 4) {
            event.subTopTabType = 3;
        }
        EventBus.getDefault().post(event);
    }

    public String getVideoTypeName(int videoType) {
        if (videoType == 2) {
           return "热播番剧";
        } else if (videoType == 3) {
            return "精华剧场";
        } else if (videoType == 4) {
            return "搞笑视频";
        }
        // Types other than 2, 3 and 4 get an empty name.
        return "";
    }


}
