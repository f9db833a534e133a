/*
 * Holds one loaded SDK splash ad for later display. addAdContainer puts the SDK splash view into
 * the caller's container, while showSplashAd only wires the SDK interaction events to a
 * SplashAdCallback, so showing the ad needs both calls.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.CachedSplashAd;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdCallback;

public class CsjSplashCacheAd extends CachedSplashAd {

    private TTSplashAd mSplashAd;

    /**
     * Protected, so only this package or subclasses build it from a loaded splash ad.
     */
    protected CsjSplashCacheAd(TTSplashAd ttSplashAd, AdConfigModel.AdPosItem posItem) {
        super(posItem);
        mSplashAd = ttSplashAd;
    }

    @Override
    public void addAdContainer(ViewGroup container) {
        if (mSplashAd != null && container != null) {
            container.addView(mSplashAd.getSplashView());
        }
    }

    @Override
    public void showSplashAd(final SplashAdCallback callback) {
        // A missing ad fails at once with code "-1" and no message, and no listener is registered.
        if (mSplashAd == null) {
            if (callback != null) {
                callback.onAdFail("-1", null);
            }
            return;
        }

        //设置SplashView的交互监听器
        mSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            // Skip and time-over both end as onAdClose, so the callback cannot tell a user skip
            // from the countdown ending.
            @Override
            public void onAdSkip() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }
        });
    }
}
