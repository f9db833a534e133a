/*
 * Connects the Baidu mobile ads SDK to the app's AdNetworkProvider contract. init configures the
 * SDK with the app code. The splash, reward video, banner and native feed methods build SDK
 * requests and relay SDK listener events to the app's callbacks. A reward video's show arms a
 * main-thread watchdog that is cancelled by the SDK's show or failure events; if neither arrives,
 * it closes Baidu's reward activity and reports a failure. Native feed results are always
 * delivered on the main thread through the shared handler. Draw feed and native template requests
 * fail at once, and a few other entry points delegate to interface defaults or do nothing.
 */
package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.miraro.appdata.AdListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.SplashAdListener;
import com.miraro.appdata.AdTickListener;
import com.miraro.appdata.VideoAdListener;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdNetworkProvider;
import com.miraro.appdata.AbstractAdImpl;
import com.miraro.appdata.ReaderMarker;
import com.miraro.appdata.BannerAdListener;
import com.miraro.appdata.NativeAdListener;
import com.miraro.appdata.FetchCallback;
import com.miraro.appdata.AdFetchListener;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdLoadListener;
import com.welvodor.breader.commonlib.external.ActivityStackManager;

import java.util.List;

import org.json.JSONObject;

/**
 * Baidu ad SDK adapter. Entry points mostly catch Throwable, report through AdCacheEventReporter and
 * turn the error into a failure callback instead of throwing.
 */
@Keep
public class BKBaiDuAdImpl extends AbstractAdImpl implements AdNetworkProvider {

    /**
     * Bound to the main looper. It schedules the reward video watchdog and re-posts native feed
     * callbacks that arrive on other threads.
     */
    private Handler mHandler;
    /**
     * One runnable is shared by all reward video ads. setCallback overwrites the previous
     * callback, so with overlapping shows only the latest callback gets the timeout. stopWatchDog
     * from any ad removes every pending run of this runnable.
     */
    private RewardVideoWatchDogRunnable mRewardVideoWatchDogRunnable;

    public BKBaiDuAdImpl() {
        mHandler = new Handler(Looper.getMainLooper());
        mRewardVideoWatchDogRunnable = new RewardVideoWatchDogRunnable();
    }

    // 激励视频展示后的 60s 监测狗：超时则关闭百度激励视频页面并回调失败
    private void startWatchDog(VideoAdListener callback) {
        // The callback is set before posting so that the delayed run sees it. 60 * 1000 ms is 60
        // s.
        mRewardVideoWatchDogRunnable.setCallback(callback);
        mHandler.postDelayed(mRewardVideoWatchDogRunnable, 60 * 1000);
    }

    // 取消拉取视频监测狗任务
    private void stopWatchDog() {
        // The callback is cleared along with the pending run, so a run that still fires afterwards
        // finishes the activity if needed but reports nothing.
        mRewardVideoWatchDogRunnable.setCallback(null);
        mHandler.removeCallbacks(mRewardVideoWatchDogRunnable);
    }

    /**
     * Static, so it holds no reference to the adapter. It runs on the main looper through
     * mHandler.
     */
    private static class RewardVideoWatchDogRunnable implements Runnable {

        private VideoAdListener callback;

        @Override
        public void run() {
            try {
                Activity topActivity = ActivityStackManager.getStack().peek();
                // Only Baidu's reward video activity is popped from the app stack and finished;
                // any other top screen is left alone.
                if (topActivity instanceof MobRewardVideoActivity) {
                    ActivityStackManager.getStack().pop();
                    topActivity.finish();
                }
                // Clearing the callback after reporting means one armed watchdog reports at most
                // one timeout failure.
                if (callback != null) {
                    callback.onFailed(-1, "拉取超时", null);
                    callback = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("baiduad_RewardVideoWatchDogRunnable", e.getMessage());
            }
        }

        void setCallback(VideoAdListener callback) {
            this.callback = callback;
        }
    }

    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup adContainer, ViewGroup logoView, String remain_back_display, AdTickListener callback) {
    }

