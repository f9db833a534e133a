/*
 * Creates one ad network provider per advertiser id and keeps them in a static SparseArray. Each
 * fetch or attach call for an ad slot goes to the provider stored under adPosItem.advertiserId. A
 * missing input, a missing provider or a thrown error becomes the listener's failure callback, and
 * a missing provider also starts a re-init so a later request can succeed. The reward video flow
 * is also here: playRewardVideo picks a slot and shows it over the top activity through
 * attachVideoAd. Each callback reports events, and when the ad closes without a reported failure
 * the reward is claimed with a TaskFinishRequest. The instance fields loadingVideo and
 * lastPlayFailed are shared by both playRewardVideo overloads, and per-task status is cached in
 * the static taskStatusMap by checkTask.
 */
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
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welvodor.breader.commonlib.advertisement.model.AdResponeStatusModel;
import com.welvodor.breader.commonlib.advertisement.model.AdStatusInfo;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Reached only through getInstance because the constructor is private. The provider map and the
 * task status cache are static, so every reference sees the same providers and cached task state.
 */
public class AdManager extends BaseAdTaskManager {
    /** 低内存时请求广告配置的结果回调 */
    public interface AdInitCallback {
        /** 请求广告配置成功 */
        void onRequestAdSuccess();

        /** 请求广告配置失败 */
        void onRequestAdFail();
    }

    /**
     * Created lazily by getInstance with a double-checked lock on the class object.
     */
    private static AdManager instance;
    /** 广告sdk实例 */
    private static SparseArray<AdNetworkProvider> sdkInstances = new SparseArray<>();

    private AdManager() {
        
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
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
        // Providers are created here only in the main process; the retry path in getAdInstance
        // calls the per-network init methods directly and does not pass through this process
        // check.
        if (ProcessUtil.mainProcess(AppContextHolder.globalContext)) {
            initCsjSdk();
            initMSdk();
            initGdtSdk();
            initBaiduSdk();
            initKsSdk();
        }
    }

