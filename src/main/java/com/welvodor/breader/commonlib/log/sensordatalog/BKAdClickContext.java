/*
 * Remembers the most recent ad click and turns it into a conversion event when the app resumes or
 * an app install is seen. A click is held as a native ad, an ad position item or both, plus the
 * click time. setup() records a click and replaces any earlier one. onResume() and
 * onAppInstalled() both go through sendTransformEvent(), which sends a download event, sends a
 * browse event or does nothing. The state is cleared after a conversion event is sent, and one
 * shared instance comes from getInstance().
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.SpecialLuckyPrizeConfig;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;

import java.util.HashMap;

/**
 * 广告点击上下文，记录点击的广告，在回到应用或应用安装后上报广告转化
 */
public class BKAdClickContext {

    /**
     * Volatile so that the double-checked creation in getInstance() publishes a fully built
     * instance to other threads.
     */
    private static volatile BKAdClickContext mContext = null;

    private long mClickTime;
    private CachedNativeAd mNativeAd;
    private AdConfigModel.AdPosItem mPosItem;

    // 用户浏览时长 ， 从点击广告算起
    private long browserTime() {
        // With no recorded click the time is 0, so this returns 0 and a resume without a click
        // never passes the delay check.
        if (mClickTime <= 0) {
            return 0;
        }
        long result = System.currentTimeMillis() - mClickTime;
        return result;
    }

    public static BKAdClickContext getInstance() {
        if (mContext == null) {
            synchronized (BKAdClickContext.class) {
                if (mContext == null) {
                    mContext = new BKAdClickContext();
                }
            }
        }
        return mContext;
    }

    private void sendTransformEvent(boolean installEvent) {
        if (mNativeAd == null && mPosItem == null) {
            return;
        }

        // 广告主 8 的应用类广告在非安装场景下只上报错误，不上报转化
        if (!installEvent) {
            if (mNativeAd != null && mNativeAd.isAppAd()) {
                if (mNativeAd.adPosItem != null && mNativeAd.adPosItem.advertiserId == 8) {
                    HashMap<String, String> map = new HashMap<>();

                    AdConfigModel.AdPosItem adPosItem = mNativeAd.adPosItem;
                    if (adPosItem != null) {
                        map.put("advertiserId", "" + adPosItem.advertiserId);
                        map.put("adCode", "" + adPosItem.adCodeId);
                        map.put("adPos", "" + adPosItem.getAdPosition());
                        map.put("adUnion", "advertiserId=" + adPosItem.advertiserId + ",code=" + adPosItem.adCodeId + ",adPos=" + adPosItem.adPos);
                    }
                    EventReporter.onEvent(AppContextHolder.globalContext, "SENSOR_COMMON_ERROR", map);
                    return;
                }
            }
        }


        // A resume counts only once the time since the click is longer than this delay; installs
        // skip the check. Example: with a delay of 3000 ms, a return after 2000 ms sends nothing
        // and keeps the click, so a later resume at 5000 ms still reports it.
        long installDelay = SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeIgnoreCheckDelay();
        long browserTime = browserTime();
        if (!installEvent && browserTime <= installDelay) {
            return;
        }
        // The native ad wins over the position item because of this if/else order, even though
        // setup(nativeAd) also copies the ad's own position item into mPosItem.
        if (mNativeAd != null) {
            AdConversionEvent event = AdConversionEvent.newEvent().setupCachedNativeAd(mNativeAd);

            if (mNativeAd.isAppAd() || installEvent) {
                event.trackDownload();
            } else {
                // 浏览类广告上报浏览时长（秒）
                event.setExploreDuration(browserTime / 1000);
                event.trackBrowser();
            }
        } else if (mPosItem != null) {
            AdConversionEvent event = AdConversionEvent.newEvent().setupAdPosItem(mPosItem);
            if (installEvent || mPosItem.isZKDownload()) {
                event.trackDownload();
            } else {
                // 浏览类广告上报浏览时长（秒）
                event.setExploreDuration(browserTime / 1000);
                event.trackBrowser();
            }
        }
        // Clearing after a report means each recorded click yields at most one conversion event.
        clear();
    }

    public void clear() {
        mClickTime = 0;
        mNativeAd = null;
        mPosItem = null;
    }

    public void onAppInstalled() {
        sendTransformEvent(true);
    }

    public void onResume() {
        sendTransformEvent(false);
    }

    public void setup(CachedNativeAd nativeAd) {
        setup(nativeAd, null);
    }

    public void setup(AdConfigModel.AdPosItem posItem) {
        setup(null, posItem);
    }

    public void setup(CachedNativeAd nativeAd, AdConfigModel.AdPosItem posItem) {
        mNativeAd = nativeAd;
        mPosItem = posItem;

        // 未传入 posItem 时，使用广告自带的 posItem
        if (posItem == null && nativeAd != null && nativeAd.adPosItem != null) {
            mPosItem = nativeAd.adPosItem;
        }
        mClickTime = System.currentTimeMillis();
    }
}
