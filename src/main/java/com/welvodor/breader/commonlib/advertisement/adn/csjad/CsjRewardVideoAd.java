/*
 * Adapts an SDK reward video ad to the cached video ad type. The object is created with only its
 * position config, the SDK ad is supplied later through setTTRewardVideoAd, and showInternal plays
 * it on the given activity.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.miraro.appdata.AdCacheEventReporter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

public class CsjRewardVideoAd extends CachedVideoAd {

    private TTRewardVideoAd mTtRewardVideoAd;

    public CsjRewardVideoAd(@NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    @Override
    protected void showInternal(Activity activity) {
        try {
            // Without an earlier setTTRewardVideoAd call nothing is shown; SDK exceptions are
            // reported rather than thrown.
            if (mTtRewardVideoAd != null) {
                mTtRewardVideoAd.showRewardVideoAd(activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("CsjRewardVideoAd_showInternal", th.getMessage());
        }
    }

    public void setTTRewardVideoAd(TTRewardVideoAd ttRewardVideoAd) {
        mTtRewardVideoAd = ttRewardVideoAd;
    }
}
