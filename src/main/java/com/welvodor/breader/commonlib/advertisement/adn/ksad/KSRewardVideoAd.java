/*
 * Wraps an SDK reward video ad for the CachedVideoAd model. The SDK ad is supplied after
 * construction through setKsRewardVideoAd, and showInternal plays it in portrait orientation. SDK
 * failures during showing are reported and swallowed.
 */
package com.welvodor.breader.commonlib.advertisement.adn.ksad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.miraro.appdata.AdCacheEventReporter;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

public class KSRewardVideoAd extends CachedVideoAd {

    private KsRewardVideoAd mKsRewardVideoAd;

    public KSRewardVideoAd(@NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    /**
     * Must be called before showing, because showInternal does nothing while the ad is null.
     */
    public void setKsRewardVideoAd(KsRewardVideoAd ad) {
        this.mKsRewardVideoAd = ad;
    }

    @Override
    protected void showInternal(Activity activity) {
        try {
            if (mKsRewardVideoAd != null) {
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                mKsRewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
            }
        }catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("KSRewardVideoAd_showInternal",e.getMessage());
        }
    }
}
