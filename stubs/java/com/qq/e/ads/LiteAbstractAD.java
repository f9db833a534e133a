// Stand-in for the Tencent GDT ad SDK base class LiteAbstractAD (not served by any registry): every load answers no fill
// through the subclass's listener, on the main Looper.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public abstract class LiteAbstractAD {
    protected final String posId;
    protected DownloadConfirmListener downloadConfirmListener;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
    }

    protected static void onMainLooper(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    /** No ad is ever loaded, so there is no price level. */
    public String getECPMLevel() {
        return null;
    }
}
