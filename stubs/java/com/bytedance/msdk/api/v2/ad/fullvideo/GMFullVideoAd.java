// Stand-in for the GroMore mediation ad SDK class GMFullVideoAd (not served by any registry): every load answers no fill, so there
// is never anything to show.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.Map;

public class GMFullVideoAd {
    private final String adUnitId;
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFullVideoLoadFail(AdError.noFill()));
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        showFullAd(activity, null);
    }

    /**
     * The SDK plays the video; this stub only reports show failure.
     */
    public void showFullAd(Activity activity, Map<String, Object> extra) {
        if (listener != null) {
            listener.onFullVideoAdShowFail(AdError.noFill());
        }
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }
}
