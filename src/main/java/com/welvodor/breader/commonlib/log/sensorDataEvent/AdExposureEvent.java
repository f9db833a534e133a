/*
 * Sends AdExposure events for ads shown in different places in the app. Each static tracker
 * creates a fresh event, fills it from either a config item or a cached ad, sets a page name, in
 * some cases applies the ad-list context, and then calls track. The ad-list and lucky-prize
 * trackers preset adCategory before setup. That preset acts as a fallback, which a non-empty
 * category from the config or the cached ad replaces.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public class AdExposureEvent extends AdEvent {

    protected AdExposureEvent() {
        super("AdExposure");
    }

    /**
     * Tracks with a null page name.
     */
    public static void trackEvent(AdConfigModel.AdPosItem adPosItem){
        trackEvent(adPosItem,null);
    }

    public static void trackSplashEvent(AdConfigModel.AdPosItem adPosItem){
        trackEvent(adPosItem,"splash");
    }

    public static void trackMineEvent(AdConfigModel.AdPosItem adPosItem){
        trackEvent(adPosItem,"mine");
    }



    /**
     * A null item sends nothing; otherwise the page name is set after setup, so setup cannot
     * replace it.
     */
    public static void trackEvent(AdConfigModel.AdPosItem adPosItem,String pageName){
        if (adPosItem == null) {
            return;
        }
        AdExposureEvent event = new AdExposureEvent();
        event.setupAdPosItem(adPosItem);

        event.setPageName(pageName);
        event.track();
    }



    /**
     * Both the ad and its config item must be present, or nothing is sent. The public wrappers
     * below differ only in the page name they pass.
     */
    private static void trackEvent(CachedNativeAd cachedNativeAd, String pageName){
        if (cachedNativeAd != null && cachedNativeAd.adPosItem != null) {
            AdExposureEvent event = new AdExposureEvent();
            event.setupCachedNativeAd(cachedNativeAd);
            event.setPageName(pageName);
            event.track();
        }
    }


    public static void trackBookShelfEvent(CachedNativeAd cachedNativeAd){
        trackEvent(cachedNativeAd, "shelf");
    }

    public static void trackBookViewEvent(CachedNativeAd cachedNativeAd){
        trackEvent(cachedNativeAd, "book_view");
    }
    /**
     * Skips ads for which isAliAd() is true; any other ad is reported under the same book_view
     * page name as trackBookViewEvent.
     */
    public static void trackBookViewBottomEvent(CachedNativeAd cachedNativeAd){
        if(cachedNativeAd!=null&&cachedNativeAd.isAliAd()){
            return;
        }
        trackEvent(cachedNativeAd, "book_view");

    }

    public static void trackChapterHeadAdEvent(CachedNativeAd cachedNativeAd){
        trackEvent(cachedNativeAd, "chapter_head");
    }

    public static void trackMineEvent(CachedNativeAd cachedNativeAd){
        trackEvent(cachedNativeAd, "mine");
    }

    public static void trackTaskPageEvent(CachedNativeAd cachedNativeAd){
        trackEvent(cachedNativeAd, "task_page");
    }

    /**
     * 底部广告流
     * @param cachedNativeAd
     */
    public static void trackBottomEvent(CachedNativeAd cachedNativeAd) {
        // Unlike the other cached-ad trackers, this one sets no page name and checks only the ad
        // itself. With a null adPosItem, setupCachedNativeAd fills nothing, and the event is still
        // tracked.
        if (cachedNativeAd == null) {
            return;
        }

        AdExposureEvent event = new AdExposureEvent();
        event.setupCachedNativeAd(cachedNativeAd);

        // Any category accepted by isLuckyPrizeAd, such as ad_list_pop, also gets the ad-list
        // context.
        boolean isLuckyAd = event.isLuckyPrizeAd(cachedNativeAd);
        if (isLuckyAd){
           event.configAdListContext();
        }
        event.track();
    }

    public static void trackAdListEvent(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd != null && cachedNativeAd.adPosItem != null) {
            AdExposureEvent event = new AdExposureEvent();
            // Preset before setup, so ad_list is kept only when neither the config item nor the
            // cached ad supplies a category.
            event.adCategory = "ad_list";
            event.setupCachedNativeAd(cachedNativeAd);
            event.setPageName("ad_list");
            // Called after setup. The lucky-prize trackers below follow the same order with their
            // own category and page name.
            event.configAdListContext();
            event.track();
        }
    }

    public static void trackSingleLuckPrizeEvent(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd != null && cachedNativeAd.adPosItem != null) {
            AdExposureEvent event = new AdExposureEvent();
            event.adCategory = "single_lucky_prize";
            event.setupCachedNativeAd(cachedNativeAd);
            event.setPageName("single_lucky_prize");
            event.configAdListContext();
            event.track();
        }
    }

    public static void trackNewSingleLuckPrizeEvent(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd != null && cachedNativeAd.adPosItem != null) {
            AdExposureEvent event = new AdExposureEvent();
            event.adCategory = "single_lucky_prize_one_ad";
            event.setupCachedNativeAd(cachedNativeAd);
            event.setPageName("single_lucky_prize_one_ad");
            event.configAdListContext();
            event.track();
        }
    }

    public static void trackNewDoubleLuckPrizeEvent(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd != null && cachedNativeAd.adPosItem != null) {
            AdExposureEvent event = new AdExposureEvent();
            event.adCategory = "single_lucky_prize_two_ad";
            event.setupCachedNativeAd(cachedNativeAd);
            event.setPageName("single_lucky_prize_two_ad");
            event.configAdListContext();
            event.track();
        }
    }

    @Deprecated
    public static void trackNoticeEvent(AdConfigModel.AdPosItem adPosItem, String pageCategoryName) {

    }

    /**
     * 底部留存
     */
    public static void trackBottomRetentionEvent(String appName,String packageName) {
        // Built without any ad data: only the category and the app and package names are filled in
        // before tracking.
        AdExposureEvent event = new AdExposureEvent();
        event.adCategory = "bottom_retention_ad";
        event.appName = appName;
        event.packageName = packageName;
        event.track();
    }
}
