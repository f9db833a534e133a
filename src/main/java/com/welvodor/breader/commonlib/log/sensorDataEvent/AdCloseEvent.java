/*
 * Records ad close analytics events from an AdPosItem. The public trackers differ only in the page
 * name they pass to the private helper: none, mine or splash. The helper ignores a null item;
 * otherwise it fills the event from the item and calls track.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

public class AdCloseEvent extends AdEvent{

    protected AdCloseEvent() {
        super("AdClose");
    }

    public static void trackEvent(AdConfigModel.AdPosItem adPosItem) {
        trackEvent(adPosItem, null) ;
    }

    public static void trackMineEvent(AdConfigModel.AdPosItem adPosItem) {
        trackEvent(adPosItem, "mine");
    }

    public static void trackSplashEvent(AdConfigModel.AdPosItem adPosItem) {
        trackEvent(adPosItem, "splash") ;
    }

    /**
     * Builds a fresh event on each call, so page names never leak between closes.
     */
    private static void trackEvent(AdConfigModel.AdPosItem adPosItem, String pageName) {
        if (adPosItem == null) {
            return ;
        }
        AdCloseEvent event = new AdCloseEvent() ;
        event.setupAdPosItem(adPosItem) ;
        event.setPageName(pageName);
        event.track();
    }
}
