// Stand-in for the Baidu mobile ads SDK class RewardVideoAd (not served by any registry): loading answers no fill through
// onAdFailed, on the main Looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verified);

        void onAdLoaded();
    }

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad filled"));
        }
    }

    /**
     * The SDK plays the loaded video; this stub only reports failure.
     */
    public void show() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad loaded"));
        }
    }
}
