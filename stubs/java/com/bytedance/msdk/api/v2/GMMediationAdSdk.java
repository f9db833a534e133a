// Stand-in for the GroMore mediation ad SDK entry class GMMediationAdSdk (not served by any registry): init succeeds and the config
// counts as loaded from then on; registered callbacks hear configLoad on the main Looper.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.TTSettingConfigCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public final class GMMediationAdSdk {
    private static volatile GMAdConfig config;
    private static final CopyOnWriteArrayList<TTSettingConfigCallback> callbacks = new CopyOnWriteArrayList<>();

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        for (TTSettingConfigCallback callback : callbacks) {
            notifyLoaded(callback);
        }
    }

    public static boolean configLoadSuccess() {
        return config != null;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        if (configLoadSuccess()) {
            notifyLoaded(callback);
        }
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    private static void notifyLoaded(TTSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::configLoad);
    }
}