    /**
     * Set only by onLowMemoryAdInit so repeated successful config requests run initAdSdk once; a
     * direct initAdSdk call does not set it, so a later onLowMemoryAdInit success will still run
     * initAdSdk again.
     */
    private boolean sdkInitialized = false;
    /**
     * 低内存广告初始化
     * @param callback
     */
    public void onLowMemoryAdInit(final AdInitCallback callback) {
        // Providers are initialized only after the low-memory config request succeeds; on failure
        // nothing is initialized and only onRequestAdFail is called.
        AdConfigManager.requestAdConfigOnLowMemory(new AdConfigManager.RequestAdConfigListener() {
            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onRequestAdFail();
                }
            }

            @Override
            public void onSuccess(AdConfigModel model) {
                // The first success initializes the providers; every later success just notifies
                // the callback.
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
        // A new provider is built on every call, even when key 4 is already filled: a successful
        // init replaces the stored provider, while a failed one leaves any earlier provider in
        // place and reports an exception event for id 4.
        BKCsjAdImpl csjProvider = new BKCsjAdImpl();
        boolean initSucc = csjProvider.init(AppContextHolder.globalContext,
                AppConfig.getsCsjAdAppId());
        if (initSucc) {
            sdkInstances.put(4, csjProvider);
        } else {
            //事件统计
            AdCacheEventReporter.adSdkInstanceExceptionEvent(4);
        }
        System.currentTimeMillis();
    }

    /**
     * 初始化MAD sdk
     */
    private void initMSdk(){
        System.currentTimeMillis();
        // An existing provider under key 4096 means init already succeeded, so nothing is redone;
        // initGdtSdk, initBaiduSdk and initKsSdk follow the same skip-if-present pattern.
        AdNetworkProvider mSdkProvider = sdkInstances.get(4096);
        if(null == mSdkProvider){
            BKMAdImpl bkmAdImpl = new BKMAdImpl();
            // A false result leaves key 4096 empty, so the next getAdInstance(4096) finds nothing
            // and calls this method again.
            boolean initSucc = bkmAdImpl.init(AppContextHolder.globalContext,
                    AppConfig.getsMAdAppId());
            if (initSucc) {
                sdkInstances.put(4096, bkmAdImpl);
            } else {
                //事件统计
                AdCacheEventReporter.adSdkInstanceExceptionEvent(4096);
            }
        }

        System.currentTimeMillis();
    }

    /**
     * 初始化广点通广告sdk
     */
    private void initGdtSdk() {
        System.currentTimeMillis();
        AdNetworkProvider gdtProvider = sdkInstances.get(8);
        // Skipped when key 8 already holds a provider, so a retry after a success costs nothing.
        if (gdtProvider == null) {
            BKGdtAdImpl sdkInstence = new BKGdtAdImpl();
            boolean initSucc = sdkInstence.init(AppContextHolder.globalContext,
                    AppConfig.getGdtAdAppId());
            // Only a provider whose init returned true is cached; a failure is counted as an
            // exception event for id 8.
            if (initSucc) {
                sdkInstances.put(8, sdkInstence);
            } else {
                //事件统计
                AdCacheEventReporter.adSdkInstanceExceptionEvent(8);
            }
        }
        System.currentTimeMillis();
    }

    /**
     * 初始化百度sdk
     */
    private void initBaiduSdk() {
        System.currentTimeMillis();
        AdNetworkProvider bdProvider = sdkInstances.get(1);
        // Skipped when key 1 already holds a provider.
        if (bdProvider == null) {
            BKBaiDuAdImpl sdkInstence = new BKBaiDuAdImpl();
            boolean initSucc = sdkInstence.init(AppContextHolder.globalContext,
                    AppConfig.getsBaiDuAdAppId());
            if (initSucc) {
                sdkInstances.put(1, sdkInstence);
            } else {
                //事件统计
                AdCacheEventReporter.adSdkInstanceExceptionEvent(1);
            }
        }
        System.currentTimeMillis();
    }

    /**
     * 初始化快手sdk
     */
    private void initKsSdk() {
        System.currentTimeMillis();
        AdNetworkProvider ksProvider = sdkInstances.get(2048);
        // Skipped when key 2048 already holds a provider; attachSplashFitKSView always reads this
        // key.
        if (ksProvider == null) {
            BKKsAdImpl sdkInstence = new BKKsAdImpl();
            boolean initSucc = sdkInstence.init(AppContextHolder.globalContext,
                    AppConfig.getsKSAdAppId());
            if (initSucc) {
                sdkInstances.put(2048, sdkInstence);
            } else {
                //事件统计
                AdCacheEventReporter.adSdkInstanceExceptionEvent(2048);
            }
        }
        System.currentTimeMillis();
    }

    /**
     * Maps an advertiser id to its init method. For ids that already hold a provider the init
     * method returns early, except id 4, which always re-inits; 0 and unknown ids do nothing.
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
    private AdNetworkProvider getAdInstance(int advertiserId) {
        // Returns the cached provider or null. On a miss it runs a synchronous re-init and records
        // an exception event, but still returns the null it read before the retry, so the current
        // request fails and only a later one can use a provider the retry created.
        AdNetworkProvider instance = sdkInstances.get(advertiserId);
        if (instance == null) {
            retryInitFailAdSdk(advertiserId);
            AdCacheEventReporter.adSdkInstanceExceptionEvent(advertiserId);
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
        // Accepts any adType. Every failure path, including a missing provider, reports code -1
        // through onFetchFail.
        if (activity == null || adPosItem == null) {
            if (listener != null) {
                listener.onFetchFail(-1, "广告数据为null");
            }
            return;
        }
        AdNetworkProvider instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            // Throwable is caught so that an error inside a provider, Errors included, becomes a
            // listener failure instead of reaching the caller; the reported message can be null.
            try {
                instance.fetchNativeExpressAd(activity, adPosItem, listener);
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("fetchExpressNativeAd", e.getMessage());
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
        // adType must be 2; a mismatch is reported with the same "adPosItem == null" message as a
        // null slot, so the message alone does not tell the cases apart.
        if (activity == null || adPosItem == null || adPosItem.adType != 2) {
            if (listener != null) {
                listener.onFetchFail(-1, "adPosItem == null", adPosItem);
            }
            return;
        }

        AdNetworkProvider instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                instance.fetchNativeAd(activity, adPosItem, listener);
                // The stat event is sent only when fetchNativeAd returns without throwing; it
                // records that the request was issued, not that an ad loaded.
                AdItemEventReporter.reportAdStatEvent("NATIVE_AD_FETCH", adPosItem);
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("fetchNativeAd", e.getMessage());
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
        // adType must be 7, and the same "posItem == null" message covers a null activity, a null
        // slot, a wrong type and a missing provider.
        if (activity == null || adPosItem == null || adPosItem.adType != 7) {
            if (listener != null) {
                listener.onFetchFail(-1, "posItem == null");
            }
            return;
        }

        AdNetworkProvider instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                instance.fetchDrawFeedAd(activity, adPosItem, listener);
                // Sent after the provider accepted the request without throwing, mirroring the
                // native fetch path.
                AdItemEventReporter.reportAdStatEvent("DRAW_FEED_AD_FETCH", adPosItem);
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("fetchDrawFeedAd", e.getMessage());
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

        // Splash failures are all signalled through onAdClose rather than a failure callback, so
        // the caller handles "could not show" the same way as "closed".
        if (activity == null || adPosItem == null || container == null) {
            if (splashAdListener != null) {
                splashAdListener.onAdClose();
            }
            return;
        }

        AdNetworkProvider instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                // The provider is re-initialized with the splash activity and the slot's own appId
                // before each splash, rather than the AppConfig id used by the startup init.
                instance.init(activity, adPosItem.appId);
                instance.attachSplashView(activity, adPosItem,container, extraMag, splashAdListener);

                // The event carries the code id, the local position and the simple class name of
                // the hosting activity.
                HashMap<String,String> map = new HashMap<>();
                map.put("adCodeId",adPosItem.adCodeId);
                map.put("adPos",String.valueOf(adPosItem.adPosLocal));
                map.put("activityName",activity.getClass().getSimpleName());
                EventReporter.onEvent(AppContextHolder.globalContext,"SPLASH_SDK_AD_FETCH",map);
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("attachSplashView", e.getMessage());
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

        // Same flow as the overload above, plus buttonRl passed through to the provider and an
        // AdTickListener whose onAdClose signals every failure.
        if (activity == null || adPosItem == null || container == null) {
            if (splashAdListener != null) {
                splashAdListener.onAdClose();
            }
            return;
        }

        AdNetworkProvider instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                instance.init(activity, adPosItem.appId);
                instance.attachSplashView(activity, adPosItem, container, buttonRl, extraMag, splashAdListener);

                HashMap<String,String> map = new HashMap<>();
                map.put("adCodeId",adPosItem.adCodeId);
                map.put("adPos",String.valueOf(adPosItem.adPosLocal));
                map.put("activityName",activity.getClass().getSimpleName());
                EventReporter.onEvent(AppContextHolder.globalContext,"SPLASH_SDK_AD_FETCH",map);
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("attachSplashView", e.getMessage());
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

        // Always uses the provider under key 2048 whatever adPosItem.advertiserId says, and needs
        // no container; the provider gets fetchType and extraMsg instead.
        AdNetworkProvider instance = getAdInstance(2048);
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
                AdCacheEventReporter.commonExceptionEvent("attachSplashFitKSView", e.getMessage());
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

        // Unlike the attach methods, no stat or exception event is reported here; every failure
        // goes only to onFetchAdFail.
        if (activity == null || adPosItem == null) {
            if (splashAdListener != null) {
                splashAdListener.onFetchAdFail();
            }
            return;
        }

        AdNetworkProvider instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                instance.init(activity, adPosItem.appId);
                instance.fetchSplashNativeAd(activity, adPosItem,splashAdListener);
            } catch (Throwable e) {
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
        // A banner needs adType 3 and a non-null container; any failure, thrown or not, reaches
        // the caller only as onAdFailed.
        if (activity == null || adPosItem == null || adPosItem.adType != 3
                || bannerContainer == null) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }
        AdNetworkProvider instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                instance.attachBannerView(activity, adPosItem, bannerContainer, listener);
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("attachBannerView", e.getMessage());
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
        // adType must be 5. Only Exception is caught below, not Throwable, so an Error thrown by
        // the provider reaches the caller.
        if (activity == null || adPosItem == null || adPosItem.adType != 5) {
            if (adListener != null) {
                adListener.onAdFailed();
            }
            return;
        }

        AdNetworkProvider instance = getAdInstance(adPosItem.advertiserId);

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
    public void attachVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, VideoAdListener adPlayCallback) {
        // Defaults to no pre-request with the skip countdown enabled; the boolean result of the
        // full overload is dropped.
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
    public boolean attachVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, final boolean preRequest, final boolean enableSkipCountdown, VideoAdListener videoAdCallback) {
        // setupAdCategory runs before the null check, so it is also called when adPosItem is null.
        BKEventUtils.setupAdCategory(adPosItem, "video");

        if (adPosItem == null) {
            if (videoAdCallback != null) {
                videoAdCallback.onFailed(-1, "attachVideoAd", adPosItem);
            }
            return false;
        }

        // Returns true only when the provider call returned without throwing; the video can still
        // fail later through videoAdCallback.onFailed.
        AdNetworkProvider instance = getAdInstance(adPosItem.advertiserId);
        if (instance != null) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("adPos", String.valueOf(adPosItem.adPosLocal));
                map.put("adCodeId", String.valueOf(adPosItem.adCodeId));
                map.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                EventReporter.onEvent(AppContextHolder.globalContext, "REWARD_VIDEO_FETCH",
                        map);
                // adType 4 takes the reward video path with a countdown read from config for the
                // local position and the caller's preRequest; any other type takes the full-screen
                // path with countdown -1 and preRequest forced to false.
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
                    AdItemEventReporter.reportAdStatEvent("REWARD_AD_FETCH", adPosItem);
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
                    AdItemEventReporter.reportAdStatEvent("FULL_SCREEN_REWARD_AD_FETCH", adPosItem);
                }

                return true;
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("attachVideoAd", e.getMessage());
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
        // Every stored value is non-null because only providers whose init succeeded are put. The
        // providers stay registered afterwards; only the config data is released.
        for (int i = 0; i < sdkInstances.size(); i++) {
            AdNetworkProvider provider = sdkInstances.valueAt(i);
            provider.onAppExit();
        }
        AdConfigManager.releaseAdData();
    }

    /**
     * Thin static wrappers that forward to AdItemEventReporter: stat event, code-id event, and
     * error with code and message.
     */
    public static void adStatistics(String event, AdConfigModel.AdPosItem posItem) {
        AdItemEventReporter.reportAdStatEvent(event, posItem);
    }

    public static void adCodeIdStatisics(String eventName, AdConfigModel.AdPosItem posItem){
        AdItemEventReporter.reportAdEvent(eventName,posItem);
    }
    
    public static void adStatistics(String event, AdConfigModel.AdPosItem posItem, int code, String errorMessage) {
        AdItemEventReporter.reportAdError(event, posItem, code, errorMessage);
    }

    /**
     * Debug log, newest line first, kept only while AdConfigManager.isShowDebugInfo() is true.
     * When it grows past 200 lines it is cut to the newest 150; for example the 201st insert gives
     * size 201, then only entries 0 to 149 remain.
     */
    private static List<String> logLines;
    public static void log(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (AdConfigManager.isShowDebugInfo()) {
                if (logLines == null) {
                    logLines = new LinkedList<>();
                }
                // Inserting at index 0 keeps the newest line first; each line gets a time stamp
                // with milliseconds.
                logLines.add(0, msg  + " _ " + AppCommonUtils.getCurrentTime("HH:mm:ss:SS"));
                if (logLines.size() > 200) {
                    logLines = logLines.subList(0, 150);
                }
            }
        }
    }

