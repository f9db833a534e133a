/*
 * Turns prize-page, ad-task and reward occurrences into analytics events. Each public static
 * method builds a String-to-String map of attributes, often the deep-link source, current network
 * state and open source, and passes it with a fixed event name to EventReporter.onEvent using
 * AppContextHolder.globalContext. The class keeps no state, so the methods are independent and can
 * be called in any order. Most of them catch failures and send a second event,
 * LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION, carrying a fixed methodName label and the exception
 * message. Apart from reporting, only luckyPrizeClickAdTaskSuccessEvent acts on other code, by
 * clearing the install task for some award types.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.utils.NetworkConnectManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and is never instantiated here. Every member is static, so a report costs one call
 * and never depends on an earlier one.
 */
public class LuckyPrizeEventReporter {

    /**
     * openSource is stored exactly as passed, so a null stays null in the map, unlike the methods
     * below that substitute "unknown" for empty input.
     */
    public static void addBackUpLuckyPrizeAdList(String openSource, boolean isClickReadNews) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            map.put("openSource", openSource);
            map.put("isClickReadNews", String.valueOf(isClickReadNews));
            // Connectivity is read when this method runs, not when the backup list was built, so
            // the flag describes the moment of reporting.
            if (NetworkConnectManager.isNetWorkConnect()) {
                map.put("networkConnected", "true");
            } else {
                map.put("networkConnected", "false");
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "ADD_BACK_UP_LUCKY_PRIZE", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeListNullEvent");
            // getMessage may return null. HashMap stores null values, so the key is still present.
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Sends LUCKY_PRIZE_REACH_RETRY_COUNT with open source, connection flag and deep-link source.
     * The method does no retry counting itself; the caller decides when the limit was reached.
     */
    public static void backReachRetryCountEvent(String openSource) {
        try {
            // The capacity of 4 is only an initial sizing hint for the three entries. The map
            // still grows if more keys are added.
            Map<String, String> data = new HashMap<>(4);
            // TextUtils.isEmpty treats both null and "" as empty, so either becomes "unknown" and
            // the value is never null or blank.
            data.put("openSource", TextUtils.isEmpty(openSource) ? "unknown" : openSource);
            data.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_REACH_RETRY_COUNT", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "singleGetAdDataEvent");
            map.put("exception", e.getMessage());
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }

    /**
     * Same map shape as backReachRetryCountEvent, sent as LUCKY_PRIZE_CHECK_NETOWRK_STATUS. The
     * event name must keep this exact spelling to match existing data.
     */
    public static void checkCurrentNetworkStatusEvent(String openSource) {
        try {
            Map<String, String> data = new HashMap<>(4);
            data.put("openSource", TextUtils.isEmpty(openSource) ? "unknown" : openSource);
            // The value comes from the same connectivity check that the event reports, taken at
            // send time.
            data.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_CHECK_NETOWRK_STATUS", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "checkCurrentNetworkStatusEvent");
            map.put("exception", e.getMessage());
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }

    /**
     * Records that the ad-data request check ran. It uses the open-source, connection and
     * deep-link fields shared with the neighbouring network events.
     */
    public static void checkRequestAdDataEvent(String openSource) {
        try {
            Map<String, String> data = new HashMap<>(4);
            data.put("openSource", TextUtils.isEmpty(openSource) ? "unknown" : openSource);
            data.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_CHECK_REQUEST_AD_DATA", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "checkRequestAdDataEvent");
            map.put("exception", e.getMessage());
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }

    /**
     * No network test gates this event. isConnect holds whatever the check returns when the method
     * runs, even if the state changed since the user tapped back.
     */
    public static void clickBackNoNetworkEvent(String openSource) {
        try {
            Map<String, String> data = new HashMap<>(4);
            data.put("openSource", TextUtils.isEmpty(openSource) ? "unknown" : openSource);
            data.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_NO_NETWORK_CLICK_BACK", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            // The fallback label is shared with other methods, so the exception event cannot
            // identify this one by methodName.
            map.put("methodName", "singleGetAdDataEvent");
            map.put("exception", e.getMessage());
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }

    /**
     * Takes no arguments. The event carries only the deep-link source and a "true"/"false" network
     * flag built from the same boolean check.
     */
    public static void errorPageRetryEvent() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            if (NetworkConnectManager.isNetWorkConnect()) {
                map.put("networkConnected", "true");
            } else {
                map.put("networkConnected", "false");
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_ERROR_PAGE_RETRY_ACTION", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "errorPageRetryEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Uses the onEvent overload without a map, so the event carries its name only. The deep-link
     * source is attached only in the failure fallback.
     */
    public static void exchangeTimeoutEvent() {
        try {
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCHANGE_TIMEOUT_ACTION");
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "exchangeTimeoutEvent");
            map.put("exception", e.getMessage());
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Turns a millisecond delay into a readable bucket string. 0 to 2000 ms become seconds with
     * one decimal, 2001 ms to one minute become whole seconds, and everything else becomes whole
     * minutes. For example, 1500 gives "1.5s", 2500 gives "2s" and 90000 gives "1min".
     */
    public static void ignoreCheckTaskEvent(long ignoreTime) {
        try {
            Map<String, String> data = new HashMap<>(4);
            // Both bounds are inclusive. 2000 gives "2.0s", while 2001 falls to the next branch
            // and gives "2s".
            if (ignoreTime >= 0 && ignoreTime <= 2000) {
                // String.format follows the default locale, so on devices that use a decimal comma
                // the value reads like "1,5s".
                String format = String.format("%.1f", (float) (ignoreTime / 1000.0));
                data.put("taskDelay", format + "s");
            } else if (ignoreTime > 2000 && ignoreTime <= 60 * 1000) {
                // ignoreTime / 1000 is long division, which truncates. 59999 gives 59 and exactly
                // 60000 gives "60s".
                data.put("taskDelay", String.valueOf((int) (ignoreTime / 1000)) + "s");
            } else {
                // Reached for values over a minute and also for negative input. Division truncates
                // toward zero, so -500 gives "0min" and 150000 gives "2min".
                data.put("taskDelay", String.valueOf((int) (ignoreTime / (60 * 1000))) + "min");
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_IGNORE_TASK_CHECK", data);
        } catch (Throwable e) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("methodName", "singleGetAdDataEvent");
            hashMap.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", hashMap);
        }
    }

    /**
     * Reports a reward event for the ad involved, built from its AdPosItem. With a null ad the
     * event is still sent, with an empty map.
     */
    public static void ignoreOnPauseActionRewardEvent(CachedNativeAd ad) {
        try {
            Map<String, String> data = new HashMap<>(2 * 4);
            if (ad != null) {
                // A null adPosItem throws inside this block. Entries added before that point are
                // discarded, because onEvent is never reached and the fallback runs instead.
                AdConfigModel.AdPosItem adPosItem = ad.adPosItem;
                int adPos = adPosItem.adPosLocal;
                data.put("adPos", String.valueOf(adPos));
                String adCodeId = adPosItem.adCodeId;
                // adCodeId is a String, and String.valueOf turns a null into the text "null", so
                // the value is never null.
                data.put("adCodeId", String.valueOf(adCodeId));
                int advertiserId = adPosItem.advertiserId;
                data.put("advertiserId", String.valueOf(advertiserId));
                // Joins position, advertiser and code into one key. adPosLocal 3, advertiserId 7
                // and adCodeId "c9" give "3_7_c9".
                data.put("unionInfo", adPos + "_" + advertiserId + "_" + adCodeId);
                data.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
                data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            }
            // This line sits outside the null check, so the event name is recorded even when no ad
            // attributes exist.
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_IGNORE_TASK_REWARD", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "singleGetAdDataEvent");
            map.put("exception", e.getMessage());
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * An empty or null package name is replaced by the literal "packageName is null", so a blank
     * value never reaches the event.
     */
    public static void luckyPrizeAppInstallEvent(String packageName) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("packageName", TextUtils.isEmpty(packageName) ? "packageName is null" : packageName);
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_RECEIVE_APP_INSTALL_ACTION", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeAppInstallEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Sends LUCKY_PRIZE_SAME_REWARD with the same keys as luckyPrizeClickAdTaskSameRewardEvent, so
     * the two calls cannot be told apart downstream. Its fallback is sent as
     * EXPERIMENT_RED_PACKET_COMPLETE_GUIDE, not as the exception event the other methods use.
     */
    public static void luckyPrizeClickAdFirstRewardEvent(int coinRangeId, String openSource, long pauseTime) {
        try {
            HashMap<String, String> map = new HashMap<>(2 * 4);
            // pauseTime is an epoch timestamp in milliseconds, and the difference is the time
            // since then. A pause 12,340 ms ago gives sumTime 12340.
            long sumTime = System.currentTimeMillis() - pauseTime;
            map.put("open_source", openSource);
            map.put("coinRangeId", String.valueOf(coinRangeId));
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            // Formats seconds with one decimal and no unit suffix. 12340 ms becomes "12.3", and
            // the default locale decides the separator.
            String format = String.format("%.1f", (float) (sumTime / 1000.0));
            map.put("failDelay", format);
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_SAME_REWARD", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeClickAdTaskFailEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "EXPERIMENT_RED_PACKET_COMPLETE_GUIDE", map);
        }
    }

    /**
     * Reports a failed ad-click task. failDelay measures time since pauseTime, which the caller
     * supplies as a timestamp.
     */
    public static void luckyPrizeClickAdTaskFailEvent(int coinRangeId, String openSource, long pauseTime) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // If pauseTime were passed as a duration instead of a timestamp, the subtraction would
            // produce a huge value close to the current epoch time.
            long sumTime = System.currentTimeMillis() - pauseTime;
            map.put("open_source", openSource);
            map.put("coinRangeId", String.valueOf(coinRangeId));
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            String format = String.format("%.1f", (float) (sumTime / 1000.0));
            map.put("failDelay", format);
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_CLICK_AD_TASK_FAIL_ACTION", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeClickAdTaskFailEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Its keys and event name are identical to luckyPrizeClickAdFirstRewardEvent, but its fallback
     * goes to the usual exception event.
     */
    public static void luckyPrizeClickAdTaskSameRewardEvent(int coinRangeId, String openSource, long pauseTime) {
        try {
            HashMap<String, String> map = new HashMap<>(2 * 4);
            // Example: a timestamp 800 ms ago gives sumTime 800, which is formatted below as
            // "0.8".
            long sumTime = System.currentTimeMillis() - pauseTime;
            map.put("open_source", openSource);
            map.put("coinRangeId", String.valueOf(coinRangeId));
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            String format = String.format("%.1f", (float) (sumTime / 1000.0));
            map.put("failDelay", format);
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_SAME_REWARD", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeClickAdTaskFailEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Always sends RED_PACKET_TASK_COMPLETE_SUCC_V2 first, then may send one more event chosen by
     * awardType. These events use the key coin_range_id, while the fail and same-reward events use
     * coinRangeId.
     */
    public static void luckyPrizeClickAdTaskSuccessEvent(int awardType, int coinRangeId, String openSource) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("coin_range_id", String.valueOf(coinRangeId));
            hashMap.put("open_source", openSource);
            hashMap.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            // Sent before the branch. If anything after this point fails, this event has already
            // gone out and only the follow-up is lost.
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_COMPLETE_SUCC_V2", hashMap);

            // awardType 1 adds a scan-complete event. Types 2 and 14 to 18 first clear the install
            // task through InstallTaskManager and then add a download-complete event. Any other
            // value sends nothing more. If clearInstallTask throws, the download event is skipped
            // and the exception event is sent instead.
            if (awardType == 1) {
                HashMap<String, String> josnData = new HashMap<>();
                josnData.put("open_source", openSource);
                josnData.put("coin_range_id", String.valueOf(coinRangeId));
                josnData.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_SCAN_COMPLETE_SUCC_V2", josnData);
            } else if (awardType == 2 || awardType == 15 || awardType == 16 || awardType == 17 || awardType == 18 || awardType == 14) {
                //清除安装任务
                InstallTaskManager.getInstance().clearInstallTask();
                HashMap<String, String> josnData = new HashMap<>();
                josnData.put("open_source", openSource);
                josnData.put("coin_range_id", String.valueOf(coinRangeId));
                josnData.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_DOWNLOAD_COMPLETE_SUCC_V2", josnData);

            }
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeClickAdTaskSuccessEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * A null item throws at getNoAdMinute and is reported through the fallback. Both numbers are
     * sent as decimal strings.
     */
    public static void luckyPrizeExchangeNoAdEvent(RedPacketInfoModel item) {
        try {
            int singleNoAdGet = item.getNoAdMinute();
            int coin = item.getCoin();
            HashMap<String, String> data = new HashMap<>();
            data.put("singleNoAdGet", String.valueOf(singleNoAdGet));
            data.put("singleCoinGet", String.valueOf(coin));
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_SINGLE_EXCHANGE_NO_AD_ACTION", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeExchangeNoAdEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Unlike the click-task methods, pauseTime is formatted directly and is treated as a duration,
     * not a timestamp. 3456 gives "3.5".
     */
    public static void luckyPrizeIllegalActionEvent(int coinRangeId, String openSource, long pauseTime) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("coin_range_id", String.valueOf(coinRangeId));
            hashMap.put("open_source", openSource);
            hashMap.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            String format = String.format("%.1f", (float) (pauseTime / 1000.0));
            hashMap.put("failDelay", format);
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_ILLEGAL_PAUSE_ACTION", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            // The fallback reuses the label "luckyPrizeClickAdTaskSuccessEvent", so its failures
            // are grouped with that method's in the exception event.
            map.put("methodName", "luckyPrizeClickAdTaskSuccessEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Chooses between a success event and a fail event. Both carry errorMsg and the deep-link
     * source.
     */
    public static void luckyPrizeInfoEvent(boolean luckyPrizeSuccess, String errorMsg) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            if (luckyPrizeSuccess) {
                // On success the message is stored as given, null included.
                map.put("errorMsg", errorMsg);
                EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_GET_LUCKY_PRIZE_INFO_SUCCESS_ACTION", map);
            } else {
                // On failure an empty or null message becomes "errorMsg is null", so fail events
                // always carry text.
                map.put("errorMsg", TextUtils.isEmpty(errorMsg) ? "errorMsg is null" : errorMsg);
                EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_GET_LUCKY_PRIZE_INFO_FAIL_ACTION", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeInfoEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Success counterpart of luckyPrizeListNullEvent, without the count field. The same read-news
     * and network attributes make the two events comparable.
     */
    public static void luckyPrizeListNonNullEvent(boolean isClickReadNews, String openSource) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            map.put("openSource", openSource);
            map.put("isClickReadNews", String.valueOf(isClickReadNews));
            if (NetworkConnectManager.isNetWorkConnect()) {
                map.put("networkConnected", "true");
            } else {
                map.put("networkConnected", "false");
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_GET_LIST_SUCCESS", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeListNullEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * count is stored as the caller's int, with no checks; zero or negative values pass through as
     * text.
     */
    public static void luckyPrizeListNullEvent(boolean isClickReadNews, int count, String openSource) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("count", String.valueOf(count));
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            map.put("openSource", openSource);
            map.put("isClickReadNews", String.valueOf(isClickReadNews));
            if (NetworkConnectManager.isNetWorkConnect()) {
                map.put("networkConnected", "true");
            } else {
                map.put("networkConnected", "false");
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_GET_LIST_FAIL_V2", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeListNullEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Picks between two event names depending on whether the list has ads. Both carry the same
     * three attributes, so the name alone encodes the emptiness.
     */
    public static void luckyPrizeLoadMoreEvent(List<CachedNativeAd> dataList, int loadMoreCount) {
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("loadMoreCount", String.valueOf(loadMoreCount));
            // The null test comes first, so a null list short-circuits before size() is called and
            // counts as empty.
            if (dataList == null || dataList.size() == 0) {
                data.put("hasNet", NetworkConnectManager.isNetWorkConnect() ? "true" : "false");
                data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
                EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_NO_DATA_LOAD_MORE_ACTION", data);
            } else {
                data.put("hasNet", NetworkConnectManager.isNetWorkConnect() ? "true" : "false");
                data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
                EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_HAS_DATA_LOAD_MORE_ACTION", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeLoadMoreEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * pauseTime is formatted as a duration, the same way as luckyPrizeIllegalActionEvent. 61000
     * gives "61.0" under failDelay.
     */
    public static void luckyPrizeMaxOnPauseActionEvent(int coinRangeId, String openSource, long pauseTime) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("coin_range_id", String.valueOf(coinRangeId));
            hashMap.put("open_source", openSource);
            hashMap.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            String format = String.format("%.1f", (float) (pauseTime / 1000.0));
            hashMap.put("failDelay", format);
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_MAX_ON_PAUSE_ADTION", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeClickAdTaskSuccessEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * The boolean is stored under newLuckyPrize. Catching Throwable means Errors during reporting
     * also become the exception event.
     */
    public static void luckyPrizePageExposure(boolean luckyPrize, String openSource) {

        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("open_source", openSource);
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            data.put("newLuckyPrize", String.valueOf(luckyPrize));
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_PAGE_EXPOSURE_V2", data);
        } catch (Throwable e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeListNullEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * errorMsg and openSource are stored unchanged, so null values reach the event. errorCode is
     * stored as decimal text.
     */
    public static void luckyPrizeTaskCompleteFailEvent(int errorCode, String errorMsg, String openSource) {
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("open_source", openSource);
            data.put("errorMsg", errorMsg);
            data.put("errorCode", String.valueOf(errorCode));
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_RESPONSE_FAIL_V2", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeTaskCompleteFailEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * The packageName key is added only when pkgName is non-empty. Events without it lack the key
     * entirely and do not carry an empty value.
     */
    public static void luckyPrizeTaskCompleteSuccessEvent(int luckyPrizeResult, boolean luckyPrize,
                                                          int isVideoMultiple, String openSource, String pkgName) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("open_source", openSource);
            map.put("luckyPrizeResult", String.valueOf(luckyPrizeResult));
            map.put("newLuckyPrize", String.valueOf(luckyPrize));
            // isVideoMultiple is an int and is recorded as its number, such as "2", not as a
            // boolean.
            map.put("multiple", String.valueOf(isVideoMultiple));
            if (!TextUtils.isEmpty(pkgName)) {
                map.put("packageName", pkgName);
            }
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_RESPONSE_SUCC_V2", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeTaskCompleteSuccessEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Reports time in seconds with one decimal. 4321 gives "4.3". Every failure is swallowed with
     * no log and no fallback event.
     */
    public static void luckyPrizeUnClick(long time) {
        try {
            Map<String, String> data = new HashMap<>(4);
            String format = String.format("%.1f", (float) (time / 1000.0));
            data.put("time", format);
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_UNCLICK", data);
        } catch (Throwable e) {
        }
    }

    /**
     * The event carries no attributes. The deep-link source appears only in the fallback map.
     */
    public static void luckyPrizeUserTakeExchangeEvent() {
        try {
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_USER_TAKE_EXCHANGE_ACTION");
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeUserTakeExchangeEvent");
            map.put("exception", e.getMessage());
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Same shape as exchangeTimeoutEvent under a different event name. Its fallback uses that
     * method's label.
     */
    public static void newExchangeTimeoutEvent() {
        try {
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_LUCKY_PRIZE_EXCHANGE_TIMEOUT_ACTION");
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "exchangeTimeoutEvent");
            map.put("exception", e.getMessage());
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * The type is stored under the key luckyPrizeTYpe. The same-reward method below uses
     * luckyPrizeType, so queries must match each exact spelling.
     */
    public static void newLuckyPrizeClickAdTaskFailEvent(int coinRangeId, String openSource, long pauseTime, String luckyPrizeType) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Like the older fail event, pauseTime is a timestamp. A pause 2,050 ms ago gives
            // "2.1" after one-decimal rounding.
            long sumTime = System.currentTimeMillis() - pauseTime;
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            map.put("open_source", openSource);
            map.put("coinRangeId", String.valueOf(coinRangeId));
            map.put("failDelay", String.format("%.1f", (float) (sumTime / 1000.0)));
            map.put("luckyPrizeTYpe", luckyPrizeType);
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_LUCKY_PRIZE_CLICK_AD_TASK_FAIL_ACTION", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeClickAdTaskFailEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Adds luckyPrizeType to the older same-reward payload and sends it under the NEW_ event name.
     */
    public static void newLuckyPrizeClickAdTaskSameRewardEvent(int coinRangeId, String openSource, long pauseTime, String luckyPrizeType) {
        try {
            HashMap<String, String> map = new HashMap<>(2 * 4);
            long sumTime = System.currentTimeMillis() - pauseTime;
            map.put("open_source", openSource);
            map.put("coinRangeId", String.valueOf(coinRangeId));
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            map.put("luckyPrizeType", luckyPrizeType);
            String format = String.format("%.1f", (float) (sumTime / 1000.0));
            map.put("failDelay", format);
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_LUCKY_PRIZE_SAME_REWARD", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeClickAdTaskFailEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Uses the onEvent overload that takes a single key and value. Failures are printed and
     * nothing else is sent.
     */
    public static void newLuckyPrizeDisplayOrder(String displayType) {
        try {
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_LUCKY_PRIZE_DISPLAY_ORDER", "displayType", displayType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as luckyPrizeExchangeNoAdEvent, sent under the NEW_ event name. A null item
     * triggers the fallback.
     */
    public static void newLuckyPrizeExchangeNoAdEvent(RedPacketInfoModel item) {
        try {
            int singleNoAdGet = item.getNoAdMinute();
            int coin = item.getCoin();
            HashMap<String, String> data = new HashMap<>();
            data.put("singleNoAdGet", String.valueOf(singleNoAdGet));
            data.put("singleCoinGet", String.valueOf(coin));
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_LUCKY_PRIZE_SINGLE_EXCHANGE_NO_AD_ACTION", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeExchangeNoAdEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Sends NEW_LUCKY_PRIZE_PAGE_NORMAL with the same attributes as luckyPrizeListNonNullEvent.
     */
    public static void newLuckyPrizeListNonNullEvent(boolean isClickReadNews, String openSource) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            map.put("openSource", openSource);
            map.put("isClickReadNews", String.valueOf(isClickReadNews));
            if (NetworkConnectManager.isNetWorkConnect()) {
                map.put("networkConnected", "true");
            } else {
                map.put("networkConnected", "false");
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_LUCKY_PRIZE_PAGE_NORMAL", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeListNullEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }


    /**
     * The reason text is stored under extraData unchanged. It carries no read-news flag, unlike
     * the older list-fail event.
     */
    public static void newLuckyPrizeListNullEvent(String openSource, String reason) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            map.put("openSource", openSource);
            map.put("extraData", reason);
            if (NetworkConnectManager.isNetWorkConnect()) {
                map.put("networkConnected", "true");
            } else {
                map.put("networkConnected", "false");
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_LUCKY_PRIZE_PAGE_ERROR", map);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeListNullEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Sends a single event and records emptiness as a listEmpty attribute, rather than splitting
     * into two event names as luckyPrizeLoadMoreEvent does.
     */
    public static void newLuckyPrizeLoadMoreEvent(List<CachedNativeAd> dataList, int loadMoreCount) {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("hasNet", NetworkConnectManager.isNetWorkConnect() ? "true" : "false");
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            data.put("loadMoreCount", String.valueOf(loadMoreCount));
            // isEmpty is reached only for a non-null list, so a null list is reported as empty.
            if (dataList == null || dataList.isEmpty()) {
                //请求广告为空
                data.put("listEmpty", "true");
            } else {
                //请求到广告
                data.put("listEmpty", "false");
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_LUCKY_PRIZE_LOAD_MORE_ACTION", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeLoadMoreEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Same payload as luckyPrizeTaskCompleteFailEvent, sent as NEW_RED_PACKET_TASK_RESPONSE_FAIL.
     */
    public static void newLuckyPrizeTaskCompleteFailEvent(int errorCode, String errorMsg, String openSource) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("open_source", openSource);
            hashMap.put("errorMsg", errorMsg);
            hashMap.put("errorCode", String.valueOf(errorCode));
            hashMap.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());

            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_RED_PACKET_TASK_RESPONSE_FAIL", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeTaskCompleteFailEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Carries only the network flag and loadMoreCount, with no deep-link source.
     */
    public static void newLuckyPrizeUseBottomAdEvent(int loadMoreCount) {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("hasNet", NetworkConnectManager.isNetWorkConnect() ? "true" : "false");
            data.put("loadMoreCount", String.valueOf(loadMoreCount));
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_LUCKY_PRIZE_USE_BOTTOM_AD", data);
        } catch (Throwable e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "luckyPrizeLoadMoreEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Same payload as singleGetAdDataEvent, sent under the NEW_ event name, so the two variants
     * stay separate in reports.
     */
    public static void newSingleGetAdDataEvent(String openSource, boolean hasData) {
        try {
            Map<String, String> data = new HashMap<>(4);
            data.put("openSource", TextUtils.isEmpty(openSource) ? "unknown" : openSource);
            data.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            data.put("hasData", String.valueOf(hasData));
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_LUCKY_PRIZE_SINGLE_REQUEST_AD_DATA", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "singleGetAdDataEvent");
            map.put("exception", e.getMessage());
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * resultType is stored as given and taskId as decimal text. Failures are only printed.
     */
    public static void newSingleLuckyPrizeExchangeEvent(int taskId, String resultType) {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("resultType", resultType);
            data.put("taskId", String.valueOf(taskId));
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_LUCKY_PRIZE_EXCHANGE_ACTION", data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null item throws at item.adPosLocal. Catching Throwable stops it there, so no click event
     * is sent and only a stack trace is printed.
     */
    public static void newSingleOrDoubleAdClickEvent(String taskId, String luckyPrizeType, AdConfigModel.AdPosItem item) {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("taskId", taskId);
            data.put("adPos", String.valueOf(item.adPosLocal));
            data.put("adCodeId", item.adCodeId);
            // firstEnterAndFinish is read from the LuckyPrizeManager singleton at send time, not
            // captured when the click happened.
            data.put("firstEnterAndFinish", String.valueOf(LuckyPrizeManager.getInstance().firstEnterAndFinish()));
            data.put("luckyPrizeType", luckyPrizeType);
            data.put("unionInfo", taskId + "_" + luckyPrizeType);
            // unionInfo2 uses item.adPos, a different field from the adPosLocal stored under
            // "adPos". taskId "12", type "T", adPos 5 and adCodeId "c9" give "12_T_5_c9".
            data.put("unionInfo2", taskId + "_" + luckyPrizeType + "_" + item.adPos + "_" + item.adCodeId);
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_DOUBLE_LUCKY_PRIZE_AD_CLICK", data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same payload as the click event above, so click and exposure counts can be joined
     * on unionInfo or unionInfo2.
     */
    public static void newSingleOrDoubleAdExposureEvent(String taskId, String luckyPrizeType, AdConfigModel.AdPosItem item) {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("taskId", taskId);
            data.put("adPos", String.valueOf(item.adPosLocal));
            data.put("adCodeId", item.adCodeId);
            data.put("firstEnterAndFinish", String.valueOf(LuckyPrizeManager.getInstance().firstEnterAndFinish()));
            data.put("luckyPrizeType", luckyPrizeType);
            data.put("unionInfo", taskId + "_" + luckyPrizeType);
            data.put("unionInfo2", taskId + "_" + luckyPrizeType + "_" + item.adPos + "_" + item.adCodeId);
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_DOUBLE_LUCKY_PRIZE_AD_EXPOSURE", data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no ad item, so only the task, type and first-enter flag are sent. unionInfo joins task
     * and type, as in "12_T".
     */
    public static void newSingleOrDoublePageExposureEvent(String taskId, String luckyPrizeType) {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("taskId", taskId);
            data.put("luckyPrizeType", luckyPrizeType);
            data.put("firstEnterAndFinish", String.valueOf(LuckyPrizeManager.getInstance().firstEnterAndFinish()));
            data.put("unionInfo", taskId + "_" + luckyPrizeType);
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_DOUBLE_LUCKY_PRIZE_PAGE_EXPOSURE", data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as the page-exposure event, sent when the task finishes.
     */
    public static void newSingleOrDoubleTaskFinishEvent(String taskId, String luckyPrizeType) {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("taskId", taskId);
            data.put("luckyPrizeType", luckyPrizeType);
            data.put("firstEnterAndFinish", String.valueOf(LuckyPrizeManager.getInstance().firstEnterAndFinish()));
            data.put("unionInfo", taskId + "_" + luckyPrizeType);
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_DOUBLE_LUCKY_PRIZE_AD_TASK_FINISH", data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * status is stored under taskStatus as passed, with no checks.
     */
    public static void newSingleOrDoubleTaskRequestEvent(String taskId, String status) {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("taskId", taskId);
            data.put("taskStatus", status);
            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_SINGLE_DOUBLE_TASK_REQUEST_ACTION", data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored static config version, with 0 when the preference is absent, and the app
     * version name. Both are sent alongside the position label.
     */
    public static void requestAdNoAdDataEvent(String position, String payload) {
        try {
            Map<String, String> data = new HashMap<>(4);
            int appStaticVersion = PreferenceUtils.getPreferences("KEY_APP_STATIC_CONFIG_VERSION", 0);
            data.put("methodName", position);
            data.put("currentStaticVersion", String.valueOf(appStaticVersion));
            String appVersion = AppCommonUtils.getVersionName();
            data.put("appVersion", appVersion);
            // Joins the four values with underscores in the pattern
            // position_staticVersion_appVersion_payload. A null payload shows up as the text
            // "null".
            data.put("unionMsg", position + "_" + appStaticVersion + "_" + appVersion + "_" + payload);
            EventReporter.onEvent(AppContextHolder.globalContext, "REQUEST_AD_DATA_NO_AD_POSITION", data);
        } catch (Throwable e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "singleGetAdDataEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Sends just the position and a position_payload string. The blank line leaves room for no
     * other fields.
     */
    public static void rewardInfoEmptyEvent(String position, String payload) {
        try {
            Map<String, String> data = new HashMap<>(4);

            data.put("methodName", position);
            // Example: position "reward" and payload "x" give "reward_x".
            data.put("unionMsg", position + "_" + payload);
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_REWARD_INFO_EXCEPTION", data);
        } catch (Throwable e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "singleGetAdDataEvent");
            map.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * Reports one ad-data request outcome. hasData is recorded as "true" or "false", and an empty
     * open source becomes "unknown".
     */
    public static void singleGetAdDataEvent(String openSource, boolean hasData) {
        try {
            Map<String, String> data = new HashMap<>(4);
            data.put("openSource", TextUtils.isEmpty(openSource) ? "unknown" : openSource);
            data.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            data.put("hasData", String.valueOf(hasData));
            data.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_SINGLE_REQUEST_AD_DATA", data);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", "singleGetAdDataEvent");
            map.put("exception", e.getMessage());
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }
}
