/*
 * Initialises the mediation SDK once per process. init delegates to doInit, which builds the
 * configuration for the app id with buildV2Config, passes it to GMMediationAdSdk.initialize, and
 * then sets sInit so that later calls are ignored.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

/**
 * 聚合sdk初始化工具类
 */

public class GMAdManagerHolder {

    /**
     * Guards doInit; it is set only after initialize returns, so a call that throws leaves it
     * false and the next call tries again.
     */
    private static boolean sInit;

    /**
     * Debug output and ad-network test mode are off, the nested GMPangleOption carries the
     * download, notification and lock-screen settings, and the privacy config reports that phone
     * state may be used.
     */
    public static GMAdConfig buildV2Config(String appId) {
        /**
         * 设置聚合sdk的初始化配置
         */
        GMAdConfig v2Config = new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName("必看免费小说")
                .setDebug(false)
                .setOpenAdnTest(false)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .build();
        return v2Config;
    }

    /**
     * 完成聚合sdk的初始化
     */
    private static void doInit(@NonNull Context context, @NonNull String appId) {
        // Once sInit is true, calls with a different appId or context have no effect.
        if (!sInit) {
            GMAdConfig v2Config = buildV2Config(appId);
            GMMediationAdSdk.initialize(context, v2Config);
            sInit = true;
        }
    }

    public static void init(Context context, String appId) {
        doInit(context, appId);
    }

}
