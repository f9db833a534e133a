/*
 * Initializes the ad SDK once and hands out its ad manager. init builds a configuration from the
 * app id, a fixed app name and a custom controller that supplies the device OAID, then starts the
 * SDK. The sInit flag turns every later init call into a no-op.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.welvodor.breader.commonlib.external.AppConfig;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {
    /**
     * Set right after the init call whatever its outcome, since both init callbacks are empty;
     * after a failed init, later calls do not try again.
     */
    private static boolean sInit;

    private static final String TAG = "ad_ad";

    private static TTAdConfig buildConfig(Context c, String appId) {
        TTCustomController controller = new TTCustomController() {
            @Override
            public String getDevOaid() {
                //允许使用oaid
                return AppConfig.getOAID();
            }
        };
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName("必看免费小说").titleBarTheme(0)
                .customController(controller).useTextureView(true).allowShowNotify(true).debug(false)
                .supportMultiProcess(false).directDownloadNetworkType(4, 1)
                .supportMultiProcess(false).needClearTaskReset().build();
    }

    private static void doInit(Context context, String appId) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context, appId), new TTAdSdk.InitCallback() {

                @Override
                public void success() {
                }

                @Override
                public void fail(int i, String s) {
                }

            });
            sInit = true;
        }
    }

    /**
     * Returns the SDK's manager directly; init is expected to have run first.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId) {
        doInit(context, appId);
    }

}
