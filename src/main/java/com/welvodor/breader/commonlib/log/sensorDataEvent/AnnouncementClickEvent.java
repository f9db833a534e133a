package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.miraro.appdata.SensorField;
import com.miraro.appdata.SensorProperty;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * Builds "AnnouncementClick" events. Each call fills all four announcement fields and takes the
 * page name from the caller.
 */
public class AnnouncementClickEvent extends BKBaseEvent {

    @SensorField
    @SensorProperty("lw_announcement_title")
    private String announcementTitle;

    /**
     * Primitive int, so it always holds a number, 0 when unset.
     */
    @SensorField
    @SensorProperty("lw_announcement_position")
    private int announcementPosition;

    @SensorField
    @SensorProperty("lw_announcement_channel")
    private String announcementChannel;

    @SensorField
    @SensorProperty("lw_announcement_link_url")
    private java.lang.String announcementLinkUrl;

    protected AnnouncementClickEvent(String eventName) {
        super(eventName);
    }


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
