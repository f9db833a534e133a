/*
 * Reports clicks on lucky-prize and ad-list elements. Static helpers build an ElementClickEvent or
 * one of its detail variants and fill the element name and the page or pop-view name. Where needed
 * they read the current lucky-prize type or the last clicked native ad from the LuckyPrizeSetup
 * singleton. Most of them then call configAdListContext() before track(). The pop helpers also
 * write the clicked element back into LuckyPrizeSetup, and two helpers flush the sensor queue
 * right after tracking.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miraro.appdata.LuckyPrizeSetup;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;

public class ElementClickEvent extends BKBaseEvent {
    @SerializedName("lw_element_name")
    @Expose
    protected String elementName;

    @SerializedName("lw_pop_view_name")
    @Expose
    protected String popViewName;

    /**
     * The no-arg form used by most helpers tracks under ElementClick.
     */
    protected ElementClickEvent() {
        this("ElementClick");
    }

    protected ElementClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * The three pop helpers differ only in the element name they pass on, such as
     * lucky_prize_pop_ad_free here.
     */
    public static void clickAdListPopAdFree() {
        clickAdListPopEvent("lucky_prize_pop_ad_free");
    }

    /**
     * Tracks first, then records elementName as a clicked pop button in LuckyPrizeSetup,
     * so each pop click is both reported and marked.
     */
    private static void clickAdListPopEvent(String elementName) {
        ElementClickEvent event = new ElementClickEvent();
        event.setPageName("ad_list");
        event.elementName = elementName;
        // The pop view name is fixed for these pops. The lucky-prize helpers instead read it from
        // LuckyPrizeSetup.
        event.popViewName = "ad_list_enter_pop_view";
        event.configAdListContext();
        event.track();
        // 记录用户点击过按钮
        LuckyPrizeSetup.getInstance().setClickedPopButton(elementName);
    }

    public static void clickAdListPopRead() {
        clickAdListPopEvent("lucky_prize_pop_read");
    }

    public static void clickAdListPopWatchAd() {
        clickAdListPopEvent("lucky_prize_pop_watch_ad");
    }

    public static void clickBookShelfAdListEnter() {
        clickEvent("shelf", "shelf_lucky_prize_enter");
    }

    public static void clickBookViewTopAdListEnter() {
        clickEvent("book_view", "book_top_lucky_prize_enter");
    }

    public static void clickBookViewTopNoAdAdListEnter() {
        clickEvent("book_view", "book_top_lucky_prize_no_ad_enter");
    }

    /**
     * Shared by the entry-click helpers. It sets only the page and element name, with no pop view
     * name and no configAdListContext() call.
     */
    private static void clickEvent(String pageName, String elementName) {
        ElementClickEvent event = new ElementClickEvent();
        event.setPageName(pageName);
        event.elementName = elementName;
        event.track();
    }

    public static void trackBookViewLuckyPrizeCountDownGuide() {
        ElementClickEvent event = new ElementClickEvent();
        // Sets a page name and configures no ad-list context, unlike the other lucky-prize helpers
        // below.
        event.pageName = "book_view";
        event.elementName = "book_view_lucky_prize_countdown_guide";
        event.track();
    }

    public static void trackContinueRead(boolean canExchange, boolean canQuitLuckyPrize) {
        // LuckyPrizeElementClickEvent adds the two flags, and the primitive arguments are boxed
        // into its Boolean fields. popViewName is read from LuckyPrizeSetup at call time, so it
        // reflects whichever lucky-prize type is current then.
        ElementClickEvent.LuckyPrizeElementClickEvent event = new ElementClickEvent.LuckyPrizeElementClickEvent();
        event.elementName = "lucky_prize_continue_read";
        event.canExchange = canExchange;
        event.canQuitLuckyPrize = canQuitLuckyPrize;
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.configAdListContext();
        event.track();
    }

    public static void trackContinueReadGuide() {
        ElementClickEvent event = new ElementClickEvent();
        event.elementName = "lucky_prize_continue_read_guide";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeDetailCountDownGuide() {
        // AdBaseElementClickEvent lets the last clicked native ad from LuckyPrizeSetup be attached
        // before the context is configured and the event is tracked.
        AdBaseElementClickEvent event = new AdBaseElementClickEvent();
        event.elementName = "lucky_prize_detail_guide_countdown";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.setupCachedNativeAd(LuckyPrizeSetup.getInstance().getLastClickedNativeAd());
        event.configAdListContext();
        event.track();
    }

    /**
     * Both countdown values are boxed into the Long fields and copied without checks. For example,
     * 12 seconds left of 30 total are sent as 12 and 30.
     */
    public static void trackLuckyPrizeDetailFinishButton(long countdownLastSeconds, long countdownTotalSeconds) {
        LuckyPrizeDetailCountDownClickEvent event = new LuckyPrizeDetailCountDownClickEvent();
        event.countdownLastSeconds = countdownLastSeconds;
        event.countdownTotalSeconds = countdownTotalSeconds;
        event.elementName = "lucky_prize_detail_task_finish_countdown";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.setupCachedNativeAd(LuckyPrizeSetup.getInstance().getLastClickedNativeAd());
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeDetailFinishButtonGuide() {
        AdBaseElementClickEvent event = new AdBaseElementClickEvent();
        event.elementName = "lucky_prize_detail_task_finish_guide";
        event.popViewName = LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType();
        event.setupCachedNativeAd(LuckyPrizeSetup.getInstance().getLastClickedNativeAd());
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeQuitPopContinueRead() {
        ElementClickEvent event = new ElementClickEvent();
        event.elementName = "lucky_prize_continue_read";
        event.popViewName = "lucky_prize_quit_dialog";
        event.configAdListContext();
        event.track();
        // Runs after track(), so the event just built is already handed over before the queue is
        // flushed.
        BKSensorDataApi.flushQueue();
    }

    public static void trackSingleLuckyPrizeCloseEvent() {
        // Uses its own event name, SingleLuckyPrizeCloseButtonClick, instead of ElementClick, and
        // sets no element name.
        ElementClickEvent event = new ElementClickEvent("SingleLuckyPrizeCloseButtonClick");
        event.setPageName("single_lucky_prize");
        event.configAdListContext();
        event.track();
        // Same ordering as the quit-dialog helper: track first, then flush.
        BKSensorDataApi.flushQueue();
    }

    /**
     * Adds the remaining and total countdown seconds to the ad-based click event. Only
     * trackLuckyPrizeDetailFinishButton uses it.
     */
    private static class LuckyPrizeDetailCountDownClickEvent extends AdBaseElementClickEvent {
        @Expose
        @SerializedName("lw_lucky_prize_countdown_last_seconds")
        protected Long countdownLastSeconds;

        @Expose
        @SerializedName("lw_lucky_prize_countdown_total_seconds")
        protected Long countdownTotalSeconds;
    }

    /**
     * Adds whether an exchange and quitting are possible. It has no constructor of its own, so its
     * implicit super() call reaches the no-arg ElementClickEvent constructor and it is tracked as
     * ElementClick.
     */
    static class LuckyPrizeElementClickEvent extends ElementClickEvent {
        @SerializedName("lw_can_lucky_prize_exchange")
        @Expose
        protected Boolean canExchange;

        @SerializedName("lw_can_lucky_prize_quit")
        @Expose
        protected Boolean canQuitLuckyPrize;
    }
}
