package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BKBaiDuAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.csjad.BKCsjAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.BKGdtAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.ksad.BKKsAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.mad.BKMAdImpl;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdFetchListener;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.utils.ProcessUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Singleton that keeps one initialized ad SDK provider per advertiser id and routes every fetch or
 * attach call to the provider named by the ad position. Every failure path reports back through
 * the caller's listener instead of throwing.
 */
public class AdManager {
    /** 低内存时请求广告配置的结果回调 */
    public interface AdInitCallback {
        /** 请求广告配置成功 */
        void onRequestAdSuccess();

        /** 请求广告配置失败 */
        void onRequestAdFail();
    }

    private static AdManager instance;
    /** 广告sdk实例 */
    private static SparseArray<AdProvider2> sdkInstances = new SparseArray<>();

    private AdManager() {
        
    }

    /**
     * Creates the instance lazily; the second null check inside the class lock stops two racing
     * threads from each creating one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /******** 各sdk初始化 start ********/

    /**
     * 初始化广告平台
     */
    public void initAdSdk() {
        // Providers are created only in the main process. In any other process the map stays
        // empty, so every fetch there fails through its listener.
        if (ProcessUtil.mainProcess(AppContextHolder.globalContext)) {
            initCsjSdk();
            initMSdk();
            initGdtSdk();
            initBaiduSdk();
            initKsSdk();
        }
    }

