// Stand-in for the Tencent GDT ad SDK class SplashAD (not served by any registry): fetching answers no fill.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

public class SplashAD extends LiteAbstractAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this(activity, null, appId, posId, listener, 0);
    }

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, null, appId, posId, listener, fetchDelay);
    }

    /**
     * The skip view and fetch delay go unused, unlike the SDK.
     */
    public SplashAD(Activity activity, ViewGroup skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        super(posId);
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (listener != null) {
            onMainLooper(() -> listener.onNoAD(AdError.noFill()));
        }
    }
}
