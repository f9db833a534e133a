/*
 * Keeps process-wide ad state in static fields: a map from ad position number to its AdPosInfo,
 * the most recent AdConfigModel, a bit mask of supported advertisers and two debug flags. Grouped
 * requests go through requestAdListConfigInternal, which stores the model, fills the map with
 * ensureAdInfoMap, notifies a listener and then lets checkFlag start preloads or post EventBus
 * events for that group's flag. Readers call getAvailableAdPosItemAndSupplement, which checks the
 * first item's adType against the position and sends a supplement request when the stored list
 * runs short, with requestingPosition allowing one supplement in flight per position. When the
 * backup strategy is open, requestAdConfig hands start-up to the single-thread preload executor
 * and reads and removals go to AdPosDataManager. The splash ad is fetched on its own and stored as
 * JSON in preferences, after its picture downloads for API types 5 and 2.
 */
package com.welvodor.breader.commonlib.advertisement.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdDataManager;
import com.miraro.appdata.AdDownloadCallback;
import com.miraro.appdata.ChapterAdCache;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdImageDownloadTask;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdPosDataManager;
import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.LuckyPrizeAdSupplier;
import com.miraro.appdata.SpecialLuckyPrizeConfig;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.ReadRewardAdManager;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdCache;
import com.welvodor.breader.commonlib.bus.AdInitFinishEvent;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.utils.CustomThreadFactory;
import com.welvodor.breader.commonlib.view.indicator.utils.ScreenUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Static holder for ad position data and ad config. When the backup ad strategy is open, lookups
 * and removals go to AdPosDataManager instead of sAdInfoMap.
 */
public class AdConfigManager {

    /**
     * Bit mask sent with every AdConfigRequest made here; isSupportAdvertiser tests it against one
     * advertiser value.
     */
    private static int sSupportAdvertisers;
    /**
     * Global switch that this class only stores and returns; no method here reads it to decide
     * anything.
     */
    private static boolean sAdAvailable;
    /**
     * Replaced by every successful list request, so the timing and probability getters reflect the
     * last response to arrive; while null they return their fixed defaults.
     */
    private static AdConfigModel sConfigModel;

    /**
     * Loaded from preferences in the static block; the setters change only these fields, not the
     * saved preference.
     */
    private static boolean sShowDebugInfo;
    private static boolean sProbabilityShowDebugInfo;
    /**
     * Values of AdPosInfo.hasData; several checks below compare against the literals 0 and 1
     * rather than these names.
     */
    public static final int NO_AD_DATA = 0;
    public static final int HAVE_AD_DATA = 1;

    /** 线程池预加载广告配置，广告数据 */
    public static ThreadPoolExecutor PRELOAD_AD_THREAD_POOL_EXECUTOR;
    static {
        // One core thread and at most one thread, so preload tasks run one after another in submit
        // order; with a 1000-slot queue and DiscardPolicy, a task submitted while the queue is
        // full is dropped without an exception.
        PRELOAD_AD_THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1000),
                new CustomThreadFactory("preload-ad-log"), new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * Holds position data only while the backup strategy is closed; filled by ensureAdInfoMap and
     * supplement responses, and emptied by releaseAdData.
     */
    private static Map<Integer, AdConfigModel.AdPosInfo> sAdInfoMap = new HashMap<>();
    /**
     * Read once by requestAndSupplementAdConfig for position 5: when true it is reset to false and
     * that single request is marked as the first book-view supplement.
     */
    private static boolean sIsFirstBookViewSupplement;

    static {
        // Both flags use false as the default passed to getPreferences, so a fresh install starts
        // with debug output off.
        sShowDebugInfo = PreferenceUtils.getPreferences("KEY_SHOW_AD_DEBUG_INFO", false);
        sProbabilityShowDebugInfo = PreferenceUtils.getPreferences("KEY_SHOW_PROBABILITY_DEBUG_INFO", false);
    }

    /**
     * Public field that no method here reads or writes; the local variable of the same name in
     * getAvailableAdPosItemAndSupplement shadows it.
     */
    public static AdConfigModel.AdPosItem adPosItem = null;

    /**
     * Shared callback for the grouped preload requests; it only forwards to mAdConfigListener, so
     * every group's success or failure reaches that one listener when it is set and is dropped
     * otherwise.
     */
    private static RequestAdConfigListener adConfigListener = new RequestAdConfigListener() {
        @Override
        public void onSuccess(AdConfigModel model) {
            if (mAdConfigListener != null) {
                mAdConfigListener.onSuccess(model);
            }
        }

        @Override
        public void onFailed() {
            if (mAdConfigListener != null) {
                mAdConfigListener.onFailed();
            }
        }
    };



    /**
     * Target of adConfigListener's forwarding; while null, results of the grouped preload requests
     * reach no outside listener.
     */
    private static RequestAdConfigListener mAdConfigListener;

    public static boolean isGlobalAdAvailable() {
        return sAdAvailable;
    }

    public static void setGlobalAdAvailable(boolean adAvailable) {
        sAdAvailable = adAvailable;
    }

    public static void setSupportAdvertisers(int supportAdvertisers) {
        sSupportAdvertisers = supportAdvertisers;
    }

    public static int getSupportAdvertisers() {
        return sSupportAdvertisers;
    }

    /**
     * Bitwise test of the mask. Example: a mask of 6 (binary 110) with advertiser 4 gives 4 != 0,
     * so true; with advertiser 1 it gives 0, so false. A multi-bit argument returns true if any of
     * its bits is set.
     */
    public static boolean isSupportAdvertiser(int advertiser) {
        return (sSupportAdvertisers & advertiser) != 0;
    }

