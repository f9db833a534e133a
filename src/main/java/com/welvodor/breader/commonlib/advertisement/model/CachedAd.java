/*
 * Base for cached ad objects. The constructor stamps the creation time from the elapsed-since-boot
 * clock, and the age and expiry methods compare that stamp with the maximum cache duration
 * AdCacheUtil gives for the position item. Replacing the item later does not reset the stamp.
 */
package com.welvodor.breader.commonlib.advertisement.model;

import android.os.SystemClock;

import com.miraro.appdata.AdCacheUtil;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

public abstract class CachedAd {

    // 当广告对象被缓存时，记录缓存的时间，以用于对比广告是否过期
    protected long mCreateTime = 0;
    public AdConfigModel.AdPosItem adPosItem;


    protected CachedAd(AdConfigModel.AdPosItem adPosItem) {
        this.adPosItem = adPosItem;
        mCreateTime = SystemClock.elapsedRealtime();
    }

    /**
     * 返回广告的过期时间，单位：s
     */
    public long cachedExpiredSeconds() {
        if (isCacheAdExpired()) {
            // Milliseconds past the limit are converted to whole seconds and floored at 1, so an
            // expired ad never reports 0. For example, 1500 ms over gives 1 and 5400 ms over gives
            // 5.
            long second = (SystemClock.elapsedRealtime() - mCreateTime - AdCacheUtil.getCacheAdMaxExpiredDuration(adPosItem)) / 1000;
            return second <= 1 ? 1 : second;
        }

        return 0;
    }

    /**
     * 返回广告的缓存时间，单位：s
     */
    public long cachedSeconds() {
        return (SystemClock.elapsedRealtime() - mCreateTime) / 1000;
    }

    /**
     * 缓存时长是否过期
     */
    public boolean isCacheAdExpired() {
        return (SystemClock.elapsedRealtime() - mCreateTime) > (AdCacheUtil.getCacheAdMaxExpiredDuration(adPosItem));
    }

    /**
     * 是否能够使用过期广告
     */
    public boolean isCanUseExpired() {
        return AdCacheUtil.canUseExpiredAd(adPosItem);
    }

    /**
     * 广告是否已经过期
     */
    public boolean isExpired() {
        return isCacheAdExpired();
    }

    public long getCacheAdRealExpiredTime() {
        // Age in whole minutes, raised to 1 for ages of 1 to 59 seconds. An age under 1 second
        // gives 0, and 150 s gives 2.
        long existTimes = (SystemClock.elapsedRealtime() - mCreateTime) / 1000;

        if (existTimes > 0 && existTimes < 60) {
            return 1;
        } else {
            return (existTimes / 60);
        }
    }

    public String getRealCodeId() {
        if (adPosItem != null) {
            return adPosItem.adCodeId;
        }
        return null;
    }

    public boolean isAliAd() {
        // Only api type 11 counts; a null position item gives false.
        return adPosItem != null && adPosItem.adApiType == 11;
    }

    public void setAdPosItem(AdConfigModel.AdPosItem adPosItem) {
        this.adPosItem = adPosItem;
    }

    public String getECPMLevel() {
        return null;
    }

}
