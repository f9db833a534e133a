/*
 * Builds analytics events about ad caching, preloading, expiry and errors, and sends each through
 * EventReporter with the global application context. Most methods put the raw values into a string
 * map and add one combined key that joins them with underscores. Four static flags record whether
 * book-view and lucky-prize ad data was requested or preloaded. Other code sets them through the
 * setters, and the book-view result and lucky-prize empty-list events read them back.
 */
package com.miraro.appdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.utils.NetworkConnectManager;

import java.util.HashMap;
import java.util.Map;

public class AdCacheEventReporter {

    /**
     * Each flag starts false and changes only through its setter below, with no synchronization;
     * readers see whatever value was last written.
     */
    private static boolean bookViewAdRequested = false;
    private static boolean bookViewAdPreloaded = false;

    private static boolean luckyAdRequested = false;
    private static boolean luckyPrizeAdPreloaded = false;

    /**
     * The whole body is inside a catch of Throwable, so a failure while reading network state, ad
     * config or sending only prints a stack trace and the event is dropped.
     */
    public static void getBookViewAdResultEvent(boolean haveBookViewAd) {
        try {
            boolean isNetWorkConnect = NetworkConnectManager.isNetWorkConnect();
            Map<String, String> params = new HashMap<String, String>();
            params.put("netWorkConnect", String.valueOf(isNetWorkConnect));

            boolean requestAdData = haveRequestBookViewAdData();
            params.put("haveRequestBookViewAdData", String.valueOf(requestAdData));

            boolean preloadAd = havePreloadBookViewAd();
            params.put("havePreloadBookViewAd", String.valueOf(preloadAd));

            boolean haveAdData = AdConfigManager.existBookViewAdData();
            params.put("haveAdData", String.valueOf(haveAdData));

            params.put("haveBookViewAd", String.valueOf(haveBookViewAd));

            // The combined key repeats every value with a label, e.g.
            // "netConnect_true_requestAdData_false_haveAdData_true_preloadAd_false_haveBookViewAd_true";
            // the label order differs from the order the map entries are added in.
            StringBuilder builder = new StringBuilder();
            builder.append("netConnect_").append(isNetWorkConnect).append("_")
                    .append("requestAdData_").append(requestAdData).append("_")
                    .append("haveAdData_").append(haveAdData).append("_")
                    .append("preloadAd_").append(preloadAd).append("_")
                    .append("haveBookViewAd_").append(haveBookViewAd);
            params.put("unionInfo", builder.toString());

            EventReporter.onEvent(AppContextHolder.globalContext, "HAVE_BOOK_READ_AD", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void coinGetAdEvent(ChapterInfo chapterInfo) {
        // A missing chapter is reported as a common exception event instead of a coin-ad event, so
        // it is still counted.
        if (chapterInfo == null) {
            commonExceptionEvent("coinGetAdEvent", "chapterInfo == null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String bookId = chapterInfo.getBookID();
        params.put("bookId", bookId);
        String chapterId = chapterInfo.getChapterId();
        params.put("chapterId", chapterId);
        int chapterNum = chapterInfo.getChapterNum();
        params.put("chapterNum", String.valueOf(chapterNum));

        // A null book or chapter id goes into the map as null but appears as the text "null" in
        // the combined key, e.g. book "b1", chapter 12, id null gives "b1_12_null".
        StringBuilder builder = new StringBuilder();
        builder.append(bookId).append("_")
                .append(chapterNum).append("_")
                .append(chapterId);

        params.put("unionInfo", builder.toString());
        EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_GET", params);
    }

    public static void getLuckyPrizeAdExpiredEvent(AdConfigModel.AdPosItem adItem) {
        if (adItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("adPos", String.valueOf(adItem.adPosLocal));
        params.put("adCodeId", adItem.adCodeId);
        params.put("advertiserId", String.valueOf(adItem.advertiserId));

        // This event stores its combined value under "unionId", not "unionInfo", in position,
        // advertiser, code order: position 3, advertiser 2, code "c9" gives "3_2_c9".
        StringBuilder builder = new StringBuilder();
        builder.append(adItem.adPosLocal).append("_")
                .append(adItem.advertiserId).append("_")
                .append(adItem.adCodeId);
        params.put("unionId", builder.toString());

        EventReporter.onEvent(AppContextHolder.globalContext, "GET_LUCKY_PRIZE_AD_EXPIRED", params);
    }

    /**
     * Uses the single key/value form of onEvent, so no combined key is sent.
     */
    public static void preloadBookViewAdEvent(boolean haveAdData) {
        EventReporter.onEvent(AppContextHolder.globalContext, "PRELOAD_BOOK_VIEW_AD", "haveAdData", String.valueOf(haveAdData));
    }

    /**
     * 在过期后进行处理过期广告
     */
    public static void useExpiredAdEvent(AdConfigModel.AdPosItem adItem) {
        if (adItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("adPosition", String.valueOf(adItem.adPosLocal));
        params.put("adCodeId", adItem.adCodeId);
        params.put("advertiserId", String.valueOf(adItem.advertiserId));

        // Unlike the expiry events, the combined value here puts the code id before the advertiser
        // id: position 3, code "c9", advertiser 2 gives "3_c9_2".
        StringBuilder builder = new StringBuilder();
        builder.append(adItem.adPosLocal).append("_")
                .append(adItem.adCodeId).append("_")
                .append(adItem.advertiserId);
        params.put("unionInfo", builder.toString());
        EventReporter.onEvent(AppContextHolder.globalContext, "USE_EXPIRED_AD", params);
    }

    /**
     * 阅读页在过期后进行处理过期广告
     */
    public static void useBookViewExpiredAdEvent(AdConfigModel.AdPosItem adItem) {
        // Same fields and ordering as useExpiredAdEvent; only the event name separates
        // reading-page expiries from the rest.
        if (adItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("adPosition", String.valueOf(adItem.adPosLocal));
        params.put("adCodeId", adItem.adCodeId);
        params.put("advertiserId", String.valueOf(adItem.advertiserId));

        StringBuilder builder = new StringBuilder();
        builder.append(adItem.adPosLocal).append("_")
                .append(adItem.adCodeId).append("_")
                .append(adItem.advertiserId);
        params.put("unionInfo", builder.toString());

        EventReporter.onEvent(AppContextHolder.globalContext, "USE_BOOK_VIEW_EXPIRED_AD", params);
    }

    /**
     * 广告过期
     */
    public static void cacheAdExpiredEvent(AdConfigModel.AdPosItem adItem, long currentTimeMillis) {
        if (adItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("adPos", String.valueOf(adItem.adPosLocal));
        params.put("adCodeId", adItem.adCodeId);
        params.put("advertiserId", String.valueOf(adItem.advertiserId));
        params.put("expiredTime", String.valueOf(currentTimeMillis));

        // The expiry timestamp is appended last, so position 3, advertiser 2, code "c9" at 1000 ms
        // gives "3_2_c9_1000" under "unionId".
        StringBuilder builder = new StringBuilder();
        builder.append(adItem.adPosLocal).append("_")
                .append(adItem.advertiserId).append("_")
                .append(adItem.adCodeId).append("_")
                .append(currentTimeMillis);
        params.put("unionId", builder.toString());
        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CACHE_AD_IS_EXPIRED", params);
    }

    /**
     * 广告段位
     */
    public static void cacheAdStagEvent(boolean isHighStag) {
        // The two branches send the same event and key and differ only in the literal "true" or
        // "false".
        if (isHighStag) {
            EventReporter.onEvent(AppContextHolder.globalContext, "CACHE_AD_STAG", "userCacheAdStag", "true");
        } else {
            EventReporter.onEvent(AppContextHolder.globalContext, "CACHE_AD_STAG", "userCacheAdStag", "false");
        }
    }

    /**
     * 缓存广告类型转换异常
     */
    public static void adCastExceptionEvent(AdConfigModel.AdPosItem adPosItem, boolean isExpired) {
        if (adPosItem == null) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("adPos", String.valueOf(adPosItem.adPosLocal));
        param.put("adCodeId", String.valueOf(adPosItem.adCodeId));

        // An expired item gets "_expired" appended to its combined value, e.g. position 5 and code
        // "x" give "5_x_expired" against "5_x" when not expired.
        if (isExpired) {
            param.put("isExpired", "true");

            StringBuilder builder = new StringBuilder();
            builder.append(adPosItem.adPosLocal).append("_")
                    .append(adPosItem.adCodeId).append("_")
                    .append("expired");
            param.put("unionAdInfo", builder.toString());
        } else {
            param.put("isExpired", "false");

            StringBuilder builder = new StringBuilder();
            builder.append(adPosItem.adPosLocal).append("_")
                    .append(adPosItem.adCodeId);
            param.put("unionAdInfo", builder.toString());
        }
        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CACHE_AD_CAST_EXCEPTION", param);
    }

    /**
     * The action is stored under "type" and the option type under "index", joined as
     * "action_optType" for the combined key.
     */
    public static void currentLuckyPrizeIndex(String action, String optType) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", action);
            params.put("index", optType);
            StringBuilder builder = new StringBuilder();
            builder.append(action).append("_").append(optType);
            params.put("unionInfo", builder.toString());
            EventReporter.onEvent(AppContextHolder.globalContext, "CURRENT_DISPLAY_AD_INDEX", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The first argument is stored under "status" and the method name under "action", not under
     * keys matching the parameter names.
     */
    public static void checkAdQueueExpiredEvent(String adPosition, String methodName) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("status", adPosition);
            params.put("action", methodName);
            StringBuilder builder = new StringBuilder();
            builder.append(adPosition).append("_").append(methodName);
            params.put("unionInfo", builder.toString());
            EventReporter.onEvent(AppContextHolder.globalContext, "AD_EXPIRED_CHECK", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * These queue-null events pass the position as a single key/value pair and have no combined
     * key or exception guard.
     */
    public static void commonAdQueueIsNullEvent(int adPosition) {
        EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_AD_QUEUE_IS_NULL", "adPosition", String.valueOf(adPosition));
    }

    public static void expiredAdQueueIsNullEvent(int adPosition) {
        EventReporter.onEvent(AppContextHolder.globalContext, "EXPIRED_AD_QUEUE_IS_NULL", "adPosition", String.valueOf(adPosition));
    }

    /**
     * Sent with no parameters at all.
     */
    public static void bookViewAdQueueEmptyEvent() {
        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_READ_AD_QUEUE_EMPTY");
    }

    /**
     * Unlike getBookViewAdResultEvent, this method has no try/catch, so an exception from the
     * network check or ad config reaches the caller.
     */
    public static void luckyPrizeAdListEmptyEvent() {
        boolean isNetWorkConnect = NetworkConnectManager.isNetWorkConnect();
        Map<String, String> params = new HashMap<String, String>();
        params.put("netWorkConnect", String.valueOf(isNetWorkConnect));
        boolean requestAdData = haveRequestLuckyAdData();
        params.put("requestAdData", String.valueOf(requestAdData));
        boolean preloadAdData = havePreloadLuckyPrizeAd();
        params.put("preloadAd", String.valueOf(preloadAdData));

        // Whether lucky-prize ad data exists appears only inside the combined key; it is not added
        // as a separate map entry.
        StringBuilder builder = new StringBuilder();
        builder.append("netConnect_").append(isNetWorkConnect).append("_")
                .append("requestAdData_").append(requestAdData).append("_")
                .append("haveAdData_").append(AdConfigManager.existLuckyPrizeAdData()).append("_")
                .append("preloadAd_").append(preloadAdData);
        params.put("unionInfo", builder.toString());

        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_AD_LIST_EMPTY", params);
    }

    /**
     * Other methods here call this as a fallback report, such as coinGetAdEvent when its chapter
     * is null; the map is sized for its three entries.
     */
    public static void commonExceptionEvent(@NonNull String methodName, @NonNull String extraData) {
        Map<String, String> params = new HashMap<>(4);
        params.put("methodName", methodName);
        params.put("extraData", extraData);
        StringBuilder builder = new StringBuilder();
        builder.append(methodName).append("_").append(extraData);
        params.put("unionInfo", builder.toString());
        EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_EXCEPTION_EVENT", params);
    }

    /**
     * The method name goes under "extraData", while the combined key is "position_method".
     */
    public static void preloadAdNoAdDataEvent(int adPosition, String methodName) {
        Map<String, String> params = new HashMap<>(4);
        params.put("adPosition", String.valueOf(adPosition));
        params.put("extraData", methodName);
        StringBuilder builder = new StringBuilder();
        builder.append(adPosition).append("_").append(methodName);
        params.put("unionInfo", builder.toString());
        EventReporter.onEvent(AppContextHolder.globalContext, "PRELOAD_AD_NO_AD_DATA", params);
    }

    /**
     * Builds its map the same way as preloadAdNoAdDataEvent but stores the method name under
     * "methodName".
     */
    public static void cacheAdQueueCreateException(int adPosition, String methodName) {
        Map<String, String> params = new HashMap<>(4);
        params.put("adPosition", String.valueOf(adPosition));
        params.put("methodName", methodName);
        StringBuilder builder = new StringBuilder();
        builder.append(adPosition).append("_").append(methodName);
        params.put("unionInfo", builder.toString());
        EventReporter.onEvent(AppContextHolder.globalContext, "CACHE_AD_QUEUE_CREATE_EXCEPTION", params);
    }

    /**
     * The combined key holds only the source, so it matches the "source" entry; the type appears
     * only as its own entry.
     */
    public static void checkAdSource(String type, String source) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(source);
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", type);
            params.put("source", source);
            params.put("unionInfo", builder.toString());
            EventReporter.onEvent(AppContextHolder.globalContext, "CHECK_AD_SOURCE", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The action is stored under "value"; a null type or action becomes "null" in the combined
     * key, e.g. "null_clear".
     */
    public static void luckyPrizeCachePolicyEvent(String type, String action) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(type).append("_").append(action);
            Map<String, String> param = new HashMap<>();
            param.put("type", type);
            param.put("value", action);
            param.put("unionInfo", builder.toString());
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_CACHE_POLICY", param);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null item still sends the event, but with an empty parameter map.
     */
    public static void adTypeErrorEvent(@Nullable AdConfigModel.AdPosItem adItem) {
        Map<String, String> params = new HashMap<>();
        if (adItem != null) {
            params.put("adPos", String.valueOf(adItem.adPosLocal));
            params.put("adCodeId", adItem.adCodeId);
            params.put("advertiserId", String.valueOf(adItem.advertiserId));

            StringBuilder builder = new StringBuilder();
            builder.append(adItem.adPosLocal).append("_")
                    .append(adItem.advertiserId).append("_")
                    .append(adItem.adCodeId);
            params.put("unionId", builder.toString());
        }
        EventReporter.onEvent(AppContextHolder.globalContext, "AD_TYPE_ERROR", params);
    }

    /**
     * Null items are ignored; otherwise the event is sent through AdManager.adStatistics with the
     * item, code and message rather than through EventReporter.
     */
    public static void fetchCoinAdFailEvent(AdConfigModel.AdPosItem adItem, int code, String msg) {
        if (adItem == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("errorCode", String.valueOf(code));
        params.put("errorMsg", msg);
        params.put("adPosition", String.valueOf(adItem.adPosLocal));
        params.put("adCodeId", adItem.adCodeId);
        params.put("advertiserId", String.valueOf(adItem.advertiserId));
        StringBuilder builder = new StringBuilder();
        builder.append(adItem.adCodeId).append("_")
                .append(code).append("_")
                .append(msg);
        params.put("unionInfo", builder.toString());
        AdManager.adStatistics("FETCH_READ_REWARD_AD_FAIL", adItem, code, msg);
    }

    /**
     * Read by getBookViewAdResultEvent to report whether a book-view preload has happened.
     */
    public static boolean havePreloadBookViewAd() {
        return bookViewAdPreloaded;
    }

    public static boolean havePreloadLuckyPrizeAd() {
        return luckyPrizeAdPreloaded;
    }

    /**
     * Callers are expected to set these flags when they preload or request ads so the empty-list
     * and result events report the right state.
     */
    public static void setHavePreloadLuckyPrizeAd(boolean preloadLuckyAd) {
        AdCacheEventReporter.luckyPrizeAdPreloaded = preloadLuckyAd;
    }

    public static void setHavePreloadBookViewAd(boolean preloadBookAd) {
        AdCacheEventReporter.bookViewAdPreloaded = preloadBookAd;
    }

    public static boolean haveRequestLuckyAdData() {
        return luckyAdRequested;
    }

    public static boolean haveRequestBookViewAdData() {
        return bookViewAdRequested;
    }

    public static void setHaveRequestLuckyAdData(boolean haveRequestLuckyAdData) {
        AdCacheEventReporter.luckyAdRequested = haveRequestLuckyAdData;
    }

    public static void setHaveRequestBookViewAdData(boolean haveRequestBookADData) {
        AdCacheEventReporter.bookViewAdRequested = haveRequestBookADData;
    }

    /**
     * 获取广告配置List异常
     *
     * @param params 关键参数
     */
    public static void getAdListExceptionEvent(String method, String params) {
        // Both arguments are joined as "method_params" for the combined key; the map is sized for
        // three entries.
        Map<String, String> param = new HashMap<>(4);
        param.put("method", method);
        param.put("extraData", params);
        StringBuilder builder = new StringBuilder();
        builder.append(method).append("_").append(params);
        param.put("unionInfo", builder.toString());
        EventReporter.onEvent(AppContextHolder.globalContext, "GET_AD_POS_LIST_EXCEPTION", param);
    }

    /**
     * An ad SDK whose provider could not be created or initialised.
     */
    public static void adSdkInstanceExceptionEvent(int advertiserId) {
        // Only the advertiser id is sent, as a single key/value pair.
        EventReporter.onEvent(AppContextHolder.globalContext, "AD_SDK_INSTANCE_EXCEPTION",
                "advertiserId", String.valueOf(advertiserId));
    }

    /**
     * 获取广告位配置异常
     */
    public static void getAdExceptionEvent(int adPos, String method, String params) {
        // The combined key is built by string concatenation, so position 4, method "load" and null
        // params give "4_load_null".
        Map<String, String> param = new HashMap<>(4);
        param.put("adPos", String.valueOf(adPos));
        param.put("method", method);
        param.put("extraData", params);
        param.put("unionInfo", adPos + "_" + method + "_" + params);
        EventReporter.onEvent(AppContextHolder.globalContext, "GET_AD_POS_EXCEPTION", param);
    }

    /**
     * How long loading the local ad data took, from the built-in string or the stored file.
     */
    public static void loadLocalAdDataEvent(String source, long costMillis) {
        // Sent without a combined key: only the source label and the elapsed milliseconds as text.
        Map<String, String> param = new HashMap<>(4);
        param.put("source", source);
        param.put("costTime", String.valueOf(costMillis));
        EventReporter.onEvent(AppContextHolder.globalContext, "LOAD_LOCAL_AD_DATA", param);
    }
}
