/*
 * Wraps a preloaded interstitial ad object from the ad SDK in the app's cached native ad type.
 * Showing happens through the three-argument bindView, which runs the base binding and then asks
 * the SDK object to display itself. The two-argument bindView, click hook and exposure hook add
 * nothing of their own.
 */
package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miraro.appdata.AdCacheEventReporter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class GDTInterstitialAd extends CachedNativeAd {
    private UnifiedInterstitialAD mInterstitialAD;

    protected GDTInterstitialAd(UnifiedInterstitialAD interstitialAD, @NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        this.mInterstitialAD = interstitialAD;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // Reports the ad as unavailable for every context.
        return false;
    }

    @Override
    public void onNativeAdClick(View view) {
    }

    @Override
    public void onNativeAdExposure(View view) {
    }

    @Override
    public void bindView(ViewGroup attachedViewGroup, int adPos) {
        super.bindView(attachedViewGroup, adPos);
    }

    @Override
    public String getECPMLevel() {
        if (mInterstitialAD == null) {
            return null;
        }

        // Any throwable from the SDK is printed and turned into a null result, the same as a
        // missing SDK object.
        try {
            return mInterstitialAD.getECPMLevel();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void bindView(Activity activity, ViewGroup attachedViewGroup, int adPos) {
        // Base binding runs first, then show(). A failure is printed and reported under a fixed
        // event name instead of propagating, including the NullPointerException from a null SDK
        // object.
        super.bindView(activity, attachedViewGroup, adPos);
        try {
            mInterstitialAD.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("GDTInterstitialAd_bindView", throwable.getMessage());
        }
    }

    @Nullable
    @Override
    public int getAdvertiserLogo() {
        // Returns -1 rather than a drawable resource id.
        return -1;
    }
}
