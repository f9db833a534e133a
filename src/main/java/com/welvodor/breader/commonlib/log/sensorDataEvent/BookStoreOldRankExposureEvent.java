/*
 * Tracks one old-rank exposure with a type code and a channel name. Unlike the new-rank event it
 * has no rank name field, and the constructor fixes the event name.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookStoreOldRankExposureEvent extends BKBaseEvent {

    @SerializedName("lw_type_name")
    @Expose
    private int type;

    @SerializedName("lw_channel_name")
    @Expose
    private String channelName;

    protected BookStoreOldRankExposureEvent() {
        super("BookStoreOldRankExposure");
    }

    public static void trackOldRankExposureEvent(int type, String channelName) {
        BookStoreOldRankExposureEvent event = new BookStoreOldRankExposureEvent();
        event.type = type;
        event.channelName = channelName;

        event.track();
    }
}
