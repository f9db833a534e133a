// Stand-in for the Tencent GDT ad SDK class UnifiedInterstitialAD (not served by any registry): loading answers no fill.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            onMainLooper(() -> listener.onNoAD(AdError.noFill()));
        }
    }

    public void show() {
        if (listener != null) {
            onMainLooper(() -> listener.onNoAD(AdError.noFill()));
        }
    }
}
