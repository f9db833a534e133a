/*
 * Shows a full-width native ad between chapters of the reader, inflated once from a ViewStub, slid
 * in from the right and slid out to either side. showChapterHeadAd is the entry point: it inflates
 * and themes the views, slides the ad in, may play a coin animation, then picks one of three
 * containers by the ad's kind, binds the ad into it and calls updateExposure. updateExposure
 * decides whether the bottom bar runs a forced countdown, offers a reward video or shows a plain
 * continue hint. A per-day display count stored in preferences caps the forced countdowns, and
 * checkDailyReset in the constructor zeroes it when the stored date is not today. The flags
 * isAnimating, countdownRunning and rewardReady are shared by the click listener, the posted
 * runnables and the slide methods, and decide when the ad may be dismissed.
 */
package com.miraro.appdata;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.ReaderSettings;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.bus.AdListFreeAdSuccEvent;
import com.welvodor.breader.commonlib.bus.ChapterHeadAdEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.dialog.BookViewCloseAdDialog;
import com.welvodor.breader.commonlib.view.widget.MoveInterceptRelativeLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.android.paysdk.api.CoolpayApi;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one reader activity; every view field stays null until the first
 * showChapterHeadAd call inflates the stub.
 */
public class ChapterHeadAdManager {
    private Activity activity;

    private TextView coinGetView;//金币动画TextView
    private View adRootView;//章头广告view
    private TextView bottomActionView;//底部行动按钮
    private View bottomActionIcon;
    private View bottomContainer;
    private TextView chapterNameView;//章节标题view
    private TextView actionView;//行动按钮
    private TextView appNameView;//广告标题
    private ImageView iconView;//广告icon图标
    private TextView descView;//广告描述
    private ImageView adImageView;//普通图片大图
    private RelativeLayout videoContainer;//视频载入视图
    private ViewGroup nativeAdContainer;//穿山甲和百度广告容器
    private ViewGroup gdtNativeContainer;//广点通渲染广告容器
    private View adLogoFlagContainer;//广告标识
    private ImageView mAdImageView;
    private TTMediaView mAdVideoView;
    private TTNativeAdView mAdContainer;//m渲染广告容器
    private LinearLayout closeAdLayout;
    private TextView vipFreeAdView;
    private TextView closeAdView;
    private View closeAdButton;


    private ScaleAnimation pulseAnimation;

    private Animation coinAnimation;//金币动画

    /**
     * Cached after the first successful charge-info request, so later taps on the free-ad entry
     * open the dialog without another request.
     */
    private ChargeInfoMonthlyModel chargeInfo;
    /**
     * Position in chargeInfo.chargeInfoList of the first entry with isDefault == 1; stays at its
     * previous value (0 at first) when no entry is marked.
     */
    private int defaultChargeIndex;
    private CachedNativeAd cachedAd;

    /**
     * Blocks overlapping slides; set when either slide starts, cleared one second after a slide-in
     * ends or as soon as a slide-out ends.
     */
    private boolean isAnimating;
    /**
     * True only after refreshRewardState found a reward video ready; the bottom-container tap
     * plays a video only while this is true.
     */
    private boolean rewardReady;
    /**
     * In-memory count of ads shown since the last forced countdown; it is not persisted, so it
     * starts again at 0 with each new instance.
     */
    private int exposureCount;//广告位刷新次数
    private int countdownSeconds;//广告展示倒计时
    /**
     * While true, slideOutAd returns at once, so swipes, taps and the close entry cannot dismiss
     * the ad until the countdown ends.
     */
    private boolean countdownRunning;//广告展示倒计时中

    private CoolpayApi payApi;

    /**
     * Bound to the main looper, so every posted runnable (countdown, pulse, coin, slide unlock)
     * runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ChapterHeadAdManager(Activity activity, CoolpayApi payApi) {
        this.activity = activity;
        this.payApi = payApi;
        // Runs before any ad is shown so updateExposure compares against today's count, not one
        // left from an earlier day.
        checkDailyReset();
    }


    /**
     * Returns true whenever the ad is visible, even if slideOutAd then refuses because a slide or
     * countdown is running, so the caller treats the flip as handled while the ad stays up.
     */
    public boolean flipChapterHeadAdView() {
        //章头广告展示中，关闭广告
        if (adRootView != null && adRootView.getVisibility() == View.VISIBLE) {
            slideOutAd(false);
            return true;
        }

        return false;
    }

