/*
 * Adapts the GM mediation SDK to the app's AdNetworkProvider contract for splash, native,
 * rewarded-video and full-screen-video ads. Native, rewarded and full-screen fetches first check
 * that NativeSettingConfig has registered; if it has not, they defer the real work to the
 * registration success callback. The internal method then builds a slot, loads the ad and relays
 * SDK events to the app's listener. Most SDK callbacks copy the ad's network id into the shared
 * AdPosItem.cachedRealCodeId, and video exposures and clicks feed AdManager statistics. A single
 * main-looper Handler delivers native results on the UI thread and also schedules a one-minute
 * watchdog that can finish the top activity.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.miraro.appdata.AdListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.SplashAdListener;
import com.miraro.appdata.AdTickListener;
import com.miraro.appdata.VideoAdListener;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdDefaultImpls;
import com.miraro.appdata.AdNetworkProvider;
import com.miraro.appdata.AbstractAdImpl;
import com.miraro.appdata.ReaderMarker;
import com.miraro.appdata.BannerAdListener;
import com.miraro.appdata.NativeAdListener;
import com.miraro.appdata.FetchCallback;
import com.miraro.appdata.AdFetchListener;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdLoadListener;
import com.welvodor.breader.commonlib.external.ActivityStackManager;

import java.util.List;
import java.util.Stack;

/**
 * Ad provider backed by the GM mediation SDK. Entry points catch Throwable, report it through
 * AdCacheEventReporter, and where a listener exists turn it into a failure callback. Several provider
 * methods are intentionally left empty.
 */
public class BKMAdImpl extends AbstractAdImpl implements AdNetworkProvider {
    private final static int AD_TIME_OUT = 5000;

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread; native fetch
     * results hop through it, and the watchdog is scheduled on and removed from it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One shared watchdog instance for the whole provider; since the same object is posted and
     * removed, removeCallbacks in stopWatchDog drops every pending post of it, whichever fetch
     * scheduled it.
     */
    private RewardVideoWatchDogRunnable mRewardVideoWatchDogRunnable;

    public BKMAdImpl(){
        mRewardVideoWatchDogRunnable = new RewardVideoWatchDogRunnable();
    }

