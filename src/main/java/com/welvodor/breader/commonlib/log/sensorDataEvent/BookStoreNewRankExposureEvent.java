/*
 * Tracks one new-rank exposure. The static helper sets the type, channel name and rank name on an
 * event whose name is fixed by the no-arg constructor, then calls track().
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookStoreNewRankExposureEvent extends BKBaseEvent {
    @SerializedName("lw_channel_name")
    @Expose
    private String channelName;

    @SerializedName("lw_rank_name")
    @Expose
    private String rankName;

    /**
     * The int type code goes out under lw_type_name. No mapping from code to text happens here.
     */
    @SerializedName("lw_type_name")
    @Expose
    private int type;

    protected BookStoreNewRankExposureEvent() {
        super("BookStoreNewRankExposure");
    }

    public static void trackNewRankExposureEvent(int type, String channelName, String rankName) {
        BookStoreNewRankExposureEvent event = new BookStoreNewRankExposureEvent();
        event.type = type;
        event.channelName = channelName;
        event.rankName = rankName;

        event.track();
    }
}
