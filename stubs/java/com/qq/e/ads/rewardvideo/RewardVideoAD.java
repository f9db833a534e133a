// Stand-in for the Tencent GDT ad SDK class RewardVideoAD (not served by any registry): loading answers no fill.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            onMainLooper(() -> listener.onError(AdError.noFill()));
        }
    }

    /**
     * Never shows a video; it reports no fill.
     */
    public void showAD() {
        if (listener != null) {
            onMainLooper(() -> listener.onError(AdError.noFill()));
        }
    }
}
