/*
 * Builds and sends element-click analytics events for the lucky prize ad guide. The static tracker
 * fills a nested subclass in a fixed order. It first sets the guide type, the quit and exchange
 * flags, a fixed element name, and the current lucky prize type read from the LuckyPrizeSetup
 * singleton. It then copies the ad data from the cached ad, applies the ad list context and calls
 * track. The setupCachedNativeAd override records the ad's current index before delegating to the
 * parent.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miraro.appdata.LuckyPrizeSetup;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public class AdBaseElementClickEvent extends AdEvent {
    @Expose @SerializedName("lw_element_name") protected String elementName ;
    @Expose @SerializedName("lw_pop_view_name") protected String popViewName ;

    protected AdBaseElementClickEvent() {
        // Fixes the event name to ElementClick for this class and its nested subclass.
        super("ElementClick");
    }

    public static void trackLuckyPrizeAdGuide(String luckyPrizeAdGuideType, CachedNativeAd cachedNativeAd,
                                              boolean canQuitLuckyPrize, boolean canExchange) {
        LuckyPrizeSetup manager = LuckyPrizeSetup.getInstance() ;
        LuckyPrizeAdGuideClickEvent event = new LuckyPrizeAdGuideClickEvent() ;
        event.luckyPrizeAdGuideType = luckyPrizeAdGuideType ;
        event.canQuitLuckyPrize = canQuitLuckyPrize ;
        event.canExchange = canExchange ;
        event.elementName = "lucky_prize_ad_guide" ;
        event.popViewName = manager.getCurrentLuckyPrizeType() ;
        // The ad is applied after the lucky prize fields and before configAdListContext and track.
        event.setupCachedNativeAd(cachedNativeAd) ;
        event.configAdListContext() ;
        event.track() ;
    }

    @Override
    public AdEvent setupCachedNativeAd(CachedNativeAd cachedNativeAd) {
        // A null ad leaves index untouched, but null is still passed on to the parent.
        if (cachedNativeAd != null) {
            this.index = cachedNativeAd.currentIndex ;
        }

        return super.setupCachedNativeAd(cachedNativeAd);
    }

    /**
     * Adds the three guide-specific fields. The Boolean wrappers receive the primitive arguments
     * by autoboxing, so they are never null when set through trackLuckyPrizeAdGuide.
     */
    static class LuckyPrizeAdGuideClickEvent extends AdBaseElementClickEvent {
        @Expose
        @SerializedName("lw_lucky_prize_ad_guide_type")
        protected String luckyPrizeAdGuideType ;
        @Expose
        @SerializedName("lw_can_lucky_prize_quit")
        protected Boolean canQuitLuckyPrize ;
        @Expose
        @SerializedName("lw_can_lucky_prize_exchange")
        protected Boolean canExchange ;
    }
}
