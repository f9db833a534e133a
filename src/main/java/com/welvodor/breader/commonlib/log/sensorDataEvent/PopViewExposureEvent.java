/*
 * Builds and tracks popup exposure events, calling BKSensorDataApi.flushQueue() right after each
 * track(). Two methods use PopViewExposureEvent with the default event name PopViewExposure and a
 * fixed popup name, and both call configAdListContext() first. The third builds an
 * AdBasePopViewExposureEvent instead, takes its popup name from the shared LuckyPrizeSetup
 * instance and attaches the cached ad passed in.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miraro.appdata.LuckyPrizeSetup;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;

public class PopViewExposureEvent extends BKBaseEvent {
    /**
     * 弹窗名字
     */
    @Expose
    @SerializedName("lw_pop_view_name")
    protected String popViewName;


    protected PopViewExposureEvent(String eventName)
    {
        super(eventName);
    }

    /**
     * Default event name shared by the two PopViewExposureEvent methods below.
     */
    protected PopViewExposureEvent(){
        this("PopViewExposure");
    }

    public static void trackAdListPopViewEvent()
    {
        PopViewExposureEvent event = new PopViewExposureEvent();
        event.popViewName = "ad_list_enter_pop_view";
        event.setPageName("ad_list");
        event.configAdListContext();
        event.track();

        // 触发上报队列
        BKSensorDataApi.flushQueue();
    }

    public static void trackLuckyPrizeQuitPop()
    {
        PopViewExposureEvent event = new PopViewExposureEvent();
        // Unlike the ad-list popup, this method sets no page name.
        event.popViewName = "lucky_prize_quit_dialog";
        event.configAdListContext();
        event.track();

        // 触发上报队列
        BKSensorDataApi.flushQueue();
    }
    public static void trackNewLuckyPrizePop(CachedNativeAd ad)
    {
        // The popup name is read from LuckyPrizeSetup at call time, so it is whichever lucky-prize
        // type is current at that moment.
        LuckyPrizeSetup manager = LuckyPrizeSetup.getInstance();
        AdBasePopViewExposureEvent event = new AdBasePopViewExposureEvent();
        event.popViewName = manager.getCurrentLuckyPrizeType();
        // The ad is attached before configAdListContext() and track(), so its data is on the event
        // when it is tracked.
        event.setupCachedNativeAd(ad);
        event.configAdListContext();
        event.track();

        // 触发上报队列
        BKSensorDataApi.flushQueue();
    }
}
