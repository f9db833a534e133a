/*
 * Builds LuckyPrizeExchange ad events that record the result of a lucky prize exchange request.
 * The static factories set page name, request status, code and message through newEvent and return
 * the event untracked. Callers can then chain setReward, setCoin, setTaskId and the other setters
 * before calling track. track is overridden to flush the sensor data queue right after the base
 * send. The setter overrides narrow the return type to this class, so a chain keeps this type and
 * can still reach setReward and setCoin.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;

public class LuckyPrizeExchangeEvent extends AdEvent{

    protected LuckyPrizeExchangeEvent() {
        super("LuckyPrizeExchange");
    }

    @Expose
    @SerializedName("lw_reward_type")
    private String rewardType;
    @Expose
    @SerializedName("lw_reward_num")
    private Integer rewardNum;
    @Expose
    @SerializedName("lw_reward_coin")
    private Integer coin;

    public LuckyPrizeExchangeEvent setCoin(Integer coin) {
        this.coin = coin;
        return this;
    }

    public LuckyPrizeExchangeEvent setReward(String type, int num) {
        this.rewardType = type;
        this.rewardNum = num;
        return this;
    }

    /**
     * configAdListContext runs before the code and message are set. The code is turned into text,
     * e.g. 404 becomes "404".
     */
    private static LuckyPrizeExchangeEvent newEvent(int requestStatus, int code, String message, String trackPageName) {
        LuckyPrizeExchangeEvent event = new LuckyPrizeExchangeEvent();
        event.setPageName(trackPageName);
        event.setRequestStatus(requestStatus);
        event.configAdListContext();
        event.setCode(code + "");
        event.setMsg(message);
        return event;
    }

    /**
     * Passes a null page name and leaves adCategory unset, unlike the ad list and single prize
     * factories.
     */
    public static LuckyPrizeExchangeEvent newLuckyPrizePopEvent(int requestStatus, int code, String message) {
        return newEvent(requestStatus, code, message, null);
    }

    public static LuckyPrizeExchangeEvent newAdListEvent(int requestStatus, int code, String message) {
        // Page name and adCategory get the same value, ad_list; newSingleLuckyPrizeEvent does the
        // same with single_lucky_prize.
        LuckyPrizeExchangeEvent event = newEvent(requestStatus, code, message, "ad_list");
        event.adCategory = "ad_list";
        return event;
    }

    public static LuckyPrizeExchangeEvent newSingleLuckyPrizeEvent(int requestStatus, int code, String message) {
        LuckyPrizeExchangeEvent event = newEvent(requestStatus, code, message, "single_lucky_prize");
        event.adCategory = "single_lucky_prize";
        return event;
    }

    @Override
    public void track() {
        super.track();
        // Flushes right after the base track, as trackPassEventIfHas also does after sending its
        // event.
        BKSensorDataApi.flushQueue();
    }

    @Override
    public LuckyPrizeExchangeEvent setupCachedNativeAd(CachedNativeAd cachedNativeAd) {
        super.setupCachedNativeAd(cachedNativeAd);
        return this;
    }

    @Override
    public LuckyPrizeExchangeEvent setTaskFinishTime(Integer taskFinishTime) {
        super.setTaskFinishTime(taskFinishTime);
        return this;
    }

    @Override
    public LuckyPrizeExchangeEvent setTaskId(String taskId) {
        super.setTaskId(taskId);
        return this;
    }
}
