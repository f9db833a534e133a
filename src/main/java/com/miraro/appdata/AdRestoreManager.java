package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

/**
 * Brings the ad data back for a page the system recreated after the process was killed: the ad
 * config still in memory is used as is, otherwise it is requested again.
 */
public class AdRestoreManager {
    /**
     * volatile for the double-checked getInstance.
     */
    private static volatile AdRestoreManager instance;

    private AdRestoreManager() {
    }

    public static AdRestoreManager getInstance() {
        if (instance == null) {
            synchronized (AdRestoreManager.class) {
                if (instance == null) {
                    instance = new AdRestoreManager();
                }
            }
        }
        return instance;
    }

    public void onRestoreAd(Activity activity, final RestoreCallback callback) {
        // With no activity, or one that is finishing, the callback is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // In-memory data is taken as restored. Success is reported at once, inside this call.
        if (AdConfigManager.existLuckyPrizeAdData()) {
            if (callback != null) {
                callback.onRestoreAdSuccess();
            }
            return;
        }
        // The result comes back later, and the activity is not checked again before the callback
        // runs.
        AdConfigManager.requestAdConfigOnLowMemory(new AdConfigManager.RequestAdConfigListener() {
            @Override
            public void onSuccess(AdConfigModel adConfigModel) {
                if (callback != null) {
                    callback.onRestoreAdSuccess();
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onRestoreAdFail();
                }
            }
        });
    }

    public interface RestoreCallback {
        void onRestoreAdFail();

        void onRestoreAdSuccess();
    }
}
