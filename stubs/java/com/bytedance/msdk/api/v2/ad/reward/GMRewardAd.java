// Stand-in for the GroMore mediation ad SDK class GMRewardAd (not served by any registry): every load answers no fill, so there
// is never anything to show.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Map;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRewardVideoLoadFail(AdError.noFill()));
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        showRewardAd(activity, null);
    }

    /**
     * The SDK plays the video; this stub only reports show failure.
     */
    public void showRewardAd(Activity activity, Map<String, Object> extra) {
        if (listener != null) {
            listener.onRewardedAdShowFail(AdError.noFill());
        }
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }
}
