/*
 * Shows a centered dialog around one large native ad that the user views or taps to earn ad-free
 * minutes and coins, then leaves through a continue-read button. getInstance stores the open
 * source and the ad-chapter flag. onCreateView runs initViews, which wires NewLuckyPrizeController
 * to exchangeCallback, binds the views, and loads and binds an ad through loadLargeAdData and
 * showLargeAd. Ad clicks go to the controller, and its callback results drive the rewardGranted,
 * taskStatus and guide state that the button, the guides and the shake timer all read. The back
 * key and taps outside the dialog both go through the continue-read button's click listener, so
 * every exit path passes the same checks.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.LocalAdCache;
import com.miraro.appdata.LuckyPrizeEventReporter;
import com.miraro.appdata.ChargeInfoRequest;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.VipExperienceRequest;
import com.miraro.appdata.LuckyPrizeSetup;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.LuckyPrizeAdSupplier;
import com.miraro.appdata.ThemeUtil;
import com.miraro.appdata.AdClickListener;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.AdListCompleteModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeAdTaskSuccessDialog;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeDialogHelper;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.bus.AdListFreeAdSuccEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeRefreshEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageDataLoadEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PopViewExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.utils.AnimationUtil;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.dialog.BookViewCloseAdDialog;
import com.welvodor.breader.commonlib.view.guide.Curtain;
import com.welvodor.breader.commonlib.view.guide.IGuide;
import com.welvodor.breader.commonlib.view.guide.shape.HalfRoundShape;
import com.welvodor.breader.commonlib.view.widget.AdListProgressBar;
import com.welvodor.breader.commonlib.view.widget.OutsideClickDialog;
import com.zenlalio.android.paysdk.api.CoolpayApi;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewSingleLuckyPrizeFragment extends NewLuckyPrizeBaseFragment {
    /**
     * Bundle keys written by getInstance and read back by readArguments; the two must stay
     * identical or the fragment reads a null source and false.
     */
    public static final String OPEN_SOURCE_TAG = "openSource";
    public static final String AD_CHAPTER_TAG = "adChapter";
    public static final int LUCKY_PRIZE_RESULT_LANDING = 1; // 落地页
    public static final int LUCKY_PRIZE_RESULT_APP = 2; // 应用下载

    private View rootView;
    private String openSource;
    /**
     * When true, isExitAllowed stays false until the reward is granted; this also picks the locked
     * button background and allows the request-failure guide.
     */
    boolean adChapter;

    /**
     * Created in showCloseAdDialog and kept here so that onActivityResult can pass payment results
     * back to it.
     */
    private CoolpayApi payApi;
    // vip套餐信息
    private ChargeInfoMonthlyModel chargeInfo;
    /**
     * Index of the package flagged isDefault == 1 in chargeInfo; it stays 0 when no entry is
     * flagged.
     */
    private int chargeIndex;

    /**
     * Created in initViews, which runs from onCreateView, so it exists before onResume and onPause
     * call it.
     */
    NewLuckyPrizeController presenter;

    /**
     * Stops showContinueReadGuide from stacking a second guide; a click on the ad resets it so the
     * guide can appear again.
     */
    boolean guideShowing;

    /**
     * Filled by loadLargeAdData. Like several other package-private members, it is reachable from
     * the helpers that receive this fragment.
     */
    CachedNativeAd cachedAd;

    /**
     * Reloaded from LuckyPrizeManager for task 459 in refreshContinueReadButton; the reward
     * getters fall back to defaults while it or its inner status is null.
     */
    private TaskStatusModel taskStatus;

    /**
     * Set true when the controller reports the reward and false again after a successful exchange.
     */
    private boolean rewardGranted;

    private LinearLayout continueReadButton;
    private NumberScrollView getScrollView;
    private NumberScrollView totalScrollView;
    private AdListProgressBar progressBar;
    private TextView descText;

    FrameLayout largeAdContainer;
    RelativeLayout adContentContainer;
    private TTNativeAdView bigAdView;
    // 大图广告
    public ImageView mLargeAdImg;
    public ImageView mLargeMAdImg;
    public TextView mLargeAdTitle;
    public TextView mLargeNoAd;
    public TextView mLargeAdCoin;
    public RelativeLayout mLargeVideoAdContainer;
    public TTMediaView mLargeVideoMAdContainer;
    private View nightView;
    public View mLargeAdClose;
    public ImageView adCommonLogo;
    public FrameLayout adMCommonLogo;

    /**
     * On the release of the back key, this fires the continue-read click and returns true, so the
     * dialog is never cancelled directly by back. Other key events return false and keep their
     * default handling.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if ((continueReadButton != null)) {
                    continueReadButton.performClick();
                }
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Receives the reward and exchange outcomes from the controller set up in initViews.
     */
    private NewLuckyPrizeController.LuckyPrizeCallback exchangeCallback = new NewLuckyPrizeController.LuckyPrizeCallback() {
        @Override
        public void onLuckyPrizeRewardSuccess(AdListCompleteModel luckyPrizeAdListCompleteRewardModel) {
            // The flag must be set before refreshContinueReadButton runs, so that it takes the
            // granted branch and fills the progress bar.
            rewardGranted = true;
            AppConfig.showAdGuide = false;
            refreshContinueReadButton();
            // Runs only after the success dialog's animation ends, then either shows the
            // continue-read guide or starts the repeating shake.
            LuckyPrizeDialogHelper.showAdTaskSuccess(getActivity(), getRewardNoAdMinute(), getRewardCoin(), new LuckyPrizeAdTaskSuccessDialog.OnAnimationFinishListener() {
                @Override
                public void onAnimationFinish() {
                    if (LuckyPrizeManager.getInstance().showNewSingleLuckyPrizeGuide()) {
                        try {
                            showContinueReadGuide();
                        } catch (Throwable throwable) {
                            AdCacheEventReporter.commonExceptionEvent("showContinueReadGuideView", "newSingleLuckyPrize");
                        }
                    } else {  // 每3秒抖动一次
                        // Any pending shake is removed first so that repeated successes do not
                        // schedule two shake loops at the same time.
                        mHandler.removeCallbacks(shakeRunnable);
                        mHandler.postDelayed(shakeRunnable, 3 * 1000);
                    }
                    // The "get" number starts at 0 in initNumberScrollViews and scrolls up to the
                    // reward minutes here.
                    getScrollView.setScrollNum(getRewardNoAdMinute());
                    getScrollView.setNumScrollCallback(new NumberScrollView.ScrollFinishListener() {
                        @Override
                        public void onNumberScrollFinish() {
                        }
                    });
                }
            });
        }

        @Override
        public void onLuckyPrizeRewardFail(int code, String msg) {
            // With rewardGranted false, isExitAllowed reduces to !adChapter, so this branch runs
            // exactly when adChapter is true and no reward has been granted.
            if (!isRewardGranted() && !isExitAllowed() && adChapter) {
                showNewSingleGuide("finish_request_fail");
                AppConfig.showAdGuide = true;
            }
        }

        @Override
        public void onLuckyPrizeExchangeSuccess(int coin, int noAdMinute) {
            // Posting the refresh event as sticky lets subscribers that register after the dialog
            // has closed still receive it.
            LuckyPrizeManager.getInstance().changeEnterSingleLuckyPrizeStatus();
            rewardGranted = false;
            EventBus.getDefault().postSticky(new LuckyPrizeRefreshEvent("single_lucky_prize_one_ad"));
            dismissAllowingStateLoss();
            // The toast reads the minutes from the current taskStatus, or the fallback of 10 when
            // it is missing.
            ToolsToast.showBlackCenterToastForReadPage("已兑换" + getRewardNoAdMinute() + "分钟免广告时长", true);
            LuckyPrizeEventReporter.newSingleOrDoubleTaskFinishEvent(String.valueOf(459), "SINGLE");
        }

        @Override
        public void onLuckyPrizeExchangeFail(int code, String msg) {
            // A failed or timed-out exchange just closes the dialog, with no message and no change
            // to rewardGranted.
            dismissAllowingStateLoss();
        }

        @Override
        public void onLuckyPrizeExchangeTimeOut() {
            dismissAllowingStateLoss();
        }

    };

    /**
     * Shakes the continue-read button and reposts itself every 3 seconds; onDestroy clears every
     * pending handler message.
     */
    private Runnable shakeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (continueReadButton == null) {
                    mHandler.removeCallbacks(this::run);
                } else {
                    AnimationUtil.showShakeAnim(continueReadButton);
                    mHandler.postDelayed(this::run, 3 * 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * One listener serves both the close view and the continue-read button.
     */
    private View.OnClickListener clickListener = new ClickActionListener(this);

    /**
     * Values travel through the arguments Bundle so they survive when the fragment is recreated;
     * readArguments depends on this factory having been used.
     */
    public static NewSingleLuckyPrizeFragment getInstance(@NonNull String openSource, @NonNull boolean adChapter) {
        NewSingleLuckyPrizeFragment fragment = new NewSingleLuckyPrizeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OPEN_SOURCE_TAG, openSource);
        bundle.putBoolean(AD_CHAPTER_TAG, adChapter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Payment results are passed to the pay API before the default handling, and only once
     * showCloseAdDialog has created it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payApi != null) {
            payApi.onPayResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returning true from consumeOutsideClick swallows the outside tap after firing the
     * continue-read click, so the exit rules decide whether the dialog closes.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        OutsideClickDialog dialog = new OutsideClickDialog(getContext(), getTheme());
        dialog.setOnOutsideClickListener(new OutsideClickDialog.OnOutsideClickListener() {
            @Override
            public boolean consumeOutsideClick() {
                if ((continueReadButton != null)) {
                    continueReadButton.performClick();
                }
                return true;
            }
        });
        return dialog;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the dialog attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.new_single_lucky_prize_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConfig.showAdGuide = false;
        LuckyPrizeManager.isInLuckyPrizePop = false;
        if (getScrollView != null) {
            getScrollView.release();
        }
        if (totalScrollView != null) {
            totalScrollView.release();
        }
        mHandler.removeCallbacks(shakeRunnable);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed to the controller; resume also resumes the bound ad when one
        // was loaded.
        presenter.onPagePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cachedAd != null) {
            cachedAd.adResume();
        }
        presenter.onSingleOrDoubleLuckyPrizeResume("SINGLE");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set up here because the dialog's window exists by onStart. Its width is
        // the screen minus 15dp on each side; for example, 1080px at density 3 gives 1080 - 45 * 2
        // = 990px. Clearing the decor padding keeps that width exact.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(keyListener);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(15.0f) * 2;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    final boolean isRewardGranted() {
        return rewardGranted;
    }

    /**
     * Exit is allowed outside ad chapters, or inside one once the reward is granted:
     * adChapter=true and rewardGranted=false gives false.
     */
    final boolean isExitAllowed() {
        return !adChapter || isRewardGranted();
    }

    /**
     * Uses the server's reward minutes when they are present and non-zero, otherwise 10.
     * getRewardCoin follows the same pattern with a fallback of 300.
     */
    private int getRewardNoAdMinute() {
        if (taskStatus != null) {
            TaskStatusModel.UserTaskStatus userTaskStatus = taskStatus.getUserTaskStatus();
            if (userTaskStatus != null) {
                int rewardNoAdTime = userTaskStatus.getRewardNoAdTime();
                if (rewardNoAdTime != 0) {
                    return rewardNoAdTime;
                }
            }
        }
        return 10;
    }

    private int getRewardCoin() {
        if (taskStatus != null) {
            TaskStatusModel.UserTaskStatus userTaskStatus = taskStatus.getUserTaskStatus();
            if (userTaskStatus != null) {
                int rewardCoin = userTaskStatus.getRewardCoin();
                if (rewardCoin != 0) {
                    return rewardCoin;
                }
            }
        }
        return 300;
    }

    /**
     * Loads the ad, labels it with its reward, and binds it to one of two layouts. When
     * advertiserId is 4096, the ad goes into the separate bigAdView with its own image or media
     * view. Any other value goes into adContentContainer, with an optional video view.
     */
    private void showLargeAd() {
        loadLargeAdData();
        AdConfigModel.AdPosItem adPosItem = cachedAd.adPosItem;

        LuckyPrizeEventReporter.newSingleOrDoubleAdExposureEvent(String.valueOf(459), "SINGLE", adPosItem);
        AdExposureEvent.trackNewSingleLuckPrizeEvent(cachedAd);
        mLargeAdTitle.setText(cachedAd.mDesc);
        showAdLogo(cachedAd, adMCommonLogo, adCommonLogo);
        // These labels read mNoAdMinute and mCoin, which setAdRewardInfo wrote during
        // loadLargeAdData.
        mLargeNoAd.setText(cachedAd.mNoAdMinute + "分钟免广告");
        mLargeAdCoin.setText("+领" + cachedAd.mCoin);

        // Only one of bigAdView and adContentContainer is visible after this branch, so the other
        // layout's views cannot receive clicks.
        if (cachedAd.adPosItem.advertiserId == 4096) {
            bigAdView.setVisibility(View.VISIBLE);
            adContentContainer.setVisibility(View.GONE);
            if (cachedAd.isNativeVideoAd()) {
                mLargeMAdImg.setVisibility(View.GONE);
                mLargeVideoMAdContainer.setVisibility(View.VISIBLE);
                adjustLargeAdSize(mLargeVideoMAdContainer);
            } else {
                mLargeVideoMAdContainer.setVisibility(View.GONE);
                mLargeMAdImg.setVisibility(View.VISIBLE);
                adjustLargeAdSize(mLargeMAdImg);
                FragmentActivity activity = getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    // The image only loads when the activity is alive, and falls back to the
                    // coin_ad_default image if loading fails.
                    Glide.with(activity).load(cachedAd.mContentImg).error(R.mipmap.coin_ad_default).into(mLargeMAdImg);
                }
            }
            // 把自渲染的视图列表放入view的tag中
            List<View> clickableViews = new ArrayList<>();
            // The list is stored as a tag before bindView runs, so it is in place when bigAdView
            // is bound.
            clickableViews.add(mLargeMAdImg);
            clickableViews.add(mLargeVideoMAdContainer);
            bigAdView.setTag(R.id.id_m_btn_list, clickableViews);
            // 绑定函数
            cachedAd.bindView(getActivity(), bigAdView, adPosItem.adPosLocal);
        } else{
            adContentContainer.setVisibility(View.VISIBLE);
            bigAdView.setVisibility(View.GONE);
            mLargeAdImg.setVisibility(View.VISIBLE);
            // advertiserId 8 binds with a margin value of 38; every other advertiser uses the
            // plain bindView.
            if (adPosItem.advertiserId == 8) {
                cachedAd.bindViewWithMargin(adContentContainer, 38, adPosItem.getAdPosition());
            } else {
                cachedAd.bindView(getActivity(), adContentContainer, adPosItem.getAdPosition());
            }
            // Any video view left over from an earlier call is found by its id and removed, so
            // showing the ad again does not stack duplicate players.
            FrameLayout gdtAdVideoContainer = adContentContainer.findViewById(R.id.id_gdt_ad_container);
            View oldVideoAdView = gdtAdVideoContainer != null ? gdtAdVideoContainer.findViewById(R.id.id_gdt_float_page_video_ad) : null;
            if (oldVideoAdView != null) {
                gdtAdVideoContainer.removeView(oldVideoAdView);
            }
            // A video ad whose getVideoView returns null falls back to the static image path, just
            // like a non-video ad.
            if (cachedAd.isNativeVideoAd()) {
                View videoAdView = cachedAd.getVideoView(getActivity());
                if (videoAdView != null) {
                    mLargeVideoAdContainer.setVisibility(View.VISIBLE);
                    mLargeAdImg.setVisibility(View.GONE);
                    // The fixed id is what lets the removal above find this view the next time.
                    videoAdView.setId(R.id.id_gdt_float_page_video_ad);
                    if (gdtAdVideoContainer != null) {
                        gdtAdVideoContainer.addView(videoAdView);
                    } else {
                        mLargeVideoAdContainer.addView(videoAdView);
                    }
                    adjustLargeAdSize(mLargeVideoAdContainer);
                } else {
                    mLargeVideoAdContainer.setVisibility(View.GONE);
                    mLargeAdImg.setVisibility(View.VISIBLE);
                    adjustLargeAdSize(mLargeAdImg);
                    FragmentActivity activity = getActivity();
                    if (activity != null && !activity.isDestroyed()) {
                        Glide.with(activity).load(cachedAd.mContentImg).error(R.mipmap.coin_ad_default).into(mLargeAdImg);
                    }
                }
            } else {
                mLargeVideoAdContainer.setVisibility(View.GONE);
                mLargeAdImg.setVisibility(View.VISIBLE);
                adjustLargeAdSize(mLargeAdImg);
                FragmentActivity activity = getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    Glide.with(activity).load(cachedAd.mContentImg).error(R.mipmap.coin_ad_default).into(mLargeAdImg);
                }
            }
        }
        // Each ad click is reported, forwarded to the controller with index 0, and clears
        // guideShowing so the continue-read guide can be shown again.
        cachedAd.setClickListener(new AdClickListener() {
            @Override
            public void onClick(CachedNativeAd ad) {
                AdClickEvent.trackNewSingleLuckyPrizeEvent(cachedAd);
                LuckyPrizeEventReporter.newSingleOrDoubleAdClickEvent(String.valueOf(459), "SINGLE", adPosItem);
                presenter.onSingleOrDoubleNativeAdClick(0, ad);
                guideShowing = false;
            }
        });
    }

    private void setupNightView() {
        nightView = rootView.findViewById(R.id.view_night);
        // Shows the dim overlay only while the app's night theme is active.
        if (ThemeUtil.isNight()) {
            nightView.setVisibility(View.VISIBLE);
        } else {
            nightView.setVisibility(View.GONE);
        }
    }

    private void readArguments() {
        // This expects the arguments Bundle that getInstance sets. If the fragment is created
        // another way, getArguments returns null and this line throws.
        Bundle bundle = getArguments();
        openSource = bundle.getString(OPEN_SOURCE_TAG);
        adChapter = bundle.getBoolean(AD_CHAPTER_TAG);
    }

    private void refreshContinueReadButton() {
        // taskStatus is reloaded first so that the reward minutes shown below, and later in
        // initNumberScrollViews, reflect the latest task state.
        taskStatus = LuckyPrizeManager.getInstance().getLuckyPrizeTaskModel(459);
        if (rewardGranted) {
            // The granted state is applied after 200 ms and fills the bar to 1.00 in the same
            // orange used by the "get" number.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setText("已领取" + getRewardNoAdMinute() + "分钟免广告时长");
                    progressBar.setBgColors(Color.parseColor("#FF5A00"), Color.parseColor("#FF5A00"));
                    progressBar.setProgressWithAnim(1.00f);
                    continueReadButton.setBackgroundResource(R.drawable.new_lucky_prize_continue_bg_selected_bg);
                }
            }, 200);
        } else {
            // When not granted, ad chapters show the unselected background, because exit is
            // locked. Other chapters show the selected one, because exit is already allowed.
            if (adChapter) {
                continueReadButton.setBackgroundResource(R.drawable.new_lucky_prize_continue_bg_unselected_bg);
            } else {
                continueReadButton.setBackgroundResource(R.drawable.new_lucky_prize_continue_bg_selected_bg);
            }
            progressBar.setText("已领取0分钟免广告时长");
        }
        // Exposure is reported on every refresh with the current exit and reward state.
        ElementExposureEvent.trackLuckyPrizeContinueReadButton(isExitAllowed(), isRewardGranted());
        LuckyPrizeTracker.singleLuckyPrizeContinueReadExposure(isExitAllowed(), isRewardGranted());
    }

    private void showContinueReadGuide() {
        // The guide is skipped when the activity is closing or the dialog is not on screen, since
        // it attaches to the activity and measures the button.
        if (getActivity() == null || getActivity().isFinishing() ||
                getActivity().isDestroyed() ||
                getDialog() == null ||
                !getDialog().isShowing()) {
            return;
        }
        if (guideShowing) {
            return;
        }
        guideShowing = true;
        new Curtain(getActivity())
                .withShape(continueReadButton, new HalfRoundShape())
                .setCancelBackPressed(false)
                .setTopView(R.layout.new_lucky_prize_continue_read_guide_layout)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        // Places the guide just above the button: top padding = button y - status
                        // bar - 29dp. For example, y=1500 with a 72px status bar at density 3
                        // gives 1500 - 72 - 87 = 1341.
                        int[] position = new int[2];
                        continueReadButton.getLocationOnScreen(position);
                        int top = position[1];
                        LinearLayout maskView = (LinearLayout) guide.findViewByIdInTopView(R.id.ll_guide_view);
                        maskView.setPadding(0, top - DeviceScreenUtils.getStatusBarHeight(getActivity()) - AppCommonUtils.dipToPixel(29.0f), 0, 0);
                        ElementExposureEvent.trackContinueReadGuide();
                        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_GUIDE_EXPOSURE_V2");
                        // Both the highlighted area and the notice text close the guide and then
                        // fire the continue-read click, so they take the normal exit path.
                        guide.findViewByIdInTopView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ElementClickEvent.trackContinueReadGuide();
                                guide.dismissGuide();
                                continueReadButton.performClick();
                            }
                        });
                        guide.findViewByIdInTopView(R.id.tv_pop_notice).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ElementClickEvent.trackContinueReadGuide();
                                guide.dismissGuide();
                                continueReadButton.performClick();

                            }
                        });
                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                    }
                })
                .show();
    }

    private void loadLargeAdData() {
        // 从缓存里取广告
        cachedAd = LuckyPrizeAdSupplier.getInstance().getCachedAdByPosition(257);
        // Tries three sources in order: the supplier cache at position 257, then a locally cached
        // large ad, then a generated default ad. The request is reported under 257 when the first
        // source hits and under 0 otherwise.
        if (cachedAd == null) {
            AdDataRequestEvent.newAdListAdEvent(257).trackFailed("largeAdData=null");
            // 如果没有缓存的广告，就取本地缓存的大图广告
            cachedAd = LocalAdCache.getInstance().getNewBottomAdByType("LARGE_AD");
            // The generated default is also reported as an exception event so that use of the
            // fallback can be counted.
            if (cachedAd == null) {
                cachedAd = LocalAdCache.getInstance().geneDefaultLargeNativeAd();
                AdCacheEventReporter.commonExceptionEvent("getLargeAdData", "geneDefaultLargeNativeAd");
            }
            if (cachedAd != null) {
                BKEventUtils.setupAdCategory(cachedAd, "single_lucky_prize_one_ad");
                AdDataRequestEvent.newAdListAdEvent(0).trackSuccess(cachedAd);
            }
        } else {
            BKEventUtils.setupAdCategory(cachedAd, "single_lucky_prize_one_ad");
            AdDataRequestEvent.newAdListAdEvent(257).trackSuccess(cachedAd);
        }
        // currentIndex is reset to 0, and the reward fields are filled before showLargeAd builds
        // its labels from them.
        if (cachedAd != null) {
            cachedAd.currentIndex = 0;
            PageDataLoadEvent.newLuckyPrizePopPageLoadEvent().setSuccess(true).track();
            setAdRewardInfo(cachedAd);
        } else {
            PageDataLoadEvent.newLuckyPrizePopPageLoadEvent().setSuccess(false).track();
        }
    }

    private void initViews(View rootView) {
        // Arguments must be read first, because openSource is passed to showLuckyPrizeDialog on
        // the next lines.
        readArguments();
        // This global flag stays true until onDestroy clears it.
        LuckyPrizeManager.isInLuckyPrizePop = true;
        LuckyPrizeSetup.getInstance().showLuckyPrizeDialog(openSource, "single_lucky_prize_one_ad");
        LuckyPrizeEventReporter.newSingleOrDoublePageExposureEvent(String.valueOf(459), "SINGLE");
        PopViewExposureEvent.trackNewLuckyPrizePop(cachedAd);
        presenter = new NewLuckyPrizeController();
        presenter.init(exchangeCallback);
        presenter.setActivity(getActivity());
        setupNightView();

        largeAdContainer = rootView.findViewById(R.id.large_ad_container);
        adContentContainer = rootView.findViewById(R.id.ad_content_container);
        bigAdView = rootView.findViewById(R.id.m_big_ad_container);
        mLargeAdTitle = rootView.findViewById(R.id.new_lucky_prize_large_title);
        mLargeAdImg = rootView.findViewById(R.id.new_lucky_prize_image_large_container);
        mLargeMAdImg = rootView.findViewById(R.id.m_big_ad_img);
        mLargeAdClose = rootView.findViewById(R.id.new_lucky_prize_large_close_ad);
        mLargeAdClose.setOnClickListener(clickListener);
        // The close control stays hidden while the first-time guide is due.
        if (LuckyPrizeManager.getInstance().showNewSingleLuckyPrizeGuide()) {
            mLargeAdClose.setVisibility(View.GONE);
        }
        mLargeNoAd = rootView.findViewById(R.id.new_lucky_prize_no_ad);
        mLargeAdCoin = rootView.findViewById(R.id.new_lucky_prize_coin);
        mLargeVideoAdContainer = rootView.findViewById(R.id.new_lucky_prize_video_container);
        mLargeVideoMAdContainer = rootView.findViewById(R.id.m_big_ad_video);
        adCommonLogo = rootView.findViewById(R.id.new_lucky_prize_common_ad_logo);
        adMCommonLogo = rootView.findViewById(R.id.m_big_iv_ad_logo);

        continueReadButton = (LinearLayout) rootView.findViewById(R.id.new_lucky_prize_continue_read);
        continueReadButton.setOnClickListener(clickListener);
        progressBar = (AdListProgressBar) rootView.findViewById(R.id.new_lucky_prize_progress_bar);
        descText = (TextView) rootView.findViewById(R.id.new_lucky_prize_desc);

        descText.setText("点击看资讯可获得免广告时长和金币");


        // This must run before initNumberScrollViews so that taskStatus is loaded when the total
        // view reads the reward minutes.
        refreshContinueReadButton();
        initNumberScrollViews(rootView);

        showLargeAd();
        // In first-time guide mode, the ad area is disabled until showNewSingleGuide enables it
        // again. The guide appears after 500 ms, and showAdGuide is set true even if showing the
        // guide threw.
        if (LuckyPrizeManager.getInstance().showNewSingleLuckyPrizeGuide()) {
            if (cachedAd.isMNativeAd()) {
                bigAdView.setClickable(false);
                bigAdView.setEnabled(false);
            } else {
                adContentContainer.setClickable(false);
                adContentContainer.setEnabled(false);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        showNewSingleGuide("normal");
                    } catch (Exception e) {
                        AdCacheEventReporter.commonExceptionEvent("showGuideView", "newSingleLuckyPrize");
                    }
                    AppConfig.showAdGuide = true;
                }
            }, 500L);
        }
    }

    private void initNumberScrollViews(View rootView) {
        getScrollView = rootView.findViewById(R.id.new_lucky_prize_number_scroll_get);
        // The "get" view starts at 0 and only scrolls up after a reward. The total view shows the
        // full reward minutes from the start.
        getScrollView.setFortSize(getContext(), 16);
        getScrollView.setNumberColor(Color.parseColor("#FF5A00"));
        getScrollView.setScrollNum(0);

        totalScrollView = (NumberScrollView) rootView.findViewById(R.id.new_lucky_prize_number_scroll_total);
        totalScrollView.setFortSize(getContext(), 16);
        totalScrollView.setNumberColor(Color.parseColor("#333333"));
        totalScrollView.setScrollNum(getRewardNoAdMinute());
    }

    private void showAdLogo(@NonNull CachedNativeAd cachedNativeAd, @NonNull FrameLayout frameLayoutAdLogo, @NonNull ImageView imageViewAdLogo) {
        // Ads for which isMNativeAd is true show the framed logo container; all others show the
        // advertiser's logo drawable in the ImageView.
        if (cachedNativeAd.isMNativeAd()) {
            frameLayoutAdLogo.setVisibility(View.VISIBLE);
            imageViewAdLogo.setVisibility(View.GONE);
        } else {
            frameLayoutAdLogo.setVisibility(View.GONE);
            imageViewAdLogo.setVisibility(View.VISIBLE);
            imageViewAdLogo.setImageResource(cachedNativeAd.getAdvertiserLogo());
        }
    }

    /*
     *  调整大图广告view的宽高
     */
    private void adjustLargeAdSize(View adView) {
        // Sets a 16:9 size from the screen width minus 76dp. For example, 1080px at density 3
        // gives 1080 - 228 = 852 wide and (int)(852 * 0.5625) = 479 high.
        int width = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(76.0f);
        // 广告高宽比(9/16)
        float adRatio = (float) 9 / (float) 16;
        adView.getLayoutParams().width = width;
        adView.getLayoutParams().height = (int) ((float) width * adRatio);
    }

    void showCloseAdDialog(String openSource) {
        // A new pay API replaces any earlier one each time the dialog opens, so onActivityResult
        // always reports to the latest one.
        payApi = CoolpayApi.createCoolpayApi(getActivity(), "YOUR_COOLPAY_APP_ID");
        new BookViewCloseAdDialog(getActivity(),
                payApi,
                chargeInfo,
                chargeIndex,
                new BookViewCloseAdDialog.Callback() {
                    @Override
                    public void paySuccess() {
                        // After a successful payment, a VIP experience request is made, a toast is
                        // shown, this dialog closes, and AdListFreeAdSuccEvent is posted.
                        new VipExperienceRequest(null);
                        AppCommonUtils.showToast("会员充值成功", false);
                        dismissAllowingStateLoss();
                        EventBus.getDefault().post(new AdListFreeAdSuccEvent());
                    }

                    @Override
                    public void dialogDismiss(String source) {
                    }
                }
        ).setOpenSource(openSource);
    }

    private void setAdRewardInfo(CachedNativeAd cachedNativeAd) {
        // The reward values are copied onto the ad so that its labels show this task's minutes and
        // coins rather than the ad's own.
        cachedNativeAd.mNoAdMinute = getRewardNoAdMinute();
        cachedNativeAd.mCoin = getRewardCoin();
    }

    void setGuidePadding(View maskView, LinearLayout layout, int hasDownloadApkCnt) {
        int[] location = new int[2];
        maskView.getLocationOnScreen(location);
        // Padding top = mask y - status bar - ((guide height - ad height) / 2 + header height).
        // For example, with a guide of 300, an ad of 200 and a header of 50, temp is 100, so y=800
        // with a 60px status bar gives 640.
        int top = location[1];
        int advertisingHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_big_ad_height);
        int guidePageHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_big_ad_guide_height);
        int temp = (guidePageHeight - advertisingHeight) / 2 + (int) (getResources().getDimension(R.dimen.single_lucky_prize_ad_guide_header_height));
        layout.setPadding(0, top - DeviceScreenUtils.getStatusBarHeight(getActivity()) - temp, 0, 0);
    }

    private void loadChargeInfoAndShow(String openSource) {
        // charge info is requested only once, and the cached model is reused on later calls. A
        // failed request just shows its message in a toast.
        if (chargeInfo != null) {
            showCloseAdDialog(openSource);
        } else {
            new ChargeInfoRequest(getActivity(), true, new RequestCallback() {
                @Override
                public void fail(String errMsg) {
                    AppCommonUtils.showToast(errMsg, false);
                }

                @Override
                public void success(Object object) {
                    chargeInfo = (ChargeInfoMonthlyModel) object;
                    if (chargeInfo != null) {
                        // 查找默认选中的index
                        for (int i = 0; i < chargeInfo.chargeInfoList.size(); i++) {
                            // The first entry with isDefault == 1 wins; with no match, chargeIndex
                            // keeps its previous value.
                            if (chargeInfo.chargeInfoList.get(i).isDefault == 1) {
                                chargeIndex = i;
                                break;
                            }
                        }
                        showCloseAdDialog(openSource);
                        // The VIP-experience flag is stored after the dialog is shown, and only
                        // when the response parsed to a non-null model.
                        AppConfig.setHasVipExperience(chargeInfo.hasVipExperience);
                    }
                }
            });
        }
    }

    void showNewSingleGuide(String openSource) {
        // Returns early when the activity is gone, because the guide attaches to it.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // 显示引导时恢复广告区域的点击
        if (cachedAd.isMNativeAd()) {
            // This undoes the click lock that initViews applies in guide mode, so the highlighted
            // ad can be tapped through the guide.
            bigAdView.setEnabled(true);
            bigAdView.setClickable(true);
        } else {
            adContentContainer.setEnabled(true);
            adContentContainer.setClickable(true);
        }
        // Highlights the whole large-ad container with back-press cancel turned off. GuideCallBack
        // receives this fragment and the source label ("normal" or "finish_request_fail").
        new Curtain(getActivity())
                .with(largeAdContainer)
                .setTopView(R.layout.new_lucky_prize_single_ad_guide_layout)
                .setCancelBackPressed(false)
                .setCallBack(new GuideCallBack(this, openSource))
                .show();
    }
}