    /**
     * Decides whether a position needs more ads and how many to ask for. It returns early when the
     * position has no info, hasData is 0 or needSupplement() is false. Otherwise it sends a
     * request whose size depends on the position and on the current list length. Example: position
     * 4 with 10 items is at the threshold, so 10 more are requested; with 11 items nothing is
     * sent.
     */
    private static void supplementAdPosItem(int adPos) {
        AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(adPos);
        if (adPosInfo == null || adPosInfo.hasData == 0) {
            return;
        }
        if (!adPosInfo.needSupplement()) {
            return;
        }
        // Algorithm mode 1 bypasses the per-position thresholds and asks for a count of 0; its
        // response then replaces the stored info instead of being appended.
        if (adPosInfo.getAdAlgMode() == 1) {
            requestAndSupplementAdConfig(adPos, 0);
            return;
        }
        // Each case pairs a list-size threshold with the number of ads to request; positions not
        // listed fall to the default case.
        switch (adPos) {
            case 4:
                if (adPosInfo.adList.size() <= 10) {
                    requestAndSupplementAdConfig(adPos, 10);
                }
                break;

            case 5:
            case 50:
            case 51:
            case 52:
            case 53:
            case 274:
            case 296:
            case 297:
                // Example: position 5 with one stored item asks for 2 more; with two items nothing
                // is requested.
                if (adPosInfo.adList.size() <= 1) {
                    requestAndSupplementAdConfig(adPos, 2);
                }
                break;

            // Position 6 is never supplemented here, whatever its list size.
            case 6:
                break;

            case 10:
            case 238:
                if (adPosInfo.adList.size() <= 2) {
                    requestAndSupplementAdConfig(adPos, 2);
                }
                break;

            case 20:
            case 21:
                // Positions 20 and 21 are topped up only once the list is fully empty, and then by
                // 8 at a time.
                if (adPosInfo.adList.size() == 0) {
                    requestAndSupplementAdConfig(adPos, 8);
                }
                break;

            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 174:
            case 175:
            case 176:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
                // This large group asks for a single ad whenever one item or fewer remains, so at
                // most about two are held at a time from supplementing.
                if (adPosInfo.adList.size() <= 1) {
                    requestAndSupplementAdConfig(adPos, 1);
                }
                break;

            case 121:
            case 122:
            case 123:
            case 124:
                if (adPosInfo.adList.size() <= 1) {
                    // Example: position 122 with one item left requests 5, so the list can grow to
                    // about 6 after the append.
                    requestAndSupplementAdConfig(adPos, 5);
                }
                break;

            default:
                // Any other position with 2 or fewer items asks for 2 more; with 3 items nothing
                // is sent.
                if (adPosInfo.adList.size() <= 2) {
                    requestAndSupplementAdConfig(adPos, 2);
                }
                break;
        }
    }

    /**
     * Returns the position's first item only when its adType is allowed for that position,
     * otherwise null, and stamps adPosLocal on a returned item. Whenever the position has hasData
     * equal to 1, a supplement is attempted even if the type check rejects the item or there is no
     * first item. Example: position 1 whose first item has adType 2 returns null but still calls
     * supplementAdPosItem(1). This method does not take the item out of the list itself.
     */
    @Nullable
    public static AdConfigModel.AdPosItem getAvailableAdPosItemAndSupplement(int adPosLocal) {
        // With the backup strategy open, AdPosDataManager supplies the item, and no type check or
        // supplement happens here.
        if(SpecialLuckyPrizeConfig.getInstance().backUpAdStrategyOpen()) {
            // This early return also skips the adPosLocal stamping done at the end of the method.
            return AdPosDataManager.getInstance().getAdPosItemData(adPosLocal);
        }
        AdConfigModel.AdPosItem adPosItem = null;
        AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(adPosLocal);
        // Positions with no info, or with any hasData other than 1, return null without a
        // supplement request.
        if (adPosInfo != null && adPosInfo.hasData == AdConfigManager.HAVE_AD_DATA) {
            AdConfigModel.AdPosItem firstAdPosItem = adPosInfo.getFirstAdPosItem();
            if (firstAdPosItem != null) {
                // 按广告位校验首条广告的类型
                switch (adPosLocal) {
                    case 1:
                        if (firstAdPosItem.adType == 1) {
                            adPosItem = firstAdPosItem;
                        }
                        break;

                    case 2:
                    case 3:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        if (firstAdPosItem.adType == 2
                                || firstAdPosItem.adType == 3) {
                            adPosItem = firstAdPosItem;
                        }
                        break;

                    case 4:
                    case 10:
                    case 238:
                        if (firstAdPosItem.adType == 2
                                || firstAdPosItem.adType == 7) {
                            adPosItem = firstAdPosItem;
                        }
                        break;

                    case 5:
                        if (firstAdPosItem.adType == 2
                                || firstAdPosItem.adType == 4
                                || firstAdPosItem.adType == 6
                                || firstAdPosItem.adType == 5) {
                            adPosItem = firstAdPosItem;
                        }
                        break;

                    case 11:
                    case 12:
                    case 23:
                    case 24:
                        if (firstAdPosItem.adType == 4
                                || firstAdPosItem.adType == 6) {
                            adPosItem = firstAdPosItem;
                        }
                        break;

                    // Positions not listed above accept the first item whatever its adType.
                    default:
                        adPosItem = firstAdPosItem;
                        break;
                }
            }
            // Runs after the first item is read, so the size thresholds count the list including
            // the item being returned.
            supplementAdPosItem(adPosLocal);
        }
        if(adPosItem!=null){
            // Records on the item the position it was served for, so later code that only holds
            // the item can still tell its position.
            adPosItem.adPosLocal = adPosLocal;
        }
        return adPosItem;
    }

