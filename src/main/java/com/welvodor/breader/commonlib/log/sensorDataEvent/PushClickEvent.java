/*
 * Reports a tap on a push notification as a PushClick event. The static method copies the push id,
 * type, title, content and link URL into Gson-exposed fields and calls the inherited track();
 * PushShowEvent carries the same five keys for display.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class PushClickEvent extends BKBaseEvent {

    /**
     * 推送唯一标识
     * **/
    @Expose
    @SerializedName("lw_push_id")
    private String pushId;

    /**
     * 推送类型
     * **/
    @Expose
    @SerializedName("lw_push_type")
    private String pushType;

    /**
     * 推送标题
     * **/
    @Expose
    @SerializedName("lw_push_title")
    private String pushTitle;

    /**
     * 推送内容
     * **/
    @Expose
    @SerializedName("lw_push_content")
    private String pushContent;

    /**
     * 点击跳转url
     * **/
    @Expose
    @SerializedName("lw_push_link_url")
    private String pushLinkUrl;


    /**
     * Code outside this package and its subclasses goes through trackPushClickEvent, which always
     * passes PushClick.
     */
    protected PushClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * 点击推送
     * **/
    public static void trackPushClickEvent(String push_id,String push_type,String push_title,String push_content,String push_link_url)
    {
        // Arguments are stored as given, with no null or empty checks, so a null argument stays
        // null on the event.
        PushClickEvent event = new PushClickEvent("PushClick");
        event.pushId = push_id;
        event.pushType = push_type;
        event.pushTitle = push_title;
        event.pushContent = push_content;
        event.pushLinkUrl = push_link_url;
        event.track();
    }
}
