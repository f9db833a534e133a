/*
 * Sends analytics events for the single lucky-prize popup: popup exposure, ad click and exposure,
 * and continue-reading button click and exposure. Each public method builds a fresh string map and
 * optionally adds ad fields from a cached ad or a button-state label. It then adds shared fields
 * from CommonDataCenter and LuckyPrizeSetup and reports the map through EventReporter with the
 * global app context under a fixed event name. The methods share no state, so they can be called
 * in any order.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.LuckyPrizeSetup;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.CommonLogData;

import java.util.HashMap;
import java.util.Map;

public class LuckyPrizeTracker {
    /**
     * If the ad or the map is null, nothing is added. Otherwise ad_index is always added, but the
     * four position fields only appear when adPosItem is non-null. Object fields joined to ""
     * become the text "null" when null, while the real code id is stored as returned.
     */
    private static void fillAdParams(CachedNativeAd model, Map<String, String> map) {
        if (model == null || map == null) {
            return;
        }
        map.put("ad_index", "" + model.currentIndex);
        AdConfigModel.AdPosItem posItem = model.adPosItem;
        if (posItem != null) {
            map.put("advertiserId", "" + posItem.advertiserId);
            map.put("adPos", "" + posItem.getAdPosition());
            map.put("adCodeId", "" + posItem.adCodeId);
            map.put("adRealCodeId", model.getRealCodeId());
        }
    }

    public static void singleLuckyPrizeAdClick(CachedNativeAd ad) {
        // A new map per call means keys from one event never carry into another.
        Map<String, String> map = new HashMap<>(10);
        fillAdParams(ad, map);
        fillCommonParams(map);
        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_LUCKY_PRIZE_POP_AD_CLICK", map);
    }

    public static void singleLuckyPrizeAdExposure(CachedNativeAd ad) {
        Map<String, String> map = new HashMap<>(10);
        fillAdParams(ad, map);
        fillCommonParams(map);
        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_LUCKY_PRIZE_POP_AD_EXPOSURE", map);
    }

    public static void singleLuckyPrizeContinueReadClick(boolean noExit, boolean canExchange) {
        Map<String, String> map = new HashMap<>(10);
        // canExchange is tested first, so it picks the first label whatever noExit is. noExit only
        // chooses between the two labels for the non-exchangeable state.
        if (canExchange) {
            map.put("buttonState", "可兑换时");
        } else if (noExit) {
            map.put("buttonState", "不可兑换且不可退出状态");
        } else {
            map.put("buttonState", "不可兑换且可退出状态");
        }
        fillCommonParams(map);
        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_LUCKY_PRIZE_POP_CONTINUE_READ_CLICK", map);
    }

    /**
     * This uses the same three-way label choice as the click event, so both report matching
     * buttonState values for the same flags.
     */
    public static void singleLuckyPrizeContinueReadExposure(boolean noExit, boolean canExchange) {
        Map<String, String> map = new HashMap<>(10);
        if (canExchange) {
            map.put("buttonState", "可兑换时");
        } else if (noExit) {
            map.put("buttonState", "不可兑换且不可退出状态");
        } else {
            map.put("buttonState", "不可兑换且可退出状态");
        }
        fillCommonParams(map);
        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_LUCKY_PRIZE_POP_CONTINUE_READ_EXPOSURE", map);
    }

    public static void singleLuckyPrizePopExposure(CachedNativeAd ad) {
        Map<String, String> map = new HashMap<>(10);
        fillAdParams(ad, map);
        fillCommonParams(map);
        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_LUCKY_PRIZE_POP_EXPOSURE", map);
    }

    /**
     * When the common log data is null, none of the four shared keys is added, even the three read
     * from LuckyPrizeSetup. The event is still sent with whatever the map already holds.
     */
    private static void fillCommonParams(Map<String, String> map) {
        if (map == null) {
            return;
        }
        CommonDataCenter dataCenter = CommonDataCenter.getInstance();
        CommonLogData data = dataCenter.getCommonData();
        if (data == null) {
            return;
        }
        map.put("haveDisplayedNormalPrize", "" + LuckyPrizeSetup.getInstance().haveDisplayedNormalPrizeFlag());
        map.put("newUser", "" + data.newUser);
        map.put("luckyPrizeType", "" + LuckyPrizeSetup.getInstance().getCurrentLuckyPrizeType());
        map.put("openSource", "" + LuckyPrizeSetup.getInstance().getOpenSource());
    }
}