    // 正在补量请求中的广告位
    private static Set<Integer> requestingPosition = new HashSet<>();

    /**
     * Sends a top-up request for one position unless one is already in flight. The position is
     * added to requestingPosition before sending and removed on each way out of the callbacks: a
     * null result, the end of the response loop, or failure. A second call for the same position
     * in between is ignored, whatever count it asks for.
     */
    private static void requestAndSupplementAdConfig(int adPos, int adCount) {
        if (requestingPosition.contains(adPos)) {
            return;
        }
        requestingPosition.add(adPos);
        boolean isBookViewFirstSupplement = false;
        // Only position 5 consumes the one-shot first-supplement flag; every other position sends
        // false.
        if (adPos == 5) {
            if (sIsFirstBookViewSupplement) {
                sIsFirstBookViewSupplement = false;
                isBookViewFirstSupplement = true;
            }
        }
        // Uses the single-position constructor with an explicit count, unlike the grouped requests
        // that pass a position string.
        new AdConfigRequest(getSupportAdvertisers(), adPos, adCount, isBookViewFirstSupplement, new RequestCallback() {
            @Override
            public void success(Object result) {
                AdConfigModel configModel = (AdConfigModel) result;
                if (configModel == null) {
                    requestingPosition.remove(adPos);
                    return;
                }

                List<AdConfigModel.AdPosInfo> adInfoList = configModel.adInfoList;
                // Only the first non-null entry matching the requested position is used; entries
                // for other positions in the same response are ignored.
                for (AdConfigModel.AdPosInfo info : adInfoList) {
                    if (info == null) {
                        continue;
                    }
                    if (info.adPos == adPos) {
                        // Reads the stored info again at response time, since it may have been
                        // replaced while the request was out; if there is none now, the response
                        // is dropped.
                        AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(adPos);
                        if (adPosInfo != null) {
                            // Mode 1 swaps in the response object whole; other modes append its
                            // items to the existing list and store the same object again. Example:
                            // 1 stored item plus 2 received gives 3.
                            if (adPosInfo.getAdAlgMode() == 1) {
                                setAdPosInfo(adPosInfo.adPos, info);
                            } else {
                                adPosInfo.adList.addAll(info.adList);
                                setAdPosInfo(adPosInfo.adPos, adPosInfo);
                            }
                        }
                        break;
                    }
                }
                requestingPosition.remove(adPos);
            }

            @Override
            public void fail(String msg) {
                requestingPosition.remove(adPos);
            }
        });

    }

    /**
     * Called on each successful grouped request; supplement and splash responses do not change the
     * model.
     */
    public static void setAdConfigModel(AdConfigModel adConfigModel) {
        sConfigModel = adConfigModel;
    }

    private static String getRedPacketAdInfo() {
        return AdStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
    }

    public static String getBookViewAdInfo() {
        return AdStaticConfigManager.getInstance().getBookViewAdPosInfo();
    }

    /**
     * Always writes sAdInfoMap, even with the backup strategy open, where getAdPosInfo does not
     * read this map.
     */
    public static void setAdPosInfo(int adPos, AdConfigModel.AdPosInfo posInfo) {
        sAdInfoMap.put(adPos, posInfo);
    }

    /**
     * Lookup used by every read and clear in this class. For positions 5, 10, 13, 17 and 19 it
     * returns null whenever the video dialog config has an intervalCount above 0, so those
     * positions look empty to item lookup, supplements, clearing and existBookViewAdData. Example:
     * intervalCount 3 makes getAdPosInfo(10) return null even if data is stored.
     */
    @Nullable
    public static AdConfigModel.AdPosInfo getAdPosInfo(int adPos) {
        if(SpecialLuckyPrizeConfig.getInstance().backUpAdStrategyOpen()) {
            return AdPosDataManager.getInstance().getAdPosInfo(adPos);
        }
        if(adPos == 5 ||
                adPos == 10 ||
                adPos == 19 ||
                adPos == 13 ||
                adPos == 17) {
            AppConfigInfo.VideoDialogInfo videoDialogInfo = ConfigManager.getInstance().getVideoDialogInfo();
            if(videoDialogInfo != null && videoDialogInfo.intervalCount > 0) {
                return null;
            }
        }
        // Returns null for a position never stored or already cleared by releaseAdData.
        return sAdInfoMap.get(adPos);
    }

    /**
     * Empties only the local map; data held by AdPosDataManager for the backup strategy is not
     * touched.
     */
    public static void releaseAdData() {
        if (sAdInfoMap.size() == 0) {
            return;
        }
        sAdInfoMap.clear();
    }

    /**
     * Empties the item list but keeps the info object and its hasData, so later lookups still see
     * the position as having data and will request a supplement.
     */
    public static void removeAdPositionData(int adPos) {
        if (SpecialLuckyPrizeConfig.getInstance().backUpAdStrategyOpen()) {
            AdPosDataManager.getInstance().removeAdPositionData(adPos);
        } else {
            AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(adPos);
            if (adPosInfo != null && adPosInfo.hasData != 0) {
                List<AdConfigModel.AdPosItem> adPosItems = adPosInfo.adList;
                if (adPosItems != null && !adPosItems.isEmpty()) {
                    adPosItems.clear();
                }
            }
        }
    }

