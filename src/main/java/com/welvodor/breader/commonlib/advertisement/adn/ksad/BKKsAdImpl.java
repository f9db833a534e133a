/*
 * Adapts the KsAdSDK ad library to the app's AdNetworkProvider contract. init configures the SDK
 * with an app id. Each fetch or attach method builds a KsScene from the position's numeric
 * adCodeId, asks KsAdSDK.getLoadManager() for an ad, and translates the SDK listener events into
 * the app's callback interfaces. Native and draw-feed results are wrapped in KSNativeAd and
 * KSDrawFeedAd and returned through callbacks, which are switched onto mHandler when not already
 * on the main thread. Splash, full-screen and reward ads are displayed as soon as they load. A
 * null load manager is reported as a failure instead of being used, and formats this class does
 * not serve are empty overrides.
 */
package com.welvodor.breader.commonlib.advertisement.adn.ksad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdFetchListener;
import com.miraro.appdata.AdListener;
import com.miraro.appdata.AdNetworkProvider;
import com.miraro.appdata.AdTickListener;
import com.miraro.appdata.AbstractAdImpl;
import com.miraro.appdata.BannerAdListener;
import com.miraro.appdata.FetchCallback;
import com.miraro.appdata.NativeAdListener;
import com.miraro.appdata.ReaderMarker;
import com.miraro.appdata.SplashAdListener;
import com.miraro.appdata.VideoAdListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdLoadListener;

import java.util.List;

/**
 * 快手广告实现类
 */
@Keep
public class BKKsAdImpl extends AbstractAdImpl implements AdNetworkProvider {

