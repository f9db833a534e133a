/*
 * Lazily created singleton that reacts to the mediation SDK's remote configuration loading.
 * registerSettingConfig stores the caller's callback and registers mSettingConfigCallback with the
 * SDK. When the SDK reports the load through configLoad, the stored callback is notified.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class NativeSettingConfig {

    private OnRegisterSettingConfigCallback mCallback;

    private static NativeSettingConfig sInstance;

    private NativeSettingConfig() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static NativeSettingConfig getInstance() {
        if (sInstance == null) {
            synchronized (NativeSettingConfig.class) {
                if (sInstance == null) {
                    sInstance = new NativeSettingConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * 配置尚未加载成功时，注册settingConfig加载完成的回调
     */
    public void initRegisterSettingConfig() {
        if (!isRegisterSuccess()) {
            registerSettingConfig(null);
        }
    }

    public boolean isRegisterSuccess() {
        return GMMediationAdSdk.configLoadSuccess();
    }

    /**
     * Each call replaces the stored callback, so only the most recently registered caller is
     * notified.
     */
    public void registerSettingConfig(@Nullable OnRegisterSettingConfigCallback callback) {
        this.mCallback = callback;
        GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
    }

    /**
     * Unregisters only once the configuration has loaded; before that the SDK registration stays
     * in place.
     */
    public void unregisterSettingConfig() {
        if (isRegisterSuccess()) {
            GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        }
    }

    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            if (mCallback != null) {
                mCallback.onRegisterSuccess();
            }
        }
    };

    public interface OnRegisterSettingConfigCallback {
        void onRegisterSuccess();
    }
}