    /**
     * Joins the lines newest first, each followed by a newline; returns the empty string if
     * nothing was ever logged.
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

    /******** 激励视频任务 ********/

    // 全书充值任务 详情弹窗 观看激励视频 任务id
    public static final int CHARGE_CLOSE_REWARD_VIDEO_AD = 57;
    // 首页悬挂位置 观看激励视频免广告任务id 任务id
    public static final int FLOAT_REWARD_VIDEO_AD_ID = 45;
    // 首页悬挂位置 观看激励视频开通VIP 任务id
    public static final int FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID = 46;
    // 社区活跃度 观看激励视频
    public static final int COMMUNTITY_REWARD_VIDEO_AD = 48;
    // 音量键翻页 观看激励视频 任务id
    public static final int VOLUME_FLIP_REWARD_VIDEO_AD = 58;

    // 听书激励视频任务
    public static final int LISTEN_BOOK_REWARD_VIDEO_AD = 449;

    // 全书章节尾点击视频 任务id
    public static final int TASK_CHAPTER_END_VIDEO = 39;

    // 章首激励视频广告
    public static final int CHAPTER_HEAD_REWARD_VIDEO_AD_TASK_ID = 474;

    // 作者赠送神秘礼包激励视频广告 任务Id
    public static final int AUTHOR_PACKET_REWARD_VIDEO_AD = 71;

