/*
 * Records ad data request analytics: one event per request for a placement, created before the
 * outcome is known and finished by a success or failure tracker. Static factories preset the ad
 * position, page name and category; the ad list, invalid ad list and single lucky prize variants
 * also apply the ad list context. trackFailed(String) and trackSuccessWithVideoItem track
 * unconditionally. Every other tracker first checks sensorAdRequestOpen on AdStaticConfigManager
 * and sends nothing when it is false.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.miraro.appdata.AdStaticConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public class AdDataRequestEvent extends AdEvent {
    protected AdDataRequestEvent() {
        super("AdDataRequest");
    }

    public static AdDataRequestEvent newAdListAdEvent(int adPos) {
        AdDataRequestEvent event = new AdDataRequestEvent() ;
        event.setAdPos(adPos) ;
        // Page, category and ad list context all come from setAdListInfo.
        event.setAdListInfo();
        return event ;
    }

    public static AdDataRequestEvent newBookShelfEvent(int adPos) {
        return newEvent(adPos, "shelf", "shelf") ;
    }

    public static AdDataRequestEvent newBookViewAdCacheHitEvent(int adPos) {
        // Cache hit variant: page and category are both book_view, whereas newBookViewBottomEvent
        // uses the category book_view_bottom.
        AdDataRequestEvent event = new AdDataRequestEvent() ;
        event.setAdPos(adPos) ;
        event.adCategory = "book_view" ;
        event.setPageName("book_view");
        return event ;
    }

    public static AdDataRequestEvent newBookViewBottomEvent(int adPos) {
        return newEvent(adPos, "book_view", "book_view_bottom") ;
    }

    public static AdDataRequestEvent newBookViewExitPopEvent(int adPos) {
        return newEvent(adPos, "book_view", "book_view_exit") ;
    }

    public static AdDataRequestEvent newBookViewMenuEvent(int adPos) {
        return newEvent(adPos, "book_view","book_view_menu") ;
    }

    public static AdDataRequestEvent newBoxEvent(int adPos) {
        return newEvent(adPos, "task_page", "task_page_box");
    }

    public static AdDataRequestEvent newCoinPopEvent(int adPos) {
        return newEvent(adPos, "book_view", "read_reward_coin");
    }

    /**
     * Shared factory; it sets page name, category and position but no ad list context.
     */
    private static AdDataRequestEvent newEvent(int adPos, String pageName, String adCategory) {
        AdDataRequestEvent event = new AdDataRequestEvent() ;
        event.setPageName(pageName);
        event.adCategory = adCategory ;
        event.setAdPos(adPos) ;

        return event ;
    }

    public static AdDataRequestEvent newInvalidAdListAdEvent(int adPos) {
        AdDataRequestEvent event = new AdDataRequestEvent() ;
        event.setAdPos(adPos) ;
        event.setPageName("ad_list");
        // Same page as the ad list but a separate invalid_ad_list category.
        event.adCategory = "invalid_ad_list" ;
        event.configAdListContext() ;
        return event ;
    }

    public static AdDataRequestEvent newMineEvent(int adPos) {
        return newEvent(adPos,  "mine", "mine") ;
    }

    public static AdDataRequestEvent newMineVideoEvent(int adPos) {
        return newEvent(adPos, "mine", "mine_video") ;
    }

    public static AdDataRequestEvent newSignInPopEvent(int adPos) {
        return newEvent(adPos, "task_page", "sign_in_pop");
    }

    public static AdDataRequestEvent newSingleLuckyPrizeAdEvent(int adPos) {
        AdDataRequestEvent event = new AdDataRequestEvent() ;
        event.setAdPos(adPos) ;
        event.setPageName("single_lucky_prize");
        event.adCategory = "single_lucky_prize" ;
        event.configAdListContext() ;
        return event ;
    }

    public static AdDataRequestEvent newSplashEvent(int adPos) {
        return newEvent(adPos, "splash", "splash") ;
    }

    public static AdDataRequestEvent newVideoEvent(int adPos) {
        // Page name is null; only the category video and the position are set.
        return newEvent(adPos, null, "video") ;
    }

    /**
     * Public, so an existing event can be switched to the ad list setup; it returns this for
     * chaining.
     */
    public AdDataRequestEvent setAdListInfo() {
        this.adCategory = "ad_list" ;
        this.setPageName("ad_list");
        this.configAdListContext() ;
        return this ;
    }

    public void trackFailed(String errorMessage) {
        // Not gated by the sensor switch, and it sets no error code.
        setResult(false, errorMessage);
        track();
    }

    public void trackFailedWhenNoAdPosItem() {
        // Code -3 marks a missing position item; the call reaches the gated three-argument
        // trackFailed with a null item.
        trackFailed(-3, "adPosItem is null");
    }

    public void trackSuccess(AdConfigModel.AdPosItem adPosItem) {
        if (!AdStaticConfigManager.getInstance().sensorAdRequestOpen()) {
            return ;
        }

        // A success with no item is reported as a failure with code -1 instead.
        if (adPosItem == null) {
            this.trackFailed(-1, "success adPosItem is null");
            return ;
        }
        this.setupAdPosItem(adPosItem) ;
        this.setResult(true, null) ;
        this.track();
    }

    public void trackSuccessWithVideoItem() {
        // Sends a success without attaching ad data and without the sensor switch check.
        this.setResult(true, null) ;
        this.track();
    }

    @Override
    public AdDataRequestEvent setAdvanceExplore(boolean isAdvanceExplore) {
        super.setAdvanceExplore(isAdvanceExplore) ;
        return this ;
    }

    @Override
    public AdDataRequestEvent setTaskId(String taskId) {
        super.setTaskId(taskId) ;
        return this ;
    }

    /**
     * 失败之后 保存errorCode 和 errorMessage
     */
    public void trackFailed(int errorCode, String errorMessage) {
        // Delegates with a null position item, so the failure carries only the code and message.
        this.trackFailed(errorCode, errorMessage, null) ;
    }

    public void trackFailed(AdConfigModel.AdPosItem adPosItem) {
        if (!AdStaticConfigManager.getInstance().sensorAdRequestOpen()) {
            return ;
        }

        // Sets only the failure flag; no code or message is recorded, unlike the other failure
        // trackers.
        this.setupAdPosItem(adPosItem);
        this.setSuccess(false);
        this.track();
    }

    public void trackSuccess(CachedNativeAd cachedNativeAd) {
        if (!AdStaticConfigManager.getInstance().sensorAdRequestOpen()) {
            return ;
        }

        // A missing ad or item returns without tracking at all, whereas the AdPosItem success path
        // reports -1.
        if (cachedNativeAd == null || cachedNativeAd.adPosItem == null) {
            return;
        }

        this.setupCachedNativeAd(cachedNativeAd);
        this.setResult(true, null);
        this.track();
    }

    /**
     * 失败之后 保存errorCode 和 errorMessage
     */
    public void trackFailed(int errorCode, String errorMessage, AdConfigModel.AdPosItem adPosItem) {
        if (!AdStaticConfigManager.getInstance().sensorAdRequestOpen()) {
            return ;
        }

        // adPosItem is null when called from the two-argument overload; the code is stored as a
        // string, for example -3 becomes "-3".
        this.setupAdPosItem(adPosItem);
        this.setResult(false, errorMessage);
        this.setCode("" + errorCode);

        this.track();
    }
}
