// Stand-in for the Kuaishou ad SDK class KsAdSDK (not served by any registry): init succeeds, loads answer no fill.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static volatile SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
