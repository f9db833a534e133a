/*
 * Records ad click analytics events for the app's ad placements. Each public tracker picks a page
 * name, and sometimes an ad category, then builds a fresh AdClickEvent from a CachedNativeAd or an
 * AdPosItem and calls track. The ad list and lucky prize paths also call configAdListContext
 * before tracking. Most trackers return silently when the ad, or the cached ad's adPosItem, is
 * null. trackBottomEvent also updates shared singletons: a lucky prize ad goes to LuckyPrizeSetup
 * and BKAdClickContext is cleared, while any other ad is stored in BKAdClickContext.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.miraro.appdata.LuckyPrizeSetup;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;

public class AdClickEvent extends AdEvent {

    protected AdClickEvent() { super("AdClick"); }

    public static void trackAdListEvent(CachedNativeAd cachedNativeAd) {
        // Drops the click without tracking when there is no ad or no position item.
        if (cachedNativeAd == null || cachedNativeAd.adPosItem == null) {
            return ;
        }
        AdClickEvent event = new AdClickEvent() ;
        event.setupCachedNativeAd(cachedNativeAd) ;
        // Page name and category are both ad_list here.
        event.setPageName("ad_list") ;
        event.adCategory = "ad_list" ;
        event.configAdListContext() ;
        event.track() ;
    }

    public static void trackBookShelfEvent(CachedNativeAd cachedNativeAd) {
        trackEvent(cachedNativeAd, "shelf") ;
    }

    public static void trackBookViewEvent(CachedNativeAd cachedNativeAd) {
        trackEvent(cachedNativeAd, "book_view") ;
    }

    public static void trackBottomEvent(CachedNativeAd cachedNativeAd) {
        // Unlike the other cached-ad trackers, only a null ad is rejected; an ad with a null
        // adPosItem still reaches setupCachedNativeAd.
        if (cachedNativeAd == null) {
            return ;
        }
        AdClickEvent event = new AdClickEvent() ;
        event.setupCachedNativeAd(cachedNativeAd) ;

        // A lucky prize ad is remembered in LuckyPrizeSetup as the clicked ad and the click
        // context is cleared; any other ad replaces the stored click context instead.
        if (event.isLuckyPrizeAd(cachedNativeAd)) {
            LuckyPrizeSetup.getInstance().setClickedNativeAd(cachedNativeAd);
            event.configAdListContext();
            BKAdClickContext.getInstance().clear() ;
        } else {
            BKAdClickContext.getInstance().setup(cachedNativeAd) ;
        }

        event.track() ;
    }


    /**
     * Has no cached ad or position item: only the category, app name and package name are set
     * before tracking.
     */
    public static void trackBottomRetentionEvent(String appName, String packageName) {
        AdClickEvent event = new AdClickEvent() ;
        event.adCategory = "bottom_retention_ad" ;
        event.appName = appName ;
        event.packageName = packageName ;
        event.track();
    }

    public static void trackChapterHeadAdEvent(CachedNativeAd cachedNativeAd) {
        trackEvent(cachedNativeAd, "chapter_head") ;
    }

    public static void trackEvent(AdConfigModel.AdPosItem adPosItem) {
        // Tracks with a null page name.
        trackEvent(adPosItem, null) ;
    }

    public static void trackMineEvent(AdConfigModel.AdPosItem adPosItem) {
        trackEvent(adPosItem, "mine");
    }

    /**
     * The double and single lucky prize trackers differ only in the value used for both the page
     * name and the category.
     */
    public static void trackNewDoubleLuckyPrizeEvent(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd == null || cachedNativeAd.adPosItem == null) {
            return ;
        }
        AdClickEvent event = new AdClickEvent() ;

        event.setupCachedNativeAd(cachedNativeAd) ;
        event.setPageName("single_lucky_prize_two_ad") ;
        event.adCategory = "single_lucky_prize_two_ad" ;
        event.configAdListContext() ;
        event.track();
    }

    public static void trackNewSingleLuckyPrizeEvent(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd == null || cachedNativeAd.adPosItem == null) {
            return ;
        }
        AdClickEvent event = new AdClickEvent() ;

        event.setupCachedNativeAd(cachedNativeAd) ;
        event.setPageName("single_lucky_prize_one_ad") ;
        event.adCategory = "single_lucky_prize_one_ad" ;
        event.configAdListContext() ;
        event.track();
    }

    public static void trackSingleLuckyPrizeEvent(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd == null || cachedNativeAd.adPosItem == null) {
            return ;
        }
        AdClickEvent event = new AdClickEvent() ;

        event.setupCachedNativeAd(cachedNativeAd) ;
        event.setPageName("single_lucky_prize");
        event.adCategory = "single_lucky_prize";
        event.configAdListContext() ;
        event.track();
    }

    public static void trackSplashEvent(AdConfigModel.AdPosItem adPosItem) {
        trackEvent(adPosItem, "splash") ;
    }

    public static void trackTaskCenterEvent(CachedNativeAd cachedNativeAd) {
        trackEvent(cachedNativeAd, "task_page") ;
    }

    /**
     * Private helper for position items; a null item is ignored, and no ad category or ad list
     * context is set.
     */
    private static void trackEvent(AdConfigModel.AdPosItem adPosItem, String pageName) {
        if (adPosItem == null) {
            return ;
        }
        AdClickEvent event = new AdClickEvent() ;
        event.setupAdPosItem(adPosItem) ;
        event.setPageName(pageName) ;
        event.track();
    }

    /**
     * Overload of the AdPosItem version above, taking a cached ad for the same mine page.
     */
    public static void trackMineEvent(CachedNativeAd cachedNativeAd) {
        trackEvent(cachedNativeAd, "mine") ;
    }

    /**
     * Shared helper for cached-ad placements; unlike the ad list and lucky prize paths, it sets no
     * category and no ad list context.
     */
    private static void trackEvent(CachedNativeAd cachedNativeAd, String pageName) {
        if (cachedNativeAd == null || cachedNativeAd.adPosItem == null) {
            return ;
        }
        AdClickEvent event = new AdClickEvent() ;
        event.setupCachedNativeAd(cachedNativeAd) ;
        event.setPageName(pageName) ;
        event.track();
    }
}
