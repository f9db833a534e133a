/*
 * Tracks exposures of the high-score and today-read store blocks. For high-score exposures it
 * first turns an int jump type into a text label.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookStoreItemExposureEvent extends BKBaseEvent {
    @SerializedName("lw_type_jump")
    @Expose
    private String jumpType;

    protected BookStoreItemExposureEvent(String eventName) {
        super(eventName);
    }

    public static void trackHighScoreExposureEvent(int type) {
        BookStoreItemExposureEvent event = new BookStoreItemExposureEvent("HighScoreItemExposure");
        // Maps the type code to a label. 1 gives "换一换", 2 gives "查看全部", and any other value, such
        // as 0 or 3, falls through to "无".
        if (type == 1) {
            event.jumpType = "换一换";
        } else if (type == 2) {
            event.jumpType = "查看全部";
        } else {
            event.jumpType = "无";
        }
        event.track();
    }

    /**
     * Sends only the event name, so jumpType stays null.
     */
    public static void trackTodayReadExposureEvent() {
        BookStoreItemExposureEvent event = new BookStoreItemExposureEvent("TodayReadItemExposure");
        event.track();
    }
}
