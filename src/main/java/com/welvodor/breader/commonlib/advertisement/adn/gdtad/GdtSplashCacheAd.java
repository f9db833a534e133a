/*
 * Holds a splash ad wrapper and shows it in a container the caller supplies. addAdContainer must
 * be called with a non-null container before showSplashAd; otherwise showing returns without
 * effect. Showing makes the container visible, hands the callback to the wrapper, and lets the SDK
 * splash object fetch and show itself in that container.
 */
package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.view.View;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.CachedSplashAd;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdCallback;
import com.qq.e.ads.LiteAbstractAD;

public class GdtSplashCacheAd extends CachedSplashAd {
    private BKGdtAdImpl.SplashADExt mSplashAdExt;
    private ViewGroup mAdContainer;
    private BKGdtAdImpl bkAdImpl;

    protected GdtSplashCacheAd(BKGdtAdImpl.SplashADExt splashADext, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mSplashAdExt = splashADext;
    }

    @Override
    public void addAdContainer(ViewGroup adContainer) {
        // A null argument, or a missing wrapper, leaves any earlier container in place.
        if (adContainer == null || mSplashAdExt == null) {
            return;
        }
        mAdContainer = adContainer;
    }

    @Override
    public void showSplashAd(SplashAdCallback splashAdCallback) {
        if (mSplashAdExt == null || mAdContainer == null) {
            return;
        }
        mAdContainer.setVisibility(View.VISIBLE);
        // The callback is set before fetching starts, so events from this call reach it.
        mSplashAdExt.setSplashAdLifeCircleCallback(splashAdCallback);
        mSplashAdExt.getSplashAD().fetchAndShowIn(mAdContainer);
    }

    @Override
    public String getECPMLevel() {
        if (mSplashAdExt == null) {
            return null;
        }

        LiteAbstractAD splashAD = mSplashAdExt.getSplashAD();
        if (splashAD == null) {
            return null;
        }

        // Null covers a missing wrapper, a missing splash object and any Exception from the SDK;
        // Errors are not caught here.
        try {
            return splashAD.getECPMLevel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
