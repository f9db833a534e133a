package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdLoadListener;

/**
 * One ad network: initialises its SDK and fetches or attaches each kind of ad.
 */
public interface AdNetworkProvider {
    boolean init(Context context, String appId);

    void fetchNativeAd(Context context, AdConfigModel.AdPosItem adPosItem, AdFetchListener callback);

    void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, FetchCallback callback);

    void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem adPosItem, NativeAdListener callback);

    void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem, SplashAdLoadListener callback);

    void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, String text, SplashAdListener callback);

    void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, ViewGroup skipContainer, String text, AdTickListener callback);

    default void attachSplashView(FragmentActivity activity, AdConfigModel.AdPosItem adPosItem, int containerId, String text, SplashAdListener callback) {
        AdDefaultImpls.attachSplashView(this, activity, adPosItem, containerId, text, callback);
    }

    void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, BannerAdListener callback);

    void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, AdListener callback);

    void fetchRewardVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, VideoAdListener callback);

    default void fetchFullScreenVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, VideoAdListener callback) {
        AdDefaultImpls.fetchFullScreenVideoAd(this, activity, adPosItem, callback);
    }

    default Fragment getFragment(long bookId, ReaderMarker readerMarker) {
        return AdDefaultImpls.getFragment(this, bookId, readerMarker);
    }

    void onAppExit();
}
