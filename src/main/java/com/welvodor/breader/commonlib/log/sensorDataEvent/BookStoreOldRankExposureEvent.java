package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.miraro.appdata.TrackField;
import com.miraro.appdata.TrackName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * Follows the new rank exposure pattern, with the fixed name "BookStoreOldRankExposure" and no
 * rankName field.
 */
public class BookStoreOldRankExposureEvent extends BKBaseEvent {

    /**
     * The raw int type is sent exactly as given.
     */
    @TrackName("lw_type_name")
    @TrackField
    private int type;

    @TrackName("lw_channel_name")
    @TrackField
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
