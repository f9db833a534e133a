// Stand-in for the Kuaishou ad SDK class KsLoadManager (not served by any registry): every load answers no fill through the
// listener's onError, on the main Looper.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class KsLoadManager {
    public static final int NO_FILL = 40003;
    private static final String NO_FILL_MESSAGE = "no ad filled";

    interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    KsLoadManager() {
    }

    private static void noFill(ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        noFill(listener);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        noFill(listener);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        noFill(listener);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        noFill(listener);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        noFill(listener);
    }
}