    //销毁广告并取消金币动画
    public void pageClose() {
        // Nulling coinAnimation below makes the delayed hide runnable in showCoinAnimation skip
        // its cancel call.
        if (cachedAd != null) {
            cachedAd.adDestroy();
        }

        if (coinAnimation != null) {
            coinAnimation.cancel();
            coinAnimation = null;
        }
    }


    public void pagePause() {
        // Forwards the host's pause to the current ad; called with no ad yet shown it does
        // nothing.
        if (cachedAd != null) {
            cachedAd.adPause();
        }
    }

    public void pageResume() {
        if (cachedAd != null) {
            cachedAd.adResume();
        }
    }

    /**
     * chapterInfo must be non-null. initViews has to run first because every view field is null
     * until the stub is inflated. With a null cachedAd the page still slides in with the chapter
     * name and coin animation, but nothing is bound and updateExposure is skipped, so the bottom
     * bar keeps whatever it showed last.
     */
    public void showChapterHeadAd(CachedNativeAd cachedAd, boolean showCoinAnim, ChapterInfo chapterInfo) {
        initViews(activity);
        String chapterName = chapterInfo.getChapterName();
        chapterNameView.setText(chapterName);
        this.cachedAd = cachedAd;
        slideInAd();
        showCoinAnimation(showCoinAnim);

        if (cachedAd == null) {
            return;
        }

        // Shown for every ad here; bindMAd hides it again because M ads use their own logo view.
        adLogoFlagContainer.setVisibility(View.VISIBLE);

        ImageView advertiserLogo = adRootView.findViewById(R.id.advertiser_logo);
        View adLogoView = adRootView.findViewById(R.id.ad_logo);
        View mAdLogo = adRootView.findViewById(R.id.m_advertiser_logo);
        // The M logo is forced to 20dp by 20dp on every show, whatever size the layout gave it.
        ViewGroup.LayoutParams layoutParams = mAdLogo.getLayoutParams();
        layoutParams.width = AppCommonUtils.dipToPixel(20);
        layoutParams.height = AppCommonUtils.dipToPixel(20);
        mAdLogo.setLayoutParams(layoutParams);
        // M ads show the M logo only; every other kind shows the generic ad mark plus the drawable
        // returned by getAdvertiserLogo.
        if (cachedAd.isMNativeAd()) {
            mAdLogo.setVisibility(View.VISIBLE);
            advertiserLogo.setVisibility(View.GONE);
            adLogoView.setVisibility(View.GONE);
        } else {
            mAdLogo.setVisibility(View.GONE);
            advertiserLogo.setVisibility(View.VISIBLE);
            adLogoView.setVisibility(View.VISIBLE);
            advertiserLogo.setImageResource(cachedAd.getAdvertiserLogo());
        }


        //广点通自渲染广告
        if (cachedAd.isGDTNativeAd()) {
            nativeAdContainer.setVisibility(View.GONE);
            gdtNativeContainer.setVisibility(View.VISIBLE);
            mAdContainer.setVisibility(View.GONE);
            bindGdtAd(cachedAd);
        } else if (cachedAd.isCSJNativeAd() || cachedAd.isBaiduAd()) {//穿山甲和百青藤
            nativeAdContainer.setVisibility(View.VISIBLE);
            gdtNativeContainer.setVisibility(View.GONE);
            mAdContainer.setVisibility(View.GONE);
            bindCsjAd(cachedAd);
        } else if (cachedAd.isMNativeAd()) {//M渲染广告
            nativeAdContainer.setVisibility(View.GONE);
            gdtNativeContainer.setVisibility(View.GONE);
            mAdContainer.setVisibility(View.VISIBLE);
            bindMAd(cachedAd);
        }

        // Runs only after a successful bind path, so each displayed ad counts once toward the
        // exposure interval.
        updateExposure();
    }

