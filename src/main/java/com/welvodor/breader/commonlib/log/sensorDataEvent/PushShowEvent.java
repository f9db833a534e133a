/*
 * Reports that a push notification was displayed, as a PushShow event. The static method copies
 * the push id, type, title, content and link URL into Gson-exposed fields and calls the inherited
 * track(), using the same keys as PushClickEvent.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class PushShowEvent extends BKBaseEvent {

    /**
     * 推送唯一标识
     **/
    @Expose
    @SerializedName("lw_push_id")
    private String pushId;

    /**
     * 推送类型
     **/
    @Expose
    @SerializedName("lw_push_type")
    private String pushType;

    /**
     * 推送标题
     **/
    @Expose
    @SerializedName("lw_push_title")
    private String pushTitle;

    /**
     * 推送内容
     **/
    @Expose
    @SerializedName("lw_push_content")
    private String pushContent;

    /**
     * 点击跳转url
     **/
    @Expose
    @SerializedName("lw_push_link_url")
    private String pushLinkUrl;


    /**
     * Code outside this package and its subclasses goes through trackPushShowEvent, which always
     * passes PushShow.
     */
    protected PushShowEvent(String eventName) {
        super(eventName);
    }

    /**
     * 推送展示
     */
    public static void trackPushShowEvent(String push_id, String push_type, String push_title, String push_content, String push_link_url) {
        // Each argument is copied unchanged; none is checked, so null values stay null on the
        // event.
        PushShowEvent event = new PushShowEvent("PushShow");
        event.pushId = push_id;
        event.pushType = push_type;
        event.pushTitle = push_title;
        event.pushContent = push_content;
        event.pushLinkUrl = push_link_url;
        event.track();
    }
}
