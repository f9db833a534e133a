/*
 * Works out how long a cached ad stays valid and whether an expired cached ad may still be shown,
 * keyed by the advertiser id of an ad position. Both lookups scan the expired-config list from
 * AdStaticConfigManager and act on an entry whose advertiser id matches. If that list is null, the
 * lookup is reported through AdCacheEventReporter and the code falls back to defaults.
 * getDefaultAdExpired maps a few advertiser ids to fixed durations in milliseconds.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

import java.util.List;

/**
 * 广告缓存 工具类
 */
public class AdCacheUtil {

    /**
     * All durations are in milliseconds: 1000 * 60 * 30 = 1,800,000 ms, or 30 minutes. The 24-hour
     * value, 86,400,000, still fits in an int.
     */
    public static final int DEFAULT_AD_CACHE_DURATION = 1000 * 60 * 30;
    public static final int MI_AD_CACHE_DURATION = 1000 * 60 * 60 * 24;
    public static final int CSJ_M_AD_CACHE_DURATION = 1000 * 60 * 60;
    public static final int KS_AD_CACHE_DURATION = 1000 * 60 * 60;
    public static final int GDT_AD_CACHE_DURATION = 1000 * 60 * 40;
    public static final int BD_AD_CACHE_DURATION = 1000 * 60 * 30;

    /**
     * 获取广告最大过期时常
     *
     * @return 过期时长（毫秒）
     */
    public static long getCacheAdMaxExpiredDuration(AdConfigModel.AdPosItem posItem) {
        List<AppStaticConfigInfo.AdExpiredConfig> expiredConfigList = AdStaticConfigManager.getInstance().getAdExpiredConfig();
        if (expiredConfigList == null) {
            AdCacheEventReporter.getAdListExceptionEvent("getCacheAdMaxExpiredDuration", "adExpiredConfig == null");
            return getDefaultAdExpired(posItem.advertiserId);
        }
        int adId = posItem.advertiserId;
        for (AppStaticConfigInfo.AdExpiredConfig item : expiredConfigList) {
            if (adId == item.getAdvertiserId()) {
                int minutes = item.getMinutes();
                // A zero or negative minute value is passed over, so a later entry for the same
                // advertiser decides, or else the default at the end of the method.
                if (minutes <= 0) {
                    getDefaultAdExpired(adId);
                    continue;
                }
                // Example: 45 minutes gives 45 * 60 * 1000 = 2,700,000 ms. The product is computed
                // as an int and widened to long on return.
                return minutes * 60 * 1000;
            }
        }
        return getDefaultAdExpired(adId);
    }


    /**
     * 广告是否可以使用过期缓存
     *
     * @param posItem 广告位配置
     * @return true表示可以使用过期缓存
     */
    public static boolean canUseExpiredAd(AdConfigModel.AdPosItem posItem) {
        List<AppStaticConfigInfo.AdExpiredConfig> expiredConfigList = AdStaticConfigManager.getInstance().getAdExpiredConfig();
        if (expiredConfigList == null) {
            AdCacheEventReporter.getAdListExceptionEvent("getCacheAdMaxExpiredDuration", "adExpiredConfig == null");
            return true;
        }
        int adId = posItem.advertiserId;
        for (AppStaticConfigInfo.AdExpiredConfig item : expiredConfigList) {
            if (adId == item.getAdvertiserId()) {
                // Only the first matching entry counts, and any value other than 1 forbids expired
                // ads.
                return item.getIsUseExpired() == 1;
            }
        }
        // With no matching entry, as with a null list, expired ads are allowed.
        return true;
    }

    /**
     * 根据广告商返回默认的广告过期时长
     *
     * @param advertiserId 广告商id
     * @return 过期时长（毫秒）
     */
    public static long getDefaultAdExpired(int advertiserId) {
        long cacheAdExpiredDuration = DEFAULT_AD_CACHE_DURATION;
        // Ids 2048 and 4 share one hour, 8 gets 40 minutes, 4096 gets one hour, and every other id
        // keeps the 30-minute default.
        switch (advertiserId) {
            case 8:
                cacheAdExpiredDuration = GDT_AD_CACHE_DURATION;
                break;
            case 2048:
            case 4:
                cacheAdExpiredDuration = CSJ_M_AD_CACHE_DURATION;
                break;
            case 4096:
                cacheAdExpiredDuration = KS_AD_CACHE_DURATION;
                break;
        }
        return cacheAdExpiredDuration;
    }


}
