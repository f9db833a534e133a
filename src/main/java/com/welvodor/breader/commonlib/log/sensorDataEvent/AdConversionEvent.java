/*
 * Builds ad conversion analytics events, which record the outcome after an ad was used: reward
 * details, coin and red package counts, and a numeric conversion kind in adTransform. Static
 * factories create an event preset with a page name, category, request status, code and message,
 * but do not send it. Callers then chain setters and finish with one of the track methods. Those
 * methods set adTransform before calling track, to 0 for browser, 1 for download, 2 for video play
 * and 3 for opening an app, overwriting any value set earlier. Inherited setters are overridden
 * only to return this type, so chains keep access to the conversion setters.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public class AdConversionEvent extends AdEvent {
    @Expose @SerializedName("lw_reward_type") private String rewardType;
    @Expose @SerializedName("lw_reward_num") private Integer rewardNum;
    @Expose @SerializedName("lw_reward_coin") private Integer coin ;
    @Expose @SerializedName("lw_red_package_count") private Integer redPackageCount ;

    protected AdConversionEvent() {
        super("AdConversion");
    }

    public static AdConversionEvent newAdListEvent(int statusCode, int normalCode, String msg) {
        // Category and page are already ad_list from newEvent, so setting the page again repeats
        // the same value; the ad list context is applied here, unlike most factories.
        AdConversionEvent event = newEvent(statusCode, normalCode, msg, "ad_list", "ad_list") ;
        event.setPageName("ad_list");
        event.configAdListContext() ;
        return event ;
    }

    public static AdConversionEvent newAppExitVideoReward(int statusCode, int normalCode, String msg) {
        return newEvent(statusCode, normalCode, msg, "app_exit", "app_exit") ;
    }

    public static AdConversionEvent newBigWheelVideoReward(int statusCode, int normalCode, String msg) {
        return newEvent(statusCode, normalCode, msg, "task_page", "task_page_big_wheel") ;
    }

    public static AdConversionEvent newBookViewBottom(int statusCode, int normalCode, String msg) {
        return newEvent(statusCode, normalCode, msg, "book_view", "book_view_bottom") ;
    }

    /**
     * 新底部滞留广告
     */
    public static AdConversionEvent newBookViewBottomRetention(int statusCode, int normalCode, String msg, String packageName) {
        // Built by hand instead of through newEvent so it can also set the package name; the page
        // is book_view and the category bottom_retention_ad.
        AdConversionEvent event = new AdConversionEvent() ;
        event.setPageName("book_view");
        event.adCategory = "bottom_retention_ad" ;
        event.packageName = packageName ;
        event.setRequestStatus(statusCode) ;
        // The int code is stored as a string, for example 0 becomes "0".
        event.setCode(""+normalCode) ;
        event.setMsg(msg) ;
        return event ;
    }
    public static AdConversionEvent newBookViewChargeVideoReward(int statusCode, int normalCode, String msg) {
        return newEvent(statusCode, normalCode, msg, "book_view_charge", "book_view_charge") ;
    }

    public static AdConversionEvent newChapterEndVideoReward(int statusCode, int normalCode, String msg) {
        return newEvent(statusCode, normalCode, msg, "chapter_end", "chapter_end") ;
    }

    public static AdConversionEvent newChargePageVideoReward(int statusCode, int normalCode, String msg) {
        return newEvent(statusCode, normalCode, msg, "charge_page", "charge_page") ;
    }

    public static AdConversionEvent newEvent() {
        // Bare event with no page, category, status, code or message; the caller fills in
        // everything.
        return new AdConversionEvent() ;
    }

    public static AdConversionEvent newKillProcessLuckyPrizeChargeVideoReward(int statusCode, int normalCode, String msg) {
        return newEvent(statusCode, normalCode, msg, "kill_process_when_lucky_prize", "kill_process_when_lucky_prize") ;
    }


    public static AdConversionEvent newLuckyPrizePopEvent(int statusCode, int normalCode, String msg) {
        // Page name and category are both null; only the ad list context is added.
        AdConversionEvent event = newEvent(statusCode, normalCode, msg, null, null) ;
        event.configAdListContext() ;
        return event ;
    }

    public static AdConversionEvent newSchemeVideoReward(int statusCode, int normalCode, String msg) {
        return newEvent(statusCode, normalCode, msg, "task_page", "task_page") ;
    }

    public static AdConversionEvent newSingleLuckyPrizeEvent(int statusCode, int normalCode, String msg) {
        AdConversionEvent event =  newEvent(statusCode, normalCode, msg, "single_lucky_prize", "single_lucky_prize") ;
        event.configAdListContext() ;
        return event ;
    }

    //   ----------------- setter --------------
    public AdConversionEvent setCoin(int coin) {
        this.coin = coin ;
        return this ;
    }

    public AdConversionEvent setDownloadType(boolean isDownload) {
        // true maps to 1 and false to 0, the same values trackDownload and trackBrowser write.
        this.adTransform = (isDownload ? 1 : 0) ;
        return this ;
    }

    public AdConversionEvent setLuckyPrizeResult(int adTransform) {
        // Stores the raw value; a later call to any track method below replaces it.
        this.adTransform = adTransform ;
        return this ;
    }
    public AdConversionEvent setRedPackageCount(Integer redPackageCount) {
        this.redPackageCount = redPackageCount ;
        return this ;
    }

    public AdConversionEvent setReward(String rewardType, int rewardNum) {
        this.rewardType = rewardType ;
        this.rewardNum = rewardNum ;
        return this ;
    }


    public void trackBrowser() {
        // 0 marks a browser conversion; any earlier setDownloadType or setLuckyPrizeResult value
        // is overwritten.
        this.adTransform = 0 ;
        track();
    }

    public void trackDownload() {
        this.adTransform = 1 ;
        track();
    }

    public void trackOpenApp() {
        this.adTransform = 3 ;
        track();
    }

    public void trackVideoPlay() {
        // Video play is 2 and opening an app is 3, even though trackOpenApp is declared before
        // this method.
        this.adTransform = 2 ;
        track();
    }
    // ----------- private static ---------------
    private static AdConversionEvent newEvent(int statusCode, int normalCode, String msg,
                                              String pageName, String adCategory) {

        // Shared by most factories: page name and category come from the caller and may be null,
        // and the int code is turned into a string, for example 404 becomes "404".
        AdConversionEvent event = new AdConversionEvent() ;
        event.setPageName(pageName) ;
        event.adCategory= adCategory ;

        event.setRequestStatus(statusCode) ;
        event.setCode(""+normalCode) ;
        event.setMsg(msg) ;

        return event ;
    }

    // ----------- overrides returning this type for chaining ----------

    @Override
    public AdConversionEvent setAdPos(int position) {
        // Calls the parent setter and returns this narrowed type, so a chain like
        // setAdPos(3).setCoin(10) compiles.
        super.setAdPos(position);
        return this ;
    }

    @Override
    public AdConversionEvent setBookId(String bookId) {
        super.setBookId(bookId) ;
        return this ;
    }

    @Override
    public AdConversionEvent setCode(String code) {
        super.setCode(code) ;
        return this ;
    }

    @Override
    public AdConversionEvent setExploreDuration(long exploreDuration) {
        super.setExploreDuration(exploreDuration);
        return this ;
    }

    @Override
    public AdConversionEvent setMsg(String msg) {
        super.setMsg(msg) ;
        return this ;
    }

    @Override
    public AdConversionEvent setSuccess(boolean isSuccess) {
        super.setSuccess(isSuccess) ;
        return this ;
    }

    @Override
    public AdConversionEvent setTaskId(String taskId) {
        super.setTaskId(taskId) ;
        return this ;
    }

    @Override
    public AdConversionEvent setupAdPosItem(AdConfigModel.AdPosItem adPosItem) {
        super.setupAdPosItem(adPosItem) ;
        return this ;
    }

    @Override
    public AdConversionEvent setupCachedNativeAd(CachedNativeAd cachedNativeAd) {
        // Returns the narrowed type, unlike the element events' overrides, which return AdEvent.
        super.setupCachedNativeAd(cachedNativeAd) ;
        return this ;
    }
}
