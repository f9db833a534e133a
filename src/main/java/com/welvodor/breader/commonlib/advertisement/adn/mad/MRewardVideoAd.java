/*
 * Wraps a mediation reward ad for the CachedVideoAd model. setTTRewardVideoAd supplies the ad, and
 * showInternal displays it on the given activity and then attaches a listener. Errors thrown
 * during showing are reported and swallowed.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.miraro.appdata.AdCacheEventReporter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

public class MRewardVideoAd extends CachedVideoAd {

    private GMRewardAd mRewardAd;

    public MRewardVideoAd(@NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    /**
     * Must be called before showing; with no ad set, showInternal returns without doing anything.
     */
    public void setTTRewardVideoAd(GMRewardAd ad) {
        this.mRewardAd = ad;
    }

    @Override
    protected void showInternal(Activity activity) {
        try {
            if (mRewardAd != null) {
                mRewardAd.showRewardAd(activity);
                // The listener is attached only after showRewardAd is called, and every callback
                // is empty, so reward verification, closing, skipping and errors are not acted on
                // in this class.
                mRewardAd.setRewardAdListener(new GMRewardedAdListener() {
                    @Override
                    public void onRewardedAdShow() {

                    }

                    @Override
                    public void onRewardedAdShowFail(@NonNull AdError adError) {

                    }

                    @Override
                    public void onRewardClick() {

                    }

                    @Override
                    public void onRewardedAdClosed() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(@NonNull RewardItem rewardItem) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        }catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("MRewardVideoAd_showInternal",e.getMessage());
        }
    }
}
