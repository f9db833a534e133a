/*
 * Sends AdVideoPlay events across a video ad's life, with play status 1 for start, 2 for finish, 3
 * for close and 4 for next, plus a completion flag and the play duration.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

public class AdPlayEvent extends AdEvent {

    @Expose
    @SerializedName("lw_play_status")
    private Integer playStatus;

    @Expose
    @SerializedName("lw_play_complete")
    private Boolean playComplete;

    protected AdPlayEvent() {
        super("AdVideoPlay");
    }


    /**
     * A null item sends nothing. The play fields are set before setupAdPosItem, which does not
     * touch them.
     */
    private static void trackEvent(AdConfigModel.AdPosItem adPosItem, int playStatus,boolean playComplete,long playDuration) {
        if (adPosItem == null) {
            return;
        }

        AdPlayEvent event = new AdPlayEvent();
        event.playStatus = playStatus;
        event.playComplete = playComplete;
        event.setDisplayDuration(playDuration);
        event.setupAdPosItem(adPosItem);
        event.track();
    }

    public static void start(AdConfigModel.AdPosItem adPosItem){
        // Start always reports an incomplete play with duration 0, while finish always reports a
        // complete one.
        trackEvent(adPosItem,1,false,0);
    }

    public static void finish(AdConfigModel.AdPosItem adPosItem,long adDuration){
        trackEvent(adPosItem,2,true,adDuration);
    }

    public static void close(AdConfigModel.AdPosItem adPosItem,boolean playComplete,long playDuration){
        trackEvent(adPosItem,3,playComplete,playDuration);
    }

    public static void next(AdConfigModel.AdPosItem adPosItem,boolean playComplete,long playDuration){
        trackEvent(adPosItem,4,playComplete,playDuration);
    }



}
