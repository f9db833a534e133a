/*
 * Keeps the lucky-prize ad queues stocked and builds the ad lists shown to the user, using the
 * queue helpers inherited from AdCacheBase (getQueue, preloadAdByAdPosition,
 * moveExpiredAdToExpiredAdQueue, getCachedAdByPosition, getExpiredNativeAd). Ad positions arrive
 * either as comma-separated integer strings from AdStaticConfigManager, with a fixed fallback list
 * when empty, or as AdStaticConfig lists; each position is parsed and passed to those helpers one
 * by one. Under the new cache policy a screen index stored in preferences cycles through 0, 1 and
 * 2: display reads and advances it, while preload only reads it. onBackground and onForeground
 * share a static timestamp that decides when expiry is checked again.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel.AdPosInfo;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.AdStaticConfig;
import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyPrizeAdSupplier extends AdCacheBase {
    /**
     * Returned when no reward-video position can be derived, so callers test for a negative
     * result; addAdToList also passes it to trackFailed.
     */
    public static final int ERROR_AD_POS = -1;
    /**
     * Written only by onBackground. It starts at 0, so an onForeground with no earlier
     * onBackground measures minutes since the epoch and runs the expiry checks for any ordinary
     * threshold.
     */
    private static long lastBackgroundTime = 0L;
    private static LuckyPrizeAdSupplier instance;

    private LuckyPrizeAdSupplier() {
        super();
    }

    @Override
    protected String getAdPageName() {
        return "ad_list";
    }

    public static LuckyPrizeAdSupplier getInstance() {
        // The second check inside the class lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (LuckyPrizeAdSupplier.class) {
                if (instance == null) {
                    instance = new LuckyPrizeAdSupplier();
                }
            }
        }
        return instance;
    }

    public void checkLuckyPrizeCacheAdQueue(String from) {
        try {
            // Only the unlimited group gets queue maintenance; other groups return before anything
            // is reported.
            if (!ConfigManager.getInstance().isUnlimitedGroup()) {
                return;
            }
            AdCacheEventReporter.checkAdSource("luckyPrize", from);
            String luckyPrizeAdListInfo = AdStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
            if (TextUtils.isEmpty(luckyPrizeAdListInfo)) {
                luckyPrizeAdListInfo = "66,64,36,38,68,39,31";
                AdCacheEventReporter.commonExceptionEvent("checkCacheAdQueue", "TextUtils.isEmpty(luckyPrizeAdListInfo)");
            }
            // "66,64" yields positions 66 and 64; a string of only commas such as ",," yields no
            // entries and is reported below.
            String[] adPositionList = luckyPrizeAdListInfo.split(",");
            if (adPositionList == null || adPositionList.length == 0) {
                AdCacheEventReporter.commonExceptionEvent("checkCacheAdQueue", "adPositionList == null || adPositionList.length == 0");
                return;
            }
            for (String adPosition : adPositionList) {
                // A non-numeric entry throws NumberFormatException, which the catch below reports
                // under "checkFirstScreenAdQueue"; the remaining positions are then skipped.
                int position = Integer.parseInt(adPosition);
                Queue<CachedAd> cacheAdQueue = getQueue(position);
                // An empty queue is refilled, while a non-empty one only has its expired ads moved
                // to the expired queue, with no new preload.
                if (cacheAdQueue.isEmpty()) {
                    preloadAdByAdPosition(position);
                } else {
                    moveExpiredAdToExpiredAdQueue(cacheAdQueue, position);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("checkFirstScreenAdQueue", e.getMessage());
        }
    }

    public void preloadLuckyPrizeAd(boolean isLunar) {
        try {
            String[] adArray;
            // New policy: isLunar picks the first-screen list, otherwise the list for the current
            // screen index is used. The old policy preloads the whole lucky-prize list.
            if (SpecialLuckyPrizeConfig.getInstance().useLuckyPrizeNewCachePolicy()) {
                String adConfigString;
                if (isLunar) {
                    adConfigString = AdStaticConfigManager.getInstance().getFirstScreenAdConfig();
                } else {
                    adConfigString = getPreloadAdListInfo();
                }
                adArray = adConfigString.split(",");
                if (adArray == null || adArray.length == 0) {
                    AdCacheEventReporter.commonExceptionEvent("preloadLuckyPrizeAd", "adArray == null || adArray.length ==0");
                } else {
                    for (int i = 0, length = adArray.length; i < length; ++i) {
                        preloadAdByAdPosition(Integer.parseInt(adArray[i]));
                    }
                }
                AdCacheEventReporter.luckyPrizeCachePolicyEvent("preload", "true");
            } else {
                String luckyPrizeAdPos = AdStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
                adArray = luckyPrizeAdPos.split(",");
                // This branch has no empty check; a bad entry throws, is reported by the catch
                // below, and leaves later positions unloaded.
                for (int i = 0, length = adArray.length; i < length; ++i) {
                    preloadAdByAdPosition(Integer.parseInt(adArray[i]));
                }
                AdCacheEventReporter.luckyPrizeCachePolicyEvent("preload", "false");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("preloadLuckyPrizeAd", e.getMessage());
        }
    }

    /**
     * Maps the sign of the parsed value: "3" gives 226, while "0" or "-2" gives 225; a non-numeric
     * string throws NumberFormatException.
     */
    public int getDefaultRewardVideoAdPos(String hunchadPos) {
        if (Integer.parseInt(hunchadPos) > 0) {
            return 226;
        }
        return 225;
    }

    /**
     * Reads experiment "41"; a missing entity or an empty configValue gives ERROR_AD_POS. Every
     * other branch, whatever extraData holds, ends in getDefaultRewardVideoAdPos(configValue), so
     * the result is 225 or 226 by that value alone.
     */
    public int getLuckyPrizeRewardVideoAdPos() {
        FunctionExperimentEntity luckyPrizeVideoAd = ExperimentManager.getInstance().getExperimentEntity("41");
        if (Objects.isNull(luckyPrizeVideoAd)) {
            return ERROR_AD_POS;
        }
        String hunchadPos = luckyPrizeVideoAd.configValue;
        if (!TextUtils.isEmpty(hunchadPos)) {
            String extraData = luckyPrizeVideoAd.extraData;
            if (TextUtils.isEmpty(extraData)) {
                return getDefaultRewardVideoAdPos(hunchadPos);
            }
            try {
                JSONObject jsonObject = new JSONObject(extraData);
                int adPos = jsonObject.optInt("adPos");
                if (adPos > 0) {
                    return getDefaultRewardVideoAdPos(hunchadPos);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                // Calls the same mapping again, so a NumberFormatException caught from it is
                // thrown again to the caller.
                return getDefaultRewardVideoAdPos(hunchadPos);
            }
            return getDefaultRewardVideoAdPos(hunchadPos);
        }
        return ERROR_AD_POS;
    }

    /**
     * Unlike getLuckyPrizeRewardVideoAdPos, returns the parsed configValue itself: "3" gives 3. A
     * non-numeric value throws NumberFormatException.
     */
    public int getRewardVideoAdLocation() {
        FunctionExperimentEntity luckyPrizeVideoAd = ExperimentManager.getInstance().getExperimentEntity("41");
        if (Objects.isNull(luckyPrizeVideoAd)) {
            return ERROR_AD_POS;
        }
        String hunchadPos = luckyPrizeVideoAd.configValue;
        if (TextUtils.isEmpty(hunchadPos)) {
            return ERROR_AD_POS;
        }
        int location = Integer.parseInt(hunchadPos);
        return location;
    }

    public void preloadLuckyPrizeRewardVideoAd() {
        // Preloads each position of the lucky-prize banner list and skips null entries.
        List<AdStaticConfig> currentRedPacketList = SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeBannerAdList();
        for (AdStaticConfig adStaticConfig : currentRedPacketList) {
            if (Objects.isNull(adStaticConfig)) {
                continue;
            }
            int adPos = adStaticConfig.getAdPos();
            preloadAdByAdPosition(adPos);
        }
    }

    public void preloadNewLuckyPrizeAd() {
        String luckyPrizePosInfo = AdStaticConfigManager.getInstance().getNewLuckyPrizePosListInfo();
        // No catch here, so a non-numeric entry stops the loop and throws to the caller; only a
        // list made of nothing but commas reaches the report below.
        String[] adList = luckyPrizePosInfo.split(",");
        if (adList != null && adList.length != 0) {
            for (int i = 0; i < adList.length; i++) {
                preloadAdByAdPosition(Integer.parseInt(adList[i]));
            }
        } else {
            AdCacheEventReporter.commonExceptionEvent("preloadNewLuckyPrizeAd", "adList == null || adList.length == 0");
        }
    }

    private String getPreloadAdListInfo() {
        // Only reads the index and leaves advancing it to getCurrentDisplayAdListInfo. A stored
        // value above 2 is treated as 0 here without being saved, and a negative one matches no
        // case and falls back to the fixed list.
        int currentIndex = PreferenceUtils.getPreferences("KEY_CURRENT_RED_PACKET_SCREEN_INDEX", 0);
        if (currentIndex > 2) {
            currentIndex = 0;
        }
        String luckyPrizeAdListInfo = null;
        AdCacheEventReporter.currentLuckyPrizeIndex("preload", String.valueOf(currentIndex));
        switch (currentIndex) {
            case 0:
                luckyPrizeAdListInfo = AdStaticConfigManager.getInstance().getFirstScreenAdConfig();
                break;
            case 1:
                luckyPrizeAdListInfo = AdStaticConfigManager.getInstance().getSecondScreenAdConfig();
                break;
            case 2:
                luckyPrizeAdListInfo = AdStaticConfigManager.getInstance().getThirdScreenAdConfig();
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(luckyPrizeAdListInfo)) {
            luckyPrizeAdListInfo = "66,64,36,38,68,39,31";
        }
        return luckyPrizeAdListInfo;
    }

    // 按当前屏索引获取展示的广告位，并将索引轮转到下一屏
    private String getCurrentDisplayAdListInfo() {
        // A value outside 0 to 2 matches no case, so the fixed list is used.
        int currentIndex = PreferenceUtils.getPreferences("KEY_CURRENT_RED_PACKET_SCREEN_INDEX", 0);
        String luckyPrizeAdListInfo = null;
        switch (currentIndex) {
            case 0:
                luckyPrizeAdListInfo = AdStaticConfigManager.getInstance().getFirstScreenAdConfig();
                break;
            case 1:
                luckyPrizeAdListInfo = AdStaticConfigManager.getInstance().getSecondScreenAdConfig();
                break;
            case 2:
                luckyPrizeAdListInfo = AdStaticConfigManager.getInstance().getThirdScreenAdConfig();
                break;
            default:
                break;
        }
        AdCacheEventReporter.currentLuckyPrizeIndex("display", String.valueOf(currentIndex));
        // Advances 0 to 1, 1 to 2 and 2 to 0, and saves the result before returning; a stored 5
        // becomes 6 and then 0, and a stored -1 becomes 0.
        currentIndex = currentIndex + 1;
        if (currentIndex > 2) {
            currentIndex = 0;
        }
        PreferenceUtils.setPreferences("KEY_CURRENT_RED_PACKET_SCREEN_INDEX", currentIndex);
        if (TextUtils.isEmpty(luckyPrizeAdListInfo)) {
            AdCacheEventReporter.commonExceptionEvent("getCurrentDisplayAdListInfo", "TextUtils.isEmpty(luckyPrizeAdListInfo)");
            luckyPrizeAdListInfo = "66,64,36,38,68,39,31";
        }
        return luckyPrizeAdListInfo;
    }

    /**
     * Under the new policy, the positions of the current screen are shown and the saved index
     * advances, so the later preloadLuckyPrizeAd(false) loads the next screen's positions: index 0
     * displays the first-screen list and preloads the second. The old policy reads the current
     * red-packet list and starts no preload here.
     */
    public List<CachedNativeAd> getLuckyPrizeAdList() {
        List<CachedNativeAd> luckyPrizeAdList = new ArrayList<>();
        //分屏逻辑添加广告
        if (SpecialLuckyPrizeConfig.getInstance().useLuckyPrizeNewCachePolicy()) {
            // 1. 获取需要展示的广告位列表
            String luckyPrizeAdListInfo = getCurrentDisplayAdListInfo();
            String[] adList = luckyPrizeAdListInfo.split(",");
            for (String adPos : adList) {
                // A non-numeric entry throws NumberFormatException, and this method has no catch.
                int position = Integer.parseInt(adPos);
                CachedNativeAd adQueueTopValue = getCachedAdByPosition(position);
                addAdToList(luckyPrizeAdList, position, adQueueTopValue);
            }
            // 2. 预加载所有广告位的广告
            preloadLuckyPrizeAd(false);
            AdCacheEventReporter.luckyPrizeCachePolicyEvent("getLuckyPrize", "true");
        } else {
            List<AdStaticConfig> currentRedPacketList = AppStaticConfigManager.getInstance().getCurrentRedPacketList();
            int size = currentRedPacketList.size();
            for (int i = 0; i < size; i++) {
                AdStaticConfig adStaticConfig = currentRedPacketList.get(i);
                if (Objects.isNull(adStaticConfig)) {
                    continue;
                }

                int adPos = adStaticConfig.getAdPos();

                CachedNativeAd adQueueTopValue = getCachedAdByPosition(adPos);
                addAdToList(luckyPrizeAdList, adPos, adQueueTopValue);

            }
            AdCacheEventReporter.luckyPrizeCachePolicyEvent("getLuckyPrize", "false");
        }
        // Positions with neither a cached ad nor a usable expired ad are left out, so the list can
        // be shorter than the position list, or empty.
        if (luckyPrizeAdList.isEmpty()) {
            AdCacheEventReporter.luckyPrizeAdListEmptyEvent();
        }
        return luckyPrizeAdList;
    }

    /**
     * Collects the cached ad for each bottoming position. It falls back to the local bottom list
     * from LocalAdCache only when none of those positions has an ad.
     */
    public List<CachedNativeAd> getBottomNativeAdList() {
        List<CachedNativeAd> bottomCachedAdList = new ArrayList<>();

        List<AdStaticConfig> newBottomingAdList = SpecialLuckyPrizeConfig.getInstance().getNewBottomingAdList();
        for (AdStaticConfig adStaticConfig : newBottomingAdList) {
            if (Objects.isNull(adStaticConfig)) {
                AdCacheEventReporter.commonExceptionEvent("getBottomNativeAdList", "adStaticConfig == null");
                continue;
            }
            int adPos = adStaticConfig.getAdPos();
            CachedNativeAd adQueueTopValue = getCachedAdByPosition(adPos);
            if (Objects.nonNull(adQueueTopValue)) {
                bottomCachedAdList.add(adQueueTopValue);
            }
        }
        if (bottomCachedAdList.isEmpty()) {
            List<CachedNativeAd> bottomAdCache = LocalAdCache.getInstance().getLocalBottomNativeAdList();
            bottomCachedAdList.addAll(bottomAdCache);
        }
        return bottomCachedAdList;
    }

    public CachedNativeAd getLuckyPrizeRewardVideoAd(int adPos) {
        return getCachedAdByPosition(adPos);
    }

    public void clearAdQueue(int adPos) {
        Queue<CachedAd> cachedAdQueue = getQueue(adPos);
        // Clears only a queue that exists and holds ads; a null queue is ignored.
        if (Objects.nonNull(cachedAdQueue) && !cachedAdQueue.isEmpty()) {
            cachedAdQueue.clear();
        }
    }

    /**
     * Returns true at the first position whose queue holds an ad. Any failure, including a
     * non-numeric entry, is reported and yields false, even if a later position has ads.
     */
    public boolean luckyPrizeCachedAdAvailable() {
        try {
            String luckyPrizeAdListInfo = AdStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
            String[] adList = luckyPrizeAdListInfo.split(",");
            for (String adPos : adList) {
                int position = Integer.parseInt(adPos);
                Queue<CachedAd> cacheAdQueue = getQueue(position);
                if (cacheAdQueue != null && !cacheAdQueue.isEmpty()) {
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("luckyPrizeCachedAdAvailable", throwable.getMessage());
        }
        return false;
    }

    public void moveExpiredLuckyPrizeAdAndSupply() {
        String luckyPrizeAdListInfo = AdStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
        String[] adList = luckyPrizeAdListInfo.split(",");
        for (String adPos : adList) {
            int position = Integer.parseInt(adPos);
            // Runs for every position, whether the queue is empty or not, and has no catch, so a
            // bad entry throws to the caller.
            Queue<CachedAd> cacheAdQueue = getQueue(position);
            moveExpiredAdToExpiredAdQueue(cacheAdQueue, position);
        }
    }

    /**
     * Only stores the time; the decision is made in onForeground.
     */
    public void onBackground() {
        AdCacheEventReporter.checkAdQueueExpiredEvent("onBackground", "wait");
        lastBackgroundTime = System.currentTimeMillis();
    }

    public void onForeground() {
        try {
            // lastBackgroundTime is not updated here, so repeated onForeground calls all measure
            // from the same onBackground.
            int adQueueExpiredTime = SpecialLuckyPrizeConfig.getInstance().getCheckAdQueueExpired();
            // Whole minutes by integer division: 150000 ms away gives 150 s and then 2 minutes, so
            // a threshold of 3 only reports "wait".
            long pastMinute = ((System.currentTimeMillis() - lastBackgroundTime) / 1000) / 60;
            if (pastMinute >= adQueueExpiredTime) {
                // Lucky-prize queues are checked again only for the unlimited group, while
                // book-reading ads are checked whenever the threshold is reached.
                if (ConfigManager.getInstance().isUnlimitedGroup()) {
                    checkLuckyPrizeCacheAdQueue("onForeground");
                    AdCacheEventReporter.checkAdQueueExpiredEvent("onForeground", "checkLuckyPrizeCacheAdQueue");
                }
                BookViewAdManager.getInstance().checkBookReadAdExpired("onForeground");
                AdCacheEventReporter.checkAdQueueExpiredEvent("onForeground", "checkBookReadAdExpired");
            } else {
                AdCacheEventReporter.checkAdQueueExpiredEvent("onForeground", "wait");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void supplyLuckyPrizeBannerAdIfNeed() {
        // A negative result means experiment "41" gives no position. A non-numeric configValue
        // throws out of this method, since nothing here catches it.
        int currentRewardVideoAdPos = getLuckyPrizeRewardVideoAdPos();
        if (currentRewardVideoAdPos < 0) {
            return;
        }
        Queue<CachedAd> bannerAdQueue = getQueue(currentRewardVideoAdPos);
        if (Objects.isNull(bannerAdQueue)) {
            AdCacheEventReporter.commonExceptionEvent("supplyLuckyPrizeBannerAdIfNeed", "bannerAdQueue == null");
            return;
        }
        // The config request answers through the callback, which uses the queue and position
        // captured above when it returns.
        AdConfigManager.requestAdListConfigInternal("LUCKY_PRIZE_REWARD_VIDEO_AD", String.valueOf(currentRewardVideoAdPos), new AdConfigManager.RequestAdConfigListener() {
            @Override
            public void onSuccess(AdConfigModel adConfigModel) {
                AdPosInfo adPosInfo = AdConfigManager.getAdPosInfo(currentRewardVideoAdPos);
                // A missing entry, or hasData other than 1, drops the cached ads and the stored
                // position data; otherwise the queue is refilled only if it is empty.
                if (Objects.isNull(adPosInfo) || adPosInfo.hasData != 1) {
                    if (Objects.nonNull(bannerAdQueue)) {
                        bannerAdQueue.clear();
                    }
                    AdConfigManager.removeAdPositionData(currentRewardVideoAdPos);
                } else {
                    if (Objects.nonNull(bannerAdQueue) && bannerAdQueue.isEmpty()) {
                        preloadLuckyPrizeRewardVideoAd();
                    }
                }
            }

            @Override
            public void onFailed() {
                AdCacheEventReporter.commonExceptionEvent("supplyLuckyPrizeBannerAdIfNeed", "onFailed");
            }
        });
    }

    public void resetLuckyPrizeIndex() {
        // The next display starts again from the first-screen list.
        PreferenceUtils.setPreferences("KEY_CURRENT_RED_PACKET_SCREEN_INDEX", 0);
    }

    /**
     * Adds the cached ad when present, even if it has expired, after reporting the expiry.
     * Otherwise it falls back to the expired ad for the position and adds it only if
     * isCanUseExpired. Each added ad is tagged "ad_list_pop" or "ad_list" according to
     * LuckyPrizeManager.useNewLuckyPrize and tracked as a success; a position with no expired ad
     * is tracked as a failure.
     */
    private void addAdToList(@NonNull List<CachedNativeAd> luckyPrizeAdList, Integer position, CachedNativeAd adQueueTopValue) {
        if (Objects.isNull(adQueueTopValue)) {
            AdCacheEventReporter.commonAdQueueIsNullEvent(position);
            CachedNativeAd expiredNativeAd = getExpiredNativeAd(position);
            if (Objects.isNull(expiredNativeAd)) {
                AdCacheEventReporter.expiredAdQueueIsNullEvent(position);
                AdDataRequestEvent.newAdListAdEvent(position).trackFailed(ERROR_AD_POS, "过期队列没有广告");
            } else {
                if (expiredNativeAd.isCanUseExpired()) {
                    luckyPrizeAdList.add(expiredNativeAd);
                    if (LuckyPrizeManager.useNewLuckyPrize()) {
                        BKEventUtils.setupAdCategory(expiredNativeAd, "ad_list_pop");
                    } else {
                        BKEventUtils.setupAdCategory(expiredNativeAd, "ad_list");
                    }
                    AdCacheEventReporter.useExpiredAdEvent(expiredNativeAd.adPosItem);
                    AdDataRequestEvent.newAdListAdEvent(position).trackSuccess(expiredNativeAd);
                }
            }
        } else {
            if (adQueueTopValue.isCacheAdExpired()) {
                AdCacheEventReporter.getLuckyPrizeAdExpiredEvent(adQueueTopValue.adPosItem);
            }
            luckyPrizeAdList.add(adQueueTopValue);
            if (LuckyPrizeManager.useNewLuckyPrize()) {
                BKEventUtils.setupAdCategory(adQueueTopValue, "ad_list_pop");
            } else {
                BKEventUtils.setupAdCategory(adQueueTopValue, "ad_list");
            }
            AdDataRequestEvent.newAdListAdEvent(position).trackSuccess(adQueueTopValue);
        }
    }
}