    /**
     * Returns true only when appId is non-empty and KsAdSDK.init returns without throwing. Any
     * Throwable is printed, reported to AdCacheEventReporter under "ksad_init" and turned into
     * false, so callers never see an exception from here.
     */
    @Override
    public boolean init(Context context, String appId) {
        try {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true) //是否在通知栏展示下载信息
                    .debug(false) //当开启后，会在logcat中，输出更多关于sdk执行信息日志
                    .build());
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("ksad_init", t.getMessage());
            return false;
        }
    }

    /**
     * Requests exactly one native ad and delivers it, wrapped as KSNativeAd with adPosItem,
     * through callback.onFetchSucc. Every failure path passes adPosItem to onFetchFail so the
     * caller can tell which position failed: SDK error, empty result, missing load manager or
     * exception.
     */
    @Override
    public void fetchNativeAd(final Context context,
                              final AdConfigModel.AdPosItem adPosItem,
                              final AdFetchListener callback) {
        try {
            // Long.valueOf parses the code id as a decimal number, e.g. "7001" becomes 7001L. A
            // non-numeric or null id throws NumberFormatException, which lands in the catch below.
            // adNum(1) asks for a single ad.
            KsScene scene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId))
                    .adNum(1).build();
            KsLoadManager feedLoadManager = KsAdSDK.getLoadManager();
            // Without a load manager nothing can be requested. The failure is reported at once on
            // the caller's thread with code -1, and the method returns.
            if (feedLoadManager == null) {
                if (callback != null) {
                    callback.onFetchFail(-1, "loadManager == null ", adPosItem);
                }
                return;
            }
            feedLoadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, final String msg) {
                    if (callback != null) {
                        // The listener is not assumed to run on the main thread. The result goes
                        // straight to callback when mainThread() is true; otherwise it is posted
                        // to the inherited mHandler.
                        if (mainThread()) {
                            callback.onFetchFail(code, msg, adPosItem);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(code, msg, adPosItem);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                    // Only the first ad is used even if the list holds more. A null or empty list
                    // is treated as a failure with code -1.
                    if (adList != null && !adList.isEmpty()) {
                        KsNativeAd ksNativeAd = adList.get(0);
                        // Declared final so the posted Runnable can capture the same wrapper
                        // instance.
                        final KSNativeAd nativeAd = new KSNativeAd(ksNativeAd, adPosItem);
                        if (callback != null) {
                            if (mainThread()) {
                                callback.onFetchSucc(nativeAd);
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFetchSucc(nativeAd);
                                    }
                                });
                            }
                        }
                    } else {
                        if (callback != null) {
                            if (mainThread()) {
                                callback.onFetchFail(-1, "adList == null", adPosItem);
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFetchFail(-1, "adList == null", adPosItem);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            // The exception is reported before the caller is notified, so the event is recorded
            // even if the callback itself throws.
            AdCacheEventReporter.commonExceptionEvent("ksad_fetchNativeAd 异常", t.getMessage());
            if (mainThread()) {
                callback.onFetchFail(-1, "ksad_fetchNativeAd 异常", adPosItem);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetchFail(-1, "ksad_fetchNativeAd 异常", adPosItem);
                    }
                });
            }
        }
    }

    /**
     * Does nothing and never invokes callback.
     */
    @Override
    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem,
                                       final ViewGroup adContainer, final AdListener callback) {

    }

    /**
     * Does nothing and never invokes callback.
     */
    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem,
                                     final FetchCallback callback) {

    }

    /**
     * Loads a splash ad and, once it arrives, replaces the contents of adContainer with the SDK's
     * splash view. SDK interaction events are mapped onto SplashAdListener. Unlike the fetch
     * methods, callbacks here run on whatever thread the SDK uses, with no mainThread() switch.
     * timeoutMessage is not read.
     */
    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem,
                                 final ViewGroup adContainer, String timeoutMessage,
                                 final SplashAdListener callback) {

        try {
            KsScene splashScene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId)).build();
            KsLoadManager splashLoadManager = KsAdSDK.getLoadManager();
            if (splashLoadManager == null) {
                if (callback != null) {
                    callback.onAdFail("loadManager == null", adPosItem);
                }
                return;
            }
            splashLoadManager.loadSplashScreenAd(splashScene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        // The SDK code and message are joined into one string, e.g. code 5 and msg
                        // "timeout" become "5,timeout".
                        callback.onAdFail(code + "," + msg, adPosItem);
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                    // This listener is passed to getView below, so show, click, error and close
                    // events for that view reach callback through it.
                    KsSplashScreenAd.SplashScreenAdInteractionListener iteractionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (callback != null) {
                                callback.onAdClick();
                            }
                        }

                        @Override
                        public void onAdShowError(int code, String msg) {
                            if (callback != null) {
                                callback.onAdFail(code + "," + msg, adPosItem);
                            }
                        }

                        @Override
                        public void onAdShowEnd() {
                            if (callback != null) {
                                callback.onAdClose();
                            }
                        }

                        @Override
                        public void onAdShowStart() {
                            if (callback != null) {
                                callback.onAdShow();
                            }
                        }

                        // A user skip ends the splash just as a finished display does, so both
                        // paths report onAdClose. A listener sees onAdShow followed by onAdClose
                        // from either path.
                        @Override
                        public void onSkippedAd() {
                            if (callback != null) {
                                callback.onAdClose();
                            }
                        }

                        // Download-tips dialog events are ignored.
                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {

                        }
                    };
                    View view = ksSplashScreenAd.getView(activity, iteractionListener);
                    if (adContainer != null) {
                        // Existing children are cleared so the splash view becomes the container's
                        // only content.
                        adContainer.removeAllViews();
                    }
                    // MATCH_PARENT in both directions makes the splash view fill the container.
                    view.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    adContainer.addView(view);
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("ksad_attachSplashView", t.getMessage());
            if (callback != null) {
                callback.onAdFail("ksad_attachSplashView 异常", adPosItem);
            }
        }
    }

    /**
     * Does nothing and never invokes callback.
     */
    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem,
                                 ViewGroup adContainerItemBg, ViewGroup adContainer,
                                 String timeoutMessage, AdTickListener callback) {

    }

    /**
     * Does nothing and never invokes callback.
     */
    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem,
                                    final SplashAdLoadListener callback) {

    }

    /**
     * Does nothing and never invokes callback.
     */
    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem,
                                 ViewGroup adContainer, BannerAdListener callback) {

    }

    /**
     * Returns null, so no fragment is offered for any book or marker.
     */
    @Override
    public Fragment getFragment(long bookId, ReaderMarker readerMarker) {
        return null;
    }

    /**
     * Does nothing and never invokes callback.
     */
    @Override
    public void attachSplashView(final FragmentActivity activity, AdConfigModel.AdPosItem adPosItem,
                                 int containerId, String timeoutMessage, final SplashAdListener callback) {

    }

    /**
     * Requests one draw-style feed ad and returns it wrapped in KSDrawFeedAd through
     * NativeAdListener. It uses the same main-thread dispatch as fetchNativeAd, but failures carry
     * only a code and message, with no adPosItem.
     */
    @Override
    public void fetchDrawFeedAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem,
                                final NativeAdListener callback) {
        try {
            // A missing position or an empty code id is reported as a failure before any SDK call
            // is made.
            if ((adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId)) && callback != null) {
                callback.onFetchFail(-1, "adPosItem == null");
                return;
            }

            KsScene scene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId))
                    .adNum(1).build();

            KsLoadManager drawLoadManager = KsAdSDK.getLoadManager();
            if (drawLoadManager == null) {
                if (callback != null) {
                    callback.onFetchFail(-1, "loadManager == null");
                }
                return;
            }

            drawLoadManager.loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(int code, final String msg) {
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(code, msg);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(code, msg);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                    // A null or empty result is a failure with code -1; otherwise only the first
                    // ad is wrapped.
                    if (adList == null || adList.size() == 0) {
                        if (callback != null) {
                            if (mainThread()) {
                                callback.onFetchFail(-1, "adList == null");
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFetchFail(-1, "adList == null");
                                    }
                                });
                            }
                        }
                        return;
                    }
                    KsDrawAd mDrawAd = adList.get(0);
                    final KSDrawFeedAd ksDrawFeedAd = new KSDrawFeedAd(mDrawAd, adPosItem);

                    if (mainThread()) {
                        callback.onFetchSucc(ksDrawFeedAd);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchSucc(ksDrawFeedAd);
                            }
                        });
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("ksad_fetchDrawFeedAd", t.getMessage());
            if (callback != null) {
                if (mainThread()) {
                    callback.onFetchFail(-1, "ksad_fetchDrawFeedAd 异常");
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetchFail(-1, "ksad_fetchDrawFeedAd 异常");
                        }
                    });
                }
            }
        }
    }

    /**
     * Creates the KSFullScreenVideoAd wrapper and hands it to callback.onCreate before the SDK
     * request starts. After loading, it fills the wrapper with the SDK ad and plays it in portrait
     * at once. Callbacks run on the SDK's thread with no mainThread() switch.
     */
    @Override
    public void fetchFullScreenVideoAd(Activity activity, final AdConfigModel.AdPosItem adPosItem,
                                       final VideoAdListener callback) {
        try {
            if ((adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId)) && callback != null) {
                callback.onFailed(-1, "adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId", adPosItem);
                return;
            }

            KsScene scene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId)).build();

            KsLoadManager fullScreenLoadManager = KsAdSDK.getLoadManager();
            if (fullScreenLoadManager == null) {
                callback.onFailed(-1, "loadManager == null", adPosItem);
                return;
            }
            // Created empty here and filled by setKSFullScreenVideoAd only after a successful
            // load, so until then its showInternal shows nothing.
            final KSFullScreenVideoAd fullScreenVideoAd = new KSFullScreenVideoAd(adPosItem);
            if (callback != null) {
                callback.onCreate(fullScreenVideoAd);
            }
            KsLoadManager.FullScreenVideoAdListener fullScreenVideoAdListener
                    = new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onFailed(code, msg, adPosItem);
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                    if (adList == null || adList.size() == 0) {
                        if (callback != null) {
                            callback.onFailed(-1, "list == null || list.size() == 0", adPosItem);
                        }
                        return;
                    }
                    KsFullScreenVideoAd mFullScreenVideoAd = adList.get(0);
                    fullScreenVideoAd.setKSFullScreenVideoAd(mFullScreenVideoAd);
                    // Player events map onto VideoAdListener: start to onShow, end to
                    // onPlayCompletion and dismiss to onClose. A play error reports its code with
                    // extra as the message, e.g. code 1 and extra 2 give onFailed(1, "2",
                    // adPosItem). A skip reports nothing.
                    mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (callback != null) {
                                callback.onClick();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            if (callback != null) {
                                callback.onClose();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            if (callback != null) {
                                callback.onFailed(code, String.valueOf(extra), adPosItem);
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            if (callback != null) {
                                callback.onPlayCompletion();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            if (callback != null) {
                                callback.onShow();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // showLandscape(false) requests portrait playback, the same config
                    // showInternal uses.
                    KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                            .showLandscape(false)
                            .build();
                    // Shown at once on the activity passed to the fetch, so a successful load both
                    // loads and plays the ad.
                    mFullScreenVideoAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
                }
            };

            // The request starts only after the listener is fully built, and every result comes
            // back through it.
            fullScreenLoadManager.loadFullScreenVideoAd(scene, fullScreenVideoAdListener);
        } catch (Throwable t) {
            // The exception is printed and turned into onFailed with code -1 and the position.
            t.printStackTrace();
            if (callback != null) {
                callback.onFailed(-1, "ksad_fetchFullScreenVideoAd 异常", adPosItem);
            }
        }
    }

    /**
     * Follows the same create, load, show sequence as fetchFullScreenVideoAd. A KSRewardVideoAd
     * wrapper goes to onCreate first. The loaded SDK ad is then stored in it, its events are
     * mapped to VideoAdListener, and it is played in portrait immediately.
     */
    @Override
    public void fetchRewardVideoAd(Activity activity, final AdConfigModel.AdPosItem adPosItem,
                                   final VideoAdListener callback) {
        try {
            if ((adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId)) && callback != null) {
                callback.onFailed(-1, "fetchRewardVideoAd", adPosItem);
                return;
            }

            KsScene scene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId)).build();
            KsLoadManager rewardLoadManager = KsAdSDK.getLoadManager();
            if (rewardLoadManager == null) {
                callback.onFailed(-1, "loadManager == null", adPosItem);
                return;
            }
            // Empty wrapper handed out before loading; setKsRewardVideoAd stores the SDK ad once
            // the load succeeds.
            final KSRewardVideoAd shouRewardAd = new KSRewardVideoAd(adPosItem);
            if (callback != null) {
                callback.onCreate(shouRewardAd);
            }
            KsLoadManager.RewardVideoAdListener mRewardVideoAdListener = new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onFailed(code, msg, adPosItem);
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                    if (adList == null || adList.size() == 0) {
                        if (callback != null) {
                            callback.onFailed(-1, "list == null || list.size() == 0", adPosItem);
                        }
                        return;
                    }
                    KsRewardVideoAd rewardVideoAd = adList.get(0);
                    shouRewardAd.setKsRewardVideoAd(rewardVideoAd);
                    // A loaded ad the SDK marks as not enabled is reported through onFailed with
                    // "adEnable:false". Execution then continues to the listener setup and display
                    // below.
                    if (!rewardVideoAd.isAdEnable()) {
                        if (callback != null) {
                            callback.onFailed(-1, "adEnable:false", adPosItem);
                        }
                    }
                    rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        // Both onVideoPlayEnd and onRewardVerify can signal completion. Whichever
                        // fires first sets this flag, so onPlayCompletion is sent at most once,
                        // e.g. play end followed by reward verify gives one call.
                        private boolean mPlayCompleted;

                        @Override
                        public void onAdClicked() {
                            if (callback != null) {
                                callback.onClick();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            if (callback != null) {
                                callback.onClose();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            if (callback != null) {
                                callback.onFailed(code, String.valueOf(extra), adPosItem);
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            if (callback != null && !mPlayCompleted) {
                                mPlayCompleted = true;
                                callback.onPlayCompletion();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            if (callback != null) {
                                callback.onShow();
                            }
                        }

                        // Skip-to-end events are ignored.
                        @Override
                        public void onVideoSkipToEnd(long skipTimeMs) {

                        }

                        @Override
                        public void onRewardVerify() {
                            if (callback != null && !mPlayCompleted) {
                                mPlayCompleted = true;
                                callback.onPlayCompletion();
                            }
                        }

                        // Step-verification events are ignored.
                        @Override
                        public void onRewardStepVerify(int taskType, int currentTaskStep) {

                        }
                    });

                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                            .showLandscape(false)
                            .build();
                    // Plays the ad immediately on the fetch's activity in portrait.
                    rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
                }
            };
            // Starts the request; all outcomes arrive through mRewardVideoAdListener.
            rewardLoadManager.loadRewardVideoAd(scene, mRewardVideoAdListener);
        } catch (Throwable t) {
            t.printStackTrace();
            if (callback != null) {
                callback.onFailed(-1, "ksad_fetchRewardVideoAd 异常", adPosItem);
            }
        }
    }

    /**
     * Does nothing on app exit.
     */
    @Override
    public void onAppExit() {

    }
}
