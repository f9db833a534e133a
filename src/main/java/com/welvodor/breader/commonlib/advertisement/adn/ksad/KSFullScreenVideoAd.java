/*
 * Holds a full-screen video ad for later display. The provider creates it empty and stores the
 * loaded SDK ad through setKSFullScreenVideoAd; showInternal then plays that ad in portrait on the
 * given activity.
 */
package com.welvodor.breader.commonlib.advertisement.adn.ksad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.miraro.appdata.AdCacheEventReporter;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 快手 全屏视频
 */

public class KSFullScreenVideoAd extends CachedVideoAd {
    /**
     * Null until a load succeeds.
     */
    private KsFullScreenVideoAd mKSFullScreenVideoAd;

    public KSFullScreenVideoAd(@NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setKSFullScreenVideoAd(KsFullScreenVideoAd ksFullScreenVideoAd) {
        this.mKSFullScreenVideoAd = ksFullScreenVideoAd;
    }

    @Override
    protected void showInternal(Activity activity) {
        try {
            // Until the SDK ad is set, showing does nothing.
            if (mKSFullScreenVideoAd != null) {
                KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                mKSFullScreenVideoAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
            }
        } catch (Throwable t) {
            // Failures while showing are printed and reported under
            // "KSFullScreenVideoAd_showInternal" rather than thrown to the caller.
            t.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("KSFullScreenVideoAd_showInternal", t.getMessage());
        }
    }
}
