// Stand-in for the GroMore mediation ad SDK class GMSplashAd (not served by any registry): every load answers no fill.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSplashAdLoadFail(AdError.noFill()));
    }

    /**
     * The SDK shows the splash; this stub only reports failure.
     */
    public void showAd(ViewGroup container) {
        if (listener != null) {
            listener.onAdShowFail(AdError.noFill());
        }
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }
}