    /**
     * Set only by the low-memory path, so that repeated config successes start SDK setup just
     * once. initAdSdk can still be called directly.
     */
    private boolean sdkInitialized = false;
    /**
     * 低内存广告初始化
     * @param callback
     */
    public void onLowMemoryAdInit(final AdInitCallback callback) {
        AdConfigManager.requestAdConfigOnLowMemory(new AdConfigManager.RequestAdConfigListener() {
            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onRequestAdFail();
                }
            }

            @Override
            public void onSuccess(AdConfigModel model) {
                // Read and set inside the config callback, which lets a second successful config
                // response skip SDK setup.
                if (!sdkInitialized) {
                    sdkInitialized = true;
                    initAdSdk();
                }
                if (callback != null) {
                    callback.onRequestAdSuccess();
                }
            }
        });
    }

    /**
     * 初始化穿山甲sdk
     */
    private void initCsjSdk() {
        System.currentTimeMillis();
        // Unlike the other SDKs, this always builds and inits a new provider and replaces any
        // stored one, even if one already exists.
        BKCsjAdImpl csjProvider = new BKCsjAdImpl();
        boolean initSucc = csjProvider.init(AppContextHolder.globalContext,
                AppConfig.getsCsjAdAppId());
        if (initSucc) {
            // On failure nothing is stored, so the next getAdInstance for id 4 sees null and
            // retries.
            sdkInstances.put(4, csjProvider);
        } else {
            //事件统计
            AdEventReporter.adSdkInstanceExceptionEvent(4);
        }
        System.currentTimeMillis();
    }

    /**
     * 初始化MAD sdk
     */
    private void initMSdk(){
        System.currentTimeMillis();
        // Skipped when already stored, so a retry never re-initializes a working SDK. The same
        // check is used for ids 8, 1 and 2048.
        AdProvider2 mSdkProvider = sdkInstances.get(4096);
        if(null == mSdkProvider){
            BKMAdImpl bkmAdImpl = new BKMAdImpl();
            boolean initSucc = bkmAdImpl.init(AppContextHolder.globalContext,
                    AppConfig.getsMAdAppId());
            if (initSucc) {
                sdkInstances.put(4096, bkmAdImpl);
            } else {
                //事件统计
                AdEventReporter.adSdkInstanceExceptionEvent(4096);
            }
        }

        System.currentTimeMillis();
    }

    /**
     * 初始化广点通广告sdk
     */
    private void initGdtSdk() {
        System.currentTimeMillis();
        AdProvider2 gdtProvider = sdkInstances.get(8);
        if (gdtProvider == null) {
            BKGdtAdImpl sdkInstence = new BKGdtAdImpl();
            boolean initSucc = sdkInstence.init(AppContextHolder.globalContext,
                    AppConfig.getGdtAdAppId());
            if (initSucc) {
                sdkInstances.put(8, sdkInstence);
            } else {
                //事件统计
                AdEventReporter.adSdkInstanceExceptionEvent(8);
            }
        }
        System.currentTimeMillis();
    }

    /**
     * 初始化百度sdk
     */
    private void initBaiduSdk() {
        System.currentTimeMillis();
        AdProvider2 bdProvider = sdkInstances.get(1);
        if (bdProvider == null) {
            BKBaiDuAdImpl sdkInstence = new BKBaiDuAdImpl();
            boolean initSucc = sdkInstence.init(AppContextHolder.globalContext,
                    AppConfig.getsBaiDuAdAppId());
            if (initSucc) {
                sdkInstances.put(1, sdkInstence);
            } else {
                //事件统计
                AdEventReporter.adSdkInstanceExceptionEvent(1);
            }
        }
        System.currentTimeMillis();
    }

    /**
     * 初始化快手sdk
     */
    private void initKsSdk() {
        System.currentTimeMillis();
        AdProvider2 ksProvider = sdkInstances.get(2048);
        if (ksProvider == null) {
            BKKsAdImpl sdkInstence = new BKKsAdImpl();
            boolean initSucc = sdkInstence.init(AppContextHolder.globalContext,
                    AppConfig.getsKSAdAppId());
            if (initSucc) {
                sdkInstances.put(2048, sdkInstence);
            } else {
                //事件统计
                AdEventReporter.adSdkInstanceExceptionEvent(2048);
            }
        }
        System.currentTimeMillis();
    }

    /**
     * Re-runs init for one advertiser id. Id 0 and unknown ids do nothing.
     */
    public void retryInitFailAdSdk(int advertiserId){
        switch (advertiserId){
            case 1:
                initBaiduSdk();
            break;
            case 4:
                initCsjSdk();
                break;
            case 8:
                initGdtSdk();
                break;
            case 2048:
                initKsSdk();
                break;
            case 4096:
                initMSdk();
                break;
            case 0:
            default:
                break;
        }
    }
    /******** 各sdk初始化 end ********/


    /**
     * 获取广告sdk
     * @param advertiserId
     * @return
     */
    private AdProvider2 getAdInstance(int advertiserId) {
        // On a miss this starts a retry and reports it, but still returns the value read before
        // the retry. The current request therefore fails, and only a later call can pick up a
        // provider the retry stored.
        AdProvider2 instance = sdkInstances.get(advertiserId);
        if (instance == null) {
            retryInitFailAdSdk(advertiserId);
            AdEventReporter.adSdkInstanceExceptionEvent(advertiserId);
        }
        return instance;
    }

    /**
     * 融合广告 - 获取信息流模版
     * @param activity 页面
     * @param adPosItem 广告位
     * @param listener 请求广告回调
     */
    public void fetchExpressNativeAd(Context activity, AdConfigModel.AdPosItem adPosItem,
                                     FetchCallback listener) {
        // A null context or position fails at once with code -1, before any provider lookup or
        // retry.
        if (activity == null || adPosItem == null) {
            if (listener != null) {
                listener.onFetchFail(-1, "广告数据为null");
            }
            return;
        }
        AdProvider2 instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            // Throwable is caught so errors thrown inside an SDK reach the listener as code -1
            // instead of crashing the caller.
            try {
                instance.fetchNativeExpressAd(activity, adPosItem, listener);
            } catch (Throwable e) {
                e.printStackTrace();
                AdEventReporter2.commonExceptionEvent("fetchExpressNativeAd", e.getMessage());
                if (listener != null) {
                    listener.onFetchFail(-1, e.getMessage());
                }
            }
        } else if (listener != null) {
            listener.onFetchFail(-1, "广告数据为null");
        }
    }

    /**
     * 原生广告 - 获取信息流数据对象
     * @param activity
     * @param adPosItem
     * @param listener
     */
    public void fetchNativeAd(Context activity, AdConfigModel.AdPosItem adPosItem,
                              AdFetchListener listener) {
        // Only adType 2 is accepted here. Other types fail with code -1 without touching a
        // provider.
        if (activity == null || adPosItem == null || adPosItem.adType != 2) {
            if (listener != null) {
                listener.onFetchFail(-1, "adPosItem == null", adPosItem);
            }
            return;
        }

        AdProvider2 instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                instance.fetchNativeAd(activity, adPosItem, listener);
                // The stat event is sent only when the fetch call returns without throwing.
                AdEventReporter3.reportAdStatEvent("NATIVE_AD_FETCH", adPosItem);
            } catch (Throwable e) {
                e.printStackTrace();
                AdEventReporter2.commonExceptionEvent("fetchNativeAd", e.getMessage());
                if (listener != null) {
                    listener.onFetchFail(-1, e.getMessage(), adPosItem);
                }
            }
        } else if (listener != null) {
            listener.onFetchFail(-1, "adPosItem == null", adPosItem);
        }
    }

    /**
     * 获取信息流竖版模板（Draw风格）
     * @param activity
     * @param adPosItem
     * @param listener
     */
    public void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem adPosItem,
                                NativeAdListener listener) {
        // Only adType 7 is accepted for draw-style feed ads.
        if (activity == null || adPosItem == null || adPosItem.adType != 7) {
            if (listener != null) {
                listener.onFetchFail(-1, "posItem == null");
            }
            return;
        }

        AdProvider2 instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                instance.fetchDrawFeedAd(activity, adPosItem, listener);
                AdEventReporter3.reportAdStatEvent("DRAW_FEED_AD_FETCH", adPosItem);
            } catch (Throwable e) {
                e.printStackTrace();
                AdEventReporter2.commonExceptionEvent("fetchDrawFeedAd", e.getMessage());
                if (listener != null) {
                    listener.onFetchFail(-1, e.getMessage());
                }
            }
        } else if (listener != null) {
            listener.onFetchFail(-1, "posItem == null");
        }
    }

    /**
     * @param activity
     * @param adPosItem
     * @param container
     * @param extraMag
     * @param splashAdListener
     */
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, String extraMag, SplashAdListener splashAdListener) {

        // Splash failures call onAdClose, so the caller moves on as if the ad had been shown and
        // closed.
        if (activity == null || adPosItem == null || container == null) {
            if (splashAdListener != null) {
                splashAdListener.onAdClose();
            }
            return;
        }

        AdProvider2 instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                // The provider is initialized again with this position's appId before the splash
                // attaches, so a splash uses the position's app id rather than the one from global
                // init.
                instance.init(activity, adPosItem.appId);
                instance.attachSplashView(activity, adPosItem,container, extraMag, splashAdListener);

                HashMap<String,String> map = new HashMap<>();
                map.put("adCodeId",adPosItem.adCodeId);
                map.put("adPos",String.valueOf(adPosItem.adPosLocal));
                map.put("activityName",activity.getClass().getSimpleName());
                // Reported only after attach returned without throwing. The event carries the code
                // id, local position and the activity's simple class name.
                EventReporter.onEvent(AppContextHolder.globalContext,"SPLASH_SDK_AD_FETCH",map);
            } catch (Throwable e) {
                e.printStackTrace();
                AdEventReporter2.commonExceptionEvent("attachSplashView", e.getMessage());
                if (splashAdListener != null) {
                    splashAdListener.onAdClose();
                }
            }
        } else if (splashAdListener != null) {
            splashAdListener.onAdClose();
        }
    }

    /**
     * @param activity
     * @param adPosItem
     * @param container
     * @param buttonRl 跳转按钮父容器
     * @param extraMag
     * @param splashAdListener
     */
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem,
                                 ViewGroup container, ViewGroup buttonRl, String extraMag, AdTickListener splashAdListener) {

        if (activity == null || adPosItem == null || container == null) {
            if (splashAdListener != null) {
                splashAdListener.onAdClose();
            }
            return;
        }

        AdProvider2 instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                instance.init(activity, adPosItem.appId);
                // Same flow as the overload above, but also passes the container for the skip
                // button and uses a tick listener.
                instance.attachSplashView(activity, adPosItem, container, buttonRl, extraMag, splashAdListener);

                HashMap<String,String> map = new HashMap<>();
                map.put("adCodeId",adPosItem.adCodeId);
                map.put("adPos",String.valueOf(adPosItem.adPosLocal));
                map.put("activityName",activity.getClass().getSimpleName());
                EventReporter.onEvent(AppContextHolder.globalContext,"SPLASH_SDK_AD_FETCH",map);
            } catch (Throwable e) {
                e.printStackTrace();
                AdEventReporter2.commonExceptionEvent("attachSplashView", e.getMessage());
                if (splashAdListener != null) {
                    splashAdListener.onAdClose();
                }
            }
        } else if (splashAdListener != null) {
            splashAdListener.onAdClose();
        }
    }

    /**
     * 快手启屏广告请求
     * @param activity
     * @param adPosItem
     * @param splashAdListener
     */
    public void attachSplashFitKSView(FragmentActivity activity, AdConfigModel.AdPosItem adPosItem,
                                      int fetchType, String extraMsg, SplashAdListener splashAdListener) {

        if (activity == null || adPosItem == null) {
            if (splashAdListener != null) {
                splashAdListener.onAdClose();
            }
            return;
        }

        // Always uses the provider stored under 2048, whatever advertiserId the position carries.
        AdProvider2 instance = getAdInstance(2048);
        if (instance != null) {
            try {
                instance.init(activity, adPosItem.appId);
                instance.attachSplashView(activity, adPosItem, fetchType,extraMsg, splashAdListener);

                HashMap<String,String> map = new HashMap<>();
                map.put("adCodeId",adPosItem.adCodeId);
                map.put("adPos",String.valueOf(adPosItem.adPosLocal));
                map.put("activityName",activity.getClass().getSimpleName());
                EventReporter.onEvent(AppContextHolder.globalContext,"SPLASH_SDK_AD_FETCH",map);
            } catch (Throwable e) {
                e.printStackTrace();
                AdEventReporter2.commonExceptionEvent("attachSplashFitKSView", e.getMessage());
                if (splashAdListener != null) {
                    splashAdListener.onAdClose();
                }
            }
        } else if (splashAdListener != null) {
            splashAdListener.onAdClose();
        }
    }

    /**
     * 启屏广告请求
     * @param activity
     * @param adPosItem
     * @param splashAdListener
     */
    public void fetchSplashAd(Activity activity, AdConfigModel.AdPosItem adPosItem,
                              SplashAdFetchListener splashAdListener) {

        if (activity == null || adPosItem == null) {
            if (splashAdListener != null) {
                splashAdListener.onFetchAdFail();
            }
            return;
        }

        AdProvider2 instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                instance.init(activity, adPosItem.appId);
                instance.fetchSplashNativeAd(activity, adPosItem,splashAdListener);
            } catch (Throwable e) {
                // This path reports no exception event; the failure reaches only the listener.
                e.printStackTrace();
                if (splashAdListener != null) {
                    splashAdListener.onFetchAdFail();
                }
            }
        } else if (splashAdListener != null) {
            splashAdListener.onFetchAdFail();
        }
    }

    /**
     * 融合广告 - 插入Banner广告
     * @param activity 页面
     * @param adPosItem 广告位
     * @param bannerContainer banner容器
     * @param listener 请求广告回调
     */
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem,
                                 ViewGroup bannerContainer, BannerAdListener listener) {
        // Only adType 3 with a non-null container is accepted for banners.
        if (activity == null || adPosItem == null || adPosItem.adType != 3
                || bannerContainer == null) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }
        AdProvider2 instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                instance.attachBannerView(activity, adPosItem, bannerContainer, listener);
            } catch (Throwable e) {
                e.printStackTrace();
                AdEventReporter2.commonExceptionEvent("attachBannerView", e.getMessage());
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        } else if (listener != null) {
            listener.onAdFailed();
        }
    }

    /**
     * 信息流模板，直接将模板添加到布局中
     *
     * @param activity
     * @param adPosItem
     * @param nativeContainer
     * @param adListener
     */
    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup nativeContainer,
                                       AdListener adListener) {
        // Only adType 5 is accepted for native templates.
        if (activity == null || adPosItem == null || adPosItem.adType != 5) {
            if (adListener != null) {
                adListener.onAdFailed();
            }
            return;
        }

        AdProvider2 instance = getAdInstance(adPosItem.advertiserId);

        if (instance != null) {
            try {
                instance.attachNativeTemplateAd(activity, adPosItem, nativeContainer, adListener);
            } catch (Exception e) {
                e.printStackTrace();
                if (adListener != null) {
                    adListener.onAdFailed();
                }
            }
        } else if (adListener != null) {
            adListener.onAdFailed();
        }

    }

    /**
     * 激励视频
     *
     * @param activity
     * @param adPosItem
     */
    public void attachVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, VideoAdCallback adPlayCallback) {
        // Uses preRequest false and a skippable countdown. The boolean result is dropped; failures
        // still reach the callback.
        attachVideoAd(activity, adPosItem, false, true, adPlayCallback);
    }

    /**
     * 激励视频
     *
     * @param activity
     * @param adPosItem           广告位
     * @param preRequest
     * @param enableSkipCountdown
     * @param videoAdCallback     广告播放生命周期业务回调
     * @return
     */
    public boolean attachVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, final boolean preRequest, final boolean enableSkipCountdown, VideoAdCallback videoAdCallback) {
        BKEventUtils.setupAdCategory(adPosItem, "video");

        // Returns false only after the callback (if any) has been told of the failure.
        if (adPosItem == null) {
            if (videoAdCallback != null) {
                videoAdCallback.onFailed(-1, "attachVideoAd", adPosItem);
            }
            return false;
        }

        AdProvider2 instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("adPos", String.valueOf(adPosItem.adPosLocal));
                map.put("adCodeId", String.valueOf(adPosItem.adCodeId));
                map.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                EventReporter.onEvent(AppContextHolder.globalContext, "REWARD_VIDEO_FETCH",
                        map);
                // adType 4 fetches a rewarded video with the countdown configured for its position
                // and the caller's preRequest. Any other type fetches a full-screen video with
                // countdown -1 and preRequest forced to false.
                if (adPosItem.adType == 4) {
                    int videoCountdown = AdConfigManager.getVideoCountdownByPosition(adPosItem.adPosLocal);
                    RewardVideoAdPresenter presenter = new RewardVideoAdPresenter(
                            activity,
                            adPosItem,
                            videoAdCallback,
                            videoCountdown,
                            preRequest,
                            enableSkipCountdown);
                    instance.fetchRewardVideoAd(activity, adPosItem, presenter);
                    AdEventReporter3.reportAdStatEvent("REWARD_AD_FETCH", adPosItem);
                } else {
                    int videoCountdown = -1;
                    final RewardVideoAdPresenter presenter = new RewardVideoAdPresenter(
                            activity,
                            adPosItem,
                            videoAdCallback,
                            videoCountdown,
                            false,
                            enableSkipCountdown
                    );

                    instance.fetchFullScreenVideoAd(activity, adPosItem, presenter);
                    AdEventReporter3.reportAdStatEvent("FULL_SCREEN_REWARD_AD_FETCH", adPosItem);
                }

                // True means a fetch was issued without throwing; it does not mean an ad loaded.
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
                AdEventReporter2.commonExceptionEvent("attachVideoAd", e.getMessage());
                if (videoAdCallback != null) {
                    videoAdCallback.onFailed(-1, e.getMessage(), adPosItem);
                }
                return false;
            }
        }
        if (videoAdCallback != null) {
            videoAdCallback.onFailed(-1, "attachVideoAd", adPosItem);
        }
        return false;
    }

    /**
     * 释放广告数据配置
     */
    public void onAppExit() {
        // Lets every stored provider release its resources, then drops the ad config data.
        for (int i = 0; i < sdkInstances.size(); i++) {
            AdProvider2 adProvider2 = sdkInstances.valueAt(i);
            adProvider2.onAppExit();
        }
        AdConfigManager.releaseAdData();
    }

    /**
     * Thin forwarders to the stat reporter, kept as static entry points.
     */
    public static void adStatistics(String event, AdConfigModel.AdPosItem posItem) {
        AdEventReporter3.reportAdStatEvent(event, posItem);
    }

    public static void adCodeIdStatisics(String eventName, AdConfigModel.AdPosItem posItem){
        AdEventReporter3.reportAdEvent(eventName,posItem);
    }
    
    public static void adStatistics(String event, AdConfigModel.AdPosItem posItem, int code, String errorMessage) {
        AdEventReporter3.reportAdError(event, posItem, code, errorMessage);
    }

    /**
     * In-memory debug log, newest line first, filled only while debug info is shown.
     */
    private static List<String> logLines;
    public static void log(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (AdConfigManager.isShowDebugInfo()) {
                if (logLines == null) {
                    logLines = new LinkedList<>();
                }
                logLines.add(0, msg  + " _ " + AppUtils2.getCurrentTime("HH:mm:ss:SS"));
                // Trims in batches: when an add makes 201 lines, only the newest 150 are kept, so
                // trimming runs once per 51 new lines rather than on every add.
                if (logLines.size() > 200) {
                    logLines = logLines.subList(0, 150);
                }
            }
        }
    }

    /**
     * Returns an empty string if nothing was ever logged. Otherwise lines come newest first, each
     * ending with a newline.
     */
    public static String getLogMsg() {
        if (logLines == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String line : logLines) {
            stringBuilder.append(line).append("\n");
        }
        return stringBuilder.toString();
    }
}
