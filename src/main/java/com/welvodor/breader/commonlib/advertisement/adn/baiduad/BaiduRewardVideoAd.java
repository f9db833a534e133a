/*
 * Wraps an already-loaded Baidu reward video ad for the shared cached-video flow. showInternal
 * asks the SDK object to show itself and ignores the activity; it does nothing if the ad was null.
 */
package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

public class BaiduRewardVideoAd extends CachedVideoAd {
    private RewardVideoAd mVideoAd;

    public BaiduRewardVideoAd(RewardVideoAd videoAd, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mVideoAd = videoAd;
    }

    @Override
    protected void showInternal(Activity activity) {
        if (mVideoAd != null) {
            mVideoAd.show();
        }
    }
}