    @Override
    public void attachSplashView(FragmentActivity activity, AdConfigModel.AdPosItem adPosItem, int container, String remain_back_display, SplashAdListener callback) {
        // Delegates to the AdNetworkProvider default for the container-id overload.
        AdNetworkProvider.super.attachSplashView(activity, adPosItem, container, remain_back_display, callback);
    }

    @Override
    public void onAppExit() {
    }

    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup adContainer, String remain_back_display, SplashAdListener callback) {
        try {
            // Every extra is passed as a string, with booleans converted through Boolean.toString,
            // for example "true".
            RequestParameters.Builder parametersBuilder = new RequestParameters.Builder();
            parametersBuilder.addExtra("timeout", "3000");
            parametersBuilder.addExtra("displayDownloadInfo", Boolean.toString(true));
            parametersBuilder.addExtra("region_click", Boolean.toString(false));
            parametersBuilder.addExtra("display_region", Boolean.toString(true));
            parametersBuilder.addExtra("use_dialog_frame", Boolean.toString(false));

            // Maps dismiss to onAdClose, present to onAdShow, failure to onAdFail with the
            // position item, and click to onAdClick. Landing page, load and cache events are
            // ignored. Each relay checks the callback for null.
            SplashInteractionListener listener = new SplashInteractionListener() {
                @Override
                public void onAdDismissed() {
                    if (callback != null) {
                        callback.onAdClose();
                    }
                }

                @Override
                public void onAdPresent() {
                    if (callback != null) {
                        callback.onAdShow();
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    if (callback != null) {
                        callback.onAdFail(reason, adPosItem);
                    }
                }

                @Override
                public void onAdClick() {
                    if (callback != null) {
                        callback.onAdClick();
                    }
                }

                @Override
                public void onLpClosed() {

                }

                @Override
                public void onADLoaded() {

                }

                @Override
                public void onAdCacheSuccess() {

                }

                @Override
                public void onAdCacheFailed() {

                }
            };

            // loadAndShow requests the ad and renders it into adContainer in one step. A throw
            // from the constructor or this call reaches the catch and becomes onAdFail.
            SplashAd splashAd = new SplashAd(activity, adPosItem.adCodeId, parametersBuilder.build(), listener);
            splashAd.loadAndShow(adContainer);
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("baiduad_attachSplashView", e.getMessage());
            if (callback != null) {
                callback.onAdFail("baiduad_attachSplashView 异常", adPosItem);
            }
        }
    }

    @Override
    public boolean init(Context context, String appCode) {
        try {
            // Permission flags are set before the config is built and initialised; the device-id
            // flag is set again after init.
            MobadsPermissionSettings.setPermissionAppList(true);
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            BDAdConfig config = new BDAdConfig.Builder()
                    .setAppsid(appCode)
                    .build(context);
            config.init();

            MobadsPermissionSettings.setPermissionReadDeviceID(true);

            // The novel SDK is attached to the global app context rather than the passed context.
            // true is returned only if the whole sequence completes without throwing.
            NovelSDKConfig.attachBaseContext(AppContextHolder.globalContext, appCode, "示例阅读");
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("baiduad_init", e.getMessage());
            return false;
        }
    }

    @Override
    public void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem adPosItem, NativeAdListener callback) {
        if (callback != null) {
            // Always fails at once with code -1; no SDK request is made.
            callback.onFetchFail(-1, "baidu暂不支持drawFeeedAd");
        }
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, VideoAdListener callback) {
        try {
            Activity actualActivity;
            // With no activity given, the top of ActivityStackManager's stack is used as the host.
            if (activity == null) {
                actualActivity = ActivityStackManager.getStack().peek();
            } else {
                actualActivity = activity;
            }
            // Download success maps to onCached. Download failure and ad failure map to onFailed
            // and cancel the watchdog. Show maps to onShow, records exposure and cancels the
            // watchdog. Click maps to onClick and records the click. Close maps to onClose. Skip,
            // reward verify and load are ignored.
            RewardVideoAd baiduRewardVideoAd = new RewardVideoAd(actualActivity, adPosItem.adCodeId, new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onVideoDownloadSuccess() {
                    if (callback != null) {
                        callback.onCached();
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    if (callback != null) {
                        callback.onFailed(-1, "onVideoDownloadFailed", adPosItem);
                    }
                    stopWatchDog();
                }

                @Override
                public void playCompletion() {
                    if (callback != null) {
                        callback.onPlayCompletion();
                    }
                }

                @Override
                public void onAdShow() {
                    if (callback != null) {
                        callback.onShow();
                    }
                    videoExposureStatistics(adPosItem);
                    // Cancelling here means the timeout covers only the time between show() and
                    // the SDK reporting that the ad is on screen.
                    stopWatchDog();
                }

                @Override
                public void onAdClick() {
                    if (callback != null) {
                        callback.onClick();
                    }
                    videoClickStatistics(adPosItem);
                }

                @Override
                public void onAdClose(float v) {
                    if (callback != null) {
                        callback.onClose();
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    if (callback != null) {
                        callback.onFailed(-1, "baidu_sdk" + s, adPosItem);
                    }
                    stopWatchDog();
                }

                @Override
                public void onAdSkip(float v) {

                }

                @Override
                public void onRewardVerify(boolean b) {

                }
            });

            if (callback != null) {
                // The caller gets the wrapper before loading starts; the order is onCreate,
                // load(), then onLoad. onLoad follows the load() call directly and does not mean
                // the video is downloaded; that is signalled by onCached.
                callback.onCreate(new BaiduRewardVideoAd(baiduRewardVideoAd, adPosItem) {
                    @Override
                    public void show(Activity activity) {
                        // The watchdog is armed before delegating, so a show that never produces
                        // onAdShow or onAdFailed is finished after 60 s and reported with "拉取超时".
                        startWatchDog(callback);
                        super.show(activity);
                    }
                });
            }
            baiduRewardVideoAd.load();
            if (callback != null) {
                callback.onLoad();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("baiduad_fetchRewardVideoAd", e.getMessage());

            // A throw while building or loading ends here with a fixed message; no watchdog has
            // been armed on this path.
            if (callback != null) {
                callback.onFailed(-1, "baiduad_fetchRewardVideoAd 异常", adPosItem);
            }
        }
    }


    @Override
    public void fetchFullScreenVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, VideoAdListener callback) {
        // Full screen video is not implemented here; the interface default handles it.
        AdNetworkProvider.super.fetchFullScreenVideoAd(activity, adPosItem, callback);
    }

    /**
     * The InteractionType stat param is set to "unknown" before the position is checked. The event
     * name is chosen by adPosLocal, for example 5 gives AD_BOOK_VIEW_VIDEO_EXPOSURE. Values other
     * than 23, 24, 5 and 26 record nothing, and a null item is skipped.
     */
    private void videoExposureStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        adPosItem.putStatParam("InteractionType", "unknown");
        if (adPosItem.adPosLocal == 23) {
            AdManager.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_EXPOSURE", adPosItem);
        }
        if (adPosItem.adPosLocal == 24) {//章节末页视频广告
            AdManager.adStatistics("AD_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }
        if (adPosItem.adPosLocal == 5) {
            AdManager.adStatistics("AD_BOOK_VIEW_VIDEO_EXPOSURE", adPosItem);
        }
        if (adPosItem.adPosLocal == 26) {
            AdManager.adStatistics("AD_NEW_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }
    }

    /**
     * Mirrors videoExposureStatistics with the CLICK event names for the same four adPosLocal
     * values.
     */
    private void videoClickStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        adPosItem.putStatParam("InteractionType", "unknown");
        if (adPosItem.adPosLocal == 23) {
            AdManager.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 24) {//章节末页视频广告
            AdManager.adStatistics("AD_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 5) {
            AdManager.adStatistics("AD_BOOK_VIEW_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 26) {
            AdManager.adStatistics("AD_NEW_CHAPTER_END_VIDEO_CLICK", adPosItem);

        }
    }

    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, BannerAdListener callback) {
        // Unlike the other fetch methods, this has no try/catch, so exceptions from the SDK or
        // addView reach the caller.
        AdView adView = new AdView(activity, adPosItem.adCodeId);
        // Show, failure, click and close are relayed, each behind a null check; ad switch and
        // ready events are ignored.
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdReady(AdView adView) {

            }

            @Override
            public void onAdFailed(String s) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onAdClose();
                }
            }
        });
        // The AdView is added immediately, before any SDK event arrives, filling the width with
        // wrapped height.
        container.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void fetchNativeAd(Context context, AdConfigModel.AdPosItem adPosItem, AdFetchListener callback) {
        try {
            // The manager gets the application context, but the availability check below uses the
            // context that was passed in.
            BaiduNativeManager manager = new BaiduNativeManager(context.getApplicationContext(), adPosItem.adCodeId);
            RequestParameters parameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(3)
                    .build();
            BaiduNativeManager.FeedAdListener listener = new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    // Only the first response is used. A null or empty list, or a first response
                    // that is no longer available, fails with message "baiduAd == null" and a null
                    // item, whereas SDK failures pass adPosItem.
                    if (list == null || list.size() == 0) {
                        postFailed();
                    } else {
                        NativeResponse response = list.get(0);
                        if (!response.isAdAvailable(context)) {
                            postFailed();
                            return;
                        }
                        CachedNativeAd baiduAd = new BaiduNativeAd(response, adPosItem);
                        postSuccess(baiduAd);
                    }
                }

                // postFailed and postSuccess call the callback directly when already on the main
                // thread, otherwise they post it to mHandler, so the caller always receives the
                // result on the main thread.
                private void postFailed() {
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(-1, "baiduAd == null", null);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(-1, "baiduAd == null", null);
                                }
                            });
                        }
                    }
                }

                private void postSuccess(CachedNativeAd baiduAd) {
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchSucc(baiduAd);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchSucc(baiduAd);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onLpClosed() {
                }

                // The SDK's code and message are passed through unchanged, on the main thread.
                @Override
                public void onNativeFail(final int code, final String message) {
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(code, message, adPosItem);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(code, message, adPosItem);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onNoAd(final int code, final String message) {
                    // An empty SDK fill is reported the same way as a failure, keeping the SDK's
                    // code and message.
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(code, message, adPosItem);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(code, message, adPosItem);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                }

                @Override
                public void onVideoDownloadFailed() {
                }
            };
            // The result arrives through the listener. A throw while creating the manager or
            // calling this goes to the catch, which also delivers the failure on the main thread.
            manager.loadFeedAd(parameters, listener);
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("baiduad_fetchNativeAd 异常", e.getMessage());
            if (callback != null) {
                if (mainThread()) {
                    callback.onFetchFail(-1, "baiduad_fetchNativeAd 异常", null);
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetchFail(-1, "baiduad_fetchNativeAd 异常", null);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem item, ViewGroup container, AdListener callback) {
        // Native templates are not supported: onAdFailed fires at once when a callback is given.
        if (callback != null)
            callback.onAdFailed();
    }

    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem item, FetchCallback callback) {
    }

    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem item, SplashAdLoadListener listener) {
    }

    @Override
    public Fragment getFragment(long l, ReaderMarker readerMarker) {
        // Delegates to the AdNetworkProvider default.
        return AdNetworkProvider.super.getFragment(l, readerMarker);
    }
}
