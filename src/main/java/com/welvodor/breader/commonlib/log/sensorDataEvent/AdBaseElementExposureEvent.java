/*
 * Builds and sends element-exposure analytics events for two lucky prize ad elements: the ad
 * animation and the ad guide. Each static tracker sets a fixed element name, and takes the pop
 * view name from the current lucky prize type in LuckyPrizeSetup. It then applies the cached ad
 * and the ad list context, and calls track. The guide variant uses a nested subclass that also
 * carries the guide type and the quit and exchange flags. As in the click counterpart,
 * setupCachedNativeAd copies the ad's current index before delegating.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miraro.appdata.LuckyPrizeSetup;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public class AdBaseElementExposureEvent extends AdEvent {
    @Expose
    @SerializedName("lw_pop_view_name")
    protected String popViewName ;

    @Expose
    @SerializedName("lw_element_name")
    protected String elementName ;

    protected AdBaseElementExposureEvent() {
        super("ElementExposure");
    }

    /**
     * Uses the base class directly, so only the element name and pop view name are added on top of
     * the ad data.
     */
    public static void trackLuckyPrizeAdAnimation(CachedNativeAd cachedNativeAd) {
        AdBaseElementExposureEvent event = new AdBaseElementExposureEvent() ;
        event.elementName = "lucky_prize_ad_animation" ;
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType() ;

        event.setupCachedNativeAd(cachedNativeAd) ;
        event.configAdListContext() ;

        event.track() ;
    }

    public static void trackLuckyPrizeAdGuide(String luckyPrizeAdGuideType, CachedNativeAd cachedNativeAd,
                                              boolean canQuitLuckyPrize, boolean canExchange) {

        // Shares its element name with the animation tracker's pattern but needs the subclass for
        // the three guide fields serialized under their lw_ keys.
        LuckyPrizeAdGuideExposureEvent event = new LuckyPrizeAdGuideExposureEvent() ;
        event.elementName = "lucky_prize_ad_guide" ;
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType() ;
        event.luckyPrizeAdGuideType = luckyPrizeAdGuideType ;
        event.canQuitLuckyPrize = canQuitLuckyPrize ;
        event.canExchange = canExchange ;

        // Ad data is applied only after all lucky prize fields are set, and the ad list context is
        // applied after that.
        event.setupCachedNativeAd(cachedNativeAd) ;
        event.configAdListContext() ;

        event.track() ;
    }

    @Override
    public AdEvent setupCachedNativeAd(CachedNativeAd cachedNativeAd) {
        // A null ad keeps index as it was; the parent still receives null.
        if (cachedNativeAd != null) {
            this.index = cachedNativeAd.currentIndex ;
        }

        return super.setupCachedNativeAd(cachedNativeAd);
    }

    /**
     * Mirrors the click-side guide subclass field for field, so both events report the same guide
     * keys.
     */
    static class LuckyPrizeAdGuideExposureEvent extends AdBaseElementExposureEvent {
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
