/*
 * Adapts the com.qq.e (GDT) ad SDK to the app's AdNetworkProvider interface, covering SDK
 * start-up, splash, native, native express template, reward video and unified interstitial ads.
 * Each fetch or attach method builds the matching SDK object from the position's adCodeId and, for
 * all but the interstitial, the mAppId stored by init, so init must run first. SDK listener events
 * are translated into calls on the app's own listener types, and loaded ads are handed back inside
 * GDT* wrapper objects. Throws while building ads are caught and printed, and several methods also
 * report them through AdCacheEventReporter. Reward video and interstitial loading go through inner
 * task classes that keep the SDK object in a field so their listeners can reach it.
 */
package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.SplashAdListener;
import com.miraro.appdata.AdTickListener;
import com.miraro.appdata.VideoAdListener;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.AdDefaultImpls;
import com.miraro.appdata.AdNetworkProvider;
import com.miraro.appdata.AbstractAdImpl;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ReaderMarker;
import com.miraro.appdata.BannerAdListener;
import com.miraro.appdata.NativeAdListener;
import com.miraro.appdata.FetchCallback;
import com.miraro.appdata.ExpressAdListener;
import com.miraro.appdata.AdFetchListener;
import com.welvodor.breader.commonlib.advertisement.adpermission.AdPermissionHelper;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdLoadListener;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/**
 *Describe：广点通
 */
@Keep
public class BKGdtAdImpl extends AbstractAdImpl implements AdNetworkProvider {

    /**
     * App id saved by init; null until init runs, and passed to every SDK ad constructor in this
     * class except the interstitial one.
     */
    private String mAppId;
    /**
     * Last splash created by the parent-only attachSplashView, kept so that overload's onADLoaded
     * can attach the download confirm listener; each new call replaces it.
     */
    SplashAD splashAD = null;

    /**
     * Stores the app id and then starts the SDK; returns true even when SDK start-up throws,
     * because initGdtAD swallows the error.
     */
    @Override
    public boolean init(Context context, String appId) {
        mAppId = appId;
        initGdtAD(context, appId);
        return true;
    }

