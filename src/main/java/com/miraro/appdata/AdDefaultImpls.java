/*
 * Holds default ad operations that take the ad provider as an explicit first argument. The fetch
 * and splash methods do nothing, and getFragment supplies no fragment.
 */
package com.miraro.appdata;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

public final class AdDefaultImpls {
    public static void fetchFullScreenVideoAd(AdNetworkProvider provider, Activity activity, AdConfigModel.AdPosItem adPosItem, VideoAdListener videoAdListener) {
    }

    public static void attachSplashView(AdNetworkProvider provider, FragmentActivity fragmentActivity, AdConfigModel.AdPosItem adPosItem, int containerId, String text, SplashAdListener splashAdListener) {
    }

    /**
     * Returns null for every provider, book id and marker.
     */
    public static Fragment getFragment(AdNetworkProvider provider, long bookId, ReaderMarker readerMarker) {
        return null;
    }
}