    @Override
    public boolean init(final Context context, String appId) {
        try{
            GMAdManagerHolder.init(context,appId);
            NativeSettingConfig.getInstance().initRegisterSettingConfig();
            return true;
        }
        catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("mad_init",e.getMessage());
            return false;
        }
    }

    @Override
    public void attachSplashView(final Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup adContainer, String userId, final SplashAdListener listener) {
        try{
            GMSplashAd gmSplashAd = new GMSplashAd(activity, adPosItem.adCodeId);
            // Requests a 1080x1920 image with a 5000 ms SDK timeout; when that timeout expires it
            // arrives as onAdLoadTimeout in the load callback below.
            GMAdSlotSplash gmAdSlotSplash =
                    new GMAdSlotSplash.Builder()
                            .setImageAdSize(1080,1920)
                            .setTimeOut(5000)
                            .setSplashButtonType(1)
                            .setDownloadType(1)
                            .build();
            // The listener is attached before loadAd, so it is already in place when the showAd
            // call in the load-success callback starts firing show, click and dismiss events.
            gmSplashAd.setAdSplashListener(new GMSplashAdListener() {
                @Override
                public void onAdSkip() {
                    updateRealCodeId(gmSplashAd, adPosItem);
                    if (listener != null){
                        listener.onAdClose();
                    }
                }

                @Override
                public void onAdShowFail(@NonNull AdError adError) {
                    if (listener != null){
                        listener.onAdFail(adError.code + ":" + adError.thirdSdkErrorCode, adPosItem);
                    }
                }

                @Override
                public void onAdShow() {
                    updateRealCodeId(gmSplashAd, adPosItem);
                    if (listener != null){
                        listener.onAdShow();
                    }
                }

                @Override
                public void onAdClicked() {
                    updateRealCodeId(gmSplashAd, adPosItem);
                    if (listener != null){
                        listener.onAdClick();
                    }
                }

                @Override
                public void onAdDismiss() {
                    updateRealCodeId(gmSplashAd, adPosItem);
                    if (listener != null){
                        listener.onAdClose();
                    }
                }
            });
            gmSplashAd.loadAd(gmAdSlotSplash, new GMSplashAdLoadCallback() {
                // The id is refreshed both before and after showAd, so cachedRealCodeId ends with
                // the last non-empty id the ad reported at either point.
                @Override
                public void onSplashAdLoadSuccess() {
                    updateRealCodeId(gmSplashAd, adPosItem);
                    gmSplashAd.showAd(adContainer);
                    updateRealCodeId(gmSplashAd,adPosItem);
                }

                @Override
                public void onSplashAdLoadFail(@NonNull AdError adError) {
                    updateRealCodeId(gmSplashAd, adPosItem);
                    if (listener != null){
                        listener.onAdFail(adError.code + ":" + adError.thirdSdkErrorCode, adPosItem);
                    }
                }

                @Override
                public void onAdLoadTimeout() {
                    updateRealCodeId(gmSplashAd, adPosItem);
                    if (listener != null){
                        listener.onAdFail("拉取开屏广告超时", adPosItem);
                    }
                }
            });
        }
        catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("mad_attachSplashView",e.getMessage());
            if (listener != null){
                listener.onAdFail("mad_attachSplashView 异常", adPosItem);
            }
        }
    }

    @Override
    public void attachBannerView(final Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup adContainer, BannerAdListener listener) {

    }

    @Override
    public void fetchNativeAd(final Context context, final AdConfigModel.AdPosItem adPosItem, final AdFetchListener callback) {
        try {
            if (NativeSettingConfig.getInstance().isRegisterSuccess()) {
                fetchNativeAdInternal(context,adPosItem,callback);
            } else {
                NativeSettingConfig.getInstance().registerSettingConfig(new NativeSettingConfig.OnRegisterSettingConfigCallback() {
                    @Override
                    public void onRegisterSuccess() {
                        fetchNativeAdInternal(context,adPosItem,callback);
                    }
                });
            }
        }
        catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("mad_fetchNativeAd",e.getMessage());
        }
    }

    /**
     * Loads native ads and wraps each one in an MNativeAd. Success and failure both reach the
     * callback on the main thread: directly when the SDK calls back there, otherwise posted
     * through mHandler.
     */
    private void fetchNativeAdInternal(final Context context, final AdConfigModel.AdPosItem adPosItem, final AdFetchListener callback) {
        try {
            GMUnifiedNativeAd bDunifiedNativeAd = new GMUnifiedNativeAd(context,adPosItem.adCodeId);
            // adCount is clamped to at least one: 0 or -2 request 1 ad, while 3 requests 3. Video
            // in these ads is muted with volume 0.
            GMAdSlotNative gdtSlot = new GMAdSlotNative.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setAdStyleType(2)
                    .setImageAdSize(640, 320)
                    .setAdCount(Math.max(1,adPosItem.adCount))
                    .setMuted(true)
                    .setVolume(0f)
                    .build();
            bDunifiedNativeAd.loadAd(gdtSlot, new GMNativeAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                    // A null or empty list returns silently, so the callback gets neither
                    // onFetchSucc nor onFetchFail for this request.
                    if (list == null || list.isEmpty()){
                        return;
                    }
                    // onFetchSucc fires once per ad, so a request for three ads can reach the
                    // callback three times, each time with its own MNativeAd.
                    for (GMNativeAd ad:list){
                        // Held in a final local so the posted Runnable captures this iteration's
                        // ad, not a later one.
                        final GMNativeAd gmNativeAd = ad;
                        // Each ad in the batch overwrites the item's id when its own id is
                        // non-empty, so after the loop the item holds the last non-empty id in the
                        // batch.
                        updateRealCodeId(gmNativeAd,adPosItem);
                        if (callback != null){
                            if (mainThread()){
                                callback.onFetchSucc(new MNativeAd(gmNativeAd,adPosItem));
                            }
                            else{
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onFetchSucc(new MNativeAd(gmNativeAd, adPosItem));
                                        }
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onAdLoadedFail(@NonNull AdError adError) {
                    // The failure message is the third-party message, a colon, then the mediation
                    // message; a null third-party message yields text such as "null:load failed",
                    // following Java string concatenation.
                    if (adError != null){
                        final int code = adError.code;
                        final String msg = adError.message;
                        final int tmpCode = adError.thirdSdkErrorCode;
                        final String thirdSdkErrMsg = adError.thirdSdkErrorMessage;
                        if (callback != null){
                            if (mainThread()){
                                callback.onFetchFail(code,thirdSdkErrMsg + ":" + msg,adPosItem);
                            }
                            else{
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null){
                                            callback.onFetchFail(code,thirdSdkErrMsg + ":" + msg,adPosItem);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
        catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("mad_fetchNativeAdInternal",e.getMessage());
            // A synchronous failure is reported with code -1 and the method name as the message,
            // and is delivered on the main thread like the SDK paths are.
            if (callback != null){
                if (mainThread()) {
                    callback.onFetchFail(-1,"mad_fetchNativeAdInternal",adPosItem);
                }
                else{
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null){
                                callback.onFetchFail(-1,"mad_fetchNativeAdInternal",adPosItem);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem item, ViewGroup container, AdListener listener) {
    }

    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, FetchCallback callback) {
    }

    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem item, SplashAdLoadListener listener) {

    }

    @Override
    public void fetchRewardVideoAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final VideoAdListener callback) {
        try{
            if (NativeSettingConfig.getInstance().isRegisterSuccess()) {
                fetchRewardAdInternal(activity,adPosItem,callback);
            } else {
                NativeSettingConfig.getInstance().registerSettingConfig(new NativeSettingConfig.OnRegisterSettingConfigCallback() {
                    @Override
                    public void onRegisterSuccess() {
                        fetchRewardAdInternal(activity,adPosItem,callback);
                    }
                });
            }
        }
        catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("mad_fetchRewardVideoAd",e.getMessage());
        }
    }

    /**
     * On the success path the callback order is onCreate, onLoad, onCached, then an immediate
     * show. The MRewardVideoAd wrapper goes out through onCreate before loading and is given the
     * SDK ad only once it is cached.
     */
    private void fetchRewardAdInternal(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final VideoAdListener callback) {
        final GMRewardAd bDrewardAd = new GMRewardAd(activity, adPosItem.adCodeId);
        // Muted, portrait playback on a surface view, with an empty user id.
        GMAdSlotRewardVideo gdtSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("")
                .setUseSurfaceView(true)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .build();
        final MRewardVideoAd mRewardVideoAd = new MRewardVideoAd(adPosItem){
            @Override
            public void show(Activity activity) {
                super.show(activity);
            }
        };
        // onCreate runs before loadAd, so the caller holds the wrapper before any load event can
        // arrive.
        if (callback != null){
            callback.onCreate(mRewardVideoAd);
        }
        bDrewardAd.loadAd(gdtSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoAdLoad() {
                updateRealCodeId(bDrewardAd,adPosItem);
                if (callback != null){
                    callback.onLoad();
                }
            }

            @Override
            public void onRewardVideoCached() {
                updateRealCodeId(bDrewardAd,adPosItem);
                if (callback != null){
                    callback.onCached();
                }
                // The wrapper receives the SDK ad only here, after caching.
                mRewardVideoAd.setTTRewardVideoAd(bDrewardAd);

                // The play listener is registered after caching and just before showRewardAd, so
                // it is in place for every show-time event of this play.
                bDrewardAd.setRewardAdListener(new GMRewardedAdListener() {
                        @Override
                        public void onSkippedVideo() {
                            updateRealCodeId(bDrewardAd,adPosItem);
                            if (callback != null){
                                callback.onClose();
                            }
                            // stopWatchDog on skip, video error, reward, show and close cancels
                            // any pending watchdog run and clears its callback, so the watchdog
                            // can no longer finish the top activity or report a failure.
                            stopWatchDog();
                        }

                        @Override
                        public void onVideoError() {
                            updateRealCodeId(bDrewardAd,adPosItem);
                            if (callback != null){
                                callback.onFailed(-1, "onVideoError", adPosItem);
                            }
                            stopWatchDog();
                        }

                        @Override
                        public void onRewardVerify(@NonNull RewardItem rewardItem) {
                            updateRealCodeId(bDrewardAd,adPosItem);
                            if (callback != null){
                                callback.onPlayCompletion();
                            }
                            stopWatchDog();
                        }

                        @Override
                        public void onRewardedAdShow() {
                            updateRealCodeId(bDrewardAd,adPosItem);
                            if (callback != null){
                                callback.onShow();
                            }
                            stopWatchDog();
                            // Exposure statistics are sent after the caller's onShow and after the
                            // watchdog is cancelled.
                            videoExposureStatistics(adPosItem);
                        }

                        @Override
                        public void onRewardClick() {
                            updateRealCodeId(bDrewardAd,adPosItem);
                            if (callback != null){
                                callback.onClick();
                            }
                            // Click statistics follow the caller's onClick; which event is sent
                            // depends on adPosLocal.
                            videoClickStatistics(adPosItem);
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            updateRealCodeId(bDrewardAd,adPosItem);
                            if (callback != null){
                                callback.onClose();
                            }
                            stopWatchDog();
                        }

                        @Override
                        public void onVideoComplete() {
                            updateRealCodeId(bDrewardAd,adPosItem);
                        }

                        @Override
                        public void onRewardedAdShowFail(@NonNull AdError adError) {
                            if (adError != null){
                                updateRealCodeId(bDrewardAd,adPosItem);
                                final int code = adError.code;
                                final String msg = adError.message;
                                final int tmpCode = adError.thirdSdkErrorCode;
                                final String thirdSdkErrMsg = adError.thirdSdkErrorMessage;
                                if (callback != null){
                                    callback.onFailed(code,msg,adPosItem);
                                }
                            }
                        }
                });
                // Playback starts here automatically as soon as the ad is cached.
                bDrewardAd.showRewardAd(activity);
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                updateRealCodeId(bDrewardAd,adPosItem);
                if (adError != null) {
                    final int code = adError.code;
                    final String msg = adError.message;
                    final int tmpCode = adError.thirdSdkErrorCode;
                    final String thirdSdkErrMsg = adError.thirdSdkErrorMessage;
                    if (callback != null){
                        callback.onFailed(code,msg,adPosItem);
                    }
                }
            }
        });
    }

    @Override
    public void fetchFullScreenVideoAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final VideoAdListener callback) {
        try{
            if (NativeSettingConfig.getInstance().isRegisterSuccess()){
                fetchFullScreenVideoAdInternal(activity, adPosItem, callback);
            }
            else{
                NativeSettingConfig.getInstance().registerSettingConfig(new NativeSettingConfig.OnRegisterSettingConfigCallback() {
                    @Override
                    public void onRegisterSuccess() {
                        fetchFullScreenVideoAdInternal(activity,adPosItem,callback);
                    }
                });
            }
        }
        catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("mad_fetchFullScreenVideoAd",e.getMessage());
        }
    }

    /**
     * Follows the rewarded flow: onCreate before loading, then onLoad, onCached and an automatic
     * showFullAd. Unlike the rewarded path, completion is reported from onVideoComplete, and the
     * watchdog is never started or stopped here.
     */
    private void fetchFullScreenVideoAdInternal(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final VideoAdListener callback) {
        final GMFullVideoAd bDfullVideoAd = new GMFullVideoAd(activity, adPosItem.adCodeId);
        GMAdSlotFullVideo gdtSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("")
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .build();
        final MFullScreenVideoAd mFullScreenVideoAd = new MFullScreenVideoAd(adPosItem);
        // Called before loadAd, when the ad may not report a network id yet; an empty id leaves
        // the item's existing cachedRealCodeId unchanged.
        updateRealCodeId(bDfullVideoAd,adPosItem);
        if (callback != null){
            callback.onCreate(mFullScreenVideoAd);
        }
        bDfullVideoAd.loadAd(gdtSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(@NonNull AdError adError) {
                if (adError != null){
                    updateRealCodeId(bDfullVideoAd,adPosItem);
                    final int code = adError.code;
                    final String msg = adError.message;
                    final int tmpCode = adError.thirdSdkErrorCode;
                    final String thirdSdkErrMsg = adError.thirdSdkErrorMessage;
                    if (callback != null){
                        callback.onFailed(code,msg,adPosItem);
                    }
                }
            }

            @Override
            public void onFullVideoAdLoad() {
                updateRealCodeId(bDfullVideoAd,adPosItem);
                if (callback != null){
                    callback.onLoad();
                }
            }

            @Override
            public void onFullVideoCached() {
                updateRealCodeId(bDfullVideoAd,adPosItem);
                if (callback != null){
                    callback.onCached();
                }
                // The wrapper gets the SDK ad only once it is cached, and the show listener is
                // attached before showFullAd starts playback.
                mFullScreenVideoAd.setTTFullScreenVideoAd(bDfullVideoAd);
                bDfullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onVideoError() {
                        updateRealCodeId(bDfullVideoAd,adPosItem);
                        if (callback != null){
                            callback.onFailed(-1, "onVideoError", adPosItem);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        updateRealCodeId(bDfullVideoAd,adPosItem);
                        if (callback != null){
                            callback.onPlayCompletion();
                        }
                    }

                    @Override
                    public void onFullVideoAdShow() {
                        updateRealCodeId(bDfullVideoAd,adPosItem);
                        if (callback != null){
                            callback.onShow();
                        }
                        videoExposureStatistics(adPosItem);
                    }

                    @Override
                    public void onFullVideoAdShowFail(@NonNull AdError adError) {
                        if (adError != null){
                            updateRealCodeId(bDfullVideoAd,adPosItem);
                            final int code = adError.code;
                            final String msg = adError.message;
                            final int tmpCode = adError.thirdSdkErrorCode;
                            final String thirdSdkErrMsg = adError.thirdSdkErrorMessage;
                            if (callback != null){
                                callback.onFailed(code,msg,adPosItem);
                            }
                        }
                    }

                    @Override
                    public void onFullVideoAdClick() {
                        updateRealCodeId(bDfullVideoAd,adPosItem);
                        if (callback != null){
                            callback.onClick();
                        }
                        videoClickStatistics(adPosItem);
                    }

                    @Override
                    public void onFullVideoAdClosed() {
                        updateRealCodeId(bDfullVideoAd,adPosItem);
                        if (callback != null){
                            callback.onClose();
                        }
                    }
                });
                bDfullVideoAd.showFullAd(activity);
            }
        });
    }

    @Override
    public void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem item, NativeAdListener listener) {

    }

    @Override
    public void attachSplashView(@Nullable Activity activity, @Nullable AdConfigModel.AdPosItem item, @Nullable ViewGroup viewGroup, @Nullable ViewGroup viewGroup1, @Nullable String actionCode, @Nullable AdTickListener listener) {

    }

    /**
     * 始终返回 null
     */
    @Nullable
    @Override
    public Fragment getFragment(long id, ReaderMarker marker) {
        return null;
    }

    @Override
    public void attachSplashView(@Nullable FragmentActivity fragmentActivity, @Nullable AdConfigModel.AdPosItem adPosItem, int i, @Nullable String s, @Nullable SplashAdListener splashAdListener) {
        AdDefaultImpls.attachSplashView(this, fragmentActivity, adPosItem, i, s, splashAdListener);
    }

    @Override
    public void onAppExit() {
        NativeSettingConfig.getInstance().unregisterSettingConfig();
    }

    /**
     * Copies getAdNetworkRitId() into adPosItem.cachedRealCodeId, a field other code reads through
     * the shared item. An empty or null id returns early and keeps the previous value; for
     * example, a stored id stays unchanged when the ad reports "".
     */
    private void updateRealCodeId(GMSplashAd splashAd, AdConfigModel.AdPosItem adPosItem){
        if (splashAd != null && adPosItem != null) {
            try {
                String ritId =  splashAd.getAdNetworkRitId();
                if (TextUtils.isEmpty(ritId)) {
                    return;
                }
                adPosItem.cachedRealCodeId = ritId;
            } catch (Throwable e) {
                // A throw from the SDK getter is only logged and reported, so one failed id lookup
                // never breaks the ad callback that called this.
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("updateRealCodeId", "" + e.getMessage());
            }
        }
        else{
            // A null ad or item is not passed to the caller; it is only reported under the
            // updateRealCodeId event.
            AdCacheEventReporter.commonExceptionEvent("updateRealCodeId", "adPosItem = null");
        }
    }

    /**
     * Same rule as the splash overload, applied to full-screen video ads and reported under the
     * same event names.
     */
    private void updateRealCodeId(GMFullVideoAd videoAd, AdConfigModel.AdPosItem adPosItem){
        if (videoAd != null && adPosItem != null) {
            try {
                String ritId =  videoAd.getAdNetworkRitId();
                if (TextUtils.isEmpty(ritId)) {
                    return;
                }
                adPosItem.cachedRealCodeId = ritId;
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("updateRealCodeId", "" + e.getMessage());
            }
        }
        else{
            AdCacheEventReporter.commonExceptionEvent("updateRealCodeId", "adPosItem = null");
        }
    }

    /**
     * Same rule, applied to rewarded ads and reported under updateRealCodeIdLoadBase instead.
     */
    private void updateRealCodeId(GMRewardAd rewardAd, AdConfigModel.AdPosItem adPosItem){
        if (rewardAd != null && adPosItem != null){
            try {
                String ritId =  rewardAd.getAdNetworkRitId();
                if (TextUtils.isEmpty(ritId)) {
                    return;
                }
                adPosItem.cachedRealCodeId = ritId;
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("updateRealCodeIdLoadBase", "" + e.getMessage());
            }
        }
        else{
            AdCacheEventReporter.commonExceptionEvent("updateRealCodeIdLoadBase", "item null");
        }
    }

    /**
     * Same rule, applied to native ads and reported under updateRealCodeIdNativeAd; it is called
     * once per ad in a loaded batch.
     */
    private void updateRealCodeId(GMNativeAd nativeAd, AdConfigModel.AdPosItem adPosItem){
        if (nativeAd != null && adPosItem != null){
            try {
                String ritId =  nativeAd.getAdNetworkRitId();
                if (TextUtils.isEmpty(ritId)) {
                    return;
                }
                adPosItem.cachedRealCodeId = ritId;
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("updateRealCodeIdNativeAd", "" + e.getMessage());
            }
        }
        else{
            AdCacheEventReporter.commonExceptionEvent("updateRealCodeIdNativeAd", "adPosItem = null");
        }
    }

    /**
     * Maps adPosLocal to a click event name. The values 23, 24, 5 and 26 each send one AdManager
     * event; for example, 24 sends AD_CHAPTER_END_VIDEO_CLICK, and any other value sends nothing.
     * The checks are separate ifs, but the values differ, so at most one event fires.
     */
    private void videoClickStatistics(AdConfigModel.AdPosItem adPosItem){
        if (adPosItem == null){
            return;
        }
        if(adPosItem.adPosLocal == 23){
            AdManager.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_CLICK", adPosItem);
        }
        if(adPosItem.adPosLocal == 24){
            AdManager.adStatistics("AD_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }
        if(adPosItem.adPosLocal == 5){
            AdManager.adStatistics("AD_BOOK_VIEW_VIDEO_CLICK", adPosItem);
        }
        if(adPosItem.adPosLocal == 26){
            AdManager.adStatistics("AD_NEW_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }
    }

    /**
     * Exposure counterpart of videoClickStatistics, using the same position values; for example, 5
     * sends AD_BOOK_VIEW_VIDEO_EXPOSURE and a null item sends nothing.
     */
    private void videoExposureStatistics(AdConfigModel.AdPosItem adPosItem){
        if (adPosItem == null){
            return;
        }
        if(adPosItem.adPosLocal == 23){
            AdManager.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_EXPOSURE", adPosItem);
        }
        if(adPosItem.adPosLocal == 24){
            AdManager.adStatistics("AD_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }
        if(adPosItem.adPosLocal == 5){
            AdManager.adStatistics("AD_BOOK_VIEW_VIDEO_EXPOSURE", adPosItem);
        }
        if(adPosItem.adPosLocal == 26){
            AdManager.adStatistics("AD_NEW_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }
    }

    /**
     * Arms the watchdog for 1*60*1000 = 60000 ms, one minute. The callback is stored before
     * posting so that the run sees it when it fires.
     */
    private void startWatchDog(VideoAdListener callback){
        mRewardVideoWatchDogRunnable.setCallback(callback);
        mHandler.postDelayed(mRewardVideoWatchDogRunnable,1*60*1000);
    }

    /**
     * Drops the stored callback and removes every pending post of the shared runnable from the
     * main-thread queue.
     */
    private void stopWatchDog(){
        mRewardVideoWatchDogRunnable.setCallback(null);
        mHandler.removeCallbacks(mRewardVideoWatchDogRunnable);
    }

    /**
     * When it fires, finishes the activity on top of ActivityStackManager's stack and reports a
     * failure at most once per stored callback. Being static, it holds no reference to the
     * provider.
     */
    private static class RewardVideoWatchDogRunnable implements Runnable{
        private VideoAdListener callback;
        @Override
        public void run() {
            try{
                Stack<Activity> stack = ActivityStackManager.getStack();
                // A null or empty stack ends the run without using the callback, which stays set.
                if (stack == null || stack.empty()){
                    return;
                }
                Activity topActivity = stack.peek();
                // The top activity is removed from the manager's stack before finish() is called
                // on it.
                ActivityStackManager.getStack().pop();
                topActivity.finish();
                if (callback != null){
                    // The failure carries code -1 and a null item; clearing the callback
                    // afterwards keeps a repeated run from reporting again.
                    callback.onFailed(-1,"拉取超过最大时间",null);
                    callback = null;
                }
            }
            catch (Throwable e){
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("mad_RewardVideoWatchDogRunnable",e.getMessage());
            }
        }

        void setCallback(VideoAdListener callback){
            this.callback = callback;
        }
    }

}
