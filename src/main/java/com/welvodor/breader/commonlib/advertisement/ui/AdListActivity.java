/*
 * Runs a reward page where the user opens ads from a scrolling list to earn ad-free minutes and
 * coins, then trades the collected minutes in when leaving. A click records the time and row, and
 * runnables on the main-thread handler raise resultType and rewardMultiple while the user is away.
 * onResume, a download callback or a scheduled task then hands the outcome to onAdReturned, which
 * either calls completeTask or reports a failure and calls resetState. Header data from the red
 * packet info request drives the progress bar, countdown, back-button shake and the minutes each
 * new row offers. Rows come from the chapter ad cache, a one-time fallback batch, a reward video
 * row and a strong operation ad, and static fields hold the opened ad and an overlay window.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.counter.CountDownView;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.ChapterAdCache;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdExposureManager;
import com.miraro.appdata.AdPositionHelper;
import com.miraro.appdata.AdRestoreManager;
import com.miraro.appdata.AdVideoCallbackAdapter;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BaiduLongScanManager;
import com.miraro.appdata.ChargeInfoRequest;
import com.miraro.appdata.DeepLinkTracker;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ExperimentManager;
import com.google.gson.reflect.TypeToken;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.InstallTaskManager;
import com.miraro.appdata.LuckyPrizeAdSupplier;
import com.miraro.appdata.LuckyPrizeAdHandler;
import com.miraro.appdata.LuckyPrizeCompleteRequest;
import com.miraro.appdata.SpecialLuckyPrizeConfig;
import com.miraro.appdata.LuckyPrizeDegradeManager;
import com.miraro.appdata.LuckyPrizeSetup;
import com.miraro.appdata.LuckyPrizeEventReporter;
import com.miraro.appdata.NativeAdInfo;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RedPacketExchangeRequest;
import com.miraro.appdata.RedPacketInfoRequest;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.miraro.appdata.StrongOperationAdManager;
import com.miraro.appdata.ThemeUtil;
import com.miraro.appdata.VipExperienceRequest;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.AdListCompleteModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.bus.AdListFreeAdSuccEvent;
import com.welvodor.breader.commonlib.bus.AdListOpenPermissionEvent;
import com.welvodor.breader.commonlib.bus.AppInstallEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeCloseEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeRefreshEvent;
import com.welvodor.breader.commonlib.bus.ReadBookAdEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.helper.NotificationPermissionHelper;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.LuckyPrizeExchangeEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageDataLoadEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.utils.AnimationUtil;
import com.welvodor.breader.commonlib.utils.MathUtils;
import com.welvodor.breader.commonlib.utils.NetworkConnectManager;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.dialog.BookViewCloseAdDialog;
import com.welvodor.breader.commonlib.view.guide.Curtain;
import com.welvodor.breader.commonlib.view.guide.IGuide;
import com.welvodor.breader.commonlib.view.guide.ViewGetter;
import com.welvodor.breader.commonlib.view.widget.AdListProgressBar;
import com.umeng.analytics.MobclickAgent;
import com.zenlalio.android.paysdk.api.CoolpayApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened by its route path. It is the adapter's click listener, so row clicks, close taps and
 * banner taps all land in the handlers below. Most state belongs to the instance, but the static
 * fields outlive it: currentAd is cleared only in onDestroy, and the overlay fields only by the
 * static helpers.
 */
@Route(path = "/advertisement/adList")
public class AdListActivity extends BKBaseFragmentActivity implements AdListAdapter.AdItemClickListener {

    /**
     * Membership price list that showCloseAd fetches once and keeps for the page's life, so later
     * close-ad taps open the dialog without a new request. chargeInfoDefaultIndex is the first
     * entry whose isDefault is 1, and stays 0 when no entry is marked.
     */
    private ChargeInfoMonthlyModel chargeInfo;
    private int chargeInfoDefaultIndex;
    /**
     * Milliseconds between back-button shakes; shakeTask reposts itself with this delay, so the
     * button shakes every 3000 ms until the task is removed.
     */
    public static final int BACK_SHAKE_DELAY = 3 * 1000;

    /**
     * Main-looper handler used by the static overlay helpers. leaveLandScapeProcess removes
     * everything queued on it, which includes a delayed show posted by landScapeProcess that has
     * not run yet.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Overlay window state is static because the enter and leave helpers receive only an Activity
     * and must add and remove the same view. landScapeTitle is filled by loadDownloadTitle and
     * applied when the overlay is inflated.
     */
    private static WindowManager windowManager;
    private static View landScapeView;
    private static String landScapeTitle;
    /**
     * Ad the user last opened. It is static so the overlay helpers can test isAppAd. onAdReturned,
     * getDownloadResult and both completion requests read it, and onDestroy sets it to null.
     */
    private static CachedNativeAd currentAd;

    /**
     * Created in showCloseAdDialog. onActivityResult forwards every result to it, so a payment
     * started from the close-ad dialog can report back to this page.
     */
    private CoolpayApi payApi;
    public static final int DEFAULT_COMPLETE_WAIT_TIME = 3000;
    /**
     * Result types sent with the completion request: 1 for a landing page browsed long enough and
     * 2 for an installed app. onAdReturned and showRewardToast also handle 3 for a watched video
     * and 5 for the series-fail reward, and the banner video task sends 13.
     */
    public static final int LUCKY_PRIZE_RESULT_APP = 2;
    public static final int LUCKY_PRIZE_RESULT_LANDING = 1;

    /**
     * Strong operation app result types, taken from the app config's reward view type in
     * getDownloadResult. For a strong operation ad, onAdReturned completes the task only when the
     * result is 2 or one of these five, and showRewardToast labels all five as downloads.
     */
    public static final int STRONG_LUCKY_PRIZE_RESULT_S_APP = 14;
    public static final int STRONG_LUCKY_PRIZE_RESULT_A_APP = 15;
    public static final int STRONG_LUCKY_PRIZE_RESULT_B_APP = 16;
    public static final int STRONG_LUCKY_PRIZE_RESULT_C_APP = 17;
    public static final int STRONG_LUCKY_PRIZE_RESULT_D_APP = 18;

    /**
     * True from initView until onDestroy. It is static so code outside the page can tell whether
     * an instance is live.
     */
    public static boolean isAdListCreated;

    /**
     * Created on the UI thread. It carries the reward, timeout, shake and retry runnables, keeps
     * running them while the page is paused or stopped, and is emptied in onDestroy.
     */
    private Handler handler = new Handler();
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter. The adapter is built with this same list, so each add, set or
     * clear here needs a following notify call before the screen matches.
     */
    private List<CachedNativeAd> adList = new ArrayList<>();
    /**
     * Mark per list position. A row is set to 1 after completeTask succeeds for it, so a second
     * click there earns only the same-reward tip. updateAdapterPositionRewardStatus puts marks
     * back to 0 when rows are refilled.
     */
    private HashMap<Integer, Integer> statusMap = new HashMap<>();

    private AdListAdapter adapter;
    private ImageView backButton;
    private TextView rightActionText;
    private TextView titleText;
    private TextView uncompleteTip;
    private TextView sameTip;
    private AdListCommonDialog commonDialog;
    private AdListMinuteDialog minuteDialog;
    private CountDownView countDownView;
    private ImageView noticeGif;
    private ImageView noticeBackGif;
    private TextView taskFinishInfo;
    private AdListProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    private int rewardMultiple = 1; // 奖励倍数, 2 为双倍奖励
    /**
     * Position of the row whose visit is being judged, or -1 when there is none; resetState
     * restores -1.
     */
    private int clickedIndex = -1;
    /**
     * Outcome of the current visit. 0 means nothing has been earned yet. The timer runnables, the
     * video callbacks, install handling and the series-fail dialog raise it, and onAdReturned
     * reads it.
     */
    private int resultType = 0;
    /**
     * Coins per ad-free minute used by applyAdReward. updateHeader recomputes it from the rate
     * info, and applyAdReward falls back to 30 whenever it is not positive.
     */
    private int coinPerMinute = 30;
    /**
     * Minute ranges keyed by view type: 1 for ordinary ads and 2 for app ads. It is filled from
     * the server list, from the copy stored in preferences, or from built-in defaults.
     */
    private Map<Integer, RedPacketInfoModel.ViewTypeRewardInfo> viewTypeRewardMap = new HashMap<>();
    private LinearLayout completeTipContainer;

    private AdDownloadFragment downloadFragment;
    private RecyclerItemClickListener itemClickListener;

    /**
     * Launch options set from outside this class before initView. mIsShowRedPacketDialog and
     * mIsUnCommonExit each open a dialog on the first successful info load and are then cleared,
     * so later loads do not show the dialog again.
     */
    public boolean mIsAD;
    public String mSource;
    public String mOpenSource;

    public boolean mIsShowRedPacketDialog;
    public boolean mIsUnCommonExit;
    public boolean mChapterCoin;
    private boolean exchangeSuccess; // 是否兑现成功

    public boolean mIsBelongToBookView;
    public boolean mIsShowSpecial;

    /**
     * Time the lucky scan timer started. It is subtracted from the tap time when reporting taps
     * rejected before the timer ended.
     */
    private long listStartTime;
    /**
     * Set by onStop and cleared by resetState. The ZK ad callback judges the visit only when the
     * page actually went to the background in between.
     */
    private boolean isStopped;
    /**
     * Keeps a second completeTask call from sending another request while one is in flight;
     * resetState clears it once the request answers.
     */
    private boolean completeInProgress;
    private CachedNativeAd clickedAd;
    /**
     * True from an ad click or video play until resetState. When it is false, onAdReturned ignores
     * the return unless an install result is pending.
     */
    private boolean adClickPending;
    private int clickedPosition;
    /**
     * Number of loads that found the list still empty. It is reset to 0 when a batch arrives and
     * reported to the degrade manager on each empty load.
     */
    private int emptyLoadCount = 0;
    /**
     * Reward view type of the last installed strong operation app. Once it is non-zero,
     * getDownloadResult returns it directly, and resetState does not clear it.
     */
    private int downloadRewardViewType;
    /**
     * lastActionTime is when the last ad was clicked, and onPauseDelay is the pause window read at
     * that moment. onPause and isIgnoreCheck compare the elapsed time with these values to decide
     * whether leaving the page counts as opening the ad.
     */
    private long lastActionTime;
    private long onPauseDelay;
    private String installedPkgName;
    private RedPacketInfoModel redPacketInfo;
    private View errorView;
    private View errorRetryView;
    private View normalView;
    private View redPacketVideoContainer;
    private LinearLayout redPacketVideoPlay;
    private ImageView redPacketVideoClose;
    /**
     * User's coin range id. It starts from the config manager, is replaced by the header limit
     * info, and is sent with most events and to the adapter.
     */
    private int coinRangeId;
    /**
     * Persisted flag. It is false until the user returns from any ad for the first time, and
     * onAdReturned rewards that first return no matter how long it took.
     */
    private boolean firstBackFromAd;
    private int loadMorePage;
    /**
     * When true, the list holds the invalid ads from appendInvalidAds. loadMoreAds then stops
     * paging unless the load-right-now switch is on.
     */
    public boolean isInvalidExposure;
    boolean videoExposureReported;
    private TextView taskDescView;
    private LinearLayout countViewContainer;
    /**
     * Config switch read in initView. When true, ads load as soon as the page opens even while a
     * dialog is up; when false, loading waits for the dialog's read-news action.
     */
    private boolean luckyPrizeLoadRightNow;
    /**
     * Debounce flags for the two video flows. The video callbacks clear them, and playRewardVideo
     * also clears videoLoading after a 5000 ms fallback.
     */
    private boolean videoLoading;
    private boolean bannerVideoLoading;
    private List<CachedNativeAd> pendingAdList;
    /**
     * Makes loadAds ask for the strong operation ad only once per page.
     */
    private boolean strongAdRequested;
    /**
     * Set by the first load that leaves the list empty. The next empty load then uses the fallback
     * list instead of scheduling another retry.
     */
    private boolean backupLoaded;
    /**
     * Failure count toward the series-fail dialog, and whether that dialog has already shown; it
     * shows at most once per page.
     */
    private int seriesFailCount;
    private boolean seriesFailShown;
    /**
     * Visit count stored before this page opened. It is read once in initView, so the increment
     * written in showAdListGuide only affects later pages.
     */
    private int userAdListCount;
    /**
     * Keeps the reward video row from being inserted more than once.
     */
    private boolean rewardVideoAdAdded;
    private boolean guideShown = false;
    private boolean showGuide = false;

