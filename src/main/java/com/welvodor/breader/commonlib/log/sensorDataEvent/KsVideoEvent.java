/*
 * Tracks two events for the Ks video page: KsVideoPlay with a display duration, and a PageExposure
 * event that carries only a page name.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class KsVideoEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_ks_video_display_duration")
    protected Integer displayDuration;

    protected KsVideoEvent(String eventName) {
        super(eventName);
    }

    public static void ksVideoPlay(int time){
        KsVideoEvent event = new KsVideoEvent("KsVideoPlay");
        // The int is boxed into the Integer field; the exposure tracker never sets it, so it stays
        // null there.
        event.displayDuration = time;
        event.track();
    }

    public static void trackKsVideoPageExploreEvent(String pageName) {
        KsVideoEvent expourse = new KsVideoEvent("PageExposure");
        expourse.setPageName(pageName);
        expourse.track();
    }
}