    /**
     * Both steps are needed: cancel stops a running pulse, and removeCallbacks drops a start that
     * startPulse queued but that has not fired yet.
     */
    private void stopPulse() {
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
            pulseAnimation = null;
        }
        if (handler != null) {
            handler.removeCallbacks(pulseRunnable);
        }
    }

    /**
     * Reads pulseAnimation when it runs, not when it is posted, so a stopPulse in between makes it
     * do nothing.
     */
    Runnable pulseRunnable = new Runnable() {
        @Override
        public void run() {
            if (bottomContainer != null && pulseAnimation != null) {
                bottomContainer.startAnimation(pulseAnimation);
            }
        }
    };

    /**
     * Each tick shows the current value, then decrements and reposts after 1000 ms while the value
     * is still 0 or more. With a delay of 3: ticks at 0, 1, 2 and 3 s show 3s, 2s, 1s and 0s; the
     * fourth tick drops the value to -1, clears countdownRunning and at once replaces the 0s text
     * with the continue hint.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared on every tick so a bottom-container tap cannot start a reward video while
            // the countdown runs.
            rewardReady = false;
            if (bottomActionIcon != null) {
                bottomActionIcon.setVisibility(View.GONE);
            }

            if (bottomActionView != null) {
                bottomActionView.setText(countdownSeconds + "s后，继续阅读");
            }
            countdownRunning = true;
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                countdownRunning = false;
                bottomActionView.setText("滑动/点击可继续阅读 >");
            }
            if (bottomActionView != null) {
                // Text colour is reapplied on each tick: white50 in night mode, otherwise the
                // reader's font colour.
                bottomActionView.setTextColor(ThemeManager.getInstance().isNight() ?
                        AppContextHolder.globalContext.getResources().getColor(R.color.white50) :
                        ReaderSettings.getFontColor());
            }
        }
    };

    /**
     * Both checks must pass; the same two ids are passed to playRewardVideo in the click listener.
     */
    private boolean isRewardVideoReady() {
        boolean available = AdManager.getInstance().rewardVideoAvailable(474);
        boolean effective = AdManager.getInstance().adPosItemEffective(295);
        return available && effective;
    }

    /**
     * Scales from 1 to 1.1 about the view's centre over 500 ms, then reverses, without end. The
     * start is delayed 500 ms through pulseRunnable. A second call replaces the field, and any
     * start still pending then runs the newer animation.
     */
    private void startPulse() {
        pulseAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(500);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        handler.postDelayed(pulseRunnable, 500);
    }

    /**
     * Shared by the action button, bottom container, free-ad entry, close-ad entry and close
     * button. Every path, early returns included, calls trackViewOnClick exactly once.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            int id = view.getId();
            // Forwards the tap to the view the ad was bound to for its kind, so a tap on the
            // action button counts as a click on the ad itself: the M video or image view, the GDT
            // container, otherwise the native container.
            if (id == R.id.chapter_head_ad_action) {
                if (cachedAd == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (cachedAd.isMNativeAd()) {

                    if (cachedAd.isNativeVideoAd()) {
                        if (mAdVideoView != null) {
                            mAdVideoView.performClick();
                        }
                    } else {
                        if (mAdImageView != null) {
                            mAdImageView.performClick();
                        }
                    }
                } else if (cachedAd.isGDTNativeAd()) {
                    if (gdtNativeContainer != null) {
                        gdtNativeContainer.performClick();
                    }
                } else if (nativeAdContainer != null) {
                    nativeAdContainer.performClick();
                }
            } else if (id == R.id.chapter_head_ad_bottom_container) {
                // Ignored unless refreshRewardState armed it; availability is checked again here
                // because the video may have expired since the bar was drawn.
                if (!rewardReady) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (isRewardVideoReady()) {
                    AdManager.getInstance().playRewardVideo(474, 295,
                            new AdManager.VideoPlayCompleteListener() {
                                @Override
                                public void onVideoPlayComplete(int way, int mReward) {
                                    // On completion the event goes out first, then the ad slides
                                    // out to the left (subject to the usual animation and
                                    // countdown guards).
                                    EventBus.getDefault().post(new ChapterHeadAdEvent());
                                    slideOutAd(false);
                                }
                            });
                }
            }else if (id== R.id.chapter_head_vip_free_ad) {
                // Opens the membership dialog, fetching charge info first if it is not cached, and
                // hides the two-choice close layout.
                checkVipAndShowDialog("CHAPTER_HEAD");
                closeAdLayout.setVisibility(View.GONE);
            } else if (id == R.id.chapter_head_close_ad) {
                slideOutAd(false);
            }else if (id == R.id.chapter_head_ad_close) {
                // With the close switch on, a close tap opens the two-choice layout (free-ad
                // membership or just close); with it off, it goes straight to the membership
                // dialog.
                if(AdStaticConfigManager.getInstance().getAdCloseSwitch()) {
                    closeAdLayout.setVisibility(View.VISIBLE);
                }else{
                    checkVipAndShowDialog("CHAPTER_HEAD");
                }
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * 刷新激励视频入口状态
     */
    private void refreshRewardState() {
        // This is the only place the bottom container gets its click listener, so until an ad
        // arrives with a reward video ready, tapping the bar does nothing.
        if (isRewardVideoReady()) {
            rewardReady = true;
            bottomActionIcon.setVisibility(View.VISIBLE);

            // Label falls back to the fixed text when the task model, its user status or the
            // description is missing or empty.
            TaskStatusModel taskModel = AdManager.getInstance().getTaskModel(474);
            if (taskModel == null) {
                bottomActionView.setText("看视频免10分钟广告");
            } else {
                TaskStatusModel.UserTaskStatus taskStatus = taskModel.getUserTaskStatus();
                if (taskStatus == null) {
                    bottomActionView.setText("看视频免10分钟广告");
                } else {
                    String description = taskStatus.getDescription();
                    if (TextUtils.isEmpty(description)) {
                        bottomActionView.setText("看视频免10分钟广告");
                    } else {
                        bottomActionView.setText(description);
                    }
                }
            }

            // Called without stopPulse first, so a pulse already running keeps going until the
            // newly created one starts and takes over the view.
            startPulse();
            bottomContainer.setOnClickListener(clickListener);
        } else {
            rewardReady = false;
            bottomActionIcon.setVisibility(View.GONE);
            bottomActionView.setText("滑动/点击可继续阅读 >");
            stopPulse();
        }

        if (bottomActionView != null) {
            bottomActionView.setTextColor(ThemeManager.getInstance().isNight() ?
                    AppContextHolder.globalContext.getResources().getColor(R.color.white50) :
                    ReaderSettings.getFontColor());
        }
    }


    /**
     * Persisted daily count against the configured limit, then the in-memory counter against the
     * interval. Example with limit 3, interval 2, delay 5: the first ad gives exposureCount 1, 1 %
     * 2 != 0, so refreshRewardState runs; the second gives 2 % 2 == 0, so the stored count becomes
     * 1, exposureCount resets to 0 and a 5-second countdown starts. After three countdowns that
     * day, no more run. The interval must be nonzero, or the modulo throws ArithmeticException.
     */
    private void updateExposure() {
        int advExposureLimit = AdStaticConfigManager.getInstance().getForceAdExposureLimitCount();
        int count = PreferenceUtils.getPreferences("CHAPTER_HEAD_AD_DISPLAY_COUNT", 0);
        if (count >= advExposureLimit) {
            rewardReady = false;
            // At the limit the bar offers a reward video if one is ready; otherwise it only shows
            // the continue hint, and no colour is applied on this branch.
            if (!isRewardVideoReady()) {
                bottomActionIcon.setVisibility(View.GONE);
                bottomActionView.setText("滑动/点击可继续阅读 >");
            } else {
                refreshRewardState();
            }
        } else {
            rewardReady = false;

            exposureCount++;
            int advExposureInterval = AdStaticConfigManager.getInstance().getForceAdExposureInternal();
            if (exposureCount % advExposureInterval == 0) {
                // The count is read again here and incremented by one, so each forced countdown
                // adds exactly one to the day's total.
                int displayCount = PreferenceUtils.getPreferences("CHAPTER_HEAD_AD_DISPLAY_COUNT", 0);
                PreferenceUtils.setPreferences("CHAPTER_HEAD_AD_DISPLAY_COUNT", displayCount + 1);

                this.exposureCount = 0;
                countdownSeconds = AdStaticConfigManager.getInstance().getForceAdExposureDelay();
                stopPulse();
                // With a delay of 0 or less, the count is still incremented and exposureCount
                // still reset, but no countdown runs; the bar keeps its previous text with
                // rewardReady false.
                if (countdownSeconds > 0) {
                    // Removing pending ticks first keeps a single countdown chain, so the seconds
                    // never drop twice per second.
                    handler.removeCallbacks(countdownRunnable);
                    handler.post(countdownRunnable);
                }
            } else {
                refreshRewardState();
            }

            if (bottomActionView != null) {
                bottomActionView.setTextColor(ThemeManager.getInstance().isNight() ?
                        AppContextHolder.globalContext.getResources().getColor(R.color.white50) :
                        ReaderSettings.getFontColor());
            }
        }
    }

    /**
     * 初始化日期,非今日重置广告次数
     */
    private void checkDailyReset() {
        String date = PreferenceUtils.getPreferences("CHAPTER_HEAD_AD_DISPLAY_DATE", null);
        String curData = AppCommonUtils.getCurrentDate();
        if (TextUtils.isEmpty(date)) {
            PreferenceUtils.setPreferences("CHAPTER_HEAD_AD_DISPLAY_DATE", curData);
        }
        if (!curData.equals(date)) {
            PreferenceUtils.setPreferences("CHAPTER_HEAD_AD_DISPLAY_DATE", curData);
            PreferenceUtils.setPreferences("CHAPTER_HEAD_AD_DISPLAY_COUNT", 0);
        }
    }

    /**
     * ViewStub.inflate replaces the stub in the hierarchy, so the null check makes it run once;
     * the theming below runs on every call, so theme or background changes apply to the next ad.
     */
    private void initViews(Activity activity) {
        if (adRootView == null) {
            ViewStub stub = activity.findViewById(R.id.book_view_chapter_head_ad_viewstub);
            adRootView = stub.inflate();
            ((MoveInterceptRelativeLayout) adRootView.findViewById(R.id.chapter_head_ad_wrapper)).setTouchListener(
                    new MoveInterceptRelativeLayout.TouchListener() {
                        @Override
                        public void onOut(boolean isRight) {
                            // Called by the wrapper when a horizontal swipe leaves it; the
                            // direction chooses which edge the ad slides out toward.
                            slideOutAd(isRight);
                        }
                    }
            );
            // Looked up from the activity's hierarchy, not from adRootView, so it can be null if
            // the activity layout lacks it; showCoinAnimation checks for that.
            coinGetView = activity.findViewById(R.id.chapter_head_ad_anim_coin_get_view);
            bottomActionView = adRootView.findViewById(R.id.chapter_head_ad_bottom_action);
            chapterNameView = adRootView.findViewById(R.id.chapter_head_chapter_name);
            actionView = adRootView.findViewById(R.id.chapter_head_ad_action);
            appNameView = adRootView.findViewById(R.id.chapter_head_ad_app_name);
            iconView = adRootView.findViewById(R.id.chapter_head_ad_icon);
            descView = adRootView.findViewById(R.id.chapter_head_ad_desc);
            adImageView = adRootView.findViewById(R.id.chapter_head_ad_img);
            videoContainer = adRootView.findViewById(R.id.chapter_head_ad_video);
            nativeAdContainer = adRootView.findViewById(R.id.chapter_head_native_ad_container);
            bottomActionIcon = adRootView.findViewById(R.id.chapter_head_ad_bottom_action_icon);
            bottomContainer = adRootView.findViewById(R.id.chapter_head_ad_bottom_container);

            gdtNativeContainer = adRootView.findViewById(R.id.chapter_head_ad_gdt_native_container);
            adLogoFlagContainer = adRootView.findViewById(R.id.float_ad_logo_flag_container);

            mAdContainer = adRootView.findViewById(R.id.m_ad_container);
            // The bottom container is wired later, in refreshRewardState, and only when a reward
            // video is ready.
            actionView.setOnClickListener(clickListener);

            //关闭广告布局
            closeAdLayout = adRootView.findViewById(R.id.chapter_head_ad_close_ad_view);
            vipFreeAdView = adRootView.findViewById(R.id.chapter_head_vip_free_ad);
            closeAdView = adRootView.findViewById(R.id.chapter_head_close_ad);
            vipFreeAdView.setOnClickListener(clickListener);
            closeAdView.setOnClickListener(clickListener);


            closeAdButton = adRootView.findViewById(R.id.chapter_head_ad_close);
            closeAdButton.setOnClickListener(clickListener);
        }

        //根据夜间模式设置广告容器背景
        boolean isNight = PreferenceUtils.getPreferences("SettingThemeNight", false);
        adRootView.findViewById(R.id.chapter_head_ad_container).setBackgroundResource(isNight ? R.drawable.book_view_ad_night_bg : R.drawable.book_view_ad_normal_bg);


        //设置样式和背景色
        int bgId = ReaderSettings.getBgId();
        // A bgId of -1 means the reader uses a plain colour rather than a drawable.
        if (bgId != -1) {
            adRootView.setBackgroundResource(bgId);
        } else {
            adRootView.setBackgroundColor(ReaderSettings.getBgColor());
        }

        //夜间模式显示蒙层
        View nightMask = adRootView.findViewById(R.id.chapter_head_night_mask);
        if (ThemeManager.getInstance().isNight()) {
            nightMask.setVisibility(View.VISIBLE);
        } else {
            nightMask.setVisibility(View.GONE);
        }

    }

    /**
     * After a 1-second delay it shows "+N金币", with N taken as-is from the config string, starts
     * the animation, and hides the view 1.5 s later, 2.5 s after the call. It also reports the
     * exposure event. Nothing happens if coinGetView is null.
     */
    private void showCoinAnimation(boolean showCoinAnim) {
        if (showCoinAnim) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {


                    String coins = ConfigManager.getInstance().getChapterPrizeCoinQuantity();
                    if (coinGetView != null) {
                        coinGetView.setVisibility(View.VISIBLE);
                        coinGetView.setText("+" + coins + "金币");
                        coinAnimation = AnimationUtils.loadAnimation(activity, R.anim.bk_book_view_add_coin_anim);
                        coinGetView.setAnimation(coinAnimation);
                        coinAnimation.start();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (coinGetView != null) {
                                    coinGetView.setVisibility(View.GONE);
                                    if (coinAnimation != null) {
                                        coinAnimation.cancel();
                                    }
                                }
                            }
                        }, 1500);

                        EventReporter.onEvent(AppContextHolder.globalContext, "ADD_COIN_ANIM_EXPOSURE");
                    }
                }
            }, 1000);
        }
    }

    /**
     * The containers are reused across ads, so the previous video view and image are cleared
     * before the new content goes in. A video is added to the template root when it exists,
     * otherwise to the video layout; when a video ad returns no view, its content image is used.
     */
    private void bindGdtAd(CachedNativeAd cachedAd) {
        cachedAd.setClickListener(new AdClickListener() {
            @Override
            public void onClick(CachedNativeAd nativeAd) {

            }
        });

        bindCommonAdInfo(cachedAd);

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(actionView);

        //自渲染模板广告容器
        cachedAd.bindView(gdtNativeContainer, cachedAd.adPosItem.adPosLocal);

        // Clearing the child views and the image resource removes what the last bound ad left
        // behind.
        RelativeLayout video = gdtNativeContainer.findViewById(R.id.chapter_head_ad_gdt_native_video);
        video.removeAllViews();
        ImageView adImg = gdtNativeContainer.findViewById(R.id.chapter_head_ad_gdt_native_img);
        adImg.setImageResource(0);
        //模板广告根容器
        FrameLayout container = gdtNativeContainer.findViewById(R.id.id_gdt_ad_container);
        if (container != null) {
            // Found by the id set on the previous video view below; removing it keeps two videos
            // from stacking in the template root.
            View view = container.findViewById(R.id.id_gdt_float_page_video_ad);
            if (view != null) {
                container.removeView(view);
            }
        }

        if (cachedAd.isNativeVideoAd()) {
            View gdtVideoView = cachedAd.getVideoView(activity);
            if (gdtVideoView != null) {
                video.setVisibility(View.VISIBLE);
                adImg.setVisibility(View.GONE);
                adjustAdSize(video);
                // Giving the video view this id lets the next bindGdtAd call find and remove it.
                gdtVideoView.setId(R.id.id_gdt_float_page_video_ad);
                if (container != null) {
                    container.addView(gdtVideoView);
                } else {
                    video.addView(gdtVideoView);
                }
            } else {
                video.setVisibility(View.GONE);
                adImg.setVisibility(View.VISIBLE);
                adjustAdSize(adImg);
                // The image is loaded with 6-pixel rounded corners on the top edge only, matching
                // the card's top.
                Glide.with(activity).load(cachedAd.mContentImg).bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(adImg);
            }

        } else {
            video.setVisibility(View.GONE);
            adImg.setVisibility(View.VISIBLE);
            adjustAdSize(adImg);
            Glide.with(activity).load(cachedAd.mContentImg).bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(adImg);
        }
        //自渲染模板广告 end


    }

    /**
     * The M logo stands in for the generic ad mark, so the flag shown by showChapterHeadAd is
     * hidden here. The image view is sized on every call, the video view only for video ads, and
     * each is shown or hidden to match the ad type.
     */
    private void bindMAd(CachedNativeAd cachedAd) {
        cachedAd.setClickListener(new AdClickListener() {
            @Override
            public void onClick(CachedNativeAd nativeAd) {

            }
        });
        adLogoFlagContainer.setVisibility(View.GONE);
        bindCommonAdInfo(cachedAd);

        mAdImageView = mAdContainer.findViewById(R.id.m_ad_img);
        mAdVideoView = mAdContainer.findViewById(R.id.m_ad_video);
        adjustAdSize(mAdImageView);
        if (!cachedAd.isNativeVideoAd()) {
            mAdVideoView.setVisibility(View.GONE);
            mAdImageView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(cachedAd.mContentImg).bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(mAdImageView);
        } else {
            mAdImageView.setVisibility(View.GONE);
            mAdVideoView.setVisibility(View.VISIBLE);
            adjustAdSize(mAdVideoView);
        }

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mAdContainer);
        clickViewList.add(mAdImageView);
        clickViewList.add(mAdVideoView);
        //设置可点击区域
        mAdContainer.setTag(R.id.id_m_btn_list,clickViewList);

        //M渲染模板广告容器
        cachedAd.bindView(activity, mAdContainer, cachedAd.adPosItem.adPosLocal);
        //M渲染模板广告 END
    }

    /**
     * As in bindM, the list of clickable text and icon views reaches bindView through a container
     * tag set first. The video container is emptied on every call so a view from the previous ad
     * never stays behind.
     */
    private void bindCsjAd(CachedNativeAd cachedAd) {

        cachedAd.setClickListener(new AdClickListener() {
            @Override
            public void onClick(CachedNativeAd nativeAd) {

            }
        });
        // 文本信息
        bindCommonAdInfo(cachedAd);

        //绑定广告view
        List<View> validViews = new ArrayList<>();
        validViews.add(actionView);
        validViews.add(descView);
        validViews.add(iconView);
        validViews.add(appNameView);

        nativeAdContainer.setTag(R.id.id_csj_btn_list, validViews);
        cachedAd.bindView(nativeAdContainer, cachedAd.adPosItem.adPosLocal);

        videoContainer.removeAllViews();
        if (cachedAd.isNativeVideoAd()) {
            View videoView = cachedAd.getVideoView(activity);
            if (videoView != null) {
                videoContainer.setVisibility(View.VISIBLE);
                adImageView.setVisibility(View.GONE);
                videoContainer.addView(videoView);
            } else {
                videoContainer.setVisibility(View.GONE);
                adImageView.setVisibility(View.VISIBLE);

                Glide.with(activity).load(cachedAd.mContentImg).bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(adImageView);
            }
        } else {
            videoContainer.setVisibility(View.GONE);
            adImageView.setVisibility(View.VISIBLE);

            Glide.with(activity).load(cachedAd.mContentImg).bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(adImageView);
        }
    }

    /**
     * Builds the membership dialog from the cached charge info and default index. On payment
     * success it toasts, slides the ad out and posts AdListFreeAdSuccEvent for other listeners.
     */
    private void showCloseAdDialog(String openSource) {
        BookViewCloseAdDialog dialog = new BookViewCloseAdDialog(activity, payApi, chargeInfo, defaultChargeIndex, new BookViewCloseAdDialog.Callback() {
            @Override
            public void paySuccess() {
                VipExperienceRequest vipRechargeHelper = new VipExperienceRequest(null);
                ToolsToast.showBlackCenterToastForReadPage("会员充值成功", false);
                slideOutAd(false);
                //发布免广告会员充值成功通知
                EventBus.getDefault().post(new AdListFreeAdSuccEvent());
            }

            @Override
            public void dialogDismiss(String source) {

            }
        });
        dialog.setOpenSource(openSource);
    }
    /**
     * The button text is set only when getBtnDesc is non-empty, so an empty value keeps the
     * previous ad's text. An empty description falls back to the title, and an empty icon URL
     * hides the icon.
     */
    private void bindCommonAdInfo(CachedNativeAd cachedAd) {
        String btnDesc = cachedAd.getBtnDesc();
        if (!TextUtils.isEmpty(btnDesc)) {
            actionView.setText(btnDesc);
        }
        String descStr = cachedAd.mDesc;
        if (TextUtils.isEmpty(descStr)) {
            descStr = cachedAd.mTitle;
        }
        descView.setText(descStr);
        appNameView.setText(cachedAd.mTitle);

        descView.setTextColor(ThemeManager.getInstance().isNight() ?
                AppContextHolder.globalContext.getResources().getColor(R.color.white50) :
                ReaderSettings.getFontColor());
        appNameView.setTextColor(ThemeManager.getInstance().isNight() ?
                AppContextHolder.globalContext.getResources().getColor(R.color.white50) :
                ReaderSettings.getFontColor());

        String iconUrl = cachedAd.mIconUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(View.VISIBLE);
            // The icon gets 5dp rounded corners on every side, unlike the large images, which are
            // rounded on top only.
            Glide.with(activity).load(iconUrl).bitmapTransform(new RoundedCornersTransformation(activity, AppCommonUtils.dipToPixel(5), 0)).into(iconView);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the cached charge info when present. Otherwise it requests it, records the first
     * default entry's index, opens the dialog and stores the VIP-experience flag. On failure it
     * toasts the message, and chargeInfo stays null so the next tap requests again.
     */
    private void checkVipAndShowDialog(String openSource) {
        if (chargeInfo != null) {
            showCloseAdDialog(openSource);
        } else {
            new ChargeInfoRequest(activity, true, new RequestCallback() {
                @Override
                public void success(Object data) {
                    chargeInfo = (ChargeInfoMonthlyModel) data;
                    if (chargeInfo != null) {
                        for (int i = 0; i < chargeInfo.chargeInfoList.size(); i++) {
                            if (chargeInfo.chargeInfoList.get(i).isDefault == 1) {
                                defaultChargeIndex = i;
                                break;
                            }
                        }
                        showCloseAdDialog(openSource);

                        //保存用户是否体验VIP会员
                        AppConfig.setHasVipExperience(chargeInfo.hasVipExperience);
                    }
                }

                @Override
                public void fail(String exception) {
                    ToolsToast.showBlackCenterToastForReadPage(exception, false);
                }
            });
        }
    }
    /**
     * Runs from the screen width to 0 over 100 ms with deceleration. isAnimating is cleared one
     * second after the end, so for about 1.1 s after the ad appears it cannot be slid out. While
     * another slide is in progress, this call does nothing.
     */
    private void slideInAd() {
        if (adRootView != null && !isAnimating) {
            int screenWidth = AppCommonUtils.getScreenWidth();
            ObjectAnimator animator = ObjectAnimator.ofFloat(adRootView, "translationX", screenWidth, 0);
            animator.setDuration(100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            adRootView.setVisibility(View.VISIBLE);
            isAnimating = true;

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isAnimating = false;
                        }
                    }, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Refused while a slide runs or the countdown is on. Otherwise it moves over 200 ms with
     * acceleration, to the right edge when isRight and to the left otherwise, and hides the view
     * at the end. The offscreen translation remains, and slideInAd resets it by starting from the
     * screen width.
     */
    private void slideOutAd(boolean isRight) {
        if (adRootView != null && !isAnimating) {

            if (countdownRunning) {
                return;
            }

            int screenWidth = AppCommonUtils.getScreenWidth();
            ObjectAnimator animator = ObjectAnimator.ofFloat(adRootView, "translationX", 0, isRight ? screenWidth : -screenWidth);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();

            isAnimating = true;

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isAnimating = false;
                    if (adRootView != null) {
                        adRootView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Width is the screen width less 40dp, and height is 0.5625 of the width, a 16:9 box. For
     * example, a 1080 px screen at density 3 gives 1080 - 120 = 960 by 540. The view must already
     * have layout params.
     */
    private static void adjustAdSize(View adView) {
        int w = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(40);
        int h = (int) ((float) w * 0.5625f);
        adView.getLayoutParams().width = w;
        adView.getLayoutParams().height = h;
    }
}
