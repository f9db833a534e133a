// Stand-in for the Pangle ad SDK class TTAdNative (not served by any registry): every load answers no fill through the
// listener's onError, on the main Looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    public static final int NO_FILL = 20001;
    private static final String NO_FILL_MESSAGE = "no ad filled";

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    TTAdNative() {
    }

    /**
     * Every load ignores its slot and posts error 20001 to the main thread, while the real SDK
     * requests an ad and can deliver one.
     */
    private static void noFill(ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        noFill(listener);
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        noFill(listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noFill(listener);
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        noFill(listener);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        noFill(listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        noFill(listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        noFill(listener);
    }
}
