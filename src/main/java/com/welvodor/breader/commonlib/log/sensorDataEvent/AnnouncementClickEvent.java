/*
 * Sends one AnnouncementClick event built from the caller's title, position, channel, link and
 * page name.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class AnnouncementClickEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_announcement_title")
    private String announcementTitle;

    @Expose
    @SerializedName("lw_announcement_position")
    private int announcementPosition;

    @Expose
    @SerializedName("lw_announcement_channel")
    private String announcementChannel;

    @Expose
    @SerializedName("lw_announcement_link_url")
    private java.lang.String announcementLinkUrl;

    protected AnnouncementClickEvent(String eventName) {
        super(eventName);
    }


    /**
     * Each value is copied as given without checks. The page name comes from the caller here,
     * whereas the banner click event uses a fixed one.
     */
    public static void trackAnnouncementClickEvent(String announcementTitle,int announcementPosition,String announcementChannel,String announcementLinkUrl,String pageName) {
        AnnouncementClickEvent event = new AnnouncementClickEvent("AnnouncementClick");
        event.announcementTitle = announcementTitle;
        event.announcementPosition = announcementPosition;
        event.announcementChannel = announcementChannel;
        event.announcementLinkUrl = announcementLinkUrl;
        event.pageName = pageName;
        event.track();
    }
}
