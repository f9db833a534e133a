/*
 * Holds a full-screen video ad from the openadsdk for the shared cached-video flow. The SDK ad is
 * supplied after construction through the setter, so showInternal does nothing until it is set.
 * Any failure while showing is printed and reported instead of thrown.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.miraro.appdata.AdCacheEventReporter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 穿山甲全屏视频广告.
 */

public class CsjFullScreenVideoAd extends CachedVideoAd {
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    public CsjFullScreenVideoAd(@NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    /**
     * Must be called before the base flow reaches showInternal, or nothing is shown.
     */
    public void setTTFullScreenVideoAd(TTFullScreenVideoAd ttFullScreenVideoAd) {
        mTTFullScreenVideoAd = ttFullScreenVideoAd;
    }


    @Override
    protected void showInternal(final Activity activity) {
        try {
            if (mTTFullScreenVideoAd != null) {
                mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("CsjFullScreenVideoAd_showInternal", throwable.getMessage());
        }
    }
}
