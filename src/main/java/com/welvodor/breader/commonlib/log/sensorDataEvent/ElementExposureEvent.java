/*
 * Builds and sends "ElementExposure" analytics events for lucky-prize guides, buttons and
 * animations. Each static track method creates a fresh event and fills in the element name. All
 * but the book-view guide also take the current lucky prize type from the LuckyPrizeSetup
 * singleton as the pop view name and call configAdListContext before track. Two private nested
 * subclasses add extra keys for the continue-read button and the finish-button countdown. Some
 * trackers use AdBaseElementExposureEvent so the last clicked native ad can be attached with
 * setupCachedNativeAd before the context is configured.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miraro.appdata.LuckyPrizeSetup;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class ElementExposureEvent extends BKBaseEvent {
    /**
     * Gson writes this under lw_pop_view_name; every tracker except the book-view guide fills it
     * from getCurrentLuckyPrizeType.
     */
    @Expose
    @SerializedName("lw_pop_view_name")
    protected String popViewName;

    @Expose
    @SerializedName("lw_element_name")
    protected String elementName;

    /**
     * Outside the package and subclasses, the static track methods are the way to send this event.
     * The nested LuckyPrizeElementExposureEvent inherits the fixed ElementExposure key through its
     * implicit constructor.
     */
    protected ElementExposureEvent() {
        super("ElementExposure");
    }

    /**
     * Adds the two flags reported by trackLuckyPrizeContinueReadButton; they are boxed Booleans,
     * so they stay null until that tracker sets them.
     */
    private static class LuckyPrizeElementExposureEvent extends ElementExposureEvent{
        @Expose
        @SerializedName("lw_can_lucky_prize_quit")
        protected Boolean canQuitLuckyPrize;
        @Expose
        @SerializedName("lw_can_lucky_prize_exchange")
        protected Boolean canExchange;
    }

    /**
     * Carries the remaining and total countdown seconds on top of the ad-aware base that the
     * finish-button countdown tracker needs.
     */
    private static class LuckyPrizeDetailCountDownExposureEvent extends AdBaseElementExposureEvent {
        @Expose
        @SerializedName("lw_lucky_prize_countdown_last_seconds")
        protected Long countdownLastSeconds;
        @Expose
        @SerializedName("lw_lucky_prize_countdown_total_seconds")
        protected Long countdownTotalSeconds;
    }

    public static void trackContinueReadGuide() {
        ElementExposureEvent event = new ElementExposureEvent();
        event.elementName = "lucky_prize_continue_read_guide";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeDetailFinishButtonGuide() {
        AdBaseElementExposureEvent event = new AdBaseElementExposureEvent();
        event.elementName = "lucky_prize_detail_task_finish_guide";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        // Attaches the native ad last clicked in the lucky prize flow before configAdListContext,
        // the same order every ad-aware tracker here uses.
        event.setupCachedNativeAd(LuckyPrizeSetup.getInstance().getLastClickedNativeAd());
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeDetailCountDownGuide() {
        AdBaseElementExposureEvent event = new AdBaseElementExposureEvent();
        event.elementName = "lucky_prize_detail_guide_countdown";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.setupCachedNativeAd(LuckyPrizeSetup.getInstance().getLastClickedNativeAd());
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeDetailFinishButton(long seconds, long totalSeconds) {
        LuckyPrizeDetailCountDownExposureEvent event = new LuckyPrizeDetailCountDownExposureEvent();
        // Both values are passed through unchanged, e.g. 12 seconds left of 30 is sent as 12 and
        // 30.
        event.countdownLastSeconds = seconds;
        event.countdownTotalSeconds = totalSeconds;
        event.elementName = "lucky_prize_detail_task_finish_countdown";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.setupCachedNativeAd(LuckyPrizeSetup.getInstance().getLastClickedNativeAd());
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeContinueReadButton(boolean canQuitLuckyPrize, boolean canExchange) {
        LuckyPrizeElementExposureEvent event = new LuckyPrizeElementExposureEvent();
        event.elementName = "lucky_prize_continue_read";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.canQuitLuckyPrize = canQuitLuckyPrize;
        event.canExchange = canExchange;
        event.configAdListContext();
        event.track();
    }

    /**
     * Unlike the other trackers, this one sets a fixed book_view page name and sets neither a pop
     * view name nor calls configAdListContext.
     */
    public static void trackBookViewLuckyPrizeCountDownGuide() {
        ElementExposureEvent event = new ElementExposureEvent();
        event.pageName = "book_view";
        event.elementName = "book_view_lucky_prize_countdown_guide";
        event.track();
    }

    public static void trackLuckyPrizeAdTaskFinishAnimation() {
        ElementExposureEvent event = new ElementExposureEvent();
        event.elementName = "lucky_prize_ad_task_finish_animation";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeUpgradeAnimation() {
        ElementExposureEvent event = new ElementExposureEvent();
        event.elementName = "lucky_prize_upgrade_animation";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.configAdListContext();
        event.track();
    }
}
