/*
 * Wraps a loaded reward video ad from the ad SDK in the app's cached video ad type. Showing is
 * delegated to the SDK object, and failures are reported instead of thrown.
 */
package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.miraro.appdata.AdCacheEventReporter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class GDTRewardVideoAd extends CachedVideoAd {
    private RewardVideoAD mRewardVideoAD;

    public GDTRewardVideoAd(RewardVideoAD rewardVideoAD, @NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mRewardVideoAD = rewardVideoAD;
    }

    @Override
    protected void showInternal(Activity activity) {
        try {
            // A null SDK object makes showing a no-op. Any throwable from showAD is printed and
            // reported under a fixed event name.
            if (mRewardVideoAD != null) {
                mRewardVideoAD.showAD();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("GDTRewardVideoAd_showInternal", throwable.getMessage());
        }
    }

    @Override
    public String getECPMLevel() {
        if (mRewardVideoAD == null) {
            return null;
        }

        try {
            return mRewardVideoAD.getECPMLevel();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A missing SDK object gives null, but an SDK failure falls back to the base class value.
        return super.getECPMLevel();
    }
}
