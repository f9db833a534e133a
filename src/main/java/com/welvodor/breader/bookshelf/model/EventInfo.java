/*
 * Describes one activity with id, name, description, image and link URLs and a start and end
 * timestamp. The fields are filled from a JSON object, or left unset by the no-argument
 * constructor. Only picPath can change afterwards, through setPicPath, to record where the image
 * was saved locally.
 */
package com.welvodor.breader.bookshelf.model;

import org.json.JSONException;
import org.json.JSONObject;

public class EventInfo {

    private String eventId; // 活动id
    private String eventName; // 活动名称
    private String eventDesc; // 活动描述
    private String picUrl; // 活动图片Url
    private String linkUrl; // 活动跳转链接
    private long startTime; // 开始时间戳
    private long endTime; // 结束时间戳
    private String picPath; // 图片下载到本地的路径

    public long getEndTime() {
        return endTime;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public EventInfo() {

    }

    /**
     * The opt getters yield empty strings and 0 for missing keys instead of throwing, and a null
     * json leaves every field null or 0; picPath is never read from JSON.
     */
    public EventInfo(JSONObject json) throws JSONException {
        if (null != json) {
            eventId = json.optString("eventId");
            eventName = json.optString("eventName");
            eventDesc = json.optString("eventDesc");
            picUrl = json.optString("picUrl");
            linkUrl = json.optString("linkUrl");
            startTime = json.optLong("startTime");
            endTime = json.optLong("endTime");
        }
    }
}