    private void initGdtAD(Context context, String appId) {
        try {
            // Catching Throwable also covers Errors, not just exceptions; the failure is reported
            // as a GDT_INIT_EXCEPTION event carrying its message, and start-up goes on.
            GDTADManager.getInstance().initWith(context, appId);
        } catch (Throwable exception) {
            exception.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "GDT_INIT_EXCEPTION", "errorMsg", exception.getMessage());
        }
    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, VideoAdListener callback) {
        AdDefaultImpls.fetchFullScreenVideoAd(this, activity, adPosItem, callback);
    }

    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem, SplashAdLoadListener callback) {
        try {
            // The wrapper starts with a null lifecycle callback, and the listener below reads it
            // on every event, so click, show and close are forwarded only after a SplashAdCallback
            // has been set on the wrapper and are dropped before that.
            SplashADExt splashADExt = new SplashADExt(null);
            // 5000 is passed as the SDK's fetchDelay argument, as named in SplashADExt.build.
            splashADExt.build(activity, mAppId, adPosItem.adCodeId, new SplashADListener() {


                @Override
                public void onADDismissed() {
                    if (splashADExt.getSplashAdLifeCircleCallback() != null) {
                        splashADExt.getSplashAdLifeCircleCallback().onAdClose();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // No-ad goes to the load listener, which is separate from the lifecycle
                    // callback used by the other events.
                    callback.onFetchAdFail();
                }

                @Override
                public void onADPresent() {
                }

                @Override
                public void onADClicked() {
                    if (splashADExt.getSplashAdLifeCircleCallback() != null) {
                        splashADExt.getSplashAdLifeCircleCallback().onAdClick();
                    }
                }

                @Override
                public void onADTick(long l) {
                }

                @Override
                public void onADExposure() {
                    if (splashADExt.getSplashAdLifeCircleCallback() != null) {
                        splashADExt.getSplashAdLifeCircleCallback().onAdShow();
                    }
                }

                @Override
                public void onADLoaded(long l) {
                }
            }, 5000);
            // Success is reported as soon as the SDK object is constructed, before any SDK load
            // event arrives; the caller receives a wrapper holding the SplashADExt and the
            // position.
            GdtSplashCacheAd gdtSplashCacheAd = new GdtSplashCacheAd(splashADExt, adPosItem);
            callback.onFetchAdSuccess(gdtSplashCacheAd);
        } catch (Throwable exception) {
            exception.printStackTrace();
            // Reported under the same event key that attachSplashView uses.
            AdCacheEventReporter.commonExceptionEvent("gdtad_attachSplashView", exception.getMessage());
        }
    }

    @Override
    public void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem adPosItem, NativeAdListener callback) {
        // Always fails with code -1, since draw feed ads are not served by this provider.
        if (callback != null) {
            callback.onFetchFail(-1, "gdt暂不支持drawFeedAd");
        }
    }

    /**
     * Loads unified native ads and reports each one on its own. Every callback call is delivered
     * on the main thread: directly when already there, otherwise posted through the inherited
     * mHandler.
     */
    @Override
    public void fetchNativeAd(Context context, AdConfigModel.AdPosItem adPosItem, final AdFetchListener callback) {
        try {
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, mAppId, adPosItem.adCodeId, new NativeADUnifiedListener() {

                @Override
                public void onNoAD(final AdError adError) {
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    // A list of three ads gives three onFetchSucc calls, each with its own
                    // GDTNativeAd, and null entries are skipped without a call; an empty or null
                    // list gives one onFetchFail with code -1.
                    if (list != null && !list.isEmpty()) {
                        for (final NativeUnifiedADData adData : list) {
                            if (adData != null) {
                                if (callback != null) {
                                    if (mainThread()) {
                                        callback.onFetchSucc(new GDTNativeAd(adData, adPosItem));
                                    } else {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onFetchSucc(new GDTNativeAd(adData, adPosItem));
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } else {
                        if (callback != null) {
                            if (mainThread()) {
                                callback.onFetchFail(-1, "adList == null ", adPosItem);
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFetchFail(-1, "adList == null ", adPosItem);
                                    }
                                });
                            }
                        }
                    }
                }
            });
            nativeUnifiedAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
            // Requests at least one ad: an adCount of 0 or below becomes 1, while 3 stays 3.
            nativeUnifiedAD.loadData(Math.max(1, adPosItem.adCount));
        } catch (Throwable exception) {
            exception.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("gdtad_fetchNativeAd", exception.getMessage());
            // A throw while building or loading gives the same main-thread onFetchFail with -1
            // that the listener path uses.
            if (callback != null) {
                if (mainThread()) {
                    callback.onFetchFail(-1, "gdtad_fetchNativeAd 异常", adPosItem);
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetchFail(-1, "gdtad_fetchNativeAd 异常", adPosItem);
                        }
                    });
                }
            }
        }
    }

    /**
     * Records a splash click: tags the position's ad category as splash, then logs the
     * AD_SPLASH_CLICK statistic and the click tracking event. A null position is ignored.
     */
    public void splashClickStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        BKEventUtils.setupAdCategory(adPosItem, "splash");
        AdManager.adStatistics("AD_SPLASH_CLICK", adPosItem);
        AdClickEvent.trackSplashEvent(adPosItem);
    }

    /**
     * Exposure counterpart of splashClickStatistics; it does not set the ad category, so whatever
     * category the position already carries is logged.
     */
    public void splashExposureStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        AdManager.adStatistics("AD_SPLASH_EXPOSURE", adPosItem);
        AdExposureEvent.trackSplashEvent(adPosItem);
    }

    /**
     * Logs a reward video click under an event name chosen by adPosLocal: 23, 24, 5 and 26 each
     * map to their own name, and any other value logs nothing. The InteractionType param is set to
     * unknown before the checks, so it is written even when no event follows.
     */
    private void videoClickStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        adPosItem.putStatParam("InteractionType", "unknown");
        if (adPosItem.adPosLocal == 23) {
            AdManager.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 24) {
            AdManager.adStatistics("AD_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 5) {
            AdManager.adStatistics("AD_BOOK_VIEW_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 26) {
            AdManager.adStatistics("AD_NEW_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }
    }

    /**
     * Same position mapping as videoClickStatistics, with exposure event names; called from the
     * reward video exposure callback.
     */
    private void videoExposureStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        adPosItem.putStatParam("InteractionType", "unknown");
        if (adPosItem.adPosLocal == 23) {
            AdManager.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_EXPOSURE", adPosItem);
        }
        if (adPosItem.adPosLocal == 24) {
            AdManager.adStatistics("AD_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }
        if (adPosItem.adPosLocal == 5) {
            AdManager.adStatistics("AD_BOOK_VIEW_VIDEO_EXPOSURE", adPosItem);
        }
        if (adPosItem.adPosLocal == 26) {
            AdManager.adStatistics("AD_NEW_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }
    }

    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, BannerAdListener callback) {
    }

    @Override
    public void attachSplashView(FragmentActivity fragmentActivity, AdConfigModel.AdPosItem adPosItem, int skipViewId, String text, SplashAdListener callback) {
        // The FragmentActivity overload with a skip view id goes through the shared default
        // instead of calling the SDK here.
        AdDefaultImpls.attachSplashView(this, fragmentActivity, adPosItem, skipViewId, text, callback);
    }

    /**
     * Fetches and shows a splash inside parent. Close, click, show and failure map one-to-one onto
     * the listener; present, tick and loaded are not forwarded, apart from the download dialog
     * set-up done on load.
     */
    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup parent, String text, SplashAdListener callback) {
        try {
            splashAD = new SplashAD(activity, mAppId, adPosItem.adCodeId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    if (callback != null) {
                        callback.onAdClose();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (callback != null) {
                        // Code and message are joined with no separator, so code 123 with message
                        // abc is reported as 123abc.
                        callback.onAdFail(String.valueOf(adError.getErrorCode()) + adError.getErrorMsg(), adPosItem);
                    }
                }

                @Override
                public void onADPresent() {
                }

                @Override
                public void onADClicked() {
                    if (callback != null) {
                        callback.onAdClick();
                    }
                }

                @Override
                public void onADTick(long l) {
                }

                @Override
                public void onADExposure() {
                    if (callback != null) {
                        callback.onAdShow();
                    }
                }

                @Override
                public void onADLoaded(long l) {
                    // With the custom download dialog switched on, the shared confirm listener is
                    // attached to the splash, and dismissing that dialog reaches the caller as
                    // onAdClose.
                    if (AdStaticConfigManager.getInstance().customAdDownloadDialogOpen()) {
                        // The field is assigned before fetchAndShowIn starts the load; if it is
                        // null here, the caller gets the failure message -1splashAD == null.
                        if (splashAD == null) {
                            if (callback != null) {
                                callback.onAdFail(String.valueOf(-1) + "splashAD == null", adPosItem);
                            }
                            return;
                        }
                        splashAD.setDownloadConfirmListener(AdPermissionHelper.DOWNLOAD_CONFIRM_LISTENER);
                        AdPermissionHelper.setSplashAdDialogCallback(new AdPermissionHelper.SplashDialogCallback() {
                            @Override
                            public void onSplashDialogDismiss() {
                                if (callback != null) {
                                    callback.onAdClose();
                                }
                            }
                        });
                    }
                }
            }, 5000);
            splashAD.fetchAndShowIn(parent);
        } catch (Throwable exception) {
            exception.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("gdtad_attachSplashView", exception.getMessage());
            if (callback != null) {
                // The failure text is a fixed prefix followed by the exception message.
                callback.onAdFail("gdt拉取广告异常" + exception.getMessage(), adPosItem);
            }
        }
    }

    /**
     * Variant that hands the SDK a skipContainer and forwards each countdown tick to
     * onAdSecondTick; clicks are not forwarded. The SplashAD is not kept in a field, so no
     * download confirm listener is attached.
     */
    @Override
    public void attachSplashView(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final ViewGroup parent, final ViewGroup skipContainer, final String text, final AdTickListener callback) {
        try {
            new SplashAD(activity, skipContainer, mAppId, adPosItem.adCodeId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    if (callback != null) {
                        callback.onAdClose();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (callback != null) {
                        callback.onAdFail(String.valueOf(adError.getErrorCode()) + adError.getErrorMsg(), adPosItem);
                    }
                }

                @Override
                public void onADPresent() {
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADTick(long l) {
                    if (callback != null) {
                        callback.onAdSecondTick(l);
                    }
                }

                @Override
                public void onADExposure() {
                    if (callback != null) {
                        callback.onAdShow();
                    }
                }

                @Override
                public void onADLoaded(long l) {
                }
            }, 5000).fetchAndShowIn(parent);
        } catch (Throwable exception) {
            exception.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("gdtad_attachSplashView", exception.getMessage());
            if (callback != null) {
                callback.onAdFail("gdtad_attachSplashView异常", adPosItem);
            }
        }
    }

    /**
     * Loads one native express ad at full width and automatic height and places it in adContainer.
     * There is no try/catch here, so a throw from the SDK constructor reaches the caller.
     */
    @Override
    public void attachNativeTemplateAd(final Activity context, final AdConfigModel.AdPosItem adPosItem, final ViewGroup adContainer, final AdListener callback) {
        NativeExpressAD mADManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), mAppId, adPosItem.adCodeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
            }

            // Load failure, an empty list and render failure all map to the same onAdFailed.
            @Override
            public void onRenderFail(NativeExpressADView view) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (adList != null && !adList.isEmpty()) {
                    // Only the first view is used. Old children are removed first so the container
                    // holds just this ad, and render runs once the view is attached; the caller
                    // first hears success through onAdShow at exposure.
                    NativeExpressADView nativeExpressADView = adList.get(0);
                    adContainer.removeAllViews();
                    adContainer.addView(nativeExpressADView);
                    nativeExpressADView.render();
                    return;
                } else {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                }
            }
        });
        // Video ads autoplay muted; the policy value 1 is passed to the SDK as is.
        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build());
        // Asks for exactly one ad, matching the single view that onADLoaded uses.
        mADManager.loadAD(1);
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, VideoAdListener callback) {
        try {
            // A new task per call keeps the SDK object and its listener separate for each fetch.
            new FetchRewardVideoTask(activity, adPosItem, callback).fetch();
        } catch (Throwable exception) {
            exception.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("gdtad_fetchRewardVideoAd", exception.getMessage());
        }
    }

    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, FetchCallback callback) {
        try {
            // Both casts throw ClassCastException when the context is not an Activity or the
            // callback is not an ExpressAdListener; the catch only prints the stack trace.
            new FetchInterstitialAdTask((Activity) context, adPosItem, callback).fetchUnifiedInterstitialAD();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public Fragment getFragment(long l, ReaderMarker readerMarker) {
        return AdDefaultImpls.getFragment(this, l, readerMarker);
    }

    @Override
    public void onAppExit() {

    }

    /**
     * Holds one reward video request. fetch builds the RewardVideoAD, hands the caller a
     * GDTRewardVideoAd through onCreate, then starts loading; SDK events map onto the
     * VideoAdListener, and exposure and click are also logged through the video statistics
     * methods.
     */
    private class FetchRewardVideoTask {
        Activity activity;
        AdConfigModel.AdPosItem adPosItem;
        VideoAdListener callback;
        RewardVideoAD mRewardVideoAD;

        FetchRewardVideoTask(Activity activity, AdConfigModel.AdPosItem adPosItem, VideoAdListener callback) {
            this.adPosItem = adPosItem;
            this.callback = callback;
            this.activity = activity;
        }

        void fetch() {
            // With no activity given, the top of the app's activity stack is used.
            if(null == activity){
                activity = ActivityStackManager.getStack().peek();
            }

            mRewardVideoAD = new RewardVideoAD(activity, mAppId, adPosItem.adCodeId, new RewardVideoADListener() {

                @Override
                public void onADLoad() {
                    // Reads the field assigned below, which is set before loadAD runs, so it is
                    // available by the time load events arrive.
                    if (AdStaticConfigManager.getInstance().customAdDownloadDialogOpen()) {
                        if (mRewardVideoAD != null) {
                            mRewardVideoAD.setDownloadConfirmListener(AdPermissionHelper.DOWNLOAD_CONFIRM_LISTENER);
                        }
                    }
                    if (callback != null) {
                        callback.onLoad();
                    }
                }

                @Override
                public void onVideoCached() {
                    if (callback != null) {
                        callback.onCached();
                    }
                }

                @Override
                public void onADShow() {
                }

                @Override
                public void onADExpose() {
                    if (callback != null) {
                        callback.onShow();
                    }
                    // Statistics are logged after the caller's callback; click below follows the
                    // same order.
                    videoExposureStatistics(adPosItem);
                }

                @Override
                public void onReward(Map<String, Object> map) {

                }

                @Override
                public void onADClick() {
                    if (callback != null) {
                        callback.onClick();
                    }
                    videoClickStatistics(adPosItem);
                }

                @Override
                public void onVideoComplete() {
                    if (callback != null) {
                        callback.onPlayCompletion();
                    }
                }

                @Override
                public void onADClose() {
                    if (callback != null) {
                        callback.onClose();
                    }
                }

                @Override
                public void onError(AdError adError) {
                    // A null error is dropped without a callback.
                    if (callback != null && adError != null) {
                        callback.onFailed(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                    }
                }
            });
            // onCreate comes before loadAD, so the caller already holds the wrapper when load,
            // cache and show events arrive.
            if (callback != null) {
                callback.onCreate(new GDTRewardVideoAd(mRewardVideoAD, adPosItem));
            }
            mRewardVideoAD.loadAD();
        }
    }

    /**
     * Holds one unified interstitial request; the SDK object is a field so onADReceive can wrap it
     * and attach the download confirm listener.
     */
    private class FetchInterstitialAdTask {
        private Activity mActivity;
        private AdConfigModel.AdPosItem mAdPosItem;
        private ExpressAdListener mCallback;
        UnifiedInterstitialAD mUnifiedInterstitialAD;

        public FetchInterstitialAdTask(Activity activity, AdConfigModel.AdPosItem adPosItem, FetchCallback callback) {
            this.mActivity = activity;
            this.mAdPosItem = adPosItem;
            // The FetchCallback must be an ExpressAdListener; otherwise this cast throws inside
            // fetchNativeExpressAd's try.
            this.mCallback = (ExpressAdListener) callback;
        }

        public void fetchUnifiedInterstitialAD() {
            // This constructor takes only the activity and the position code, not mAppId.
            mUnifiedInterstitialAD = new UnifiedInterstitialAD(mActivity, mAdPosItem.adCodeId,
                    new UnifiedInterstitialADListener() {

                        @Override
                        public void onADReceive() {
                            if (AdStaticConfigManager.getInstance().customAdDownloadDialogOpen()) {
                                if (mUnifiedInterstitialAD != null) {
                                    mUnifiedInterstitialAD.setDownloadConfirmListener(AdPermissionHelper.DOWNLOAD_CONFIRM_LISTENER);
                                }
                            }
                            if (mCallback != null) {
                                // Success is reported on receive, before rendering; a later render
                                // failure then arrives as onFetchFail with -1 on the same
                                // listener.
                                mCallback.onFetchSuccess(new GDTInterstitialAd(mUnifiedInterstitialAD, mAdPosItem));
                            }
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            if (mCallback != null) {
                                mCallback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg());
                            }
                        }

                        @Override
                        public void onADOpened() {
                        }

                        @Override
                        public void onADExposure() {
                            if (mCallback != null) {
                                mCallback.onExpressAdExposure(mAdPosItem);
                            }
                        }

                        @Override
                        public void onADClicked() {
                            if (mCallback != null) {
                                mCallback.onExpressAdClick(mAdPosItem);
                            }
                        }

                        @Override
                        public void onADLeftApplication() {
                        }

                        @Override
                        public void onADClosed() {
                            if (mCallback != null) {
                                mCallback.onExpressAdClose(mAdPosItem);
                            }
                        }

                        @Override
                        public void onRenderSuccess() {
                        }

                        @Override
                        public void onRenderFail() {
                            if (mCallback != null) {
                                mCallback.onFetchFail(-1, "onRenderFail");
                            }
                        }

                        @Override
                        public void onVideoCached() {
                        }
                    });
            mUnifiedInterstitialAD.loadAD();
        }
    }

    /**
     * Pairs a SplashAD with a SplashAdCallback that can be set after the ad is built;
     * fetchSplashNativeAd's listener reads that callback on every event.
     */
    public class SplashADExt {

        private SplashAD splashAD;
        private SplashAdCallback mSplashAdLifeCircleCallback;

        public SplashADExt(SplashAdCallback splashAdCallback) {
            this.mSplashAdLifeCircleCallback = splashAdCallback;
        }

        /**
         * Creates the SDK splash with fetchDelay passed straight through; each call replaces the
         * held SplashAD.
         */
        public void build(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
            splashAD = new SplashAD(activity, appId, posId, listener, fetchDelay);

        }

        public SplashAD getSplashAD() {
            return splashAD;
        }

        public SplashAdCallback getSplashAdLifeCircleCallback() {
            return mSplashAdLifeCircleCallback;
        }

        public void setSplashAdLifeCircleCallback(SplashAdCallback splashAdLifeCircleCallback) {
            this.mSplashAdLifeCircleCallback = splashAdLifeCircleCallback;
        }
    }
}