    /**
     * Stores each non-null entry by its own adPos, replacing any earlier info for that position
     * rather than merging lists. An empty or null list, and each null entry, is reported through
     * AdCacheEventReporter; requestAdListConfigInternal passes its positions string as
     * requestFlag, so reports carry the requested positions.
     */
    public static void ensureAdInfoMap(String requestFlag, List<AdConfigModel.AdPosInfo> adPosInfoList) {
        if (adPosInfoList == null || adPosInfoList.size() == 0) {
            // 服务器下发数据不存在的情况
            AdCacheEventReporter.commonExceptionEvent("ensureAdInfoMap", requestFlag + "_adPosInfoList == null || adPosInfoList.size() == 0");
            return;
        }
        for (AdConfigModel.AdPosInfo adPosInfo : adPosInfoList) {
            if (adPosInfo != null) {
                setAdPosInfo(adPosInfo.adPos, adPosInfo);
            } else {
                AdCacheEventReporter.commonExceptionEvent("ensureAdInfoMap", requestFlag + "adPosInfo == null");
            }
        }

    }

    public static boolean isShowDebugInfo() {
        return sShowDebugInfo;
    }

    public static void setShowDebugInfo(boolean showDebugInfo) {
        sShowDebugInfo = showDebugInfo;
    }

    public static boolean isShowToastProbabilityInfo() {
        return sProbabilityShowDebugInfo;
    }

    public static void setShowToastProbabilityInfo(boolean showToastProbabilityInfo) {
        sProbabilityShowDebugInfo = showToastProbabilityInfo;
    }

    /**
     * Clears a position's items and then requests new ones, unless the info or its list is null.
     * Example with the backup strategy closed: position 4 holding 3 items is cleared to 0, and
     * supplementAdPosItem then finds 0 <= 10 and asks for 10, if hasData and needSupplement allow
     * it.
     */
    public static void clearSpecialPositionAdInfo(int adPos) {
        if(SpecialLuckyPrizeConfig.getInstance().backUpAdStrategyOpen()) {
            AdPosDataManager.getInstance().removeAndSupplyAdData(adPos);
        }else {
            AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(adPos);
            if (adPosInfo == null) {
                return;
            }
            List<AdConfigModel.AdPosItem> adPosItems = adPosInfo.adList;
            if (adPosItems == null) {
                return;
            }
            // An already empty list skips the clear and goes straight to the supplement.
            if (adPosItems.size() == 0) {
                supplementAdPosItem(adPos);
                return;
            }
            adPosItems.clear();
            AdConfigManager.supplementAdPosItem(adPos);
        }
    }

    /**
     * Clears and re-supplements every reward video position listed by AdStaticConfigManager; a
     * null list does nothing.
     */
    public static void clearRewardVideoAdInfo() {
        List<AppStaticConfigInfo.AdStaticConfig> adStaticConfigs = AdStaticConfigManager.getInstance().getRewardVideoPosList();
        if (adStaticConfigs == null) {
            return;
        }
        int endPos = adStaticConfigs.size();
        for (int i = 0; i < endPos; i++) {
            clearSpecialPositionAdInfo(adStaticConfigs.get(i).getAdPos());
        }
    }

