/*
 * Creates the AdListPageClick event for a tapped ad list item. The factory sets the page ad_list,
 * attaches the cached native ad and then configures the ad list context. It returns the event
 * untracked, so the caller must call track.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public class PageClickEvent extends AdEvent {

    protected PageClickEvent(String eventName) {
        super(eventName);
    }

    public static PageClickEvent newAdListEvent(CachedNativeAd cachedNativeAd){
        PageClickEvent event = new PageClickEvent("AdListPageClick");
        event.setPageName("ad_list");
        event.setupCachedNativeAd(cachedNativeAd);
        event.configAdListContext();

        return event;
    }
}
