// Stand-in for the Pangle ad SDK class TTAdSdk (not served by any registry): init succeeds, loads answer no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static volatile TTAdManager manager;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    /**
     * Always reports success; the real init can fail.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        manager = new TTAdManager(config);
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        if (manager == null) {
            manager = new TTAdManager(null);
        }
        return manager;
    }
}