    /**
     * True as soon as one book-view position has hasData equal to 1; the item list is not checked,
     * so a position emptied by removeAdPositionData still counts. Null config entries are skipped.
     */
    public static boolean existBookViewAdData() {
        List<AppStaticConfigInfo.AdStaticConfig> adStaticConfigs = AppStaticConfigManager.getInstance().getBookViewAdList();
        if (adStaticConfigs == null || adStaticConfigs.size() == 0) {
            return false;
        }
        int length = adStaticConfigs.size();
        for (int i = 0; i < length; i++) {
            AppStaticConfigInfo.AdStaticConfig adStaticConfig = adStaticConfigs.get(i);
            if (adStaticConfig == null) {
                continue;
            }
            int adPos = adStaticConfig.getAdPos();
            AdConfigModel.AdPosInfo adPosInfo = AdConfigManager.getAdPosInfo(adPos);
            if (adPosInfo != null && adPosInfo.hasData == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each comma-separated piece of the lucky prize position string must parse as an integer;
     * Integer.parseInt throws NumberFormatException otherwise, including for pieces with spaces.
     * Example: a string of 12,23 checks position 12 and then 23, stopping at the first with
     * hasData 1.
     */
    public static boolean existLuckyPrizeAdData() {
        String luckyPrizeAdPosArr = AdStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
        String[] posStr = luckyPrizeAdPosArr.split(",");
        for (String pos : posStr) {
            int luckyAdLocalPos = Integer.parseInt(pos);
            AdConfigModel.AdPosInfo adPosInfo = AdConfigManager.getAdPosInfo(luckyAdLocalPos);
            if (adPosInfo != null && adPosInfo.hasData == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null until a grouped request has succeeded.
     */
    public static AdConfigModel.RewardTitleList getRewardTitleList() {
        if (sConfigModel == null) {
            return null;
        }
        return sConfigModel.rewardTitleList;
    }

    /**
     * Both reward delay getters return 0 until a model is stored.
     */
    public static int getDlRewardDelayTime() {
        if (sConfigModel == null) {
            return 0;
        }
        return sConfigModel.dlRewardDelayTime;
    }

    public static int getLdRewardDelayTime() {
        if (sConfigModel == null) {
            return 0;
        }
        return sConfigModel.ldRewardDelayTime;
    }

    /**
     * Countdown getters default to 5 when there is no model or no video config, while the delay
     * and probability getters default to 0.
     */
    public static int getFloatAdCountDown() {
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatAdCountdown;
        }
        return 5;
    }

    /**
     * 图片浮窗点击后的几秒出现标题
     */
    public static int getPicFloatAdTitleShowDelay() {
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatAdPicShowDelay;
        }
        return 0;
    }

    /**
     * 视频浮窗点击后的几秒出现标题
     */
    public static int getFloatAdTitleShowDelay() {
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatAdTitleShowDelay;
        }
        return 0;
    }
    /**
     * 看视频弹窗广告倒计时时间
     */
    public static int getReadRewardDialogCountdown() {
        if (sConfigModel != null
                && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.readRewardDialogCountdown;
        }
        return 0;
    }

    /**
     * Positions 24 and 26 share the chapter-end countdown. Positions other than 5, 23, 24 and 26
     * fall out of the switch and return 5, as they do when no video config is stored.
     */
    public static int getVideoCountdownByPosition(int adPos) {
        if (sConfigModel != null
                && sConfigModel.videoAdConfig != null) {
            switch (adPos) {
                case 5:
                    return sConfigModel.videoAdConfig.bookviewVideoCountdown;
                case 26:
                    return AdConfigManager.sConfigModel.videoAdConfig.chapterEndVideoCountdown;
                case 23:
                    return sConfigModel.videoAdConfig.bookviewHeadVideoCountdown;
                case 24:
                    return AdConfigManager.sConfigModel.videoAdConfig.chapterEndVideoCountdown;
            }
        }
        return 5;
    }

    public static int getVideoFloatAdShowProbability() {
        if (sConfigModel != null
                && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatVideoAdProbability;
        }
        return 0;
    }

    public static int getPicFloatAdShowProbability() {
        if (sConfigModel != null
                && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatPicAdProbability;
        }
        return 0;
    }

    public static int getPicFloatAdCountDown() {
        if (sConfigModel != null
                && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatAdPicCountdown;
        }
        return 5;
    }

    /**
     * Counts calls and returns true once the count exceeds chapterEndInterval, then resets the
     * count to 0. Example with interval 2: calls raise the counter to 1 (false), 2 (false), 3
     * (true, reset), so every third call returns true. The count lives on the current model, so a
     * newly stored model discards it.
     */
    public static boolean showChapterEndVideoAd() {
        if (sConfigModel != null
                && sConfigModel.videoAdConfig != null) {
            AdConfigModel.VideoAdConfig videoAdConfig = sConfigModel.videoAdConfig;
            videoAdConfig.chapterEndIntervalCounter++;
            if (videoAdConfig.chapterEndIntervalCounter > videoAdConfig.chapterEndInterval) {
                videoAdConfig.chapterEndIntervalCounter = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * Predicts what the next showChapterEndVideoAd call would return without changing the counter.
     * Example: interval 2 and counter 2 give 3 > 2, so true.
     */
    public static boolean showChapterEndVideoAdPending() {
        if (sConfigModel != null
                && sConfigModel.videoAdConfig != null) {
            AdConfigModel.VideoAdConfig videoAdConfig = sConfigModel.videoAdConfig;
            return videoAdConfig.chapterEndIntervalCounter + 1 > videoAdConfig.chapterEndInterval;
        }
        return false;
    }

    /**
     * Downloads the picture of the first item of adPosInfo; the list must not be empty, since
     * get(0) throws on an empty list. Type 5 takes opAdInfo.pic and type 2 takes
     * adApiResult.picUrl; any other type leaves pic null and returns. On success it stamps the
     * download time and, when save is true, stores the info as JSON, so the preference only gets a
     * splash entry whose picture downloaded.
     */
    private static void downloadSplashPic(final AdConfigModel.AdPosInfo adPosInfo, final boolean save) {
        final AdConfigModel.AdPosItem adPosItem = adPosInfo.adList.get(0);
        if (adPosItem == null) {
            return;
        }
        String pic = null;
        final AdConfigModel.OpAdInfo opAdInfo;
        final AdConfigModel.AdApiResult adApiResult;
        if (adPosItem.adApiType == 5) {
            adApiResult = null;
            opAdInfo = adPosItem.opAdInfo;
            // The assignment inside the condition sets pic before the emptiness test, so the later
            // check at the shared empty test also covers this branch.
            if (opAdInfo == null || TextUtils.isEmpty(pic = opAdInfo.pic)) {
                return;
            }
        } else if (adPosItem.adApiType == 2) {
            opAdInfo = null;
            adApiResult = adPosItem.adApiResult;
            if (adApiResult == null) {
                return;
            }
            // A null or empty picUrl is caught by the shared check below.
            pic = adApiResult.picUrl;
        } else {
            adApiResult = null;
            opAdInfo = null;
        }
        if (TextUtils.isEmpty(pic)) {
            return;
        }
        final String picUrl = pic;
        // Local file path derived from the picture URL.
        String downloadPath = ScreenUtils.getDownloadFilename(picUrl);
        AdImageDownloadTask imageDownloadTask = new AdImageDownloadTask(picUrl, downloadPath, new AdDownloadCallback() {
            @Override
            public void success(Object result) {
                // The earlier branches returned unless the object for this type was non-null, so
                // the field written here belongs to an object known to exist.
                if (adPosItem.adApiType == 5) {
                    opAdInfo.effectiveTime = AppCommonUtils.getCurrentTimeMillis();
                } else if (adPosItem.adApiType == 2) {
                    adApiResult.localApiAdDownloadTime = AppCommonUtils.getCurrentTimeMillis();
                }
                if (save) {
                    PreferenceUtils.setPreferences("KEY_SPLASH_AD_INFO", AppGsonUtils.GsonString(adPosInfo));
                }
            }

            @Override
            public void fail(String msg) {
                if (adPosItem.adApiType == 5) {
                    // The timestamp is reset only when save is true; with save false a failure
                    // leaves the fields unchanged.
                    if(save) opAdInfo.effectiveTime = 0;
                } else if (adPosItem.adApiType == 2) {
                    if(save) adApiResult.localApiAdDownloadTime = 0;
                }
            }

            @Override
            public void uploadProgress(long progress, long total) {
            }
        });
        imageDownloadTask.execute();
    }

    /**
     * 缓存开屏广告数据
     */
    public static void cacheSplashAd() {
        requestSplashAdConfig();
    }

    /**
     * Requests one ad for the configured splash position and stores the result only in preferences
     * under KEY_SPLASH_AD_INFO, never in sAdInfoMap. API types 5 and 2 are stored only after their
     * picture downloads; any other first item, including a null one, is stored at once. An empty
     * list stores nothing, so the previously saved entry stays; failures are ignored.
     */
    public static void requestSplashAdConfig() {
        final int nextSplashAd = AppStaticConfigManager.getInstance().getSplashAdPosition();
        new AdConfigRequest(getSupportAdvertisers(), nextSplashAd, 1, false, new RequestCallback() {
            @Override
            public void success(Object result) {
                AdConfigModel configModel = (AdConfigModel) result;
                if (configModel == null) {
                    return;
                }
                List<AdConfigModel.AdPosInfo> adInfoList = configModel.adInfoList;
                for (AdConfigModel.AdPosInfo info : adInfoList) {
                    if (info == null) {
                        continue;
                    }
                    if (info.adPos == nextSplashAd) {
                        List<AdConfigModel.AdPosItem> adPosItems = info.adList;
                        if (adPosItems.size() == 0) {
                            break;
                        }
                        final AdConfigModel.AdPosItem adPosItem = adPosItems.get(0);
                        // 后台配置的开屏广告信息，先下载图片再持久化
                        if (adPosItem != null
                                && (adPosItem.adApiType == 5
                                    || adPosItem.adApiType == 2)) {
                            downloadSplashPic(info, true);
                            break;
                        }
                        // 其余开屏广告配置信息，直接持久化
                        PreferenceUtils.setPreferences("KEY_SPLASH_AD_INFO", AppGsonUtils.GsonString(info));
                        break;
                    }
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    private static void requestVideoAdConfig() {
        // This and the request methods below each send one group of positions with its own flag;
        // the flag decides which follow-up checkFlag runs when the group succeeds.
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, AdStaticConfigManager.getInstance().getRewardVideoPosListInfo(), adConfigListener);
    }

    private static void requestPreloadOneAd() {
        requestAdListConfigInternal(REQUEST_FLAG.ONE_AD, AppStaticConfigManager.getInstance().getPreloadOneAd(), adConfigListener);
    }

    private static void requestPreloadTwoAd() {
        requestAdListConfigInternal(REQUEST_FLAG.TWO_AD, AppStaticConfigManager.getInstance().getPreloadTwoAd(), adConfigListener);
    }

    private static void requestPreloadThreeAd() {
        requestAdListConfigInternal(REQUEST_FLAG.THREE_AD, AppStaticConfigManager.getInstance().getPreloadThreeAd(), adConfigListener);
    }

    private static void requestPreloadFourAd() {
        requestAdListConfigInternal(REQUEST_FLAG.FOUR_AD, AppStaticConfigManager.getInstance().getPreloadFourAd(), adConfigListener);
    }


    private static void requestRedPacketAdConfig() {
        requestAdListConfigInternal(REQUEST_FLAG.RED_PACKET_AD, getRedPacketAdInfo(), adConfigListener);
        // The flag is set as soon as the request is sent, before any response or failure is known.
        AdCacheEventReporter.setHaveRequestLuckyAdData(true);
    }


    private static void requestBookViewAdConfig() {
        requestAdListConfigInternal(REQUEST_FLAG.BOOK_VIEW_AD, getBookViewAdInfo(), adConfigListener);
        // As with the red packet group, the flag means the request was sent, not that data
        // arrived.
        AdCacheEventReporter.setHaveRequestBookViewAdData(true);
    }

    private static void requestChapterHeadAdConfig() {
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, AdStaticConfigManager.getInstance().getChapterHeadAdPosInfo(), adConfigListener);
    }

    private static void requestLuckyBoxAdConfig() {
        requestAdListConfigInternal(REQUEST_FLAG.LUCKY_BOX_AD, AdStaticConfigManager.getInstance().getLuckyBoxAdPosInfo(), adConfigListener);
    }

    private static void requestTaskCenterRedPacketAdConfig() {
        requestAdListConfigInternal(REQUEST_FLAG.TASK_CENTER_RED_PACKET_AD, AdStaticConfigManager.getInstance().getTaskCenterLuckyPrizeAdPosInfo(), adConfigListener);
    }

    /**
     * Uses position 66 as a probe; a lookup with hasData 1 also triggers a supplement, since 66
     * falls in the one-ad group that tops up at one item or fewer.
     */
    public static boolean adTestAvaiable() {
        return getAvailableAdPosItemAndSupplement(66) != null;
    }

    /**
     * Sends two DEFAULT-flagged requests: red packet and book-view positions joined by a comma,
     * reported to the given listener, and reward video positions with no listener. Because both
     * use DEFAULT, checkFlag runs no follow-up preload for either.
     */
    public static void requestAdConfigOnLowMemory(RequestAdConfigListener requestAdConfigListener) {
        String unionAdInfo = getRedPacketAdInfo() + "," + getBookViewAdInfo();
        if (TextUtils.isEmpty(unionAdInfo)) {
            EventReporter.onEvent(AppContextHolder.globalContext, "REQUEST_AD_DATA_NO_AD_POSITION", "requestFlag", "UNION_AD_INFO");
        }
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, unionAdInfo, requestAdConfigListener);
        String videoAdInfo = AdStaticConfigManager.getInstance().getRewardVideoPosListInfo();
        if (TextUtils.isEmpty(videoAdInfo)) {
            EventReporter.onEvent(AppContextHolder.globalContext, "REQUEST_AD_DATA_NO_AD_POSITION", "requestFlag", "REWARD_VIDEO_AD_INFO");
        }
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, videoAdInfo, null);
    }

    private static void requestReadRewardAdConfig() {
        // toString is called on the result, so getReadRewardAdPosInfo must not return null or this
        // throws NullPointerException.
        requestAdListConfigInternal(REQUEST_FLAG.READ_REWARD_AD, AdStaticConfigManager.getInstance().getReadRewardAdPosInfo().toString(), adConfigListener);
    }

    private static void requestRewardDialogAd() {
        requestAdListConfigInternal(REQUEST_FLAG.REWARD_DIALOG_AD, AdStaticConfigManager.getInstance().getRewardDialogAdListInfo(), adConfigListener);
    }

    private static void requestNewBookShelfAdConfig(){
        requestAdListConfigInternal(REQUEST_FLAG.NEW_BOOK_SHELF_AD, AdStaticConfigManager.getInstance().getNewBookShelfPosListInfo(), adConfigListener);
    }

    private static void requestFakeExposureAdConfig() {
        // Sent with the RED_PACKET_AD flag, so its success runs the same unlimited-group preloads
        // as the red packet group.
        requestAdListConfigInternal(REQUEST_FLAG.RED_PACKET_AD, AppStaticConfigManager.getInstance().getFakeExposureAd(), adConfigListener);
    }

    // 单笔红包广告
    private static void requestSingleLuckyPrizeAdConfig() {
        requestAdListConfigInternal(REQUEST_FLAG.SINGLE_LUCKY_PRIZE_AD, AppStaticConfigManager.getInstance().getSingleLuckyPrizeAd(), adConfigListener);
    }

    // 幸运宝箱底部广告
    private static void requestLuckyPrizeBannerAdConfig() {
        // The banner positions use the LUCKY_PRIZE_REWARD_VIDEO_AD flag, so their success starts
        // the lucky prize reward video preload.
        requestAdListConfigInternal(REQUEST_FLAG.LUCKY_PRIZE_REWARD_VIDEO_AD, SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeBannerAdInfo(), adConfigListener);
    }

    /**
     * Entry point for loading ad data. With the backup strategy open, SDK init, data init and the
     * preloads run in order on the single preload thread, and no grouped requests are sent from
     * here. Otherwise every grouped request is started from the calling thread through
     * requestAdConfigInternal.
     */
    public static void requestAdConfig() {
        if (SpecialLuckyPrizeConfig.getInstance().backUpAdStrategyOpen()) {
            System.currentTimeMillis();
            PRELOAD_AD_THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    System.currentTimeMillis();
                    AdManager.getInstance().initAdSdk();
                    AdDataManager.getInstance().initAdData();
                    ChapterAdCache.getInstance().preloadBottomingAd();
                    // The unlimited-ad preload runs only for users in the unlimited group.
                    if(ConfigManager.getInstance().isUnlimitedGroup()) {
                        ChapterAdCache.getInstance().preloadUnLimitedAd();
                    }
                    // One of two read-reward preload paths is chosen by the cache strategy; the
                    // same choice is repeated in checkFlag.
                    if(ChapterAdCache.getInstance().useNewAdCacheStrategy()) {
                        ReadRewardAdManager.getInstance().preloadReadRewardAd();
                    }else {
                        ChapterAdCache.getInstance().preloadReadReward();
                    }
                    System.currentTimeMillis();
                }
            });
            System.currentTimeMillis();
        } else {
            requestAdConfigInternal();
        }
    }

    /**
     * Starts all grouped requests one after another. Responses can arrive in any order; each
     * success overwrites sConfigModel and fills the map for its own positions, so the model
     * getters reflect whichever group finished last.
     */
    private static void requestAdConfigInternal() {
        requestRewardDialogAd();
        requestPreloadOneAd();
        requestPreloadTwoAd();
        requestPreloadThreeAd();
        requestPreloadFourAd();
        requestNewBookShelfAdConfig(); // 新版书架广告
        requestVideoAdConfig();
        AdDataManager.getInstance().requestBottomAdData();
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, AdStaticConfigManager.getInstance().getMenuAdListInfo(), adConfigListener);
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, AdStaticConfigManager.getInstance().getListenBookAdListInfo(), adConfigListener);
        requestRedPacketAdConfig();   //幸运红包广告
        requestBookViewAdConfig();    //阅读页广告
        requestReadRewardAdConfig();
        requestLuckyBoxAdConfig();
        requestTaskCenterRedPacketAdConfig(); // 任务中心幸运红包广告
        requestFakeExposureAdConfig();
        requestSingleLuckyPrizeAdConfig();
        requestLuckyPrizeBannerAdConfig();
        requestChapterHeadAdConfig();
    }

    /**
     * Tags passed with each grouped request. checkFlag acts on RED_PACKET_AD, SPLASH_CACHE_AD,
     * ONE_AD, THREE_AD, BOTTOM_AD, SINGLE_LUCKY_PRIZE_AD, LUCKY_PRIZE_REWARD_VIDEO_AD,
     * LUCKY_PRIZE_GUIDE_AD and READ_REWARD_AD; the rest only label the missing-position events.
     */
    public interface REQUEST_FLAG {
        String RED_PACKET_AD = "RED_PACKET_AD";
        String BOOK_VIEW_AD = "BOOK_VIEW_AD";
        String DEFAULT = "DEFAULT";
        String ONE_AD = "ONE_AD";
        String TWO_AD = "TWO_AD";
        String THREE_AD = "THREE_AD";
        String LUCKY_BOX_AD = "LUCKY_BOX_AD";
        String BOTTOM_AD = "BOTTOM_AD";
        String TASK_CENTER_RED_PACKET_AD = "TASK_CENTER_RED_PACKET_AD";
        String FOUR_AD = "FOUR_AD";
        String READ_REWARD_AD = "READ_REWARD_AD";
        String SPLASH_CACHE_AD = "SPLASH_CACHE_AD";
        String REWARD_DIALOG_AD = "REWARD_DIALOG_AD";
        String SINGLE_LUCKY_PRIZE_AD = "SINGLE_LUCKY_PRIZE_AD";
        String LUCKY_PRIZE_REWARD_VIDEO_AD = "LUCKY_PRIZE_REWARD_VIDEO_AD";
        String LUCKY_PRIZE_GUIDE_AD = "LUCKY_PRIZE_GUIDE_AD";
        String NEW_BOOK_SHELF_AD = "NEW_BOOK_SHELF_AD";
    }

    /**
     * With an empty positions string nothing is requested: two events are logged under the flag,
     * or unkonwn when the flag is empty, and the listener is not called. On success the steps run
     * in order: store the model, fill the map, notify the listener, then checkFlag, so listener
     * code and follow-up preloads both see the updated map. A null result stops before any of
     * these steps, also without calling the listener.
     */
    public static void requestAdListConfigInternal(final String requestFlag, String positions, final RequestAdConfigListener requestAdConfigListener) {
        if (TextUtils.isEmpty(positions)) {
            EventReporter.onEvent(AppContextHolder.globalContext, "REQUEST_AD_DATA_NO_AD_POSITION", "requestFlag", TextUtils.isEmpty(requestFlag) ? "unkonwn" : requestFlag);
            EventReporter.onEvent(AppContextHolder.globalContext, "FETCH_AD_NO_AD_POSITION", "requestFlag", TextUtils.isEmpty(requestFlag) ? "unkonwn" : requestFlag);
            return;
        }
        final String adListInfo = positions;

        new AdConfigRequest(getSupportAdvertisers(), positions, new RequestCallback() {
            @Override
            public void success(Object result) {
                AdConfigModel configModel = (AdConfigModel) result;
                if (configModel == null) {
                    return;
                }
                setAdConfigModel(configModel);
                ensureAdInfoMap(adListInfo, configModel.adInfoList);
                if (requestAdConfigListener != null) {
                    requestAdConfigListener.onSuccess(configModel);
                }
                checkFlag(requestFlag);
            }

            @Override
            public void fail(String msg) {
                if (requestAdConfigListener != null) {
                    requestAdConfigListener.onFailed();
                }
            }
        });
    }

    /**
     * An empty or null flag becomes DEFAULT before the switch, because switching on a null String
     * throws NullPointerException.
     */
    private static void checkFlag(String requestFlag) {
        if (TextUtils.isEmpty(requestFlag)) {
            requestFlag = REQUEST_FLAG.DEFAULT;
        }
        switch (requestFlag) {
            case REQUEST_FLAG.RED_PACKET_AD:
                // Red packet follow-ups run only for unlimited-group users; others get no preload
                // from this flag.
                if (ConfigManager.getInstance().isUnlimitedGroup()) {
                    ChapterAdCache.getInstance().preloadRedPacket();
                    ChapterAdCache.getInstance().preloadBottomingAd();
                }
                break;
            case REQUEST_FLAG.SPLASH_CACHE_AD:
                AdInitFinishEvent event = new AdInitFinishEvent();
                event.isCacheSplash = true;
                EventBus.getDefault().post(event);
                break;
            case REQUEST_FLAG.ONE_AD:
                // ONE_AD success posts an event marking bookstore floating data as ready and then
                // preloads read-reward ads.
                AdInitFinishEvent adInitFinishEvent = new AdInitFinishEvent();
                adInitFinishEvent.isCacheSplash = false;
                adInitFinishEvent.isBookStoreFloating = true;
                EventBus.getDefault().post(adInitFinishEvent);
                if(ChapterAdCache.getInstance().useNewAdCacheStrategy()) {
                    ReadRewardAdManager.getInstance().preloadReadRewardAd();
                }else {
                    ChapterAdCache.getInstance().preloadReadReward(); //缓存阅读福利
                }
                break;
            case REQUEST_FLAG.THREE_AD:
                AdInitFinishEvent adInitFinishEvent1 = new AdInitFinishEvent();
                // THREE_AD success only posts the bookshelf banner event; no preload is started.
                adInitFinishEvent1.isBookShelfBanner = true;
                EventBus.getDefault().post(adInitFinishEvent1);
                break;
            case REQUEST_FLAG.BOTTOM_AD:
                SplashAdCache.getInstance().cacheSplashBottomingAd();
                break;
            case REQUEST_FLAG.SINGLE_LUCKY_PRIZE_AD:
                // The bottoming preload runs before the single lucky prize preload.
                ChapterAdCache.getInstance().preloadBottomingAd();
                ChapterAdCache.getInstance().preloadSingleLuckyPrizeAd();
                break;
            case REQUEST_FLAG.LUCKY_PRIZE_REWARD_VIDEO_AD:
                LuckyPrizeAdSupplier.getInstance().preloadLuckyPrizeRewardVideoAd();
                break;
            case REQUEST_FLAG.LUCKY_PRIZE_GUIDE_AD:
                ChapterAdCache.getInstance().preloadLuckyGuideAd();
                break;
            case REQUEST_FLAG.READ_REWARD_AD:
                if(ChapterAdCache.getInstance().useNewAdCacheStrategy()) {
                    ReadRewardAdManager.getInstance().preloadReadRewardAd();
                }else {
                    ChapterAdCache.getInstance().preloadReadReward();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives grouped request outcomes: onSuccess with the full parsed model, including any
     * positions beyond those the caller cares about, or onFailed when the request fails.
     */
    public interface RequestAdConfigListener {
        void onSuccess(AdConfigModel adConfigModel);

        void onFailed();
    }
}