    // 书房挽留弹窗 观看激励视频 任务id
    public static final int BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID = 450;

    // 签到成功弹窗 观看激励视频 任务id
    public static final int SIGN_SUCCESS_REWARD_VIDEO_TASK_ID = 451;

    // 书房金币广告弹窗 观看激励视频 任务id
    public static final int BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID = 452;

    /**
     * Last TaskStatusModel per task id, written only by the one-argument checkTask.
     * getLeftRewardVideoCount, getRewardNum, getTaskModel and rewardVideoAvailable read it and
     * answer 0, -1, null or false for a task never fetched.
     */
    private static HashMap<Integer, TaskStatusModel> taskStatusMap = new HashMap<>();
    /**
     * Bound to the main looper so posted toasts and the delayed status check in logReport run on
     * the UI thread whichever thread the callback came from.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Reads experiment "28": only configValue "2" returns true; a missing entity, an empty value,
     * "1" or any other value returns false.
     */
    public static boolean isUseNewChapterEndStyle() {
        FunctionExperimentEntity experimentEntity = ExperimentManager.getInstance().getExperimentEntity("28");
        if (experimentEntity == null) {
            return false;
        }
        String configValue = experimentEntity.configValue;
        if (TextUtils.isEmpty(configValue)) {
            return false;
        }
        switch (configValue) {
            case "1":
                return false;
            case "2":
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps experiment "29" in two steps: configValue "1" to "5" becomes version 0 to 4, and each
     * version picks a style label; for example "3" gives version 2 and "orange zebra".
     */
    private static String getButtonStyle() {
        int expVersion = -1; // 实验版本
        FunctionExperimentEntity experimentEntity = ExperimentManager.getInstance().getExperimentEntity("29");
        String configValue = experimentEntity == null ? null : experimentEntity.configValue;
        if (TextUtils.isEmpty(configValue)) {
            // The substitute "-1" matches no case, so a missing entity or empty value ends at
            // "default".
            configValue = "-1";
        }
        switch (configValue) {
            case "1":
                expVersion = 0;
                break;
            case "2":
                expVersion = 1;
                break;
            case "3":
                expVersion = 2;
                break;
            case "4":
                expVersion = 3;
                break;
            case "5":
                expVersion = 4;
                break;
            default:
                break;
        }
        switch (expVersion) {
            case 0:
                return "orange hand";
            case 1:
                return "blue";
            case 2:
                return "orange zebra";
            case 3:
                return "purple";
            case 4:
                return "orange";
            default:
                return "default";
        }
    }

    /**
     * Always holds channelId, appVersion and buttonStyle; adCodeId and advertiserId are added only
     * for a non-null slot. A new map is built on each call, so callers add their own keys to it.
     */
    public static HashMap<String, String> getFloatRewardVideoBtnUMParams(@Nullable AdConfigModel.AdPosItem adPosItem) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelId", AppConfig.getChannel());
        map.put("appVersion", AppCommonUtils.getVersionName());
        // 上传当前按钮样式
        map.put("buttonStyle", getButtonStyle());
        if (adPosItem != null) {
            map.put("adCodeId", adPosItem.adCodeId);
            map.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        }
        return map;
    }

    /**
     * True only when config has an entry for this position and its adList is non-empty; the items
     * themselves are not checked.
     */
    public boolean adPosItemEffective(int adPosId) {
        AdConfigModel.AdPosInfo adPosInfo = AdConfigManager.getAdPosInfo(adPosId);
        if (adPosInfo == null) {
            return false;
        }
        List<AdConfigModel.AdPosItem> adPosItemList = adPosInfo.adList;
        if (adPosItemList == null || adPosItemList.size() == 0
                || adPosItemList.size() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * Guard shared by both playRewardVideo overloads: while it is true, new requests return at
     * once. It is set before any check and cleared on each early exit and in the onFailed,
     * onPlayCompletion and onClose callbacks.
     */
    private boolean loadingVideo = false;

    /**
     * maxLimit minus finishTimes from the cached status, not clamped; for example limit 5 with 3
     * finished gives 2, and finishTimes above maxLimit gives a negative count.
     */
    public int getLeftRewardVideoCount(int taskId) {
        int leftCount = 0;
        TaskStatusModel taskStatusModel = taskStatusMap.get(taskId);
        if (taskStatusModel == null) {
            return 0;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return 0;
        }

        int maxLimit = userTaskStatus.getMaxLimit();
        int finishTimes = userTaskStatus.getFinishTimes();
        leftCount = maxLimit - finishTimes;
        return leftCount;
    }

    /**
     * Called directly on the early-exit paths of playRewardVideo and posted through mainHandler
     * from onFailed.
     */
    public void failTip() {
        AppCommonUtils.showToast("视频跑丢了,请稍后再试", false);
    }

    /**
     * Called by the claim flows only after the server reports isFinish == 1, with the task id and
     * position that started the play.
     */
    public interface VideoPlayCompleteListener {
        void onVideoPlayComplete(int taskId, int adPos);
    }

    /**
     * On success the cast result is stored under taskId as-is, even null; on failure the previous
     * cache entry stays.
     */
    public void checkTask(int taskId) {
        TaskStatusRequest taskStatusRequest = new TaskStatusRequest(taskId, new RequestCallback() {
            @Override
            public void success(Object o) {
                TaskStatusModel statusModel = (TaskStatusModel) o;
                taskStatusMap.put(taskId, statusModel);
            }

            @Override
            public void fail(String errMsg) {
            }
        });
    }

    /**
     * Fired only when a fresh status shows finishTimes below maxLimit; nothing is called when the
     * task is used up, the status is null or the request fails.
     */
    public interface TaskAvailableListener {
        void onTaskAvailable(TaskStatusModel taskStatusModel);
    }

    /**
     * -1 means no cached status; onRewardTaskFinished tests for -1, or for a value above 0, before
     * showing an amount.
     */
    public int getRewardNum(int taskId) {
        TaskStatusModel taskStatusModel = taskStatusMap.get(taskId);
        if (taskStatusModel == null) {
            return -1;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return -1;
        }
        return userTaskStatus.getRewardNum();
    }

    public TaskStatusModel getTaskModel(int taskId) {
        return taskStatusMap.get(taskId);
    }

    /**
     * Same comparison as the listener checks, finishTimes < maxLimit; for example limit 3 with 3
     * finished gives false.
     */
    public boolean rewardVideoAvailable(int taskId) {
        boolean available = false;
        TaskStatusModel taskStatusModel = taskStatusMap.get(taskId);
        if (taskStatusModel == null) {
            return available;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return false;
        }
        int maxLimit = userTaskStatus.getMaxLimit();
        int finishTimes = userTaskStatus.getFinishTimes();
        if (finishTimes < maxLimit) {
            available = true;
        }
        return available;
    }

    /**
     * Unlike the one-argument overload this does not write taskStatusMap, so the cached getters
     * keep returning the older status.
     */
    public void checkTask(int taskId, TaskAvailableListener listener) {
        TaskStatusRequest taskStatusRequest = new TaskStatusRequest(taskId, new RequestCallback() {
            @Override
            public void success(Object o) {
                TaskStatusModel statusModel = (TaskStatusModel) o;
                if (statusModel == null) {
                    return;
                }
                TaskStatusModel.UserTaskStatus userTaskStatus = statusModel.getUserTaskStatus();
                if (userTaskStatus == null) {
                    return;
                }
                int maxLimit = userTaskStatus.getMaxLimit();
                int finishTimes = userTaskStatus.getFinishTimes();
                if (finishTimes < maxLimit) {
                    if (listener != null) {
                        listener.onTaskAvailable(statusModel);
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
            }
        });
    }

    /**
     * The request carries bookId, and the task also needs configured ads at position 180; that
     * check runs when the response arrives, not when the request is made.
     */
    public void checkTask(int taskId, String bookId, TaskAvailableListener listener) {
        TaskStatusRequest taskStatusRequest = new TaskStatusRequest(taskId, bookId, new RequestCallback() {
            @Override
            public void success(Object o) {
                TaskStatusModel statusModel = (TaskStatusModel) o;
                if (statusModel == null) {
                    return;
                }
                TaskStatusModel.UserTaskStatus userTaskStatus = statusModel.getUserTaskStatus();
                if (userTaskStatus == null) {
                    return;
                }
                int maxLimit = userTaskStatus.getMaxLimit();
                int finishTimes = userTaskStatus.getFinishTimes();
                // Both the remaining count and adPosItemEffective(180) must pass before the
                // listener hears about the task.
                if (finishTimes < maxLimit && adPosItemEffective(180)) {
                    if (listener != null) {
                        listener.onTaskAvailable(statusModel);
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
            }
        });
    }

    /**
     * Claims the reward for a closed video. Only a response with isFinish == 1 counts: the
     * listener fires first, then a task-specific toast and cache refresh, then a task-specific
     * event, and a conversion event last for every task; a failed claim or any other isFinish
     * gives no feedback.
     */
    private void onRewardTaskFinished(int taskId, int adPos, AdConfigModel.AdPosItem adPosItem, VideoPlayCompleteListener listener) {
        // 领取任务
        new TaskFinishRequest(taskId, new RequestCallback() {
            @Override
            public void success(Object o) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo) o;
                if (taskFinishInfo != null && taskFinishInfo.isFinish == 1) {
                    if (listener != null) {
                        listener.onVideoPlayComplete(taskId, adPos);
                    }

                    //特殊处理
                    if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID
                            || taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                        AppCommonUtils.showToast("已开启免广告时长");
                        checkTask(taskId);
                    } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                        // Reads the cached reward amount loaded before this claim; -1 means no
                        // cache entry and gives the toast without a number.
                        int rewardVideoNum = getRewardNum(CHARGE_CLOSE_REWARD_VIDEO_AD);
                        if (rewardVideoNum == -1) {
                            AppCommonUtils.showToast("恭喜获得书券");

                        } else {
                            AppCommonUtils.showToast("恭喜获得" + rewardVideoNum + "书券");
                        }
                        // The refresh updates the cached count so later rewardVideoAvailable and
                        // getRewardNum calls see this completion.
                        checkTask(taskId);
                    } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
                        AppCommonUtils.showToast("领取成功");
                    } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                        checkTask(taskId);
                    }

                    if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                        HashMap<String, String> stringHashMap = getFloatRewardVideoBtnUMParams(adPosItem);
                        EventReporter.onEvent(AppContextHolder.globalContext, "EXP_FLOAT_REWARD_VIDEO_TASK_COMPLETE", stringHashMap);
                        EventReporter.onEvent(AppContextHolder.globalContext, "FLOAT_REWARD_VIDEO_TASK_COMPLETE");
                    } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_TASK_COMPLETE");
                    } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_TASK_COMPLETE");
                    } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                        if (isUseNewChapterEndStyle()) {
                            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CHAPTER_END_TASK_COMPLETED");
                        }
                        EventReporter.onEvent(AppContextHolder.globalContext, "CHAPTER_END_TASK_COMPLETED");
                    } else if (taskId == 69 || taskId == 72) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_VIDEO_TASK_FINISH");
                    } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_TASK_COMPLETE");
                        // The amount shown here comes from the claim response, not from the cache
                        // as in the toasts above.
                        ToolsToast.showToastCenterWithIconAndContentTask("观看激励视频", -1, taskFinishInfo.rewardNum, true, false);
                        checkTask(taskId);
                    } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_TASK_COMPLETE");
                        ToolsToast.showToastCenterWithIconAndContentTask("观看激励视频", -1, taskFinishInfo.rewardNum, true, false);
                        checkTask(taskId);
                    } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_DIALOG_TASK_COMPLETE");
                        // The cached rewardNum is shown as minutes; 0 or -1 shows no toast. For
                        // example 30 shows a 30-minute message.
                        int leftAdFreeTime = getRewardNum(BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID);
                        if (leftAdFreeTime > 0) {
                            AppCommonUtils.showToast(" 已成功开启" + leftAdFreeTime + "分钟免广告~");
                        }
                        checkTask(taskId);
                    } else if (taskId == CHAPTER_HEAD_REWARD_VIDEO_AD_TASK_ID) {
                        checkTask(taskId);
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("taskId", String.valueOf(taskId));
                        map.put("adPos", String.valueOf(adPos));
                        EventReporter.onEvent(AppContextHolder.globalContext,
                                "VOLUME_FLIP_REWARD_VIDEO_TASK_COMPLETE", map);
                    }
                    // Sent for every confirmed claim, with the reward type and amount taken from
                    // the claim response.
                    AdConversionEvent.newEvent()
                            .setAdPos(adPos)
                            .setupAdPosItem(adPosItem)
                            .setReward(taskFinishInfo.rewardType, taskFinishInfo.rewardNum)
                            .setTaskId("" + taskId)
                            .track();
                }
            }

            @Override
            public void fail(String errMsg) {

            }
        });
    }

    /**
     * Book-scoped claim: the request carries bookId, only AUTHOR_PACKET_REWARD_VIDEO_AD gets a
     * toast and event, and the conversion event is sent only for positive task ids and includes
     * bookId.
     */
    private void onBookRewardTaskFinished(int taskId, String bookId, int adPos, AdConfigModel.AdPosItem adPosItem, VideoPlayCompleteListener listener) {
        // 领取任务
        new TaskFinishRequest(taskId, bookId, new RequestCallback() {
            @Override
            public void success(Object o) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo) o;
                if (taskFinishInfo != null && taskFinishInfo.isFinish == 1) {
                    if (listener != null) {
                        listener.onVideoPlayComplete(taskId, adPos);
                    }

                    if (taskId == AUTHOR_PACKET_REWARD_VIDEO_AD) {
                        ToolsToast.showToastCenterWithIconAndContentTask("观看激励视频", -1, taskFinishInfo.rewardNum, true, false);
                        EventReporter.onEvent(AppContextHolder.globalContext, "AUTHOR_PACKET_VIDEO_TASK_COMPLETE");
                    }
                    if (taskId > 0) {
                        AdConversionEvent.newEvent()
                                .setAdPos(adPos)
                                .setupAdPosItem(adPosItem)
                                .setReward(taskFinishInfo.rewardType, taskFinishInfo.rewardNum)
                                .setBookId(bookId)
                                .setTaskId("" + taskId)
                                .track();
                    }
                }
            }

            @Override
            public void fail(String errMsg) {

            }
        });
    }

    /**
     * Sends a one-item status list of code id, local position and advertiser id. If any returned
     * item has status 0, the cached reward video ad info in AdConfigManager is cleared.
     */
    private void reportAdStatus(AdConfigModel.AdPosItem adPosItem) {
        if(adPosItem == null) {
            return;
        }
        List<AdStatusInfo> adsList = new ArrayList<>();
        AdStatusInfo adStatusInfo = new AdStatusInfo();
        int adPosId = adPosItem.adPosLocal;
        String adCodeId = adPosItem.adCodeId;
        int advertiserId = adPosItem.advertiserId;
        adStatusInfo.setAdCodeId(adCodeId);
        adStatusInfo.setAdPos(adPosId);
        adStatusInfo.setAdvertiserId(advertiserId);
        adsList.add(adStatusInfo);
        if (adsList.size() == 0) {
            return;
        }
        // The list is serialized to JSON and passed as the AdStatusRequest body.
        String adsStr = AppGsonUtils.GsonString(adsList);
        AdStatusRequest adResponeStatusModelRequestCallback = new AdStatusRequest(adsStr, new RequestCallback() {
            @Override
            public void success(Object o) {
                AdResponeStatusModel adResponeStatusModel = (AdResponeStatusModel) o;
                if (adResponeStatusModel == null) {
                    return;
                }
                List<AdStatusInfo> adPosInfoList = adResponeStatusModel.getAdPosInfoList();
                if (adPosInfoList == null || adPosInfoList.size() == 0) {
                    return;
                }
                int size = adPosInfoList.size();
                for (int i = 0; i < size; i++) {
                    AdStatusInfo adStatusInfo = adPosInfoList.get(i);
                    if (adStatusInfo == null) {
                        // This is a return, not a continue, so entries after a null one are never
                        // checked.
                        return;
                    }
                    int status = adStatusInfo.getStatus();
                    if (status == 0) {
                        // One status-0 entry is enough; the clear runs again for each further
                        // status-0 entry.
                        AdConfigManager.clearRewardVideoAdInfo();
                    }
                }
            }

            @Override
            public void fail(String errMsg) {

            }
        });
    }

    /**
     * 请求广告状态
     *
     * @param adPosItem
     */
    public void logReport(AdConfigModel.AdPosItem adPosItem) {
        // Logs with "19" and "4" at once, then posts the status check to the main thread 5000 ms
        // later; adPosItem is captured, so the check uses the slot that just finished.
        LogInfoHelper.getInstance().geneLog(adPosItem, "19", "4");
        // 5s 后请求广告状态
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportAdStatus(adPosItem);
            }
        }, 5000);
    }

    /**
     * 可见到的地方都是激励视频
     *
     * @param taskId
     * @param adPos
     * @param listener
     */
    public void playRewardVideo(int taskId, int adPos, VideoPlayCompleteListener listener) {
        // Picks a slot with getAvailableAdPosItemAndSupplement and shows it over the top activity
        // of ActivityStackManager's stack; with no slot or no live activity it toasts failTip and
        // stops.
        if (loadingVideo) {
            return;
        }
        AppCommonUtils.showToast("视频加载中...");
        // Set before the slot and activity checks, so each early return below must clear it again
        // or every later call would return at the guard.
        loadingVideo = true;
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(adPos);
        if (adPosItem == null) {
            loadingVideo = false;
            failTip();
            // Only the missing-slot case records an AdDataRequestEvent failure, with code -3; the
            // activity failures only toast.
            AdDataRequestEvent adDataRequestEvent = AdDataRequestEvent.newVideoEvent(adPos);
            adDataRequestEvent.trackFailed(-3, "adPosItem is null");
            return;
        }
        Stack<Activity> activityStack = ActivityStackManager.getStack();
        if (activityStack == null || activityStack.empty()) {
            loadingVideo = false;
            failTip();
            return;
        }
        // The top of the stack is used, and a finishing or destroyed activity is rejected before
        // the ad is attached to it.
        Activity activity = activityStack.peek();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            loadingVideo = false;
            failTip();
            return;
        }
        // The request is logged here with "19" and "2"; logReport adds the "19" and "4" entry
        // after completion.
        LogInfoHelper.getInstance().geneLog(adPosItem, "19", "2");
        // Uses the default attachVideoAd overload: no pre-request and the skip countdown enabled.
        AdManager.getInstance().attachVideoAd(activity, adPosItem, new AdVideoCallbackAdapter() {
            @Override
            public void onClose() {
                super.onClose();
                loadingVideo = false;
                // The claim depends only on lastPlayFailed, which onShow clears and onFailed sets;
                // playback completion is not checked here.
                if (!lastPlayFailed) {
                    onRewardTaskFinished(taskId, adPos, adPosItem, listener);
                } else {
                    AppCommonUtils.showToast("视频播放失败，请稍后再试！");
                }
            }

            @Override
            public void onFailed(@NonNull int code, @NonNull String message, @Nullable AdConfigModel.AdPosItem adPosItem) {
                super.onFailed(code, message, adPosItem);
                loadingVideo = false;
                // Set on the shared field so the onClose that follows shows the failure toast
                // instead of claiming.
                lastPlayFailed = true;
                // Posted through mainHandler so the toast runs on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        failTip();
                    }
                });
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                // Each known task id maps to its own failure event name; any other id falls back
                // to the volume flip name.
                if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                    HashMap<String, String> stringHashMap = getFloatRewardVideoBtnUMParams(adPosItem);
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXP_FLOAT_REWARD_VIDEO_FETCH_FAIL", stringHashMap);
                    EventReporter.onEvent(AppContextHolder.globalContext, "FLOAT_REWARD_VIDEO_FETCH_FAIL", map);
                } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_FETCH_FAIL", map);
                } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_FETCH_FAIL", map);
                } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COMMUNTITY_VIDEO_TASK_FAIL");
                } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                    if (isUseNewChapterEndStyle()) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CHAPTER_END_VIDEO_ATTACH_FAIL", map);
                    }
                    EventReporter.onEvent(AppContextHolder.globalContext, "CHAPTER_END_ATTACH_FAIL", map);
                } else if (taskId == 69 || taskId == 72) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_FETCH_FAIL", map);
                } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_VIDEO_FETCH_FAIL", map);
                } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_VIDEO_FETCH_FAIL", map);
                } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_DIALOG_VIDEO_FETCH_FAIL", map);
                } else {
                    EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_REWARD_VIDEO_FETCH_FAIL", map);
                }
            }

            @Override
            public void onPlayCompletion() {
                super.onPlayCompletion();
                loadingVideo = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                // adPosItem here is the slot captured from playRewardVideo; onFailed's parameter
                // of the same name shadows it only inside onFailed.
                map.put("adCodeId", adPosItem.adCodeId);
                if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                    HashMap<String, String> stringHashMap = getFloatRewardVideoBtnUMParams(adPosItem);
                    stringHashMap.put("taskId", String.valueOf(taskId));
                    map.put("adPos", String.valueOf(adPos));
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXP_FLOAT_REWARD_VIDEO_PLAY_COMPLETE", stringHashMap);
                    EventReporter.onEvent(AppContextHolder.globalContext, "FLOAT_REWARD_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COMMUNTITY_VIDEO_TASK_COMPLETION", map);
                } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                    if (isUseNewChapterEndStyle()) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CHAPTER_END_VIDEO_COMPLETED", map);
                    }
                    EventReporter.onEvent(AppContextHolder.globalContext, "CHAPTER_END_VIDEO_COMPLETED", map);
                } else if (taskId == 69 || taskId == 72) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_DIALOG_VIDEO_PLAY_COMPLETE", map);
                } else {
                    EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_REWARD_VIDEO_PLAY_COMPLETE", map);
                }
                // Each completed play schedules the delayed ad status check.
                logReport(adPosItem);
            }

            @Override
            public void onShow() {
                super.onShow();
                // Clearing the flag on show lets a play that follows an earlier failure claim
                // normally.
                lastPlayFailed = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                map.put("adCodeId", adPosItem.adCodeId);
                if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                    HashMap<String, String> stringHashMap = getFloatRewardVideoBtnUMParams(adPosItem);
                    stringHashMap.put("taskId", String.valueOf(taskId));
                    map.put("adPos", String.valueOf(adPos));
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXP_FLOAT_REWARD_VIDEO_START_PLAY", stringHashMap);
                    EventReporter.onEvent(AppContextHolder.globalContext, "FLOAT_REWARD_VIDEO_START_PLAY", map);
                } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_START_PLAY", map);
                } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                    if (isUseNewChapterEndStyle()) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CHAPTER_END_VIDEO_START", map);
                    }
                    EventReporter.onEvent(AppContextHolder.globalContext, "CHAPTER_END_VIDEO_START", map);
                } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COMMUNTITY_VIDEO_TASK_START", map);
                } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_START_PLAY", map);
                } else if (taskId == 69 || taskId == 72) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_VIDEO_START_PLAY", map);
                } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_VIDEO_START_PLAY", map);
                } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_VIDEO_START_PLAY", map);
                } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_DIALOG_VIDEO_START_PLAY", map);
                } else {
                    EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_REWARD_VIDEO_START_PLAY", map);
                }
            }
        });
    }

    /**
     * Shared by both playRewardVideo overloads and cleared only by onShow; if a later play fails
     * or closes before onShow, the value left by the previous play decides that play's onClose.
     */
    private boolean lastPlayFailed = false;

    /**
     * Same flow as the other overload, with bookId passed to the claim. It records no
     * AdDataRequestEvent and no request log line, and only AUTHOR_PACKET_REWARD_VIDEO_AD gets
     * events.
     */
    public void playRewardVideo(int taskId, String bookId, int adPos, VideoPlayCompleteListener listener) {
        if (loadingVideo) {
            return;
        }
        AppCommonUtils.showToast("视频加载中...");
        loadingVideo = true;
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(adPos);
        if (adPosItem == null) {
            loadingVideo = false;
            failTip();
            return;
        }
        Stack<Activity> activityStack = ActivityStackManager.getStack();
        if (activityStack == null || activityStack.empty()) {
            loadingVideo = false;
            failTip();
            return;
        }
        Activity activity = activityStack.peek();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            loadingVideo = false;
            failTip();
            return;
        }
        AdManager.getInstance().attachVideoAd(activity, adPosItem, new AdVideoCallbackAdapter() {
            @Override
            public void onFailed(@NonNull int code, @NonNull String message, @Nullable AdConfigModel.AdPosItem adPosItem) {
                super.onFailed(code, message, adPosItem);
                loadingVideo = false;
                // Makes the following onClose toast the failure instead of claiming.
                lastPlayFailed = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        failTip();
                    }
                });
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                if (taskId == AUTHOR_PACKET_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "AUTHOR_PACKET_VIDEO_FETCH_FAIL", map);
                }
            }

            @Override
            public void onPlayCompletion() {
                super.onPlayCompletion();
                loadingVideo = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                map.put("adCodeId", adPosItem.adCodeId);
                if (taskId == AUTHOR_PACKET_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "AUTHOR_PACKET_VIDEO_PLAY_COMPLETE", map);
                }
                // Schedules the same delayed status check as the other overload.
                logReport(adPosItem);
            }

            @Override
            public void onClose() {
                super.onClose();
                loadingVideo = false;
                if (!lastPlayFailed) {
                    // Claims through onBookRewardTaskFinished so the book id goes with the claim
                    // request.
                    onBookRewardTaskFinished(taskId, bookId, adPos, adPosItem, listener);
                } else {
                    AppCommonUtils.showToast("视频播放失败，请稍后再试！");
                }
            }

            @Override
            public void onShow() {
                super.onShow();
                // Clears any failure left by an earlier play so this play's close can claim.
                lastPlayFailed = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                map.put("adCodeId", adPosItem.adCodeId);
                if (taskId == AUTHOR_PACKET_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "AUTHOR_PACKET_VIDEO_START_PLAY", map);
                }
            }
        });
    }
}
