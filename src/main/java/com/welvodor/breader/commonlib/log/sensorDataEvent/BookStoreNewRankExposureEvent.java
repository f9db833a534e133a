package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.miraro.appdata.TrackField;
import com.miraro.appdata.TrackName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * The no-argument constructor fixes the event name to "BookStoreNewRankExposure", so callers
 * cannot change it.
 */
public class BookStoreNewRankExposureEvent extends BKBaseEvent {
    @TrackName("lw_channel_name")
    @TrackField
    private String channelName;

    @TrackName("lw_rank_name")
    @TrackField
    private String rankName;

    /**
     * Sent as a raw int under lw_type_name. No label mapping is done here, unlike
     * trackHighScoreExposureEvent.
     */
    @TrackName("lw_type_name")
    @TrackField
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
