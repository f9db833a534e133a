/*
 * Adapts the TTAdSdk to the app's AdNetworkProvider contract. Each fetch or attach request becomes
 * an AdSlot request, and the SDK's listener callbacks are translated into the app's own listener
 * interfaces. Fetch methods wrap each loaded SDK object in a Csj* ad class tied to the AdPosItem
 * that asked for it; many callbacks are moved to the main thread, either inline or through the
 * shared main-looper Handler. Reward videos add a watchdog that showing the ad arms and that the
 * show, close, error or reward callbacks disarm. Exceptions thrown while building or sending a
 * request are printed, reported through AdCacheEventReporter under a per-method tag and, in the
 * try-wrapped methods, turned into a failure callback.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdNetworkProvider;
import com.miraro.appdata.AbstractAdImpl;
import com.miraro.appdata.AdTickListener;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BannerAdListener;
import com.miraro.appdata.FetchCallback;
import com.miraro.appdata.NativeAdListener;
import com.miraro.appdata.FetchCallback;
import com.miraro.appdata.NativeAdListener;
import com.miraro.appdata.SplashAdListener;
import com.miraro.appdata.VideoAdListener;
import com.miraro.appdata.AdFetchListener;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel.AdPosItem;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdLoadListener;
import com.welvodor.breader.commonlib.external.ActivityStackManager;

import java.util.List;
import java.util.Stack;

@Keep
public class BKCsjAdImpl extends AbstractAdImpl implements AdNetworkProvider {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posted it. It serves both to move listener calls onto that thread and to time the
     * reward-video watchdog.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A single runnable is shared by every reward video this object loads. Only the callback most
     * recently set on it is notified, and one removeCallbacks in stopWatchDog cancels all of its
     * pending posts.
     */
    private RewardVideoWatchDogRunnable mRewardVideoWatchDogRunnable = new RewardVideoWatchDogRunnable();


    /**
     * Static nested class, so it holds no reference to the outer object; its only state is the
     * listener to fail when the timer fires.
     */
    private static class RewardVideoWatchDogRunnable implements Runnable {

        /**
         * Set by startWatchDog and cleared after one notification or by stopWatchDog; while it is
         * null a run only checks the top activity and reports nothing.
         */
        private VideoAdListener callback;

        @Override
        public void run() {
            try {
                // A missing or empty activity stack means there is no foreground activity to
                // inspect, and the run returns at once without notifying the listener either.
                Stack<Activity> activitiesStack = ActivityStackManager.getStack();
                if (activitiesStack == null || activitiesStack.empty()) {
                    return;
                }
                Activity activity = activitiesStack.peek();
                String localClassName = activity.getLocalClassName();

                // Only when the top activity's local class name equals TTRewardVideoActivity is it
                // removed from the stack and finished, so a stalled player screen is dismissed
                // while any other top activity is left alone.
                if (!TextUtils.isEmpty(localClassName) && "TTRewardVideoActivity".equals(localClassName)) {
                    // The entry is popped from the app's stack before finishing the activity, so
                    // the stack no longer lists the screen that is being closed.
                    ActivityStackManager.getStack().pop();
                    activity.finish();
                }
                // The timeout reaches the listener as onFailed with code -1 and a null AdPosItem;
                // the field is then cleared so a repeated run reports at most once.
                if (callback != null) {
                    callback.onFailed(-1, "拉取超时", null);
                    callback = null;
                }
            } catch (Throwable e) {
                // Any throwable here, whether from finish or from the listener, is swallowed and
                // reported under the csjad_RewardVideoWatchDogRunnable tag, because an uncaught
                // exception inside a main-looper callback would crash the app.
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("csjad_RewardVideoWatchDogRunnable", e.getMessage());
            }
        }

        void setCallback(VideoAdListener callback) {
            this.callback = callback;
        }
    }

    /**
     * 激励视频，看门狗机制
     */
    private void startWatchDog(VideoAdListener callback) {
        // Replaces any earlier listener on the shared runnable and schedules it 60 * 1000 = 60000
        // ms, one minute, later on the main thread. If no stopWatchDog comes first, the timeout
        // path in run() fires.
        mRewardVideoWatchDogRunnable.setCallback(callback);
        mHandler.postDelayed(mRewardVideoWatchDogRunnable, 60 * 1000);
    }

    private void stopWatchDog() {
        // Clearing the listener and removing every pending post of the runnable disarms the
        // watchdog; when nothing is armed, the call only sets the field to null.
        mRewardVideoWatchDogRunnable.setCallback(null);
        mHandler.removeCallbacks(mRewardVideoWatchDogRunnable);
    }

    @Override
    public boolean init(final Context context, final String appId) {
        try {
            // Initialisation is posted to the main looper instead of running inline. The method
            // returns true once the post is queued, before TTAdManagerHolder.init runs, so a
            // failure inside init does not change the return value.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    TTAdManagerHolder.init(context, appId);
                }
            });
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("csjad_init", e.getMessage());
            // False is returned only when creating or posting the runnable throws, after the error
            // has been reported under the csjad_init tag.
            return false;
        }
    }

    @Override
    public void fetchNativeAd(Context context, final AdPosItem adPosItem, final AdFetchListener callback) {
        try {
            // Asks for feed ads with images sized 640 x 320 and at least one ad. An adCount of 0
            // or less becomes 1, while an adCount of 3 stays 3.
            TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(new AdSlot.Builder()
                    .setCodeId(adPosItem.adCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(Math.max(1, adPosItem.adCount))
                    .build(), new TTAdNative.FeedAdListener() {
                @Override
                public void onError(final int code, final String message) {
                    if (callback != null) {
                        // mainThread() chooses the delivery path: on the main thread the listener
                        // is called inline, and otherwise the call is posted to mHandler so the
                        // listener runs on the UI thread.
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
                public void onFeedAdLoad(final List<TTFeedAd> list) {
                    // Each non-null TTFeedAd produces its own onFetchSucc with a fresh CsjNativeAd
                    // wrapper, so a request for three ads can call the listener up to three times.
                    // Null entries are skipped without any report.
                    if (list != null && !list.isEmpty()) {

                        for (final TTFeedAd ttFeedAd : list) {
                            if (ttFeedAd != null && callback != null) {
                                if (mainThread()) {
                                    callback.onFetchSucc(new CsjNativeAd(ttFeedAd, adPosItem));
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFetchSucc(new CsjNativeAd(ttFeedAd, adPosItem));
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        // A null or empty list is reported as one failure with code -1. That call
                        // is made on whichever thread delivered the load result, without the
                        // main-thread hop used above.
                        if (callback != null) {
                            callback.onFetchFail(-1, "adList = null", adPosItem);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // Synchronous failures while building the slot or issuing the request land here. They
            // are reported under the csjad_fetchNativeAd tag and passed to the listener on the
            // calling thread.
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("csjad_fetchNativeAd", e.getMessage());
            if (callback != null) {
                callback.onFetchFail(-1, "csjad_fetchNativeAd 异常", adPosItem);
            }
        }
    }

    @Override
    public void fetchDrawFeedAd(final Activity activity, final AdPosItem adPosItem, final NativeAdListener callback) {
        try {
            // Draw-feed requests always ask for exactly one ad and set no image size.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(adPosItem.adCodeId).setSupportDeepLink(true)
                    .setAdCount(1)
                    .build();
            // The ad native is created from the global application context, not from the activity
            // passed in.
            TTAdSdk.getAdManager().createAdNative(AppContextHolder.globalContext).loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
                @Override
                public void onError(final int code, final String message) {
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(code, message);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(code, message);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onDrawFeedAdLoad(final List<TTDrawFeedAd> adList) {
                    // The null check on callback comes before the loop, so with no listener the
                    // list is not walked at all. Each non-null ad becomes a CsjDrawFeedAd
                    // delivered on the main thread.
                    if (adList != null && adList.size() > 0) {
                        if (callback != null) {
                            for (final TTDrawFeedAd ttDrawFeedAd : adList) {
                                if (ttDrawFeedAd != null && callback != null) {
                                    if (mainThread()) {
                                        callback.onFetchSucc(new CsjDrawFeedAd(ttDrawFeedAd, adPosItem));
                                    } else {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onFetchSucc(new CsjDrawFeedAd(ttDrawFeedAd, adPosItem));
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } else {
                        // Here the empty-list failure is also routed to the main thread, the same
                        // way as the SDK error path.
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
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("csjad_fetchDrawFeedAd", e.getMessage());
            // A synchronous failure is reported under the csjad_fetchDrawFeedAd tag, and the
            // listener then gets code -1 on the main thread.
            if (callback != null) {
                if (mainThread()) {
                    callback.onFetchFail(-1, "csjad_fetchDrawFeedAd 异常");
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetchFail(-1, "csjad_fetchDrawFeedAd 异常");
                        }
                    });
                }
            }
        }
    }

    @Override
    public void fetchNativeExpressAd(Context context, final AdPosItem adPosItem, final FetchCallback callback) {
        try {
            // A zero width or height ends the request before the SDK is called, with failure code
            // -1. Otherwise the two values are passed unchanged as the express view's accepted
            // size.
            if (adPosItem.localAdWidth == 0 || adPosItem.localAdHeight == 0) {
                callback.onFetchFail(-1, "未指定广告宽高");
                return;
            }
            // An interaction express ad is requested with a count of one.
            TTAdSdk.getAdManager().createAdNative(context).loadInteractionExpressAd(new AdSlot.Builder()
                    .setCodeId(adPosItem.adCodeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(adPosItem.localAdWidth, adPosItem.localAdHeight)
                    .setAdCount(1)
                    .build(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(final int errorCode, final String errMsg) {
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(errorCode, errMsg);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(errorCode, errMsg);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                    // The empty-list check runs on whichever thread finally calls the listener.
                    // Only the first ad is wrapped in CsjInteractionExpressNativeAd, and any
                    // further entries are ignored.
                    if (callback != null) {
                        if (mainThread()) {
                            if (ads == null || ads.size() == 0) {
                                callback.onFetchFail(-1, "填充失败");
                                return;
                            }
                            TTNativeExpressAd ad = ads.get(0);
                            callback.onFetchSuccess(new CsjInteractionExpressNativeAd(ad, adPosItem));
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (ads == null || ads.size() == 0) {
                                        callback.onFetchFail(-1, "填充失败");
                                        return;
                                    }
                                    TTNativeExpressAd ad = ads.get(0);
                                    callback.onFetchSuccess(new CsjInteractionExpressNativeAd(ad, adPosItem));
                                }
                            });
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("csjad_fetchNativeExpressAd", e.getMessage());
            // A synchronous failure is reported under the csjad_fetchNativeExpressAd tag, and the
            // listener then gets code -1 on the main thread.
            if (mainThread()) {
                callback.onFetchFail(-1, "csjad_fetchNativeExpressAd 异常");
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetchFail(-1, "csjad_fetchNativeExpressAd 异常");
                    }
                });
            }
        }
    }

    @Override
    public void attachNativeTemplateAd(Activity activity, AdPosItem item, ViewGroup adContainer, AdListener callback) {
        // This network serves no template native ads here: the listener is told at once that the
        // attach failed, nothing is requested and the container is left untouched.
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    @Override
    public void attachSplashView(final Activity activity, final AdPosItem adPosItem, final ViewGroup adContainer, String jumpTextHelper, final SplashAdListener listener) {
        try {
            // The splash image size is the screen size capped at 1080 x 1920. A 720 x 1280 screen
            // requests 720 x 1280, while a 1440 x 2560 screen requests 1080 x 1920.
            TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(new AdSlot.Builder()
                    .setCodeId(adPosItem.adCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(Math.min(1080, AppCommonUtils.getScreenWidth()), Math.min(1920, AppCommonUtils.getScreenHeight()))
                    .build(), new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        // The SDK error code reaches the listener as a string, and the message is
                        // dropped.
                        listener.onAdFail(String.valueOf(code), adPosItem);
                    }
                }

                @Override
                public void onTimeout() {
                    if (listener != null) {
                        // A load timeout is reported as a close rather than a failure, so the
                        // caller carries on as if the splash had ended normally.
                        listener.onAdClose();
                    }
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    // A null ad is also treated as a close, not a failure.
                    if (ttSplashAd == null) {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                        return;
                    }
                    View splashView = ttSplashAd.getSplashView();
                    // The splash view is added to the container before the interaction listener is
                    // set. Skip and natural end both map to onAdClose, so callers cannot tell them
                    // apart.
                    adContainer.addView(splashView);
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            if (listener != null) {
                                listener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            if (listener != null) {
                                listener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdSkip() {
                            if (listener != null) {
                                listener.onAdClose();
                            }
                        }

                        @Override
                        public void onAdTimeOver() {
                            //开屏广告结束
                            if (listener != null) {
                                listener.onAdClose();
                            }
                        }
                    });
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // Only a synchronous failure is caught here, and the listener then gets the tag text
            // in place of an error code.
            AdCacheEventReporter.commonExceptionEvent("csjad_attachSplashView", e.getMessage());
            if (listener != null) {
                listener.onAdFail("csjad_attachSplashView 异常", adPosItem);
            }
        }
    }

    @Override
    public void attachBannerView(Activity activity, AdPosItem item, final ViewGroup adContainer, final BannerAdListener callback) {
        // The banner spans the screen width at 3/20 of that width in height, a 20:3 shape: a
        // 1080-wide screen gives 1080 x 162. The same numbers size the request and the view's
        // layout params.
        int width = AppCommonUtils.getScreenWidth();
        int height = (int) (AppCommonUtils.getScreenWidth() / 20f * 3);
        // Unlike the try-wrapped methods, this call has no catch, so an exception from the SDK
        // call reaches the caller.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerAd(new AdSlot.Builder()
                .setCodeId(item.adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build(), new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                if (ad != null) {
                    View bannerView = ad.getBannerView();
                    if (bannerView != null) {
                        // The slide interval is 30 * 1000 = 30000 ms. The return after a
                        // successful attach means the failure call below runs only when the ad or
                        // its banner view is null.
                        ad.setSlideIntervalTime(30 * 1000);
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
                        adContainer.addView(bannerView, lp);
                        ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                if (callback != null) {
                                    callback.onAdClick();
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                if (callback != null) {
                                    callback.onAdShow();
                                }
                            }
                        });
                        return;
                    }
                }

                if (callback != null) {
                    callback.onAdFailed();
                }
            }
        });
    }

    @Override
    public void fetchSplashNativeAd(final Activity activity, final AdPosItem adPosItem, final SplashAdLoadListener callback) {
        // Uses the same slot as attachSplashView but attaches nothing; a loaded ad is wrapped in
        // CsjSplashCacheAd and handed back for display later. Error, timeout and null ad all
        // become onFetchAdFail with no code or message.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(new AdSlot.Builder()
                .setCodeId(adPosItem.adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(Math.min(1080, AppCommonUtils.getScreenWidth()), Math.min(1920, AppCommonUtils.getScreenHeight()))
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onFetchAdFail();
                }
            }

            @Override
            public void onTimeout() {
                if (callback != null) {
                    callback.onFetchAdFail();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    if (callback != null) {
                        callback.onFetchAdFail();
                    }
                    return;
                }
                CsjSplashCacheAd cacheAd = new CsjSplashCacheAd(ttSplashAd, adPosItem);
                callback.onFetchAdSuccess(cacheAd);
            }
        });
    }

    @Override
    public void attachSplashView(Activity activity, AdPosItem item, ViewGroup adContainer, ViewGroup adSkipContainer, String adSpan, AdTickListener listener) {
    }

    @Override
    public void fetchFullScreenVideoAd(final Activity activity, final AdPosItem adPosItem, final VideoAdListener callback) {
        try {
            // Full-screen videos always request a fixed 1080 x 1920 vertical slot, whatever the
            // screen size.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adPosItem.adCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(AppContextHolder.globalContext);
            // The wrapper is created and handed to the caller through onCreate before the load
            // starts. The SDK ad is placed into it later by setTTFullScreenVideoAd once loading
            // succeeds.
            final CsjFullScreenVideoAd fullScreenVideoAd = new CsjFullScreenVideoAd(adPosItem);
            if (callback != null) {
                callback.onCreate(fullScreenVideoAd);
            }
            ttan.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onFailed(code, message, adPosItem);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                    fullScreenVideoAd.setTTFullScreenVideoAd(ttFullScreenVideoAd);
                    // A download interaction type marks the ad as an app ad through setIsAppAd
                    // before the listener gets onLoad.
                    if (ttFullScreenVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        callback.setIsAppAd();
                    }
                    // The interaction listener is attached before onLoad is sent, so a caller that
                    // shows the ad straight from onLoad already has its events routed.
                    ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            if (callback != null) {
                                callback.onShow();
                            }
                            // Exposure statistics follow onShow, with the app or landing kind read
                            // again from the SDK ad.
                            videoExposureStatistics(adPosItem, ttFullScreenVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (callback != null) {
                                callback.onClick();
                            }
                            // Click statistics use the same app or landing test as the exposure
                            // event, keyed by the same AdPosItem.
                            videoClickStatistics(adPosItem, ttFullScreenVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
                        }

                        @Override
                        public void onAdClose() {
                            if (callback != null) {
                                callback.onClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            if (callback != null) {
                                callback.onPlayCompletion();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // onLoad comes last, after the wrapper holds the SDK ad and its listener is in
                    // place.
                    if (callback != null) {
                        callback.onLoad();
                    }
                }

                @Override
                public void onFullScreenVideoCached() {
                    // Only the no-argument cached callback maps to onCached; the overload that
                    // passes the ad does nothing.
                    if (callback != null) {
                        callback.onCached();
                    }
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("csjad_fetchFullScreenVideoAd", e.getMessage());
            if (callback != null) {
                callback.onFailed(-1, "csjad_fetchFullScreenVideoAd", adPosItem);
            }
        }
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdPosItem adPosItem, final VideoAdListener callback) {
        try {
            // Reward slots disable deep links, ask for one ad at full screen size in vertical
            // orientation, and pass an empty user id and media extra.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adPosItem.adCodeId)
                    .setSupportDeepLink(false)
                    .setAdCount(1)
                    .setImageAcceptedSize(AppCommonUtils.getScreenWidth(), AppCommonUtils.getScreenHeight())
                    .setUserID("")//用户id
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setMediaExtra("")//用户透传的信息
                    .build();
            TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(AppContextHolder.globalContext);
            // The anonymous subclass arms the watchdog each time show is called, before the real
            // show, so the one-minute timer counts from the display request.
            final CsjRewardVideoAd csjRewardVideoAd = new CsjRewardVideoAd(adPosItem) {
                @Override
                public void show(Activity activity) {
                    BKCsjAdImpl.this.startWatchDog(callback);
                    super.show(activity);
                }
            };
            if (callback != null) {
                callback.onCreate(csjRewardVideoAd);
            }

            ttan.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onFailed(code, message, adPosItem);
                    }
                    // A load error also disarms the shared watchdog runnable, clearing whatever
                    // listener it holds.
                    stopWatchDog();
                }

                @Override
                public void onRewardVideoAdLoad(final TTRewardVideoAd ttRewardVideoAd) {
                    csjRewardVideoAd.setTTRewardVideoAd(ttRewardVideoAd);
                    if (ttRewardVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        // A download interaction type marks the ad as an app ad before the
                        // listener gets onLoad.
                        callback.setIsAppAd();
                    }
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            if (callback != null) {
                                callback.onShow();
                            }
                            // Once the player reports the exposure, the watchdog is disarmed and
                            // the timeout no longer applies to this showing.
                            stopWatchDog();
                            videoExposureStatistics(adPosItem, ttRewardVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (callback != null) {
                                callback.onClick();
                            }
                            videoClickStatistics(adPosItem, ttRewardVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
                        }

                        @Override
                        public void onAdClose() {
                            if (callback != null) {
                                callback.onClose();
                            }
                            // Closing the player disarms the watchdog, so the timer cannot fire
                            // after the user has left the ad.
                            stopWatchDog();
                        }


                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoError() {
                            if (callback != null) {
                                callback.onFailed(-1, "onVideoError", adPosItem);
                            }
                            // A playback error reaches the listener as onFailed with code -1, and
                            // the watchdog is disarmed.
                            stopWatchDog();
                        }

                        @Override
                        public void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMessage) {
                            if (callback != null) {
                                callback.onPlayCompletion();
                            }
                            stopWatchDog();
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // onLoad comes after the SDK ad is stored in the wrapper and its listener is
                    // attached, so the wrapper's show can be called from it.
                    if (callback != null) {
                        callback.onLoad();
                    }
                }


                @Override
                public void onRewardVideoCached() {
                    // Only the no-argument cached callback maps to onCached; the overload that
                    // passes the ad does nothing.
                    if (callback != null) {
                        callback.onCached();
                    }
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("csjad_fetchRewardVideoAd", e.getMessage());
            // A synchronous failure is reported under the csjad_fetchRewardVideoAd tag, and the
            // listener then gets code -1 with the same message used for playback errors.
            if (callback != null) {
                callback.onFailed(-1, "onVideoError", adPosItem);
            }
        }
    }

    /**
     * Stores on the item whether the ad opens an app download ("app") or a landing page
     * ("landing"), then sends a click event chosen by adPosLocal. The values 23, 24, 5 and 26 each
     * map to one event name; for any other value only the parameter is stored. A null item does
     * nothing.
     */
    private void videoClickStatistics(AdPosItem item, boolean isApp) {
        if (item == null) {
            return;
        }
        item.putStatParam("InteractionType", isApp ? "app": "landing");
        if (item.adPosLocal == 23) {
            AdManager.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_CLICK", item);
        }
        if (item.adPosLocal == 24) {
            AdManager.adStatistics("AD_CHAPTER_END_VIDEO_CLICK", item);
        }

        if (item.adPosLocal == 5) {
            AdManager.adStatistics("AD_BOOK_VIEW_VIDEO_CLICK", item);
        }

        if (item.adPosLocal == 26) {
            AdManager.adStatistics("AD_NEW_CHAPTER_END_VIDEO_CLICK", item);
        }

    }

    /**
     * Works like videoClickStatistics but sends the exposure event for the same four adPosLocal
     * values 23, 24, 5 and 26. Other values only record the InteractionType parameter, and a null
     * item does nothing.
     */
    private void videoExposureStatistics(AdPosItem item, boolean isApp) {
        if (item == null) {
            return;
        }
        item.putStatParam("InteractionType", isApp ? "app" : "landing");

        if (item.adPosLocal == 23) {
            AdManager.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_EXPOSURE", item);
        }

        if (item.adPosLocal == 24) {
            AdManager.adStatistics("AD_CHAPTER_END_VIDEO_EXPOSURE", item);
        }

        if (item.adPosLocal == 5) {
            AdManager.adStatistics("AD_BOOK_VIEW_VIDEO_EXPOSURE", item);
        }

        if (item.adPosLocal == 26) {
            AdManager.adStatistics("AD_NEW_CHAPTER_END_VIDEO_EXPOSURE", item);
        }

    }

    @Override
    public void onAppExit() {

    }
}
