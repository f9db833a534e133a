/*
 * Wraps a mediation full-screen video ad for the CachedVideoAd model. setTTFullScreenVideoAd
 * supplies the ad, and showInternal displays it on the given activity with null show options,
 * doing nothing when no ad was set.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.miraro.appdata.AdCacheEventReporter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

public class MFullScreenVideoAd extends CachedVideoAd {
    private GMFullVideoAd mTTFullScreenVideoAd;


    public MFullScreenVideoAd(@NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setTTFullScreenVideoAd(GMFullVideoAd ad) {
        this.mTTFullScreenVideoAd = ad;
    }

    @Override
    protected void showInternal(Activity activity) {
        try {
            if (mTTFullScreenVideoAd != null) {
                mTTFullScreenVideoAd.showFullAd(activity, null);
            }
        }catch (Throwable e){
            // Failures from the SDK are reported and swallowed, so the caller gets no exception
            // when showing fails.
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("MFullScreenVideoAd_showInternal",e.getMessage());
        }
    }
}