    /**
     * Returns the first child of the content frame, which is the view inflated from the page
     * layout. Its window token is what lets showLandScapeWindow attach a panel window.
     */
    public static View getRootView(Activity context) {
        return ((ViewGroup)context.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Must run after initAdapter, because every load path notifies the adapter. It checks for a
     * finished install task, requests header info with normalShow true, and then decides whether
     * to load ads now.
     */
    private void initData() {
        checkTaskDownload();
        loadRedPacketInfo(true);
        // In special mode, an earlier exposure switches the list into invalid mode and fills it
        // with invalid ads. Otherwise ads load now only when the load-right-now switch is on, and
        // without it the dialog's read-news action loads them.
        if (mIsShowSpecial) {
            if (AppStaticConfigManager.getInstance().isAdvanceExposured()) {
                isInvalidExposure = true;
                adapter.setInvalidExposure(true);
                appendInvalidAds();
            } else {
                if (luckyPrizeLoadRightNow) {
                    loadAds(false);
                }
            }
        } else if(mIsShowRedPacketDialog) {
            if (luckyPrizeLoadRightNow) {
                loadAds(false);
            }
        } else {
            // Entries with neither special mode nor the red packet dialog load the first batch
            // right away.
            loadAds(false);
        }

    }

    /**
     * For app ads, posts the overlay 100 ms later; it does nothing when no ad was opened. The
     * posted call checks again that the activity is neither finishing nor destroyed.
     */
    public static void landScapeProcess(Activity activity) {
        if (currentAd == null) return;
        if (currentAd.isAppAd()) {
            if (mainHandler != null) mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLandScapeWindow(activity);
                }
            }, 100);
        }
    }

    /**
     * Drops any overlay show still pending, then removes the overlay if it is on screen. A removal
     * error is reported as an event instead of being thrown.
     */
    public static void leaveLandScapeProcess(Activity activity) {
        if (currentAd == null)
            return;
        if (currentAd.isAppAd()) {
            if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
            if (windowManager != null && landScapeView != null) {
                if (landScapeView.isShown()) {
                    try {
                        windowManager.removeViewImmediate(landScapeView);
                    } catch (Exception e) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "LEAVE_LAND_SCAPE_EXCEPTION", "exception", e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread when an app is installed. It stores the package and, for a
     * configured strong operation app, its reward view type. It then schedules downloadResultTask
     * after getDelayTime, so the install counts only if the wait ends before resetState or
     * onDestroy cancels the task.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appInstallEvent(AppInstallEvent event) {
        installedPkgName = event.getPkgName();
        AppStaticConfigInfo.StrongOperationAppsConfig config = StrongOperationAdManager.getInstance().getOperationConfig(installedPkgName);
        if (config != null) {
            downloadRewardViewType = config.getRewardViewType();
        }
        handler.postDelayed(downloadResultTask, getDelayTime());
        LuckyPrizeEventReporter.luckyPrizeAppInstallEvent(installedPkgName);
    }

    @Override
    public void bannerCloseAd() {
        showCloseAd("adListBannerClose");
    }

    @Override
    public void closeAd() {
        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_LIST_FREE_AD_CLICK_V2");
        showCloseAd("adListItemClose");
    }

    /**
     * Converts the limit info's delay from seconds to milliseconds. It returns 5000 when the info,
     * the limit or a positive value is missing; for example, a delay of 8 gives 8000.
     */
    public int getDelayTime() {
        if (redPacketInfo == null) {
            return 5 * 1000;
        }
        RedPacketInfoModel.RedPacketLimit limit = redPacketInfo.getRedPacketLimitInfo();
        if (limit == null) {
            return 5 * 1000;
        }
        int time = limit.getDelayTime();
        if (time <= 0) {
            return 5 * 1000;
        }
        return time * 1000;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    /**
     * The theme is chosen before returning the layout id, because Android applies setTheme only to
     * views inflated after the call.
     */
    @Override
    protected int getLayoutId() {
        if (ThemeUtil.isNight()) {
            setTheme(R.style.BKBookViewTHeme_Night);
        } else {
            setTheme(R.style.BKBookViewTHeme_Day);
        }
        return R.layout.activity_ad_list_layout;
    }

    /**
     * The status bar is black at night and yellow by day. The soft keyboard resizes the window,
     * and the content is kept inside the system bars.
     */
    @Override
    protected void handleImmersionBar() {
        if (ThemeUtil.isNight()) {
            ImmersionBar.with(this).statusBarColor("#000000").statusBarAlpha(0.f)
                    .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).fitsSystemWindows(true).init();
        } else {
            ImmersionBar.with(this).statusBarColor("#FFCD5D").statusBarAlpha(0.f)
                    .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).fitsSystemWindows(true).init();
        }
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    /**
     * Order matters here. Config flags and the static created flag are set first, then views are
     * bound and styled. initAdapter must run before initData, because the load paths notify the
     * adapter. The event bus registration is guarded so a repeated call does not register twice.
     */
    @Override
    protected void initView() {
        luckyPrizeLoadRightNow = SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeLoadRightNow();
        LuckyPrizeSetup.getInstance().setup(this);
        DeepLinkTracker.checkDeepLinkSource();
        LuckyPrizeEventReporter.checkCurrentNetworkStatusEvent(mOpenSource);
        StrongOperationAdManager.getInstance().checkTodayLuckyPrizeFinishStatus();
        coinRangeId = ConfigManager.getInstance().getUserRangeId();
        showGuide = AppStaticConfigManager.getInstance().isAdListShowGuide();
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LuckyPrizeEventReporter.luckyPrizePageExposure(false, mOpenSource);
        MobclickAgent.onPageStart("AdListActivity");
        PageExposureEvent.trackAdListPageExploreEvent();
        firstBackFromAd = PreferenceUtils.getPreferences("KEY_FIRST_BACK_FROM_AD", false);
        isAdListCreated = true;
        new DeepLinkTracker(this);
        backButton = findViewById(R.id.actionbar_back);
        rightActionText = findViewById(R.id.actionbar_right);
        titleText = findViewById(R.id.actionbar_title);
        normalView = findViewById(R.id.lucky_prize_normal);
        errorView = findViewById(R.id.lucky_prize_error);
        errorRetryView = findViewById(R.id.lucky_prize_error_retry);
        recyclerView = findViewById(R.id.rv_ad_list);
        countDownView = findViewById(R.id.count_view);
        countViewContainer = findViewById(R.id.ll_count_view);
        taskFinishInfo = findViewById(R.id.tv_task_finish_info);
        progressBar = findViewById(R.id.progress_bar);
        taskDescView = findViewById(R.id.tv_task_desc);
        redPacketVideoContainer = findViewById(R.id.red_packet_video_container);
        completeTipContainer = findViewById(R.id.lucky_complete_tip_container);
        uncompleteTip = findViewById(R.id.red_packet_scan_uncomplete_tip);
        sameTip = findViewById(R.id.red_packet_scan_same_tip);
        redPacketVideoPlay = findViewById(R.id.red_packet_video_play);
        redPacketVideoClose = findViewById(R.id.red_packet_video_close);
        noticeGif = findViewById(R.id.iv_notice_gif);
        noticeBackGif = findViewById(R.id.iv_notice_back_gif);
        redPacketVideoClose.setOnClickListener(viewClickListener);
        redPacketVideoPlay.setOnClickListener(viewClickListener);
        // Any running countdown is stopped before the view is configured. When the new countdown
        // reaches zero, the header info is reloaded, and updateHeader then restarts the countdown
        // or hides it.
        countDownView.destoryCountDownView();
        countDownView.setTimeHourVisiable(false)
                .setColonTvTextColorHex("#2D1C0A")
                .setTimeTvTextColorHex("#2D1C0A")
                .setHourColonTvMargins(14, 0, 14, 0)
                .setMinuteColonTvMargins(14, 0, 14, 0)
                .setTimeTvBackgroundRes(R.drawable.count_down_bg)
                .setCountDownEndListener(new CountDownView.CountDownEndListener() {
                    @Override
                    public void onCountDownEnd() {
                        loadRedPacketInfo(false);
                    }
                });
        // The night colours overwrite the day values set in the chain just above, so this block
        // must stay after it.
        if (ThemeUtil.isNight()) {
            countDownView.setTimeTvTextColorHex("#BBBBBB");
            countDownView.setColonTvTextColorHex("#BBBBBB");
            countDownView.setTimeTvBackgroundRes(R.drawable.count_down_night_bg);
            progressBar.setBgColors(Color.parseColor("#C69C86"), Color.parseColor("#C69C86"));
            progressBar.setForegroundColors(Color.parseColor("#B6410E"), Color.parseColor("#832E00"));
        }
        // The header shows 0 of 70 until the first info load replaces it with the real counts.
        taskFinishInfo.setText(Html.fromHtml(getString(R.string.ad_list_task_finish_status, "0", "70")));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackAction();
            }
        });
        userAdListCount = PreferenceUtils.getPreferences("KEY_USER_IN_AD_LIST_COUNT", 0);
        // When the degrade manager reports too many failed loads, the error page replaces the list
        // from the start, and its retry button calls loadAds.
        if (LuckyPrizeDegradeManager.getInstance().luckyPrizeDegrade()) {
            normalView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            normalView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        errorRetryView.setOnClickListener(viewClickListener);
        loadDownloadTitle();
        initAdapter();
        initData();
        // Opening from these three sources records in preferences that the user has seen the page.
        if ("SOURCE_FLAP_CHAPTER".equals(mOpenSource)
                || "SOURCE_SPECAIL_LUCKY_PRIZE".equals(mOpenSource)
                || "SOURCE_BOOK_VIEW_TOP".equals(mOpenSource)) {
            PreferenceUtils.setPreferences("KEY_USER_DISPLAY_LUCKY_PRIZE", true);
            PreferenceUtils.setPreferences("KEY_DISPLAY_AD_LIST", true);
        }
        // The listening entry gets its own title and a back icon matching the theme.
        if ("SOURCE_LISTEN_BOOK".equals(mOpenSource)) {
            titleText.setText("看资讯得听书时长");
            if (ThemeUtil.isNight()) {
                backButton.setImageResource(R.mipmap.ic_ad_list_listen_back_dark);
            } else {
                backButton.setImageResource(R.mipmap.ic_ad_list_listen_back_light);
            }
        }
    }

    /**
     * Ignores taps while a banner video is loading. Every exit path of handleBannerVideoClick and
     * playBannerVideo clears the flag again.
     */
    @Override
    public void luckyPrizeBannerAdClick(@NonNull CachedNativeAd nativeAd) {
        if (bannerVideoLoading) {
            return;
        }
        bannerVideoLoading = true;
        AppCommonUtils.showToast("视频加载中...");
        handleBannerVideoClick(nativeAd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the payment API first, so a payment from the close-ad dialog finishes even
        // though this page started it.
        if (payApi != null) payApi.onPayResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same network, degrade and exchange checks as the
        // toolbar button.
        onBackAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            // A non-null bundle means the system recreated the page. The ad state is restored: a
            // failure while online closes the page, and a success refills the cache 500 ms later.
            if (savedInstanceState != null) {
                AdRestoreManager.getInstance().onRestoreAd(this, new AdRestoreManager.RestoreCallback() {
                    @Override
                    public void onRestoreAdFail() {
                        if (NetworkConnectManager.isNetWorkConnect()) {
                            finishWithPermission();
                        }
                    }

                    @Override
                    public void onRestoreAdSuccess() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reloadAfterRestore();
                            }
                        }, 500);
                    }
                });
                EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_PAGE_RECYCLE");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the static created flag and the static current ad so the next page starts fresh. It
     * also stops adapter work, ends the visit through resetState, reports the close, and finally
     * drops every callback left on the handler, including the ignore and exchange timeout tasks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isAdListCreated = false;
        adapter.onDestory();
        resetState();
        currentAd = null;
        AppConfig.showAdGuide = false;
        AdExposureManager.getInstance().onAdPause(layoutManager);
        MobclickAgent.onPageEnd("AdListActivity");
        HashMap<String, String> map = new HashMap<>();
        map.put("open_source", mOpenSource);
        map.put("coin_range_id", String.valueOf(coinRangeId));
        map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_PAGE_CLOSE_V2", map);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Non-app ads turn on the global ad guide flag before the shared click handling.
     */
    @Override
    public void onNativeAdClick(CachedNativeAd nativeAd, int position) {
        if (!nativeAd.isAppAd()) {
            AppConfig.showAdGuide = true;
        }
        handleAdClick(nativeAd, position);
    }

    /**
     * Decides whether leaving the page counts as opening the clicked ad. Example with a pause
     * window of 2000 ms and an ignore delay of 10000 ms: a pause 500 ms after the click cancels
     * the ignore task and starts the reward timers; a pause after 5000 ms is reported as illegal
     * and ends the visit; a pause after 15000 ms is only reported.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isWithinActionWindow()) {
            handler.removeCallbacks(ignoreOnPauseTask);
            scheduleRewardCheck();
            return;
        }
        // Without a click, lastActionTime is 0, so delta is the whole current epoch time, far
        // above both limits, and only the max event is reported.
        long delta = System.currentTimeMillis() - lastActionTime;
        long throttle = getIgnoreOnPauseDelay();
        if (delta > getOnPauseDelay() && delta < throttle) {
            LuckyPrizeEventReporter.luckyPrizeIllegalActionEvent(coinRangeId, mOpenSource, delta);
            resetState();
        } else {
            LuckyPrizeEventReporter.luckyPrizeMaxOnPauseActionEvent(coinRangeId, mOpenSource, delta);
        }
    }

    /**
     * Refreshes the adapter and the download state of the clicked strong ad, and resumes the
     * current ad. It then judges the visit unless the last click is still inside the ignore-check
     * delay; in that case ignoreOnPauseTask or a later resume decides the outcome.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
            adapter.refreshAppDownloadStatus(clickedPosition, clickedAd);
        }
        if (currentAd != null) {
            currentAd.adResume();
        }
        if (isIgnoreCheck()) {
            return;
        }

        onAdReturned();
    }

    /**
     * Adds a marker key to the saved state. onCreate checks only that the bundle exists, not this
     * key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putBoolean("lucky_prize_page_recycle", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * isStopped tells the ZK ad callback that the user really left the page. The completion tips
     * are hidden so they are not still showing when the user returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        if (adapter != null) {
            adapter.onStop();
        }
        if (completeTipContainer != null) {
            completeTipContainer.setVisibility(View.GONE);
        }
        if (uncompleteTip != null) {
            uncompleteTip.setVisibility(View.GONE);
        }
        if (sameTip != null) {
            sameTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onZkNativeAdClick(CachedNativeAd nativeAd, int position, View contentView) {
        handleZkAdClick(nativeAd, position, contentView);
    }

    /**
     * Marks the ad as intercepted, reports the first page click and shows a download dialog. The
     * dialog's action callback clicks the given view to run the ad's own action. Its resume
     * callback resumes the ad and judges the visit through onAdReturned.
     */
    public void showDownLoadDialog(final CachedNativeAd ad, final View view, int position) {
        ad.addStatisticsParams("isIntercept", String.valueOf(1));
        reportPageClick(ad);
        // Only the reference to an older dialog is dropped; a new one is created for every call.
        if (downloadFragment != null) {
            downloadFragment = null;
        }
        downloadFragment = AdDownloadFragment.newInstance(ad, true, new AdDownloadFragment.AdDownloadCallback() {
            @Override
            public void performAdAction() {
                try {
                    view.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void resumeAdRefresh(CachedNativeAd ad) {
                ad.adResume();
                onAdReturned();
            }

            @Override
            public void onApkInstall(CachedNativeAd ad) {

            }

            @Override
            public void onAppOpen(CachedNativeAd ad) {

            }

        });
        downloadFragment.show(getFragmentManager(), "ad_download_fragment");
        LogInfoHelper.getInstance().geneLuckyPrizeAdLog(ad, "2");
    }

    /**
     * Handles the three views registered in initView: play the reward video, hide the video
     * banner, and retry from the error page.
     */
    private View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.red_packet_video_play) {
                playRewardVideo();
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_VIDEO_CLICK_V2", "open_source", mOpenSource);
            } else if (id == R.id.red_packet_video_close) {
                // Today's date is stored so that loadRedPacketInfo keeps the video banner hidden
                // until the date changes.
                PreferenceUtils.setPreferences("KEY_RED_PACKET_REWARD_VIDEO", AppCommonUtils.getCurrentDate());
                redPacketVideoContainer.setVisibility(View.GONE);
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_VIDEO_CLOSE_V2", "open_source", mOpenSource);
            } else if (id == R.id.lucky_prize_error_retry) {
                loadAds(false);
                LuckyPrizeEventReporter.errorPageRetryEvent();
            }
        }
    };

    /**
     * Starts the two reward timers for a visit. After getDelayTime the visit earns a normal
     * reward, and after getLongDelayTime it earns a double one. Both keep running while the page
     * is hidden and are cancelled by resetState.
     */
    private void scheduleRewardCheck() {
        if (handler == null) {
            AdCacheEventReporter.commonExceptionEvent("postRewardDelay", "mHandler == null");
            return;
        }
        handler.postDelayed(rewardTask, getDelayTime());
        handler.postDelayed(doubleRewardTask, getLongDelayTime());
    }

    /**
     * The pause window is captured here, so a config change during the visit does not move
     * isWithinActionWindow's limit.
     */
    private void markActionTime() {
        lastActionTime = System.currentTimeMillis();
        onPauseDelay = getOnPauseDelay();
    }

    /**
     * Ends the current visit. It clears the outcome, multiplier, row index, pending flags and
     * in-flight guard, cancels the install, reward and shake runnables, and resets the shared
     * result in the ad handler. ignoreOnPauseTask and exchangeTimeoutTask are not among the
     * runnables it removes.
     */
    private void resetState() {
        resultType = 0;
        lastActionTime = 0;
        completeInProgress = false;
        rewardMultiple = 1;
        installedPkgName = null;
        isStopped = false;
        adClickPending = false;
        clickedIndex = -1;
        cancelCallbacks();
        LuckyPrizeAdHandler.getInstance().resetLuckyPrizeResult();
    }

    /**
     * After a low-memory restore the page reports a restore source and preloads the red packet
     * cache if it has no usable ad.
     */
    private void reloadAfterRestore() {
        mOpenSource = "SOURCE_LOW_MEMORY_RESTORE";
        if (!ChapterAdCache.getInstance().luckyPrizeCachedAdAvailable()) {
            ChapterAdCache.getInstance().preloadRedPacket();
        }
    }

    /**
     * True only when an ad was clicked and no more than the configured delay has passed since
     * then. For example, with 3000 ms, resuming 1000 ms after a click skips judging, while
     * resuming 4000 ms after judges it.
     */
    private boolean isIgnoreCheck() {
        long checkDelay = SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeIgnoreCheckDelay();
        long gap = System.currentTimeMillis() - lastActionTime;
        LuckyPrizeEventReporter.ignoreCheckTaskEvent(gap);
        if (lastActionTime <= 0 || gap > checkDelay) {
            return false;
        }
        return true;
    }

    /**
     * Counts failed visits while refill is on. Whenever the count reaches the configured limit, it
     * resets and refills the visible rows without a clicked row. A limit of 0 turns this off, and
     * the count is not reset by a success.
     */
    private void checkFillAd() {
        if (!SpecialLuckyPrizeConfig.getInstance().fillAdOpen()) return;
        seriesFailTaskCount++;
        int tag = SpecialLuckyPrizeConfig.getInstance().getSeriesFailCount();
        if (tag == 0) return;
        if (seriesFailTaskCount < tag) return;
        seriesFailTaskCount = 0;
        fillCacheAd(-1);
    }

    private int seriesFailTaskCount;

    private boolean isTaskSign() {
        return !TextUtils.isEmpty(mSource) && mSource.equals("task_sign");
    }

    /**
     * Restores the ranges from the last server list kept in preferences. If nothing was kept, it
     * uses 10 to 13 minutes for ordinary ads and 22 to 30 for app ads. A parse error is only
     * printed, which leaves the map as it was.
     */
    private void loadRewardInfo() {
        try {
            String info = PreferenceUtils.getPreferences("LATEST_LUCKY_PRIZE_REWARD_INFO", null);
            if (!TextUtils.isEmpty(info)) {
                saveRewardInfo(new Gson().fromJson(info, new TypeToken<List<RedPacketInfoModel.ViewTypeRewardInfo>>() {
                }.getType()));
            } else {
                RedPacketInfoModel.ViewTypeRewardInfo landingInfo = new RedPacketInfoModel.ViewTypeRewardInfo();
                landingInfo.begin = 10;
                landingInfo.end = 13;
                landingInfo.viewType = 1;
                viewTypeRewardMap.put(1, landingInfo);

                RedPacketInfoModel.ViewTypeRewardInfo appInfo = new RedPacketInfoModel.ViewTypeRewardInfo();
                appInfo.begin = 22;
                appInfo.end = 30;
                appInfo.viewType = 2;
                viewTypeRewardMap.put(2, appInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long getIgnoreOnPauseDelay() {
        return SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeIgnoreOnPauseActionDelay();
    }

    private long getOnPauseDelay() {
        return SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeOnPauseActionDelay();
    }

    /**
     * Chooses the install result. A reward view type saved from the install event wins. Otherwise
     * the package's config value is used, but only for a strong operation ad. Each missing piece
     * is reported and gives LUCKY_PRIZE_RESULT_APP, which is 2.
     */
    private int getDownloadResult() {
        if (downloadRewardViewType != 0) {
            return downloadRewardViewType;
        }
        if (TextUtils.isEmpty(installedPkgName)) {
            AdCacheEventReporter.commonExceptionEvent("getDownloadLuckyPrizeResult", "TextUtils.isEmpty(mInstalledPkgName)");
            return LUCKY_PRIZE_RESULT_APP;
        }
        final AppStaticConfigInfo.StrongOperationAppsConfig config = StrongOperationAdManager.getInstance().getOperationConfig(installedPkgName);
        if (config == null) {
            AdCacheEventReporter.commonExceptionEvent("getDownloadLuckyPrizeResult", "packageName:" + installedPkgName);
            return LUCKY_PRIZE_RESULT_APP;
        }
        int result = config.getRewardViewType();
        if (result == 0) {
            AdCacheEventReporter.commonExceptionEvent("getDownloadLuckyPrizeResult", "rewardViewType == 0");
            return LUCKY_PRIZE_RESULT_APP;
        }
        if (currentAd == null) {
            AdCacheEventReporter.commonExceptionEvent("getDownloadLuckyPrizeResult()", "mNativeAd == null");
            return LUCKY_PRIZE_RESULT_APP;
        }
        if (!currentAd.strongOperationAd()) {
            AdCacheEventReporter.commonExceptionEvent("getDownloadLuckyPrizeResult", "!mNativeAd.strongOperationAd()");
            return LUCKY_PRIZE_RESULT_APP;
        }
        // For a strong operation ad, the ad's coin and minute values are replaced with its strong
        // operation values before the result is used.
        currentAd.mCoin = currentAd.mStrongOperationCoin;
        currentAd.mNoAdMinute = currentAd.mStrongOperationNoAdMinutes;
        return result;
    }

    /**
     * Same conversion as getDelayTime, but the fallback is 100 hours, which is 360,000,000 ms and
     * well inside int range. Without server config, the double reward therefore does not arrive
     * within a normal visit; a value of 60 gives 60000.
     */
    private int getLongDelayTime() {
        if (redPacketInfo == null) {
            return 100 * 60 * 60 * 1000;
        }
        RedPacketInfoModel.RedPacketLimit limit = redPacketInfo.getRedPacketLimitInfo();
        if (limit == null) {
            return 100 * 60 * 60 * 1000;
        }
        int time = limit.getLongDelayTime();
        if (time <= 0) {
            return 100 * 60 * 60 * 1000;
        }
        return time * 1000;
    }

    /**
     * Leaving is blocked without network. In degrade mode the failure count is cleared and the
     * page closes. With no info, or with no day or rate info, the page closes directly. Otherwise
     * the collected minutes are compared with the minimum needed to exchange them.
     */
    private void onBackAction() {
        // 如果当前没有网络, 则不允许点击返回
        if (!NetworkConnectManager.isNetWorkConnect()) {
            AppCommonUtils.showToast("请您连接网络！！！");
            LuckyPrizeEventReporter.clickBackNoNetworkEvent(mOpenSource);
            return;
        }
        if (LuckyPrizeDegradeManager.getInstance().luckyPrizeDegrade()) {
            LuckyPrizeDegradeManager.getInstance().resetListFailCount();
            emptyLoadCount = 0;
            resetState();
            finishWithPermission();
            LuckyPrizeEventReporter.backReachRetryCountEvent(mOpenSource);
            return;
        }
        if (redPacketInfo == null) {
            finishWithPermission();
            return;
        }
        int exchangeMinute = redPacketInfo.getTotalNoAdMinute();
        RedPacketInfoModel.RedPacketRate rate = redPacketInfo.getRateInfo();
        RedPacketInfoModel.DayInfo day = redPacketInfo.getDayInfo();
        RedPacketInfoModel.RemainInfo remainInfo = redPacketInfo.getRemainInfo();
        if (day == null || rate == null) {
            finishWithPermission();
            return;
        }
        // A missing remain info counts as 0 minutes left today, which never triggers the
        // unfinished dialog.
        int remainDayMinute = remainInfo == null ? 0 : remainInfo.getRemainRedPacketInDay();
        int threshold = rate.getRedPacketMin();
        // Example with a minimum of 5: 3 collected minutes fall below it, so an ad-entry user with
        // minutes left today and no exchange yet gets the unfinished dialog, and anyone else
        // simply leaves. 8 collected minutes trigger the exchange.
        boolean exchangeNoAd = exchangeMinute >= threshold;
        if (!exchangeNoAd) {
            boolean needExchange = mIsAD && !mIsShowSpecial && !exchangeSuccess && remainDayMinute != 0;
            if (needExchange) {
                showUnbackDialog();
                HashMap<String, String> params = new HashMap<>();
                params.put("coin_range_id", String.valueOf(coinRangeId));
                params.put("open_source", mOpenSource);
                params.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
                if (mIsShowSpecial) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_HEADER_UMCOMPLETE_BTN_CLICK_V2", params);
                } else {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_HEADER_UMCOMPLETE_BTN_CLICK_V2", params);
                }
            } else {
                exchangeSuccess = false;
                mIsShowSpecial = false;
                finishWithPermission();
                if (!TextUtils.isEmpty(mSource) && mSource.equals("task_sign")) {
                    EventBus.getDefault().post(new LuckyPrizeCloseEvent());
                    mSource = null;
                }
            }
            return;
        }
        // With a minimum of 0, exchangeNoAd is always true, because minutes are never negative,
        // and the page closes without exchanging.
        if (threshold == 0) {
            finishWithPermission();
        } else {
            exchangeRedPacket();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("coin_range_id", String.valueOf(coinRangeId));
        params.put("open_source", mOpenSource);
        params.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
        if (mIsShowSpecial) {
            EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_HEADER_COMPLETE_BTN_CLICK_V2", params);
        } else {
            EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_HEADER_COMPLETE_BTN_CLICK_V2", params);

        }


    }

    /**
     * The adapter shares adList and reports clicks back here. The touch listener blocks taps until
     * the lucky scan timer ends, the scroll listener pages in more ads, and the expose listener
     * reports each visible row.
     */
    private void initAdapter() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AdListAdapter(this, adList);
        adapter.setCoinRangeId(coinRangeId);
        adapter.setOpenSource(mOpenSource);
        adapter.setAdItemClickListener(this);
        recyclerView.setAdapter(adapter);
        itemClickListener = new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onSingleTapUp() {
                if (noticeGif != null) {
                    noticeGif.setVisibility(View.GONE);
                }
                if (noticeBackGif != null) {
                    noticeBackGif.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View view) {
                // Reports how long after the list opened the rejected tap came.
                LuckyPrizeEventReporter
                        .luckyPrizeUnClick(System.currentTimeMillis()
                                - listStartTime);
                AppCommonUtils.showToast("请认真选择喜欢的内容，乱点无效", false);
            }

        });
        recyclerView.addOnItemTouchListener(itemClickListener);
        itemClickListener.setLuckyScanFinish(false);
        startLuckyTimer();
        addScrollListener();
        RecyclerViewExposeAdapter.getInstance().setRecyclerItemExposeListener(recyclerView, new OnItemExposeListener() {
            @Override
            public void onItemViewVisible(boolean isAdItem, int position) {
                AdExposureManager.getInstance().adExposureAction(isAdItem, position);
            }
        });
    }

    /**
     * After the configured number of milliseconds, luckyScanFinishTask tells the touch listener to
     * let taps through.
     */
    private void startLuckyTimer() {
        listStartTime = System.currentTimeMillis();
        int time = ConfigManager.getInstance().getLuckyTimeDown();
        handler.postDelayed(luckyScanFinishTask, time);
    }

    /**
     * Appends the cache's invalid ads and scrolls toward the end of the new block. The returned
     * list is cleared after addAll has already copied its items into adList.
     */
    private void appendInvalidAds() {
        int _position = adList.size();
        List<CachedNativeAd> newAds = ChapterAdCache.getInstance().getRedPacketInvalidNativeAd();
        if (newAds != null && !newAds.isEmpty()) {
            adList.addAll(newAds);
            adapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(_position + newAds.size());
            newAds.clear();
        }
    }

    private Runnable luckyScanFinishTask = new Runnable() {
        @Override
        public void run() {
            if (itemClickListener != null) {
                itemClickListener.setLuckyScanFinish(true);
            }
        }
    };

    /**
     * If notifications are off, it asks for permission at most once per calendar day, using the
     * stored date. Then it resets the screen and supplier indexes so the next page starts from the
     * first one, and finishes.
     */
    private void finishWithPermission() {
        if (!NotificationPermissionHelper.isPermissionOpened(this)) {
            String date = PreferenceUtils.getPreferences("KEY_PERMISSION_DIALOG", null);
            String current = AppCommonUtils.getCurrentDate();
            if (!current.equals(date)) {
                EventBus.getDefault().post(new AdListOpenPermissionEvent());
                PreferenceUtils.setPreferences("KEY_PERMISSION_DIALOG", AppCommonUtils.getCurrentDate());
            }
        }
        AppStaticConfigManager.getInstance().resetCurrentScreenindex();
        LuckyPrizeAdSupplier.getInstance().resetLuckyPrizeIndex();
        finish();
    }

    /**
     * More ads load only when scrolling stops with the last row fully visible and the last
     * movement was downward.
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    if (isScrollingDown) {
                        loadMoreAds();
                        loadMorePage++;
                        LuckyPrizeEventReporter.luckyPrizeLoadMoreEvent(adList, loadMorePage);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    noticeGif.setVisibility(View.GONE);
                    noticeBackGif.setVisibility(View.GONE);
                }
                // A dy of 0 counts as downward, so a settle without movement at the bottom still
                // pages.
                isScrollingDown = dy >= 0;
            }

        });
    }

    private boolean isScrollingDown;

    /**
     * With the load-right-now switch on, the list always pages. Otherwise paging stops while the
     * red packet dialog is pending or the list is in invalid mode.
     */
    private void loadMoreAds() {
        if (luckyPrizeLoadRightNow) {
            loadAds(false);
        } else {
            if (mIsShowRedPacketDialog) {
                return;
            }
            if (isInvalidExposure) {
                return;
            }
            loadAds(false);
        }
    }

    /**
     * Marks a visit as pending before any check, then plays the rewarded video for ad position 43.
     * A visit counts only if playback completed before the close; resultType 3 is then judged by
     * the next onAdReturned. The loading flag blocks repeats and is reset after 5000 ms even if no
     * callback comes.
     */
    private void playRewardVideo() {
        adClickPending = true;
        if (videoLoading) {
            return;
        }
        final AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(43);
        if (adPosItem == null) {
            AdDataRequestEvent.newAdListAdEvent(43).trackFailed(-3, "adPosItem is null");
            return;
        }
        AdVideoCallbackAdapter callback = new AdVideoCallbackAdapter() {
            private boolean playCompleted;

            @Override
            public void onClose() {
                super.onClose();
                videoLoading = false;
                if (!playCompleted) {
                    return;
                }
                rewardMultiple = 1;
                resultType = 3;
            }

            @Override
            public void onFailed(@NonNull int errorCode, @NonNull String msg, @Nullable AdConfigModel.AdPosItem failedPosItem) {
                videoLoading = false;
                AppCommonUtils.showToast("你已经看了很多视频，请稍后再试", true);
                if (failedPosItem != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("adCodeId", failedPosItem.adCodeId);
                    params.put("advertiserId", String.valueOf(failedPosItem.advertiserId));
                    params.put("errorCode", String.valueOf(errorCode));
                    params.put("errorMsg", msg);
                    EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_VIDEO_GET_FAILED", params);
                }
            }

            @Override
            public void onPlayCompletion() {
                videoLoading = false;
                playCompleted = true;
                HashMap<String, String> params = new HashMap<>();
                params.put("adCodeId", adPosItem.adCodeId);
                params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_VIDEO_COMPLETION", params);
            }

            @Override
            public void onShow() {
                super.onShow();
                videoLoading = false;
                HashMap<String, String> params = new HashMap<>();
                params.put("adCodeId", adPosItem.adCodeId);
                params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_VIDEO_START", params);
            }
        };
        AdManager.getInstance().attachVideoAd(this, adPosItem, callback);
        videoLoading = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoLoading = false;
            }
        }, 5000L);
    }

    /**
     * Grants a normal reward when the page did not pause inside the action window after a click,
     * and judges the visit at once. List clicks schedule it after the ignore delay plus
     * getDelayTime, and ZK clicks after the ignore delay alone.
     */
    private Runnable ignoreOnPauseTask = new Runnable() {
        @Override
        public void run() {
            rewardMultiple = 1;
            resultType = 1;
            onAdReturned();
            LuckyPrizeEventReporter.ignoreOnPauseActionRewardEvent(currentAd);
        }
    };

    /**
     * Sets the install result once the delay after an install has passed; onResume or onAdReturned
     * then completes it.
     */
    private Runnable downloadResultTask = new Runnable() {
        @Override
        public void run() {
            rewardMultiple = 1;
            resultType = getDownloadResult();
        }
    };

    /**
     * Runs after the long delay and raises the visit to a double reward.
     */
    private Runnable doubleRewardTask = new Runnable() {
        @Override
        public void run() {
            rewardMultiple = 2;
            resultType = 1;
        }
    };

    /**
     * Runs after the normal delay and makes the visit count with a single reward.
     */
    private Runnable rewardTask = new Runnable() {
        @Override
        public void run() {
            rewardMultiple = 1;
            resultType = 1;
        }
    };

    /**
     * Shared by the minute dialogs. Continue reading closes the page, and on the sign-in entry it
     * also tells the caller. A refresh clears the list, leaves invalid mode, reloads and scrolls
     * to the top.
     */
    private AdListMinuteDialog.MinuteDialogCallback dialogCallback = new AdListMinuteDialog.MinuteDialogCallback() {
        @Override
        public void onFreeAdAction() {
            showCloseAd("adListPacketDialogClose");
        }

        @Override
        public void onContinueReadBook() {
            finishWithPermission();
            if (!TextUtils.isEmpty(mSource) && mSource.equals("task_sign")) {
                EventBus.getDefault().post(new LuckyPrizeCloseEvent());
                mSource = null;
            }
        }

        @Override
        public void onContinueReadNews(boolean isRefresh) {
            if (isRefresh) {
                if (adList != null) adList.clear();
                isInvalidExposure = false;
                adapter.setInvalidExposure(false);
                loadAds(true);
                recyclerView.scrollToPosition(0);
            }
        }
    };

    /**
     * Closes the page if the exchange has not succeeded within 3000 ms. Only the success path
     * removes it, so a failed exchange also ends with the page closing.
     */
    private Runnable exchangeTimeoutTask = new Runnable() {
        @Override
        public void run() {
            finishWithPermission();
            LuckyPrizeEventReporter.exchangeTimeoutEvent();
            LuckyPrizeExchangeEvent.newAdListEvent(4, -2, "timeout").track();
        }
    };

    /**
     * Uses the window stored at click time; with no click, lastActionTime is 0 and the difference
     * is far beyond any window.
     */
    private boolean isWithinActionWindow() {
        return System.currentTimeMillis() - lastActionTime <= onPauseDelay;
    }

    /**
     * ignoreOnPauseTask and exchangeTimeoutTask are removed elsewhere, not here.
     */
    private void cancelCallbacks() {
        if (handler != null) {
            handler.removeCallbacks(downloadResultTask);
            handler.removeCallbacks(doubleRewardTask);
            handler.removeCallbacks(rewardTask);
            handler.removeCallbacks(shakeTask);
        }
    }

    /**
     * Shows the series-fail dialog once per page, after the configured number of failures, while
     * today's total finish count is below its limit. Taking the reward there completes with result
     * type 5 and then exchanges the minutes.
     */
    private void displaySeriesFail() {
        if (seriesFailShown) {
            AdCacheEventReporter.commonExceptionEvent("displaySeriesFailDialog", "isSeriesFailShow");
            return;
        }
        if (PreferenceUtils.getPreferences("KEY_RED_PACKET_FINISH_COUNT", 0) >= SpecialLuckyPrizeConfig.getInstance().getTotalFinishCount()) {
            return;
        }
        seriesFailCount++;
        int limit = SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeSeriesFailCount();
        if (seriesFailCount < limit) {
            return;
        }
        seriesFailCount = 0;
        seriesFailShown = true;
        AdListSeriesFailDialog dialog = new AdListSeriesFailDialog(this, redPacketInfo);
        dialog.setSeriesFailCallback(new AdListSeriesFailDialog.SeriesFailCallback() {
            @Override
            public void onTakeSeriesFailRedPacket() {
                rewardMultiple = 1;
                resultType = 5;
                completeTask(true);
            }
        });
        dialog.show();
    }

    /**
     * Starts the 3000 ms timeout first, then sends the exchange request. A success counts the
     * exchange, posts a sticky refresh, reloads the header and shows the minute dialog. A null
     * model stops before the timeout is removed.
     */
    private void exchangeRedPacket() {
        LuckyPrizeEventReporter.luckyPrizeUserTakeExchangeEvent();
        handler.postDelayed(exchangeTimeoutTask, 3000L);
        new RedPacketExchangeRequest(new RequestCallback() {
            @Override
            public void fail(String msg) {
                exchangeSuccess = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("complete_err_code", msg);
                map.put("open_source", mOpenSource);
                map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
                EventReporter.onEvent(AppContextHolder.globalContext, "COMPLETE_RED_PACKET_FAIL_V2", map);
                LuckyPrizeExchangeEvent.newAdListEvent(3, -2, msg).track();
            }

            @Override
            public void success(Object data) {
                PreferenceUtils.setPreferences("KEY_LUCKY_PRIZE_EXCHANGE_SUCCESS_COUNT",
                        PreferenceUtils.getPreferences("KEY_LUCKY_PRIZE_EXCHANGE_SUCCESS_COUNT", 0) + 1);
                exchangeSuccess = true;
                RedPacketInfoModel model = (RedPacketInfoModel) data;
                if (model == null) {
                    LuckyPrizeExchangeEvent.newAdListEvent(3, -1, "data null").track();
                    return;
                }
                EventBus.getDefault().postSticky(new LuckyPrizeRefreshEvent());
                loadRedPacketInfo(false);
                AdListMinuteDialog dialog = new AdListMinuteDialog(AdListActivity.this, model, false);
                dialog.setRedPacketCallback(dialogCallback);
                dialog.show();
                HashMap<String, String> map = new HashMap<>();
                map.put("open_source", mOpenSource);
                map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
                map.put("newLuckyPrize", String.valueOf(false));
                EventReporter.onEvent(AppContextHolder.globalContext, "COMPLETE_RED_PACKET_SUCC_V2", map);
                handler.removeCallbacks(exchangeTimeoutTask);
                LuckyPrizeEventReporter.luckyPrizeExchangeNoAdEvent(model);
                LuckyPrizeExchangeEvent.newAdListEvent(2, 0, null).setCoin(model.getCoin()).track();
            }
        });
    }

    private void showFailTaskTip() {
        ToolsToast.showBlackToast(SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeFailTaskTip(), false);
    }

    /**
     * Runs once per page when the guide is enabled. On the first visit ever, it highlights the
     * first row after 200 ms, and a tap on the highlight clicks that row's ad container. On visits
     * 1 to 3 it shows a hand animation. The stored count stops rising at 4.
     */
    private void showAdListGuide() {
        if (showGuide && !guideShown) {
            guideShown = true;
            int count = userAdListCount;
            if (count == 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final View itemView = ViewGetter.getFromRecyclerView(recyclerView, 0);
                        if (itemView == null) {
                            return;
                        }
                        new Curtain(AdListActivity.this).with(itemView).setTopView(R.layout.view_ad_list_guide)
                                .setCallBack(new Curtain.CallBack() {
                                    @Override
                                    public void onShow(final IGuide guide) {
                                        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_GUIDE_EXPOSURE_V2");
                                        guide.findViewByIdInTopView(R.id.click_view)
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        guide.dismissGuide();
                                                        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_GUIDE_CLICK_V2");
                                                        View adContainer = itemView.findViewById(R.id.ad_container);
                                                        if (adContainer != null) {
                                                            adContainer.performClick();
                                                        }
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onDismiss(IGuide guide) {
                                    }
                                }).show();
                    }
                }, 200L);
            } else if (count > 0 && count < 4) {
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_HAND_GUIDE_EXPOSURE");
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                Glide.with(this).load(Integer.valueOf(R.drawable.ic_hand_click)).asGif().into(noticeGif);
                noticeGif.setVisibility(View.VISIBLE);
            }
            int current = userAdListCount;
            if (current < 4) {
                PreferenceUtils.setPreferences("KEY_USER_IN_AD_LIST_COUNT", current + 1);
            }
        }
    }

    /**
     * Staying on the page brings back the hand hint when the guide is enabled, and choosing no ads
     * opens the close-ad flow.
     */
    private void showUnbackDialog() {
        new AdListUnbackDialog(this, redPacketInfo, new AdListUnbackDialog.OnUnbackActionListener() {
            @Override
            public void onContinueReadBook() {
                if (showGuide) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_HAND_GUIDE_EXPOSURE");
                    Glide.with(AdListActivity.this).load(Integer.valueOf(R.drawable.ic_hand_click)).asGif().into(noticeGif);
                    noticeGif.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFreeAd() {
                showCloseAd("adListBackDialogClose");
            }
        }).show();
    }

    /**
     * Loads the header info. On success it stores the reward ranges both in memory and in
     * preferences, so loadRewardInfo can reuse them. On the first load with a dialog pending, it
     * opens that dialog and clears the flag. It also shows the video banner by chance when no
     * reward video row is configured.
     */
    private void loadRedPacketInfo(final boolean normalShow) {
        new RedPacketInfoRequest(new RequestCallback() {
            @Override
            public void success(Object data) {
                redPacketInfo = (RedPacketInfoModel) data;
                BaiduLongScanManager.getInstance().refreshBaiDuTask(redPacketInfo);
                updateHeader();
                if (redPacketInfo != null) {
                    List<RedPacketInfoModel.ViewTypeRewardInfo> infos = redPacketInfo.getViewTypeRewardInfoList();
                    saveRewardInfo(infos);
                    PreferenceUtils.setPreferences("LATEST_LUCKY_PRIZE_REWARD_INFO", AppGsonUtils.GsonString(infos));
                }
                if (mIsShowRedPacketDialog) {
                    if (mIsShowSpecial) {
                        minuteDialog = new AdListMinuteDialog(AdListActivity.this, redPacketInfo, normalShow);
                        minuteDialog.setRedPacketStatus(mIsShowRedPacketDialog, mChapterCoin);
                        minuteDialog.setSpecialStatus(mIsShowSpecial);
                        minuteDialog.setRedPacketCallback(dialogCallback);
                        minuteDialog.show();
                    } else {
                        // Users in experiment group 50 who exchanged more times than configured
                        // skip the dialog, and the list loads or the guide shows at once.
                        int exchangeCount = SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeCancelDialogExchangeCount();
                        int realCount = PreferenceUtils.getPreferences("KEY_LUCKY_PRIZE_EXCHANGE_SUCCESS_COUNT", 0);
                        boolean specialGroup = ExperimentManager.getInstance().getExperimentSwitch("50");
                        if (specialGroup && realCount > exchangeCount) {
                            if (luckyPrizeLoadRightNow) {
                                if (isAdListEmpty()) {
                                    loadAds(false);
                                } else {
                                    showAdListGuide();
                                }
                            } else {
                                loadAds(true);
                            }
                        } else {
                            commonDialog = new AdListCommonDialog(AdListActivity.this, redPacketInfo, mChapterCoin, normalShow, new AdListCommonDialog.ActionListener() {
                                @Override
                                public void onFreeAdAction() {
                                    showCloseAd("adListPacketDialogClose");
                                }

                                @Override
                                public void onReadNews() {
                                    isInvalidExposure = false;
                                    adapter.setInvalidExposure(false);
                                    if (luckyPrizeLoadRightNow) {
                                        if (isAdListEmpty()) {
                                            loadAds(true);
                                        } else {
                                            showAdListGuide();
                                        }
                                    } else {
                                        loadAds(true);
                                    }
                                }
                            });
                        }
                    }
                    mIsShowRedPacketDialog = false;
                } else if (mIsUnCommonExit) {
                    minuteDialog = new AdListMinuteDialog(AdListActivity.this, redPacketInfo, false);
                    minuteDialog.setUnCommonExitDialog(mIsUnCommonExit);
                    minuteDialog.setSpecialStatus(mIsShowSpecial);
                    minuteDialog.setRedPacketCallback(dialogCallback);
                    minuteDialog.show();
                    mIsUnCommonExit = false;
                }
                // The video banner is offered only when no reward video row exists, it passes the
                // probability roll, and it was not closed today.
                if (LuckyPrizeAdSupplier.getInstance().getLuckyPrizeRewardVideoAdPos() == -1
                        && redPacketInfo != null
                        && redPacketInfo.getConfigInfo() != null) {
                    String date = PreferenceUtils.getPreferences("KEY_RED_PACKET_REWARD_VIDEO", null);
                    String current = AppCommonUtils.getCurrentDate();
                    if (randomProbability(redPacketInfo.getConfigInfo().getVideoProbability()) && !current.equals(date)) {
                        redPacketVideoContainer.setVisibility(View.VISIBLE);
                        if (!videoExposureReported) {
                            videoExposureReported = true;
                            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_VIDEO_EXPOSURE");
                        }
                    } else {
                        redPacketVideoContainer.setVisibility(View.GONE);
                    }
                }
                LuckyPrizeEventReporter.luckyPrizeInfoEvent(true, "no error msg");
            }

            // Without info, the header falls back to the static title and hides the countdown.
            @Override
            public void fail(String msg) {
                LuckyPrizeEventReporter.luckyPrizeInfoEvent(false, msg);
                taskDescView.setText(AppStaticConfigManager.getInstance().getAdListHeaderTitle());
                taskDescView.setVisibility(View.VISIBLE);
                countViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Redraws the header from the rate, remain and limit info together; the body is skipped if any
     * of them is missing. It sets the coin range and coins per minute, the progress bar, the task
     * text or countdown, and the back-button shake, and always refreshes the coin balance.
     */
    private void updateHeader() {
        if (redPacketInfo == null) {
            return;
        }
        RedPacketInfoModel.RedPacketRate rate = redPacketInfo.getRateInfo();
        RedPacketInfoModel.RemainInfo remainInfo = redPacketInfo.getRemainInfo();
        RedPacketInfoModel.RedPacketLimit limit = redPacketInfo.getRedPacketLimitInfo();
        if (rate != null && remainInfo != null && limit != null) {
            coinRangeId = limit.getCoinRangeId();
            if (adapter != null) {
                adapter.setCoinRangeId(coinRangeId);
            }
            int packetMinute = redPacketInfo.getTotalNoAdMinute();
            int noAdMinute = rate.getNoAdMinute();
            int miniNoAdMinute = rate.getRedPacketMin();
            int coin = rate.getCoin();
            // Integer division: 100 coins for 3 minutes gives 33 coins per minute.
            coinPerMinute = coin / noAdMinute;
            int complete = limit.getNoAdMinuteLimitInHour();
            int remain = remainInfo.getRemainNoAdMinuteInHour();
            // The back-button hint shows only while collected minutes exceed the minimum, nothing
            // has been exchanged, and the user has had fewer than 3 earlier visits.
            boolean showShake = packetMinute > miniNoAdMinute && !exchangeSuccess && userAdListCount < 3;
            if (showShake) {
                if (showGuide) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_BACK_HAND_GUIDE_EXPOSURE");
                    if (isFinishing() || isDestroyed()) return;
                    Glide.with(this).load(Integer.valueOf(R.drawable.ic_hand_click)).asGif().into(noticeBackGif);
                    noticeBackGif.setVisibility(View.VISIBLE);
                }
            } else {
                noticeBackGif.setVisibility(View.GONE);
            }
            // Example: a limit of 60 with 20 left gives finish 40, progress 40 / 60, about 0.67,
            // and the text 40 of 60. No minutes left, or a limit of 0, shows a full bar instead.
            if (remain <= 0 || complete == 0) {
                progressBar.setText("本小时已领完");
                progressBar.setProgressWithAnim(1.0f);
                taskFinishInfo.setText(Html.fromHtml(getString(R.string.ad_list_task_finish_status, complete + "", complete + "")));
            } else {
                int finish = complete - remain;
                progressBar.setText("本小时剩余可领" + remain + "分钟免广告");
                progressBar.setProgressWithAnim(finish / (float) complete);
                taskFinishInfo.setText(Html.fromHtml(getString(R.string.ad_list_task_finish_status, finish + "", complete + "")));
            }

            int totalRemain = remainInfo.getRemainNoAdMinuteInDay();
            int hourRemain = remainInfo.getRemainNoAdMinuteInHour();

            // Day exhausted comes first. An exhausted hour with a known next start shows the
            // countdown. Otherwise the text depends on how the collected minutes compare with the
            // minimum.
            if (totalRemain == 0) {
                taskDescView.setText("今日已完成，请明日再来!");
                progressBar.setText("今日全部已领完");
                taskDescView.setVisibility(View.VISIBLE);
                countViewContainer.setVisibility(View.GONE);
            } else if (hourRemain == 0 && redPacketInfo.getNextStartTime() > 0) {
                taskDescView.setVisibility(View.GONE);
                countViewContainer.setVisibility(View.VISIBLE);
                // Adds 5000 ms before converting to seconds, so the reload at countdown end
                // happens after the next window has opened.
                countDownView.setCountTime((redPacketInfo.getNextStartTime() - System.currentTimeMillis() + 5000) / 1000);
                countDownView.startCountDown();
            } else {
                if (packetMinute == 0) {
                    String title = AppStaticConfigManager.getInstance().getAdListHeaderTitle();
                    taskDescView.setText(title);
                    taskDescView.setVisibility(View.VISIBLE);
                    countViewContainer.setVisibility(View.GONE);
                } else if (packetMinute < miniNoAdMinute && mIsAD && !exchangeSuccess) {
                    taskDescView.setVisibility(View.VISIBLE);
                    countViewContainer.setVisibility(View.GONE);
                    taskDescView.setText(Html.fromHtml(getString(R.string.ad_list_task_finish_desc, (miniNoAdMinute - packetMinute) + "分钟免广告")));
                } else if (packetMinute > miniNoAdMinute && remain > 0) {
                    taskDescView.setText(Html.fromHtml(getString(R.string.ad_list_task_finish_desc1, remain + "分钟免广告")));
                    taskDescView.setVisibility(View.VISIBLE);
                    countViewContainer.setVisibility(View.GONE);
                }else{
                    taskDescView.setText(AppStaticConfigManager.getInstance().getAdListHeaderTitle());
                    taskDescView.setVisibility(View.VISIBLE);
                    countViewContainer.setVisibility(View.GONE);
                }
            }
            // Any running shake is stopped, and a new one starts after 3000 ms only while the
            // collected minutes reach the minimum.
            handler.removeCallbacks(shakeTask);
            if (packetMinute >= miniNoAdMinute) {
                handler.postDelayed(shakeTask, 3000);
            }
        }

        RedPacketInfoModel.UserWallet wallet = redPacketInfo.getUserWallet();
        if (wallet != null) {
            // Balances above 10000 are shown in units of ten thousand, for example 25000 becomes
            // 2.5 before formatting.
            if (wallet.getAvailable() > 10000) {
                rightActionText.setText("当前金币: " + MathUtils.format2(wallet.getAvailable() / 10000.0) + "万");
            } else {
                rightActionText.setText("当前金币: " + wallet.getAvailable());
            }
        } else {
            rightActionText.setText("当前金币: 0");
        }
    }

    /**
     * Shakes the back button and posts itself again every 3000 ms. It stops only when cancelled,
     * by resetState or updateHeader, or when the button is null.
     */
    private Runnable shakeTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (backButton == null) {
                    handler.removeCallbacks(this);
                    return;
                }
                AnimationUtil.showShakeAnim(backButton);
                handler.postDelayed(this, BACK_SHAKE_DELAY);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * A finished install task from the install manager counts as an app result as soon as the page
     * opens.
     */
    private void checkTaskDownload() {
        if (InstallTaskManager.getInstance().isHaveTaskSucc()) {
            resultType = LUCKY_PRIZE_RESULT_APP;
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TASK_DOWNLOAD_COMPLETE_SUCC_V2");
            onAdReturned();
        }
    }

    /**
     * Judges a finished visit. A strong operation ad completes only on an install result. An
     * install result completes at once. A return without a pending click is ignored. A row already
     * rewarded gets the same-reward tip. The first return ever is rewarded. Otherwise a zero
     * result is a failure and anything else completes.
     */
    private void onAdReturned() {
        if (currentAd != null && currentAd.strongOperationAd()) {
            if ((resultType == LUCKY_PRIZE_RESULT_APP) || (resultType == STRONG_LUCKY_PRIZE_RESULT_S_APP) || (resultType == STRONG_LUCKY_PRIZE_RESULT_A_APP) || (resultType == STRONG_LUCKY_PRIZE_RESULT_B_APP) || (resultType == STRONG_LUCKY_PRIZE_RESULT_C_APP) || (resultType == STRONG_LUCKY_PRIZE_RESULT_D_APP)) {
                completeTask(false);
            }
            return;
        }
        if (resultType == LUCKY_PRIZE_RESULT_APP) {
            completeTask(false);
            return;
        }
        if (!adClickPending) return;
        // Example: after row 4 was rewarded, statusMap has 4 mapped to 1, so clicking row 4 again
        // ends here with the same-reward tip.
        Integer gapStatus = statusMap.get(clickedIndex);
        if (gapStatus != null && gapStatus == 1) {
            showSameRewardTip();
            reportRepeatClick(false);
            LuckyPrizeEventReporter.luckyPrizeClickAdTaskSameRewardEvent(coinRangeId, mOpenSource, lastActionTime);
            resetState();
            return;
        }
        if (!firstBackFromAd) {
            firstBackFromAd = true;
            resultType = 1;
            PreferenceUtils.setPreferences("KEY_FIRST_BACK_FROM_AD", true);
            LuckyPrizeEventReporter.luckyPrizeClickAdFirstRewardEvent(coinRangeId, mOpenSource, lastActionTime);
        }
        // A failure can refill visible rows, counts toward the series-fail dialog, and ends the
        // visit.
        if (resultType == 0) {
            checkFillAd();
            showFailTaskTip();
            reportBrowseIncomplete(false);
            displaySeriesFail();
            LuckyPrizeEventReporter.luckyPrizeClickAdTaskFailEvent(coinRangeId, mOpenSource, lastActionTime);
            resetState();
        } else {
            completeTask(false);
        }

    }

    /**
     * Sends the visit result once while no request is in flight. On success it marks the row as
     * rewarded, refills visible rows, shows the reward, reloads the header, counts the finish and
     * ends the visit; it then either exchanges or shows the hand hint for the third visit.
     * Failures only end the visit.
     */
    private void completeTask(final boolean isExchangeRedPacket) {
        // The success event is reported before the in-flight check, so a blocked repeat call is
        // still reported.
        LuckyPrizeEventReporter.luckyPrizeClickAdTaskSuccessEvent(resultType, coinRangeId, mOpenSource);
        if (completeInProgress) {
            return;
        }
        completeInProgress = true;
        final boolean isDownload = resultType == LUCKY_PRIZE_RESULT_APP;
        new LuckyPrizeCompleteRequest(resultType, rewardMultiple, currentAd, installedPkgName, new LuckyPrizeCompleteRequest.CompleteListener() {
            @Override
            public void success(Object object) {
                AdListCompleteModel result = (AdListCompleteModel) object;
                // A null result returns before resetState, so completeInProgress stays set for
                // this page.
                if (result == null) {
                    AdConversionEvent.newAdListEvent(3, -1, "data null").setDownloadType(isDownload).setupCachedNativeAd(currentAd).track();
                    return;
                }
                if (statusMap != null && clickedIndex != -1) {
                    statusMap.put(clickedIndex, 1);
                }
                fillCacheAd(clickedIndex);
                LuckyPrizeEventReporter.luckyPrizeTaskCompleteSuccessEvent(resultType, false, rewardMultiple, mOpenSource, installedPkgName);
                AdConversionEvent.newAdListEvent(2, 0, null).setCoin(result.getCoin()).setRedPackageCount(result.getRedPacketCount()).setDownloadType(isDownload).setLuckyPrizeResult(resultType).setupCachedNativeAd(currentAd).track();
                showRewardToast(result);
                loadRedPacketInfo(false);
                PreferenceUtils.setPreferences("KEY_RED_PACKET_FINISH_COUNT", PreferenceUtils.getPreferences("KEY_RED_PACKET_FINISH_COUNT", 0) + 1);
                StrongOperationAdManager.getInstance().updateStrongOperationAdFinishCount(resultType);
                StrongOperationAdManager.getInstance().updateLuckyPrizeFinish();
                resetState();
                if (isExchangeRedPacket) {
                    exchangeRedPacket();
                } else {
                    if (userAdListCount == 3 && showGuide) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_HAND_GUIDE_EXPOSURE");
                        noticeGif.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(String msg) {
                AdConversionEvent.newAdListEvent(3, -2, msg).setDownloadType(isDownload).setupCachedNativeAd(currentAd).track();
                resetState();
                LuckyPrizeEventReporter.luckyPrizeTaskCompleteFailEvent(-1, msg, mOpenSource);
            }

            @Override
            public void onCompleteError() {
                AdConversionEvent.newAdListEvent(3, 193, "193")
                        .setDownloadType(isDownload)
                        .setupCachedNativeAd(currentAd)
                        .track();
                resetState();
                LuckyPrizeEventReporter.luckyPrizeTaskCompleteFailEvent(193, "193", mOpenSource);
            }
        });
    }

    private void reportRepeatClick(boolean isDownload) {
        AdConversionEvent event = AdConversionEvent.newAdListEvent(6, 0, "重复点击").setupCachedNativeAd(currentAd);
        if (isDownload) {
            event.trackDownload();
        } else {
            event.trackBrowser();
        }
    }

    private void reportBrowseIncomplete(boolean isDownload) {
        AdConversionEvent event = AdConversionEvent.newAdListEvent(7, 0, "浏览时间不够").setupCachedNativeAd(currentAd);
        if (isDownload) {
            event.trackDownload();
        } else {
            event.trackBrowser();
        }
    }

    /**
     * Takes the next batch from the cache; the sign-in entry uses its own cache. It gives each ad
     * its reward, appends the batch and hands the list to the exposure manager. An empty result
     * counts toward the degrade limit. Then the fallback, reward video and strong ad steps run,
     * followed by one adapter refresh.
     */
    private void loadAds(boolean refreshButttonClick) {
        LuckyPrizeEventReporter.checkRequestAdDataEvent(mOpenSource);
        if (isTaskSign()) {
            pendingAdList = ChapterAdCache.getInstance().getTaskCenterRedPacketNativeAd();
        } else {
            pendingAdList = ChapterAdCache.getInstance().getRedPacketNativeAd();
        }
        if (pendingAdList != null && !pendingAdList.isEmpty()) {
            handleAdRewards(pendingAdList);
            adList.addAll(pendingAdList);
            AdExposureManager.getInstance().injectAdList(adList);
            // The returned list is cleared after addAll has copied its items into adList.
            pendingAdList.clear();
            emptyLoadCount = 0;
            if (errorView.getVisibility() == View.VISIBLE) {
                errorView.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);
            }
            LuckyPrizeEventReporter.singleGetAdDataEvent(mOpenSource, true);
        } else {
            if (adList.isEmpty()) {
                emptyLoadCount++;
            }
            if (LuckyPrizeDegradeManager.getInstance().luckyPrizeDegrade() && adList.isEmpty()) {
                normalView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                EventReporter.onEvent(AppContextHolder.globalContext, "ADLIST_ERROR_VIEW_EXPOSURE");
            }
            LuckyPrizeDegradeManager.getInstance().currentLuckyPrizeListFailCount(emptyLoadCount);
            LuckyPrizeEventReporter.singleGetAdDataEvent(mOpenSource, false);
        }
        loadBottomAds(refreshButttonClick);
        addRewardVideoAd();
        // The strong ad is requested once, only after today's prize is finished and such an ad is
        // available. It arrives asynchronously, goes into the second row, and refreshes the
        // adapter itself.
        if (!strongAdRequested) {
            strongAdRequested = true;
            if (StrongOperationAdManager.getInstance().finishTodayLuckyPrize()) {
                if (StrongOperationAdManager.getInstance().strongLuckyPrizeAdAvailable()) {
                    StrongOperationAdManager.getInstance().getAdListStrongOperationAd(isTaskSign(), 1000, false, new StrongOperationAdManager.OnAdFinishListener() {
                        @Override
                        public void onFinish(@Nullable CachedNativeAd nativeAd) {
                            if (nativeAd != null) {
                                nativeAd.mLocalAdType = 10000;
                                AdPositionHelper.updateStrongAdPosByOriginAdPos(nativeAd);
                                insertAd(nativeAd);
                                BKEventUtils.setupAdCategory(nativeAd, "ad_list");
                                AdDataRequestEvent.newAdListAdEvent(1000).trackSuccess(nativeAd);
                            } else {
                                AdDataRequestEvent.newAdListAdEvent(1000).trackFailed("not found");
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
        reportPageLoad(refreshButttonClick);
        if (adList.size() > 0 && !mIsShowRedPacketDialog) {
            showAdListGuide();
        }

    }

    /**
     * Always reports whether the list is empty. The page load event is tracked after the fallback
     * was tried, or whenever ads exist, with a load count of empty loads plus one.
     */
    private void reportPageLoad(boolean refresh) {
        boolean backupTried = backupLoaded;
        if (adList.isEmpty()) {
            LuckyPrizeEventReporter.luckyPrizeListNullEvent(refresh, emptyLoadCount, mOpenSource);
        } else {
            LuckyPrizeEventReporter.luckyPrizeListNonNullEvent(refresh, mOpenSource);
        }
        PageDataLoadEvent event = PageDataLoadEvent.newAdListPageLoadEvent();
        event.setLoadTimes(emptyLoadCount + 1);
        boolean hasNative = adList != null && !adList.isEmpty();
        if (backupTried) {
            if (hasNative) {
                event.setResult(true, null);
            } else {
                event.setResult(false, "大奖列表为空, 打底也是空的");
            }
            event.track();
        } else {
            if (hasNative) {
                event.setResult(true, null);
                event.track();
            }
        }
    }

    /**
     * Runs only while the list is empty. The first time, it schedules one more loadAds after 1000
     * ms and sets backupLoaded. If that retry still finds nothing, this second call appends the
     * fallback list instead.
     */
    private void loadBottomAds(boolean normalShow) {
        if (adList.isEmpty()) {
            if (!backupLoaded) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAds(false);
                    }
                }, 1000);
            }
            if (backupLoaded) {
                List<CachedNativeAd> bottomNativeAdList = LuckyPrizeAdSupplier.getInstance().getBottomNativeAdList();
                if (bottomNativeAdList != null && !bottomNativeAdList.isEmpty()) {
                    for (CachedNativeAd ad : bottomNativeAdList) {
                        if (ad != null) {
                            BKEventUtils.setupAdCategory(ad, "ad_list");
                            AdDataRequestEvent.newAdListAdEvent(0).trackSuccess(ad);
                        }
                    }
                    handleAdRewards(bottomNativeAdList);
                    adList.addAll(bottomNativeAdList);
                    LuckyPrizeEventReporter.addBackUpLuckyPrizeAdList(mOpenSource, normalShow);
                } else {
                    AdCacheEventReporter.commonExceptionEvent("getAdData", "打底广告为null");
                }
            }
            backupLoaded = true;
        }
    }

    private boolean isAdListEmpty() {
        return adList == null || adList.isEmpty();
    }


    /**
     * Fetches the price list on first use, picks the default plan, opens the dialog and stores the
     * experience flag. A failed fetch only shows the message.
     */
    private void showCloseAd(String flag) {
        if (chargeInfo != null) {
            showCloseAdDialog(flag);
        } else {
            new ChargeInfoRequest(this, true, new RequestCallback() {
                @Override
                public void success(Object data) {
                    chargeInfo = (ChargeInfoMonthlyModel) data;
                    if (chargeInfo != null) {
                        for (int i = 0; i < chargeInfo.chargeInfoList.size(); i++) {
                            if (chargeInfo.chargeInfoList.get(i).isDefault == 1) {
                                chargeInfoDefaultIndex = i;
                                break;
                            }
                        }
                        showCloseAdDialog(flag);
                        AppConfig.setHasVipExperience(chargeInfo.hasVipExperience);
                    }
                }

                @Override
                public void fail(String msg) {
                    AppCommonUtils.showToast(msg, false);
                }
            });
        }
    }

    /**
     * Creates a new payment API for each dialog, so onActivityResult forwards results to the
     * latest one. A successful payment closes the page and announces that the user is now ad-free.
     */
    private void showCloseAdDialog(String msg) {
        payApi = CoolpayApi.createCoolpayApi(this, "YOUR_COOLPAY_APP_ID");
        new BookViewCloseAdDialog(this, payApi, chargeInfo, chargeInfoDefaultIndex, new BookViewCloseAdDialog.Callback() {
            @Override
            public void paySuccess() {
                new VipExperienceRequest(null);
                AppCommonUtils.showToast("会员充值成功", false);
                finish();
                EventBus.getDefault().post(new AdListFreeAdSuccEvent());
            }

            @Override
            public void dialogDismiss(String openSource) {

            }
        }).setOpenSource(msg);
    }

    /**
     * Draws p from 1 to 100 and succeeds when p is at most the configured value. So 30 succeeds
     * about 30% of the time, 0 never succeeds and 100 always does.
     */
    private boolean randomProbability(int configProbability) {
        Random random = new Random();
        int p = random.nextInt(100) + 1;
        if (AdConfigManager.isShowToastProbabilityInfo()) {
            AppCommonUtils.showToast("单屏==返回的概率:" + configProbability + ",生成的概率:" + p, false);
        }
        return (p <= configProbability);
    }

    /**
     * 填充卡片广告
     */
    private void fillCacheAd(int position) {
        // Refill is on only by config and only for a non-empty list.
        try {
            if (!SpecialLuckyPrizeConfig.getInstance().fillAdOpen()) return;
            if (adList == null || adList.isEmpty()) {
                return;
            }
            // The visible range comes from the layout manager; each visible row is replaced with a
            // cached ad for the same local ad position, given a fresh reward and marked as a fill.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // Skips the refill when the list is shorter than the last visible index.
            if (adList.size() < last) {
                return;
            }
            for (int i = first; i <= last; i++) {
                if (i < adList.size()) {
                    int adPosition = adList.get(i).adPosItem.adPosLocal;
                    CachedNativeAd nativeAd = LuckyPrizeAdSupplier.getInstance().getCachedAdByPosition(adPosition);
                    if (nativeAd != null) {
                        applyAdReward(nativeAd);
                        nativeAd.addStatisticsParams("newFillAd", "true");
                        adList.set(i, nativeAd);
                        updateAdapterPositionRewardStatus(i, position);
                    } else {
                        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_FILL_AD_NULL", "adPosition", String.valueOf(adPosition));
                    }
                } else {
                    AdCacheEventReporter.commonExceptionEvent("fillCacheAdInternal", "adapterPosition大于list.size()");
                }
            }
            // Only the visible range is redrawn, from first through last inclusive.
            adapter.notifyItemRangeChanged(first, last - first + 1);

        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("fillCacheAdInternal", e.getMessage());
        }
    }

    /**
     * 重置位置的奖励状态, 已领奖的位置恢复为未领奖
     */
    public void updateAdapterPositionRewardStatus(int filledPosition, int adapterPosition) {
        // Example with clicked row 2 marked and rows 0 to 4 filled: the first call clears row 2's
        // mark, and later calls clear the filled row's own mark if it is 1. With -1, as from
        // checkFillAd, nothing changes.
        if (adapterPosition != -1) {
            try {
                Integer gap = statusMap.get(adapterPosition);
                if ((null != gap) && (gap == 1)) {
                    statusMap.put(adapterPosition, 0);
                    EventReporter.onEvent(AppContextHolder.globalContext, "UPDATE_LUCKY_PRIZE_ADAPTER_POSITION_STATUS", "clickPosition", String.valueOf(filledPosition));
                } else {
                    // Only the filled row's own mark is touched here; an absent mark is left absent.
                    Integer gap1 = statusMap.get(filledPosition);
                    if (gap1 == null) {
                        return;
                    }
                    if (gap1 == 1) {
                        statusMap.put(filledPosition, 0);
                        EventReporter.onEvent(AppContextHolder.globalContext, "UPDATE_LUCKY_PRIZE_ADAPTER_POSITION_STATUS", "adapterPosition", String.valueOf(filledPosition));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("updateAdapterPositionRewardStatus", e.getMessage());
            }
        }
    }


    /**
     * Inserts the reward video row once, at the supplier's location when that is inside the list.
     * When the list is empty, the row goes first. A location past the end is only reported, so a
     * later load can try again.
     */
    private void addRewardVideoAd() {
        if (rewardVideoAdAdded) {
            return;
        }
        int position = LuckyPrizeAdSupplier.getInstance().getLuckyPrizeRewardVideoAdPos();
        if (position == -1) return;
        CachedNativeAd ad = LuckyPrizeAdSupplier.getInstance().getLuckyPrizeRewardVideoAd(position);
        if (ad == null) {
            AdDataRequestEvent.newAdListAdEvent(position).trackFailed(-2, "CachedNativeAd null");
            return;
        }
        BKEventUtils.setupAdCategory(ad, "ad_list");
        AdDataRequestEvent.newAdListAdEvent(position).trackSuccess(ad);
        ad.hasVideoPlayed = false;
        if (adList != null && !adList.isEmpty()) {
            int location = LuckyPrizeAdSupplier.getInstance().getRewardVideoAdLocation();
            if (location < adList.size()) {
                adList.add(location, ad);
                rewardVideoAdAdded = true;
            } else {
                AdCacheEventReporter.commonExceptionEvent("addLuckyPrizeRewardVideoAdIfNeed", "position_" + location + "_adListSize_" + adList.size());
            }
        } else {
            adList.add(0, ad);
            rewardVideoAdAdded = true;
        }
    }

    /**
     * Shows the download title as a panel window at the top of the activity. It is attached with
     * the root view's token, is not focusable and is not touch-modal, so touches outside it still
     * reach the page. Its close button finishes the activity.
     */
    private static void showLandScapeWindow(final  Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        // The activity window is switched to fullscreen before the panel is added.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View rootView = getRootView(activity);
        landScapeView = LayoutInflater.from(activity).inflate(R.layout.bk_dialog_leave_landscape_layout, null);
        View close = landScapeView.findViewById(R.id.ad_download_fragment_close);
        TextView title = landScapeView.findViewById(R.id.ad_landscape_title);
        if (!TextUtils.isEmpty(landScapeTitle)) {
            title.setText(landScapeTitle);
        }
        windowManager = (WindowManager) AppContextHolder.globalContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.TOP;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.token = rootView.getWindowToken();
        try {
            windowManager.addView(landScapeView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
                    activity.finish();
            }
        });
    }

    /**
     * The first ad click on a page is reported once.
     */
    private boolean redPacketPageClickReported;

    private void reportPageClick(CachedNativeAd nativeAd) {
        if (!redPacketPageClickReported) {
            HashMap<String, String> map = new HashMap<>();
            map.put("coin_range_id", String.valueOf(coinRangeId));
            map.put("open_source", mOpenSource);
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            map.put("newLuckyPrize", String.valueOf(false));
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_PAGE_CLICK_V2", map);
            redPacketPageClickReported = true;
            PageClickEvent.newAdListEvent(nativeAd).track();
        }
    }

    /**
     * Starts a list-ad visit. Strong operation ads remember their row for the download status
     * refresh in onResume. The visit state is reset, the click time and row are recorded, and the
     * ignore task is scheduled. The ad becomes the static current ad, and app ads are remembered
     * in preferences.
     */
    private void handleAdClick(CachedNativeAd nativeAd, int position) {
        if (nativeAd.strongOperationAd()) {
            AppCommonUtils.showToast("下载安装才能获得大额奖励哦~");
            clickedAd = nativeAd;
            clickedPosition = position;
        }
        if (statusMap != null) {
            Integer gapStatus = statusMap.get(position);
            if (gapStatus == null || gapStatus != 1) {
                noOp();
            }
        }
        resetState();
        markActionTime();
        clickedIndex = position;
        adClickPending = true;
        handler.postDelayed(ignoreOnPauseTask, getIgnoreOnPauseDelay() + getDelayTime());
        currentAd = nativeAd;
        reportPageClick(nativeAd);
        if (currentAd.isAppAd()) {
            PreferenceUtils.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", true);
        }
        LogInfoHelper.getInstance().geneLuckyPrizeAdLog(nativeAd, "2");
    }

    /**
     * Handles a missing ad or ad position by clearing the loading flag, directly or through
     * playBannerVideo's null check, so later taps work again.
     */
    private void handleBannerVideoClick(CachedNativeAd nativeAd) {
        if (nativeAd == null) {
            bannerVideoLoading = false;
            AdCacheEventReporter.commonExceptionEvent("handleBannerVideoClick", "nativeAd == null");
            return;
        }
        AdConfigModel.AdPosItem adPosItem = nativeAd.adPosItem;
        if (adPosItem == null) {
            AdCacheEventReporter.commonExceptionEvent("handleBannerVideoClick", "adPosItem == null");
        }
        if (nativeAd != null && adPosItem != null) {
            reportPageClick(nativeAd);
        }
        playBannerVideo(adPosItem);
    }

    private void handleAdRewards(List<CachedNativeAd> list) {
        for (CachedNativeAd ad : list) {
            applyAdReward(ad);
        }
    }

    /**
     * Both ends are included: 10 and 13 give nextInt(4) plus 10, so 10 to 13. max must not be
     * below min, because nextInt needs a positive bound.
     */
    private int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * Picks minutes from the range for the ad's kind and prices them at coinPerMinute. Example: an
     * ordinary ad drawing 12 at 30 coins per minute gets 12 minutes and 360 coins. An empty map is
     * reloaded first, and a missing or non-positive range falls back to 22 to 30 for app ads or 10
     * to 13 for others.
     */
    private void applyAdReward(CachedNativeAd ad) {
        if (viewTypeRewardMap.isEmpty()) {
            loadRewardInfo();
            LuckyPrizeEventReporter.rewardInfoEmptyEvent("handleAdReward", "mViewTypeRewardInfoMap.isEmpty()");
        }
        if (ad == null) return;
        int min = 0;
        if (ad.isAppAd()) {
            RedPacketInfoModel.ViewTypeRewardInfo rewardInfo = viewTypeRewardMap.get(2);
            if (rewardInfo != null) {
                min = randomInRange(rewardInfo.begin, rewardInfo.end);
            }
            if (min <= 0) {
                min = randomInRange(22, 30);
                LuckyPrizeEventReporter.rewardInfoEmptyEvent("handleAdReward", "minute <= 0");
            }
        } else {
            RedPacketInfoModel.ViewTypeRewardInfo rewardInfo = viewTypeRewardMap.get(1);
            if (rewardInfo != null) {
                min = randomInRange(rewardInfo.begin, rewardInfo.end);
            }
            if (min <= 0) {
                min = randomInRange(10, 13);
                LuckyPrizeEventReporter.rewardInfoEmptyEvent("handleAdReward", "minute <= 0");
            }
        }
        if (coinPerMinute <= 0) {
            coinPerMinute = 30;
        }
        int coin = coinPerMinute * min;
        ad.mNoAdMinute = min;
        ad.mCoin = coin;
    }

    /**
     * Puts the strong ad in the second row, or first when the list is empty.
     */
    private void insertAd(CachedNativeAd ad) {
        applyAdReward(ad);
        if (adList.isEmpty()) {
            adList.add(ad);
        } else {
            adList.add(1, ad);
        }
    }

    /**
     * Plays the banner's video. The task completes when the video is closed, whether or not
     * playback completed, and bannerVideoRewarded stops a second close from completing it again.
     */
    private void playBannerVideo(@NonNull final AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            AppCommonUtils.showToast("视频跑丢了，请稍后再试...");
            bannerVideoLoading = false;
            return;
        }
        bannerVideoRewarded = false;
        AdManager.getInstance().attachVideoAd(this, adPosItem, new AdVideoCallbackAdapter() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                bannerVideoLoading = false;
                if (bannerVideoRewarded) return;
                bannerVideoRewarded = true;
                completeBannerVideoTask(13, adPosItem);
            }

            @Override
            public void onShow() {
                bannerVideoLoading = false;
                HashMap<String, String> params = new HashMap<>();
                params.put("adCodeId", adPosItem.adCodeId);
                params.put("adPos", String.valueOf(adPosItem.adPos));
                params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_BANNER_VIDEO_START", params);
            }

            @Override
            public void onFailed(@NonNull int errorCode, @NonNull String msg, @Nullable AdConfigModel.AdPosItem failedPosItem) {
                super.onFailed(errorCode, msg, failedPosItem);
                AppCommonUtils.showToast("视频跑丢了，请稍后再试...");
                bannerVideoLoading = false;
                HashMap<String, String> params = new HashMap<>();
                if (failedPosItem != null) {
                    params.put("adCodeId", failedPosItem.adCodeId);
                    params.put("adPos", String.valueOf(failedPosItem.adPos));
                    params.put("advertiserId", String.valueOf(failedPosItem.advertiserId));
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_BANNER_VIDEO_GET_FAILED", params);
            }

            @Override
            public void onPlayCompletion() {
                super.onPlayCompletion();
                bannerVideoLoading = false;
                HashMap<String, String> params = new HashMap<>();
                params.put("adCodeId", adPosItem.adCodeId);
                params.put("adPos", String.valueOf(adPosItem.adPos));
                params.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_BANNER_VIDEO_COMPLETION", params);
            }
        });
    }

    private boolean bannerVideoRewarded;

    /**
     * Sends result type 13 for the banner video. Success shows the reward, ends the visit, reloads
     * the header and asks the supplier for a new banner; both failure paths only end the visit.
     */
    private void completeBannerVideoTask(final int resultType, final AdConfigModel.AdPosItem adPosItem) {
        new LuckyPrizeCompleteRequest(resultType, rewardMultiple, currentAd, installedPkgName, new LuckyPrizeCompleteRequest.CompleteListener() {
            @Override
            public void success(Object object) {
                AdListCompleteModel result = (AdListCompleteModel) object;
                if (result == null) {
                    AdConversionEvent.newAdListEvent(3, -2, "AdListCompleteModel == null")
                            .setupAdPosItem(adPosItem)
                            .setupCachedNativeAd(currentAd)
                            .trackVideoPlay();
                    return;
                }
                AdConversionEvent.newAdListEvent(2, 0, null)
                        .setupAdPosItem(adPosItem)
                        .setupCachedNativeAd(currentAd)
                        .setCoin(result.getCoin())
                        .trackVideoPlay();
                String time = "+" + result.getNoAdMinutes() + "分钟免广告";
                String coin = "+" + result.getCoin() + "金币";
                ToolsToast.showBlackToast("看视频 " + time + coin, false);
                LuckyPrizeEventReporter.luckyPrizeTaskCompleteSuccessEvent(resultType, false, rewardMultiple, mOpenSource, null);
                LogInfoHelper.getInstance().geneLog(adPosItem, "19", "4");
                resetState();
                loadRedPacketInfo(false);
                LuckyPrizeAdSupplier.getInstance().supplyLuckyPrizeBannerAdIfNeed();
                HashMap<String, String> map = new HashMap<>();
                map.put("adCodeId", adPosItem.adCodeId);
                map.put("adPos", String.valueOf(adPosItem.adPos));
                map.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_BANNER_VIDEO_TASK_COMPLETION", map);
            }

            @Override
            public void fail(String msg) {
                AdConversionEvent.newAdListEvent(3, -2, msg)
                        .setupAdPosItem(adPosItem)
                        .setupCachedNativeAd(currentAd)
                        .trackVideoPlay();
                resetState();
                LuckyPrizeEventReporter.luckyPrizeTaskCompleteFailEvent(-1, msg, mOpenSource);
            }

            @Override
            public void onCompleteError() {
                resetState();
                LuckyPrizeEventReporter.luckyPrizeTaskCompleteFailEvent(193, "193", mOpenSource);
                AdConversionEvent.newAdListEvent(3, 193, "193")
                        .setupAdPosItem(adPosItem)
                        .setupCachedNativeAd(currentAd)
                        .trackVideoPlay();
            }
        });
    }

    /**
     * ZK 原生广告及其他原生广告的点击处理
     */
    private void handleZkAdClick(CachedNativeAd ad, final int position, View contentView) {
        // A ZK or other native click also starts a fresh visit, but its ignore task waits only the
        // ignore delay.
        resetState();
        clickedIndex = position;
        adClickPending = true;
        noOp();

        markActionTime();
        handler.postDelayed(ignoreOnPauseTask, getIgnoreOnPauseDelay());
        currentAd = ad;
        // Non-ZK ads run their own click action and post a sticky event with the click time and
        // delay, then return.
        if (!ad.isZKNativeAd()) {
            ad.onNativeAdClick(contentView);
            ReadBookAdEvent event = new ReadBookAdEvent(lastActionTime, getDelayTime());
            event.setFromLuckyPrize(true);
            EventBus.getDefault().postSticky(event);
            installedPkgName = null;
            reportPageClick(ad);
            if (ad.isAppAd()) {
                PreferenceUtils.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", true);
            }
            return;
        }
        // ZK ads are cast to NativeAdInfo and clicked at their local position. The ad handler
        // calls back: if the page was stopped in between, the visit is judged, otherwise it simply
        // ends.
        final NativeAdInfo nativeAdInfo = (NativeAdInfo) ad;
        nativeAdInfo.clickZKAd(nativeAdInfo.adPosItem.adPosLocal);
        LuckyPrizeAdHandler.getInstance().injectTask(ad, getDelayTime(), AdListActivity.this, new LuckyPrizeAdHandler.DownloadViewCallback() {
            @Override
            public void onZKAdAction() {
                if (isStopped) {
                    clickedIndex = position;
                    onAdReturned();
                    isStopped = false;
                } else {
                    resetState();
                }
            }

            @Override
            public void onDownloadViewShowing(boolean isShowing) {
            }
        });
        ReadBookAdEvent event = new ReadBookAdEvent(lastActionTime, getDelayTime());
        event.setFromLuckyPrize(true);
        EventBus.getDefault().postSticky(event);
        installedPkgName = null;
        reportPageClick(ad);
        if (nativeAdInfo.isAppAd() || nativeAdInfo.mIsLandScopeApp) {
            PreferenceUtils.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", true);
        }
    }

    /**
     * Entries replace the current range for their view type; an empty or null list leaves the map
     * unchanged.
     */
    private void saveRewardInfo(List<RedPacketInfoModel.ViewTypeRewardInfo> viewTypeRewardInfo) {
        if (viewTypeRewardInfo == null || viewTypeRewardInfo.size() <= 0) return;
        for (RedPacketInfoModel.ViewTypeRewardInfo info : viewTypeRewardInfo) {
            viewTypeRewardMap.put(info.viewType, info);
        }
    }

    /**
     * Labels the reward by resultType, for example a download for 14 to 18 or a video for 3, and
     * prefixes double reward when the multiplier is 2.
     */
    private void showRewardToast(AdListCompleteModel result) {
        String time = "+" + result.getNoAdMinutes() + "分钟免广告";
        String coin = "+" + result.getCoin() + "金币";
        int type = resultType;
        String action = "成功浏览";
        switch (type) {
            case LUCKY_PRIZE_RESULT_APP:
                action = "成功试玩";
                break;
            case STRONG_LUCKY_PRIZE_RESULT_S_APP:
            case STRONG_LUCKY_PRIZE_RESULT_A_APP:
            case STRONG_LUCKY_PRIZE_RESULT_B_APP:
            case STRONG_LUCKY_PRIZE_RESULT_C_APP:
            case STRONG_LUCKY_PRIZE_RESULT_D_APP:
                action = "成功下载";
                break;
            case 3:
                action = "看视频";
                break;
            default:
                break;
        }
        if (rewardMultiple == 2) {
            action = "双倍奖励 " + action;
        }
        String content = action + time + " " + coin;
        ToolsToast.showBlackToast(content, false);
    }


    private void showSameRewardTip() {
        ToolsToast.showBlackToast(SpecialLuckyPrizeConfig.getInstance().getLuckyPrizeSameRewardTaskTip(), false);
    }

    private void noOp() {

    }

    /**
     * Takes the overlay title from the static config's message resources; a missing config leaves
     * the earlier title.
     */
    private void loadDownloadTitle() {
        AppStaticConfigInfo config = AppStaticConfigManager.getInstance().getAppStaticConfig();
        if (config != null) {
            AppStaticConfigInfo.MessageResInfo messageResInfo = config.getMessageRes();
            if (messageResInfo != null) {
                landScapeTitle = messageResInfo.getRedPacketPrizeDownloadTitle();
            }
        }
    }

    /**
     * Intercepts taps on the list until the lucky scan timer ends. Each tap hides the hint
     * animations. A tap before the timer ends is consumed, so rows never see it, and the callback
     * shows the random-click warning. After the timer, taps pass through.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        GestureDetector gestureDetector;
        private ItemClickCallback callback;
        private boolean luckyScanFinished;

        public RecyclerItemClickListener(Context context, RecyclerView recyclerView, ItemClickCallback callback) {
            this.callback = callback;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (RecyclerItemClickListener.this.callback != null) {
                        RecyclerItemClickListener.this.callback.onSingleTapUp();
                    }
                    // Returning true for a tap makes the gesture detector report it as handled,
                    // which is what triggers the interception below.
                    return !luckyScanFinished;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
            // Even if the detector reports a tap after the timer, returning false lets the row
            // receive it.
            if (rv != null && callback != null) {
                if (gestureDetector.onTouchEvent(e)) {
                    callback.onClick(rv);
                    return !luckyScanFinished;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Called with false when the adapter is set up and with true by luckyScanFinishTask.
         */
        public void setLuckyScanFinish(boolean luckyScanFinish) {
            this.luckyScanFinished = luckyScanFinish;
        }

        public interface ItemClickCallback {
            void onClick(View view);
            void onSingleTapUp();
        }

    }


}
