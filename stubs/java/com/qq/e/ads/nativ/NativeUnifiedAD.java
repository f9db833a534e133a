// Stand-in for the Tencent GDT ad SDK class NativeUnifiedAD (not served by any registry): loading answers no fill.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD extends LiteAbstractAD {
    private final NativeADUnifiedListener listener;
    private DownAPPConfirmPolicy confirmPolicy;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
        this.confirmPolicy = policy;
    }

    /**
     * The count is ignored here, unlike the SDK.
     */
    public void loadData(int count) {
        if (listener != null) {
            onMainLooper(() -> listener.onNoAD(AdError.noFill()));
        }
    }
}
