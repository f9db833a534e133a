/*
 * Shows a dialog in which the user earns ad-free reading time and coins for lucky-prize task 460
 * by opening two native ads: a large one first, then a three-image one that slides in later.
 * initViews reads the arguments, creates a NewLuckyPrizeController wired to callback, binds the
 * large ad at once and, after an upgrade animation, binds and animates the three-image ad. Each
 * reward success delivered through callback raises exchangeStep, and refreshUi redraws the
 * progress bar and button from that counter and the task model. At step 2 the continue button
 * sends an exchange request, whose result dismisses the dialog. When opened from an ad chapter the
 * dialog stays open until the task finishes, and Back, outside taps and the continue button all
 * share one click path that shows a guide overlay pointing at the next ad.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ChargeInfoRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.LocalAdCache;
import com.miraro.appdata.LuckyPrizeAdSupplier;
import com.miraro.appdata.LuckyPrizeSetup;
import com.miraro.appdata.LuckyPrizeEventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.ThemeUtil;
import com.miraro.appdata.VipExperienceRequest;
import com.miraro.appdata.AdClickListener;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.AdListCompleteModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeAdTaskSuccessDialog;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeDialogHelper;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeUpgradeDialog;
import com.welvodor.breader.commonlib.bus.AdListFreeAdSuccEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeRefreshEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdBaseElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdBaseElementExposureEvent;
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
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.dialog.BookViewCloseAdDialog;
import com.welvodor.breader.commonlib.view.guide.Curtain;
import com.welvodor.breader.commonlib.view.guide.IGuide;
import com.welvodor.breader.commonlib.view.guide.shape.HalfRoundShape;
import com.welvodor.breader.commonlib.view.widget.AdListProgressBar;
import com.welvodor.breader.commonlib.view.widget.OutsideClickDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.android.paysdk.api.CoolpayApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All per-dialog progress lives in instance fields, so a new instance from getInstance always
 * starts at step 0 with no cached ads, charge info or payment API.
 */
public class NewDoubleLuckyPrizeFragment extends NewLuckyPrizeBaseFragment {
    /**
     * Argument key for whether the dialog was opened from an ad chapter; readArguments reads it
     * back into isAdChapter.
     */
    public static final String AD_CHAPTER_TAG = "adChapter";
    /**
     * Holds the same text as the literal key that getInstance and readArguments use for the open
     * source, so either spelling reaches the same bundle entry.
     */
    public static final String OPEN_SOURCE_TAG = "openSource";
    /**
     * Cached after the first successful ChargeInfoRequest; later close-button taps reuse it and
     * skip the request.
     */
    private ChargeInfoMonthlyModel chargeInfo;
    /**
     * Index of the first charge entry flagged isDefault == 1; if no entry is flagged it keeps its
     * previous value, which is 0 on the first load.
     */
    private int chargeIndex;
    private View contentView;
    private LinearLayout continueReadButton;
    /**
     * Counts reward successes since the last reset: 0 before any, 1 after the first, 2 or more
     * after the second. isTaskFinished is true from 2 on, and only the exchange success and fail
     * callbacks set it back to 0.
     */
    private int exchangeStep;
    private FrameLayout largeAdContainer;
    /**
     * Filled by loadLargeAdData during initViews; bindLargeAd, the guides and the step-1 guide
     * routing all dereference it afterwards.
     */
    private CachedNativeAd largeAdData;
    private RelativeLayout largeAdImageContainer;
    private TTNativeAdView largeAdMBigAdContainer;
    private String openSource;
    private AdListProgressBar progressBar;
    /**
     * Created by showVipDialog; stays null until a VIP dialog has been shown, and onActivityResult
     * forwards payment results only when it is set.
     */
    private CoolpayApi coolpayApi;
    private TextView single_lucky_prize_desc;
    /**
     * Stays null until bindThreeAd runs, about a second after the views are built, which is why
     * onResume checks it before resuming.
     */
    private CachedNativeAd threeAdData;
    private TTNativeAdView threeAdMBigAdContainer;
    private LinearLayout three_ad_show;
    private TaskStatusModel taskStatusModel;
    /**
     * When true, canClose is false until the task finishes, so Back, outside taps and the continue
     * button show a guide instead of closing.
     */
    private boolean isAdChapter;
    private View nightView;
    public ImageView mAdLargeLogo;
    public FrameLayout mAdMLargeLogo;
    public FrameLayout mAdMThreeLogo;
    public ImageView mAdThreeLogo;
    public View mLargeAdClose;
    public TextView mLargeAdCoin;
    public ImageView mLargeAdImg;
    public TextView mLargeAdTitle;
    public ImageView mLargeMAdImg;
    public TextView mLargeNoAd;
    public RelativeLayout mLargeVideoAdContainer;
    public TTMediaView mLargeVideoMAdContainer;
    public View mThreeAdClose;
    public TextView mThreeAdCoin;
    public ImageView mThreeAdImg1;
    public ImageView mThreeAdImg2;
    public ImageView mThreeAdImg3;
    public TextView mThreeAdTitle;
    public TextView mThreeNoAd;
    /**
     * Created in initViews with callback, so every result it reports comes back through the
     * callback methods below.
     */
    private NewLuckyPrizeController presenter;
    /**
     * Kept so onDestroyView can cancel the slide-in if the view goes away mid-animation.
     */
    private ObjectAnimator threeAdAnimator;
    /**
     * Counter of minutes earned so far; set to the per-ad minutes at step 1 and to twice that
     * after the second reward.
     */
    private NumberScrollView getNumberScroll;
    /**
     * Counter showing the total obtainable minutes, twice the per-ad value.
     */
    private NumberScrollView totalNumberScroll;
    /**
     * Main-thread handler that carries every delayed UI step here: the 100 ms refreshUi posts, the
     * upgrade dialog and three-ad binding, the post-animation guide and the shake loop. onDestroy
     * drops everything still pending on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Installed on the dialog in onStart. Returning true for the Back release consumes it, so the
     * dialog never cancels itself on Back and only the continue-button rules decide.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the release of the back key is handled. It is
            // routed through the continue button, so Back follows the same rules as tapping that
            // button.
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                // Back presses and other keys fall through to default handling.
                return false;
            }
            if (NewDoubleLuckyPrizeFragment.this.continueReadButton != null) {
                NewDoubleLuckyPrizeFragment.this.continueReadButton.performClick();
            }
            // Consumed even when the button is missing, so Back never closes the dialog directly.
            return true;
        }
    };
    /**
     * Receives the controller's results and drives the step counter, the success dialog, the
     * guides and dismissal.
     */
    private NewLuckyPrizeController.LuckyPrizeCallback callback = new NewLuckyPrizeController.LuckyPrizeCallback() {
        @Override
        public void onFillLuckyPrizeAd(int successCount) {
            // Passes the fill count to the interface's default implementation; this dialog does
            // nothing with it.
            NewLuckyPrizeController.LuckyPrizeCallback.super.onFillLuckyPrizeAd(successCount);
        }

        @Override
        public void onLuckyPrizeRewardSuccess(AdListCompleteModel model) {
            // The increment must come before refreshUi, which reads exchangeStep to choose the
            // progress state; e.g. 0 becomes 1 and the bar fills to half.
            NewDoubleLuckyPrizeFragment.this.exchangeStep++;
            NewDoubleLuckyPrizeFragment.this.refreshUi();
            // After the first reward, the three-ad guide is shown only when guide mode is on;
            // otherwise nothing else happens.
            if (NewDoubleLuckyPrizeFragment.this.exchangeStep == 1) {
                if (LuckyPrizeManager.getInstance().showNewDoubleLuckyPrizeGuide()) {
                    NewDoubleLuckyPrizeFragment.this.showThreeAdGuide();
                    return;
                }
                return;
            }
            if (NewDoubleLuckyPrizeFragment.this.exchangeStep == 2) {
                // After the second reward, the success dialog shows the minutes and coins, e.g. 15
                // and 450 when the task model gives no values.
                LuckyPrizeDialogHelper.showAdTaskSuccess(NewDoubleLuckyPrizeFragment.this.getActivity(), NewDoubleLuckyPrizeFragment.this.getNoAdMinute(), NewDoubleLuckyPrizeFragment.this.getRewardCoin(), new LuckyPrizeAdTaskSuccessDialog.OnAnimationFinishListener() {
                    @Override
                    public void onAnimationFinish() {
                        // In guide mode the continue-read guide points the user at the exchange
                        // button; otherwise the button starts shaking 3 seconds later to draw
                        // attention.
                        if (LuckyPrizeManager.getInstance().showNewDoubleLuckyPrizeGuide()) {
                            NewDoubleLuckyPrizeFragment.this.showContinueReadGuide();
                        } else {
                            NewDoubleLuckyPrizeFragment.this.handler.removeCallbacks(NewDoubleLuckyPrizeFragment.this.shakeRunnable);
                            NewDoubleLuckyPrizeFragment.this.handler.postDelayed(NewDoubleLuckyPrizeFragment.this.shakeRunnable, 3000L);
                        }
                        // Sets the earned counter to the full amount, e.g. 15 × 2 = 30 minutes;
                        // the finish listener is left empty.
                        NewDoubleLuckyPrizeFragment.this.getNumberScroll.setScrollNum(NewDoubleLuckyPrizeFragment.this.getNoAdMinute() * 2);
                        NewDoubleLuckyPrizeFragment.this.getNumberScroll.setNumScrollCallback(new NumberScrollView.ScrollFinishListener() {
                            @Override
                            public void onNumberScrollFinish() {
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onLuckyPrizeExchangeSuccess(int taskRewardId, int coin) {
            // The toast shows twice the per-ad minutes, matching the total shown in the progress
            // bar.
            ToolsToast.showBlackCenterToastForReadPage("已兑换" + (NewDoubleLuckyPrizeFragment.this.getNoAdMinute() * 2) + "分钟免广告时长", true);
            // Posted sticky, so a subscriber that registers after this dialog is gone still
            // receives the refresh.
            EventBus.getDefault().postSticky(new LuckyPrizeRefreshEvent());
            NewDoubleLuckyPrizeFragment.this.dismissAllowingStateLoss();
            // Clears the counter so isTaskFinished and canClose go back to their starting values
            // for this instance.
            NewDoubleLuckyPrizeFragment.this.resetExchangeStep();
            LuckyPrizeEventReporter.newSingleOrDoubleTaskFinishEvent(String.valueOf(460), "DOUBLE");
        }

        @Override
        public void onLuckyPrizeExchangeFail(int code, String msg) {
            // A failed exchange ends the same way as a successful one, minus the toast and the
            // finish event: counter reset, sticky refresh and dismissal.
            NewDoubleLuckyPrizeFragment.this.resetExchangeStep();
            EventBus.getDefault().postSticky(new LuckyPrizeRefreshEvent());
            NewDoubleLuckyPrizeFragment.this.dismissAllowingStateLoss();
        }

        @Override
        public void onLuckyPrizeRewardFail(int code, String errorMessage) {
            // No guide is needed when the user may close anyway, i.e. the task is finished or the
            // dialog did not come from an ad chapter.
            if (NewDoubleLuckyPrizeFragment.this.isTaskFinished() || NewDoubleLuckyPrizeFragment.this.canClose() || !NewDoubleLuckyPrizeFragment.this.isAdChapter) {
                return;
            }
            // Recorded in the guide's exposure and click events to tell this case apart from
            // "normal" and "tap_quit".
            NewDoubleLuckyPrizeFragment.this.guideSource = "finish_request_fail";
            // The guide points at whichever ad is still due: the large ad at step 0, the
            // three-image ad at step 1.
            if (NewDoubleLuckyPrizeFragment.this.exchangeStep == 0) {
                NewDoubleLuckyPrizeFragment.this.showLargeAdGuide();
            } else if (NewDoubleLuckyPrizeFragment.this.exchangeStep == 1) {
                NewDoubleLuckyPrizeFragment.this.showThreeAdGuide();
            }
        }

        @Override
        public void onLuckyPrizeExchangeTimeOut() {
            NewDoubleLuckyPrizeFragment.this.dismissAllowingStateLoss();
        }
    };
    /**
     * Shared by both ads' close buttons and the continue button; the auto-track call runs after
     * whichever branch was taken.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            // The close buttons on the ads do not dismiss; they lead into the VIP purchase flow
            // through handleContinueClick.
            if (id == R.id.new_lucky_prize_large_close_ad || id == R.id.new_lucky_prize_three_close_ad) {
                NewDoubleLuckyPrizeFragment.this.handleContinueClick("newDoubleLuckyPrize");
            } else if (id == R.id.new_lucky_prize_continue_read) {
                ElementClickEvent.trackContinueRead(NewDoubleLuckyPrizeFragment.this.isTaskFinished(), NewDoubleLuckyPrizeFragment.this.canClose());
                if (NewDoubleLuckyPrizeFragment.this.isTaskFinished()) {
                    // Starts the exchange for task 460; its outcome comes back through
                    // onLuckyPrizeExchangeSuccess or onLuckyPrizeExchangeFail.
                    NewDoubleLuckyPrizeFragment.this.presenter.exchangeSingleLuckyPrize(460);
                } else if (NewDoubleLuckyPrizeFragment.this.canClose()) {
                    NewDoubleLuckyPrizeFragment.this.dismissAllowingStateLoss();
                } else if (NewDoubleLuckyPrizeFragment.this.isAdChapter) {
                    NewDoubleLuckyPrizeFragment.this.guideSource = "tap_quit";
                    if (NewDoubleLuckyPrizeFragment.this.exchangeStep == 0) {
                        NewDoubleLuckyPrizeFragment.this.showLargeAdGuide();
                    } else if (NewDoubleLuckyPrizeFragment.this.exchangeStep == 1) {
                        NewDoubleLuckyPrizeFragment.this.showThreeAdGuide();
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Label reported by the ad guides' exposure and click events: "normal", "tap_quit" or
     * "finish_request_fail", depending on what opened the guide.
     */
    private String guideSource;
    // Shakes the continue-read button and repeats every 3 seconds while it exists.
    private Runnable shakeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NewDoubleLuckyPrizeFragment.this.continueReadButton == null) {
                    NewDoubleLuckyPrizeFragment.this.handler.removeCallbacks(this::run);
                    return;
                }
                AnimationUtil.showShakeAnim(NewDoubleLuckyPrizeFragment.this.continueReadButton);
                NewDoubleLuckyPrizeFragment.this.handler.postDelayed(this::run, 3000L);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    };
    /**
     * Set the first time the continue-read guide opens, so it appears at most once per dialog
     * instance.
     */
    private boolean guideShowed = false;

    /**
     * Builds the dialog with its two arguments in the bundle; the fragment reads them back in
     * readArguments when its view is created.
     */
    public static NewDoubleLuckyPrizeFragment getInstance(@NonNull String openSource, @NonNull boolean isAdChapter) {
        NewDoubleLuckyPrizeFragment fragment = new NewDoubleLuckyPrizeFragment();
        Bundle arguments = new Bundle();
        arguments.putString("openSource", openSource);
        arguments.putBoolean(AD_CHAPTER_TAG, isAdChapter);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Payment results from the VIP purchase flow go to the payment API first, when one has been
     * created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.coolpayApi != null) {
            this.coolpayApi.onPayResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Outside taps are routed to the continue button rather than closing the dialog, so an
     * ad-chapter dialog stays open until its task is done.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        OutsideClickDialog mDialog = new OutsideClickDialog(getContext(), getTheme());
        mDialog.setOnOutsideClickListener(new OutsideClickDialog.OnOutsideClickListener() {
            @Override
            public boolean consumeOutsideClick() {
                // The click is reported as consumed in both branches, even when the button does
                // not exist yet.
                if (NewDoubleLuckyPrizeFragment.this.continueReadButton != null) {
                    NewDoubleLuckyPrizeFragment.this.continueReadButton.performClick();
                    return true;
                }
                return true;
            }
        });
        return mDialog;
    }

    /**
     * contentView must be assigned before initViews runs, because updateNightMode reads it through
     * the field.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.new_double_lucky_prize_layout, container, false);
        initViews(this.contentView);
        return this.contentView;
    }

    /**
     * Clears the global guide and pop-up flags that onResume and initViews set, then drops every
     * pending post, including the delayed three-ad binding and any shake or refresh step not yet
     * run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConfig.showAdGuide = false;
        LuckyPrizeManager.isInLuckyPrizePop = false;
        this.handler.removeCallbacks(this.shakeRunnable);
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops the slide-in animation and releases both number counters once the views they work on
     * are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.threeAdAnimator != null) {
            this.threeAdAnimator.cancel();
            this.threeAdAnimator = null;
        }
        if (this.getNumberScroll != null) {
            this.getNumberScroll.release();
        }
        if (this.totalNumberScroll != null) {
            this.totalNumberScroll.release();
        }
    }

    /**
     * Tells the controller the page is no longer in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPagePause();
    }

    /**
     * Resumes whichever ads are already bound and marks the ad guide as active again; the
     * three-image ad may still be null during the first second.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.largeAdData != null) {
            this.largeAdData.adResume();
        }
        if (this.threeAdData != null) {
            this.threeAdData.adResume();
        }
        this.presenter.onSingleOrDoubleLuckyPrizeResume("DOUBLE");
        AppConfig.showAdGuide = true;
    }

    /**
     * The key listener and window layout are applied here because the dialog and its window exist
     * only after onCreateDialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().setOnKeyListener(this.keyListener);
        getDialog().setCanceledOnTouchOutside(true);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centred. The width leaves a 15 dp margin on each side, e.g. 1080 − 2 × 45 =
        // 990 px at density 3.
        lp.gravity = Gravity.CENTER;
        lp.width = AppCommonUtils.getScreenWidth() - (AppCommonUtils.dipToPixel(15.0f) * 2);
        // With no decor padding and a transparent background, the window adds no frame of its own
        // and the layout fills exactly lp.width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * If the normal show fails, for example because the host's state has already been saved, the
     * fragment is added with a state-loss-tolerant commit instead.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e2) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    /**
     * Minutes per ad from the task model; a missing model, a missing status or a value of 0 all
     * give 15.
     */
    private int getNoAdMinute() {
        if (this.taskStatusModel != null && this.taskStatusModel.getUserTaskStatus() != null && this.taskStatusModel.getUserTaskStatus().getRewardNoAdTime() != 0) {
            return this.taskStatusModel.getUserTaskStatus().getRewardNoAdTime();
        }
        return 15;
    }

    /**
     * Coins from the task model; a missing model, a missing status or a value of 0 all give 450.
     */
    private int getRewardCoin() {
        if (this.taskStatusModel != null && this.taskStatusModel.getUserTaskStatus() != null && this.taskStatusModel.getUserTaskStatus().getRewardCoin() != 0) {
            return this.taskStatusModel.getUserTaskStatus().getRewardCoin();
        }
        return 450;
    }

    /**
     * Fallback chain for the large ad: the supplier's cached ad for position 255, then the local
     * bottom ad of type "LARGE_AD", then a generated default. The first miss is reported as a
     * failed request.
     */
    private void loadLargeAdData() {
        this.largeAdData = LuckyPrizeAdSupplier.getInstance().getCachedAdByPosition(255);
        if (this.largeAdData == null) {
            AdDataRequestEvent.newAdListAdEvent(255).trackFailed("largeAdData=null");
            this.largeAdData = LocalAdCache.getInstance().getNewBottomAdByType("LARGE_AD");
            if (this.largeAdData == null) {
                this.largeAdData = LocalAdCache.getInstance().geneDefaultLargeNativeAd();
                AdCacheEventReporter.commonExceptionEvent("getLargeAdData", "double_geneDefaultLargeNativeAd");
            }
            if (this.largeAdData != null) {
                BKEventUtils.setupAdCategory(this.largeAdData, "single_lucky_prize_two_ad");
                // A fallback ad is reported as a success for position 0, not 255.
                AdDataRequestEvent.newAdListAdEvent(0).trackSuccess(this.largeAdData);
            }
        } else {
            BKEventUtils.setupAdCategory(this.largeAdData, "single_lucky_prize_two_ad");
            AdDataRequestEvent.newAdListAdEvent(255).trackSuccess(this.largeAdData);
        }
        if (this.largeAdData != null) {
            // Index 0 matches the index passed to onSingleOrDoubleNativeAdClick in bindLargeAd's
            // click listener.
            this.largeAdData.currentIndex = 0;
            PageDataLoadEvent.newLuckyPrizePopPageLoadEvent().setSuccess(true).track();
            // Overwrites the ad's minutes and coins with the task values, so the labels in
            // bindLargeAd show the task reward rather than the ad's own.
            setAdRewardInfo(this.largeAdData);
        } else {
            PageDataLoadEvent.newLuckyPrizePopPageLoadEvent().setSuccess(false).track();
        }
    }

    /**
     * Every line after loading dereferences largeAdData, so this relies on the fallback chain in
     * loadLargeAdData producing an ad. The exposure events are sent before any view is filled.
     */
    private void bindLargeAd() {
        loadLargeAdData();
        final AdConfigModel.AdPosItem adPosItem = this.largeAdData.adPosItem;
        LuckyPrizeEventReporter.newSingleOrDoubleAdExposureEvent(String.valueOf(460), "DOUBLE", adPosItem);
        AdExposureEvent.trackNewDoubleLuckPrizeEvent(this.largeAdData);
        this.mLargeAdTitle.setText(this.largeAdData.mDesc);
        this.mLargeNoAd.setText(this.largeAdData.mNoAdMinute + "分钟免广告");
        this.mLargeAdCoin.setText("+领" + this.largeAdData.mCoin);
        updateADLogo(this.largeAdData, this.mAdMLargeLogo, this.mAdLargeLogo);
        // Ads with advertiser id 4096 use the native ad view container; all others use the plain
        // image container. Only one of the two is visible at a time.
        if (this.largeAdData.adPosItem.advertiserId == 4096) {
            this.largeAdMBigAdContainer.setVisibility(View.VISIBLE);
            this.largeAdImageContainer.setVisibility(View.GONE);
            if (this.largeAdData.isNativeVideoAd()) {
                this.mLargeMAdImg.setVisibility(View.GONE);
                this.mLargeVideoMAdContainer.setVisibility(View.VISIBLE);
                // Video ads show the media view and hide the image; both get the same sized box
                // from adjustAdSize.
                adjustAdSize(this.mLargeVideoMAdContainer);
            } else {
                this.mLargeVideoMAdContainer.setVisibility(View.GONE);
                this.mLargeMAdImg.setVisibility(View.VISIBLE);
                adjustAdSize(this.mLargeMAdImg);
                Activity activity = getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    Glide.with(getActivity()).load(this.largeAdData.mContentImg).placeholder(R.mipmap.coin_ad_default).into(this.mLargeMAdImg);
                }
            }
            // Both the image and the video view are listed, whichever is visible, and the list is
            // stored under id_m_btn_list on the container before binding.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(this.mLargeMAdImg);
            clickViews.add(this.mLargeVideoMAdContainer);
            this.largeAdMBigAdContainer.setTag(R.id.id_m_btn_list, clickViews);
            this.largeAdData.bindView(getActivity(), this.largeAdMBigAdContainer, adPosItem.adPosLocal);
        } else {
            this.largeAdImageContainer.setVisibility(View.VISIBLE);
            this.largeAdMBigAdContainer.setVisibility(View.GONE);
            this.mLargeAdImg.setVisibility(View.VISIBLE);
            adjustAdSize(this.mLargeAdImg);
            // Advertiser id 8 binds with an extra margin of 38; other advertisers bind without
            // one.
            if (adPosItem.advertiserId == 8) {
                this.largeAdData.bindViewWithMargin(this.largeAdImageContainer, 38, adPosItem.getAdPosition());
            } else {
                this.largeAdData.bindView(getActivity(), this.largeAdImageContainer, adPosItem.getAdPosition());
            }
            // A video view added by an earlier bind carries the id id_gdt_float_page_video_ad;
            // removing it first keeps a rebind from stacking two video views in the same
            // container.
            FrameLayout adContainer = (FrameLayout) this.largeAdImageContainer.findViewById(R.id.id_gdt_ad_container);
            if (adContainer != null) {
                View videoView = adContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                if (videoView != null) {
                    adContainer.removeView(videoView);
                }
            }
            // For video ads the ad's own video view replaces the image. If the ad supplies no
            // video view, it falls back to the image path below.
            if (this.largeAdData.isNativeVideoAd()) {
                View contentView = this.largeAdData.getVideoView(getActivity());
                if (contentView != null) {
                    this.mLargeVideoAdContainer.setVisibility(View.VISIBLE);
                    this.mLargeAdImg.setVisibility(View.GONE);
                    // The id set here is what the removal step above looks for on the next bind.
                    contentView.setId(R.id.id_gdt_float_page_video_ad);
                    if (adContainer != null) {
                        adContainer.addView(contentView);
                    } else {
                        // Without the inner ad container, the video goes into the fragment's own
                        // video container instead.
                        this.mLargeVideoAdContainer.addView(contentView);
                    }
                } else {
                    this.mLargeVideoAdContainer.setVisibility(View.GONE);
                    this.mLargeAdImg.setVisibility(View.VISIBLE);
                    adjustAdSize(this.mLargeAdImg);
                    Activity activity2 = getActivity();
                    if (activity2 != null && !activity2.isDestroyed()) {
                        Glide.with(getActivity()).load(this.largeAdData.mContentImg).placeholder(R.mipmap.coin_ad_default).into(this.mLargeAdImg);
                    }
                }
            } else {
                this.mLargeVideoAdContainer.setVisibility(View.GONE);
                this.mLargeAdImg.setVisibility(View.VISIBLE);
                adjustAdSize(this.mLargeAdImg);
                Activity activity3 = getActivity();
                if (activity3 != null && !activity3.isDestroyed()) {
                    Glide.with(getActivity()).load(this.largeAdData.mContentImg).placeholder(R.mipmap.coin_ad_default).into(this.mLargeAdImg);
                }
            }
        }
        // The click events are reported before the controller is told, with index 0 for the large
        // ad.
        this.largeAdData.setClickListener(new AdClickListener() {
            @Override
            public void onClick(CachedNativeAd cachedAd) {
                AdClickEvent.trackNewDoubleLuckyPrizeEvent(NewDoubleLuckyPrizeFragment.this.largeAdData);
                LuckyPrizeEventReporter.newSingleOrDoubleAdClickEvent(String.valueOf(460), "DOUBLE", adPosItem);
                NewDoubleLuckyPrizeFragment.this.presenter.onSingleOrDoubleNativeAdClick(0, cachedAd);
            }
        });
    }

    /**
     * Does nothing once the activity is finishing or destroyed. Otherwise it first re-enables the
     * large ad container that initViews disabled in guide mode, so the forwarded click below can
     * take effect.
     */
    private void showLargeAdGuide() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (this.largeAdData.isMNativeAd()) {
            this.largeAdMBigAdContainer.setEnabled(true);
            this.largeAdMBigAdContainer.setClickable(true);
        } else {
            this.largeAdImageContainer.setEnabled(true);
            this.largeAdImageContainer.setClickable(true);
        }
        // Highlights the large ad's container with the big-ad guide layout on top; Back does not
        // dismiss the overlay.
        new Curtain(getActivity()).with(this.largeAdContainer).setTopView(R.layout.new_lucky_prize_big_ad_guide_layout).setCancelBackPressed(false).setCallBack(new Curtain.CallBack() {
            @Override
            public void onShow(final IGuide guide) {
                LinearLayout guideLayout = (LinearLayout) guide.findViewByIdInTopView(R.id.ll_guide_view);
                // The guide text can be placed only once the overlay exists, since
                // setLargeGuidePadding measures the ad's position on screen.
                NewDoubleLuckyPrizeFragment.this.setLargeGuidePadding(NewDoubleLuckyPrizeFragment.this.largeAdContainer, guideLayout);
                AdBaseElementExposureEvent.trackLuckyPrizeAdGuide(NewDoubleLuckyPrizeFragment.this.guideSource, NewDoubleLuckyPrizeFragment.this.largeAdData, NewDoubleLuckyPrizeFragment.this.canClose(), NewDoubleLuckyPrizeFragment.this.isTaskFinished());
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_GUIDE_EXPOSURE_V2");
                // The overlay is dismissed before the click is forwarded; the click goes to the
                // video view or image for 4096 ads, otherwise to the image container.
                guide.findViewByIdInTopView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        AdBaseElementClickEvent.trackLuckyPrizeAdGuide(NewDoubleLuckyPrizeFragment.this.guideSource, NewDoubleLuckyPrizeFragment.this.largeAdData, NewDoubleLuckyPrizeFragment.this.canClose(), NewDoubleLuckyPrizeFragment.this.isTaskFinished());
                        guide.dismissGuide();
                        if (NewDoubleLuckyPrizeFragment.this.largeAdData.adPosItem.advertiserId == 4096) {
                            if (NewDoubleLuckyPrizeFragment.this.largeAdData.isNativeVideoAd()) {
                                NewDoubleLuckyPrizeFragment.this.mLargeVideoMAdContainer.performClick();
                            } else {
                                NewDoubleLuckyPrizeFragment.this.mLargeMAdImg.performClick();
                            }
                        } else {
                            NewDoubleLuckyPrizeFragment.this.largeAdImageContainer.performClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The notice text behaves exactly like the highlighted area: same events, same
                // dismissal, same forwarded click.
                guide.findViewByIdInTopView(R.id.tv_pop_notice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        AdBaseElementClickEvent.trackLuckyPrizeAdGuide(NewDoubleLuckyPrizeFragment.this.guideSource, NewDoubleLuckyPrizeFragment.this.largeAdData, NewDoubleLuckyPrizeFragment.this.canClose(), NewDoubleLuckyPrizeFragment.this.isTaskFinished());
                        guide.dismissGuide();
                        if (NewDoubleLuckyPrizeFragment.this.largeAdData.adPosItem.advertiserId == 4096) {
                            if (NewDoubleLuckyPrizeFragment.this.largeAdData.isNativeVideoAd()) {
                                NewDoubleLuckyPrizeFragment.this.mLargeVideoMAdContainer.performClick();
                            } else {
                                NewDoubleLuckyPrizeFragment.this.mLargeMAdImg.performClick();
                            }
                        } else {
                            NewDoubleLuckyPrizeFragment.this.largeAdImageContainer.performClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            @Override
            public void onDismiss(IGuide guide) {
            }
        }).show();
    }

    /**
     * Also skipped when the dialog is gone or not showing, or when the guide has already been
     * shown once.
     */
    private void showContinueReadGuide() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || getDialog() == null || !getDialog().isShowing() || this.guideShowed) {
            return;
        }
        // Marked before the overlay is built, so a second call during setup still returns early.
        this.guideShowed = true;
        new Curtain(getActivity()).withShape(this.continueReadButton, new HalfRoundShape()).setCancelBackPressed(false).setTopView(R.layout.new_lucky_prize_continue_read_guide_layout).setCallBack(new Curtain.CallBack() {
            @Override
            public void onShow(final IGuide guide) {
                int[] location = new int[2];
                NewDoubleLuckyPrizeFragment.this.continueReadButton.getLocationOnScreen(location);
                int buttonTop = location[1];
                LinearLayout guideLayout = (LinearLayout) guide.findViewByIdInTopView(R.id.ll_guide_view);
                // Places the guide just above the button, e.g. a button top of 1500 px minus a 72
                // px status bar minus 29 dp (87 px at density 3) gives a top padding of 1341 px.
                guideLayout.setPadding(0, (buttonTop - DeviceScreenUtils.getStatusBarHeight(NewDoubleLuckyPrizeFragment.this.getActivity())) - AppCommonUtils.dipToPixel(29.0f), 0, 0);
                ElementExposureEvent.trackContinueReadGuide();
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_GUIDE_EXPOSURE_V2");
                guide.findViewByIdInTopView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Both the highlighted area and the notice text dismiss the overlay and
                        // then press the continue button, so its normal rules decide what follows.
                        ElementClickEvent.trackContinueReadGuide();
                        guide.dismissGuide();
                        NewDoubleLuckyPrizeFragment.this.continueReadButton.performClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                guide.findViewByIdInTopView(R.id.tv_pop_notice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ElementClickEvent.trackContinueReadGuide();
                        guide.dismissGuide();
                        NewDoubleLuckyPrizeFragment.this.continueReadButton.performClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            @Override
            public void onDismiss(IGuide guide) {
            }
        }).show();
    }

    /**
     * Re-enables the three-image area that initViews disabled in guide mode before highlighting
     * it.
     */
    private void showThreeAdGuide() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        this.three_ad_show.setEnabled(true);
        this.three_ad_show.setClickable(true);
        new Curtain(getActivity()).with(this.threeAdMBigAdContainer).setTopView(R.layout.new_lucky_prize_small_ad_guide_layout).setCancelBackPressed(false).setCallBack(new Curtain.CallBack() {
            @Override
            public void onShow(final IGuide guide) {
                LinearLayout guideLayout = (LinearLayout) guide.findViewByIdInTopView(R.id.ll_guide_view);
                NewDoubleLuckyPrizeFragment.this.setThreeGuidePadding(NewDoubleLuckyPrizeFragment.this.threeAdMBigAdContainer, guideLayout);
                AdBaseElementExposureEvent.trackLuckyPrizeAdGuide(NewDoubleLuckyPrizeFragment.this.guideSource, NewDoubleLuckyPrizeFragment.this.threeAdData, NewDoubleLuckyPrizeFragment.this.canClose(), NewDoubleLuckyPrizeFragment.this.isTaskFinished());
                EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_GUIDE_EXPOSURE_V2");
                guide.findViewByIdInTopView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        AdBaseElementClickEvent.trackLuckyPrizeAdGuide(NewDoubleLuckyPrizeFragment.this.guideSource, NewDoubleLuckyPrizeFragment.this.threeAdData, NewDoubleLuckyPrizeFragment.this.canClose(), NewDoubleLuckyPrizeFragment.this.isTaskFinished());
                        guide.dismissGuide();
                        // The forwarded click target is chosen by largeAdData's advertiser id:
                        // 4096 sends it to the first image, anything else to three_ad_show.
                        if (NewDoubleLuckyPrizeFragment.this.largeAdData.adPosItem.advertiserId == 4096) {
                            NewDoubleLuckyPrizeFragment.this.mThreeAdImg1.performClick();
                        } else {
                            NewDoubleLuckyPrizeFragment.this.three_ad_show.performClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                guide.findViewByIdInTopView(R.id.tv_pop_notice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        AdBaseElementClickEvent.trackLuckyPrizeAdGuide(NewDoubleLuckyPrizeFragment.this.guideSource, NewDoubleLuckyPrizeFragment.this.threeAdData, NewDoubleLuckyPrizeFragment.this.canClose(), NewDoubleLuckyPrizeFragment.this.isTaskFinished());
                        guide.dismissGuide();
                        if (NewDoubleLuckyPrizeFragment.this.largeAdData.adPosItem.advertiserId == 4096) {
                            NewDoubleLuckyPrizeFragment.this.mThreeAdImg1.performClick();
                        } else {
                            NewDoubleLuckyPrizeFragment.this.three_ad_show.performClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            @Override
            public void onDismiss(IGuide guide) {
            }
        }).show();
    }

    /**
     * Steps run in a fixed order: arguments first, since isAdChapter and openSource are used
     * below; then the controller; then view lookups, which refreshUi needs before it touches the
     * progress bar, button and text; then the ads.
     */
    private void initViews(View contentView) {
        readArguments();
        // This global flag stays true until onDestroy clears it.
        LuckyPrizeManager.isInLuckyPrizePop = true;
        LuckyPrizeSetup.getInstance().showLuckyPrizeDialog(this.openSource, "single_lucky_prize_two_ad");
        LuckyPrizeEventReporter.newSingleOrDoublePageExposureEvent(String.valueOf(460), "DOUBLE");
        PopViewExposureEvent.trackNewLuckyPrizePop(null);
        this.guideSource = "normal";
        // The controller is set up before any view can be clicked, so every click path finds it
        // ready.
        this.presenter = new NewLuckyPrizeController();
        this.presenter.init(this.callback);
        this.presenter.setActivity(getActivity());
        // Reads this.contentView, which onCreateView assigned before calling here.
        updateNightMode();
        this.largeAdContainer = (FrameLayout) contentView.findViewById(R.id.large_ad_container);
        this.largeAdImageContainer = (RelativeLayout) contentView.findViewById(R.id.ad_content_container);
        this.largeAdMBigAdContainer = (TTNativeAdView) contentView.findViewById(R.id.m_big_ad_container);
        this.mLargeAdTitle = (TextView) contentView.findViewById(R.id.new_lucky_prize_large_title);
        this.mLargeAdImg = (ImageView) contentView.findViewById(R.id.new_lucky_prize_image_large_container);
        this.mLargeMAdImg = (ImageView) contentView.findViewById(R.id.m_big_ad_img);
        this.mLargeAdClose = contentView.findViewById(R.id.new_lucky_prize_large_close_ad);
        this.mLargeAdClose.setOnClickListener(this.clickListener);
        this.mLargeNoAd = (TextView) contentView.findViewById(R.id.new_lucky_prize_no_ad);
        this.mLargeAdCoin = (TextView) contentView.findViewById(R.id.new_lucky_prize_coin);
        this.mLargeVideoAdContainer = (RelativeLayout) contentView.findViewById(R.id.new_lucky_prize_video_container);
        this.mLargeVideoMAdContainer = (TTMediaView) contentView.findViewById(R.id.m_big_ad_video);
        this.mAdLargeLogo = (ImageView) contentView.findViewById(R.id.new_lucky_prize_common_ad_logo);
        this.mAdMLargeLogo = (FrameLayout) contentView.findViewById(R.id.m_big_iv_ad_logo);
        this.threeAdMBigAdContainer = (TTNativeAdView) contentView.findViewById(R.id.new_lucky_prize_three_ad_container);
        this.three_ad_show = (LinearLayout) contentView.findViewById(R.id.three_ad_container);
        this.mThreeAdTitle = (TextView) contentView.findViewById(R.id.new_lucky_prize_three_desc);
        this.mThreeAdImg1 = (ImageView) contentView.findViewById(R.id.new_lucky_prize_img_1);
        this.mThreeAdImg2 = (ImageView) contentView.findViewById(R.id.new_lucky_prize_img_2);
        this.mThreeAdImg3 = (ImageView) contentView.findViewById(R.id.new_lucky_prize_img_3);
        this.mThreeAdClose = contentView.findViewById(R.id.new_lucky_prize_three_close_ad);
        this.mThreeAdClose.setOnClickListener(this.clickListener);
        this.mThreeNoAd = (TextView) contentView.findViewById(R.id.new_lucky_prize_three_no_ad);
        this.mThreeAdCoin = (TextView) contentView.findViewById(R.id.new_lucky_prize_three_coin);
        this.mAdThreeLogo = (ImageView) contentView.findViewById(R.id.new_lucky_prize_three_ad_logo);
        this.mAdMThreeLogo = (FrameLayout) contentView.findViewById(R.id.new_lucky_prize_three_m_ad_logo);
        this.continueReadButton = (LinearLayout) contentView.findViewById(R.id.new_lucky_prize_continue_read);
        this.continueReadButton.setOnClickListener(this.clickListener);
        this.progressBar = (AdListProgressBar) contentView.findViewById(R.id.new_lucky_prize_progress_bar);
        this.single_lucky_prize_desc = (TextView) contentView.findViewById(R.id.new_lucky_prize_desc);
        // At this point exchangeStep is 0, so only the immediate, non-delayed branch of refreshUi
        // runs.
        refreshUi();
        // This runs after refreshUi loads the task model, so the total counter starts at the
        // task's reward × 2, or 15 × 2 = 30 when it has none.
        initNumberScrolls(contentView);
        // The large ad is bound right away; the three-image ad waits for the upgrade animation
        // below.
        bindLargeAd();
        // Kept hidden until its slide-in animation starts.
        this.threeAdMBigAdContainer.setVisibility(View.GONE);
        // In guide mode both close buttons are hidden and the ad areas disabled, so the only way
        // forward is through the guides, which re-enable them.
        if (LuckyPrizeManager.getInstance().showNewDoubleLuckyPrizeGuide()) {
            this.mLargeAdClose.setVisibility(View.GONE);
            this.mThreeAdClose.setVisibility(View.GONE);
            if (this.largeAdData.isMNativeAd()) {
                this.largeAdMBigAdContainer.setClickable(false);
                this.largeAdMBigAdContainer.setEnabled(false);
            } else {
                this.largeAdImageContainer.setClickable(false);
                this.largeAdImageContainer.setEnabled(false);
            }
            this.three_ad_show.setClickable(false);
            this.three_ad_show.setEnabled(false);
        }
        // Timeline: 500 ms after setup the upgrade dialog appears; 500 ms after its animation ends
        // the three-image ad is bound and slides in.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LuckyPrizeDialogHelper.showUpgradeToTwoAdInSingleLuckyPrize(NewDoubleLuckyPrizeFragment.this.getActivity(), new LuckyPrizeUpgradeDialog.OnUpgradeAnimationFinishListener() {
                    @Override
                    public void onAnimationFinish() {
                        NewDoubleLuckyPrizeFragment.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NewDoubleLuckyPrizeFragment.this.bindThreeAd();
                            }
                        }, 500L);
                    }
                });
            }
        }, 500L);
    }

    /**
     * Same fallback chain as loadLargeAdData, for position 256 and local type "THREE_AD".
     */
    private void loadThreeAdData() {
        this.threeAdData = LuckyPrizeAdSupplier.getInstance().getCachedAdByPosition(256);
        if (this.threeAdData == null) {
            AdDataRequestEvent.newAdListAdEvent(256).trackFailed("threeAd=null");
            this.threeAdData = LocalAdCache.getInstance().getNewBottomAdByType("THREE_AD");
            if (this.threeAdData == null) {
                this.threeAdData = LocalAdCache.getInstance().geneDefaultThreeNativeAd();
                AdCacheEventReporter.commonExceptionEvent("getThreeAdData", "double_geneDefaultThreeNativeAd");
            }
            if (this.threeAdData != null) {
                BKEventUtils.setupAdCategory(this.threeAdData, "single_lucky_prize_two_ad");
                AdDataRequestEvent.newAdListAdEvent(0).trackSuccess(this.threeAdData);
            }
        } else {
            BKEventUtils.setupAdCategory(this.threeAdData, "single_lucky_prize_two_ad");
            AdDataRequestEvent.newAdListAdEvent(256).trackSuccess(this.threeAdData);
        }
        if (this.threeAdData != null) {
            // Index 1 matches the index passed to onSingleOrDoubleNativeAdClick for the
            // three-image ad.
            this.threeAdData.currentIndex = 1;
            PageDataLoadEvent.newLuckyPrizePopPageLoadEvent().setSuccess(true).track();
            setAdRewardInfo(this.threeAdData);
        } else {
            PageDataLoadEvent.newLuckyPrizePopPageLoadEvent().setSuccess(false).track();
        }
    }

    /**
     * Like bindLargeAd, this dereferences threeAdData right after loading. The click listener and
     * slide-in run only while the activity is alive; otherwise the container stays hidden.
     */
    private void bindThreeAd() {
        loadThreeAdData();
        final AdConfigModel.AdPosItem adPosItem = this.threeAdData.adPosItem;
        LuckyPrizeEventReporter.newSingleOrDoubleAdExposureEvent(String.valueOf(460), "DOUBLE", adPosItem);
        AdExposureEvent.trackNewDoubleLuckPrizeEvent(this.threeAdData);
        this.mThreeAdTitle.setText(this.threeAdData.mDesc);
        this.mThreeNoAd.setText(this.threeAdData.mNoAdMinute + "分钟免广告");
        this.mThreeAdCoin.setText("+领" + this.threeAdData.mCoin);
        updateADLogo(this.threeAdData, this.mAdMThreeLogo, this.mAdThreeLogo);
        // For 4096 ads all three images are listed under id_m_btn_list before binding to the
        // native container; other advertisers bind to three_ad_show.
        if (this.threeAdData.adPosItem.advertiserId == 4096) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(this.mThreeAdImg1);
            clickViews.add(this.mThreeAdImg2);
            clickViews.add(this.mThreeAdImg3);
            this.threeAdMBigAdContainer.setTag(R.id.id_m_btn_list, clickViews);
            this.threeAdData.bindView(getActivity(), this.threeAdMBigAdContainer, adPosItem.adPosLocal);
        } else {
            this.threeAdData.bindView(getActivity(), this.three_ad_show, adPosItem.getAdPosition());
        }
        List<String> imgList = this.threeAdData.mMultiImg;
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // All three images get the placeholder first, so a slot with no URL still shows
            // something.
            Glide.with(getActivity()).load(Integer.valueOf(R.mipmap.placeholder_bg_landscape)).into(this.mThreeAdImg1);
            Glide.with(getActivity()).load(Integer.valueOf(R.mipmap.placeholder_bg_landscape)).into(this.mThreeAdImg2);
            Glide.with(getActivity()).load(Integer.valueOf(R.mipmap.placeholder_bg_landscape)).into(this.mThreeAdImg3);
            if (imgList != null && !imgList.isEmpty()) {
                // List entries 0, 1 and 2 map to the first, second and third image view in order.
                for (int i2 = 0; i2 < imgList.size(); i2++) {
                    ImageView iv = null;
                    if (i2 == 0) {
                        iv = this.mThreeAdImg1;
                    }
                    if (i2 == 1) {
                        iv = this.mThreeAdImg2;
                    }
                    if (i2 == 2) {
                        iv = this.mThreeAdImg3;
                    }
                    GlideUtils.displayRoundImage(getActivity(), this.threeAdData.mMultiImg.get(i2), iv);
                }
            }
            // Click events are reported first, then the controller is told with index 1 for this
            // ad.
            this.threeAdData.setClickListener(new AdClickListener() {
                @Override
                public void onClick(CachedNativeAd cachedAd) {
                    AdClickEvent.trackNewDoubleLuckyPrizeEvent(NewDoubleLuckyPrizeFragment.this.threeAdData);
                    LuckyPrizeEventReporter.newSingleOrDoubleAdClickEvent(String.valueOf(460), "DOUBLE", adPosItem);
                    NewDoubleLuckyPrizeFragment.this.presenter.onSingleOrDoubleNativeAdClick(1, cachedAd);
                }
            });
            // The slide-in starts last, after binding and image loading have been set up.
            startLargeAdAnimation();
        }
    }

    /**
     * Positions the small-ad guide text above the highlighted area. E.g. guide height 300, ad
     * height 200 and header 60 give (300 − 200) / 2 + 60 = 110; with the ad top at 800 and a 72 px
     * status bar the top padding is 800 − 72 − 110 = 618.
     */
    private void setThreeGuidePadding(View threeView, LinearLayout guideView) {
        int[] location = new int[2];
        threeView.getLocationOnScreen(location);
        int threeTop = location[1];
        int threeHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_small_ad_height);
        int threeFullHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_small_ad_guide_height);
        int guidePadding = (int) getResources().getDimension(R.dimen.single_lucky_prize_ad_guide_header_height);
        // Half the extra height of the highlight plus the header height, measured from the ad's
        // top.
        int paddingTop = ((threeFullHeight - threeHeight) / 2) + guidePadding;
        guideView.setPadding(0, (threeTop - DeviceScreenUtils.getStatusBarHeight(getActivity())) - paddingTop, 0, 0);
    }

    /**
     * Same calculation as setThreeGuidePadding, using the big-ad dimensions.
     */
    private void setLargeGuidePadding(View largeView, LinearLayout guideView) {
        int[] location = new int[2];
        largeView.getLocationOnScreen(location);
        int largeTop = location[1];
        int largeHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_big_ad_height);
        int largeFullHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_big_ad_guide_height);
        int guidePadding = (int) getResources().getDimension(R.dimen.single_lucky_prize_ad_guide_header_height);
        int paddingTop = ((largeFullHeight - largeHeight) / 2) + guidePadding;
        guideView.setPadding(0, (largeTop - DeviceScreenUtils.getStatusBarHeight(getActivity())) - paddingTop, 0, 0);
    }

    /**
     * Drops the three-image area 400 px from above into place with a bounce over 500 ms; it
     * becomes visible only when the animation starts.
     */
    private void startLargeAdAnimation() {
        AdBaseElementExposureEvent.trackLuckyPrizeAdAnimation(this.threeAdData);
        // A negative Z keeps the falling area drawn below its siblings during the drop; it is
        // reset to 0 when the animation ends.
        this.threeAdMBigAdContainer.setTranslationZ(-10.0f);
        this.threeAdAnimator = ObjectAnimator.ofFloat(this.threeAdMBigAdContainer, "translationY", -400.0f, 0.0f);
        this.threeAdAnimator.setDuration(500L);
        this.threeAdAnimator.setInterpolator(new BounceInterpolator());
        this.threeAdAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                NewDoubleLuckyPrizeFragment.this.threeAdMBigAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                NewDoubleLuckyPrizeFragment.this.threeAdMBigAdContainer.setTranslationZ(0.0f);
                // In guide mode the large-ad guide opens 200 ms after the drop, so the whole
                // guided sequence starts only once both ads are on screen.
                NewDoubleLuckyPrizeFragment.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (LuckyPrizeManager.getInstance().showNewDoubleLuckyPrizeGuide()) {
                            NewDoubleLuckyPrizeFragment.this.guideSource = "normal";
                            NewDoubleLuckyPrizeFragment.this.showLargeAdGuide();
                            AppConfig.showAdGuide = true;
                        }
                    }
                }, 200L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.threeAdAnimator.start();
    }

    /**
     * The earned counter starts at 0 in orange and the total counter in dark grey, both at size
     * 16.
     */
    private void initNumberScrolls(View contentView) {
        this.getNumberScroll = (NumberScrollView) contentView.findViewById(R.id.new_lucky_prize_number_scroll_get);
        this.getNumberScroll.setFortSize(getContext(), 16);
        this.getNumberScroll.setNumberColor(Color.parseColor("#FF5A00"));
        this.getNumberScroll.setScrollNum(0);
        this.totalNumberScroll = (NumberScrollView) contentView.findViewById(R.id.new_lucky_prize_number_scroll_total);
        this.totalNumberScroll.setFortSize(getContext(), 16);
        this.totalNumberScroll.setNumberColor(Color.parseColor("#333333"));
        this.totalNumberScroll.setScrollNum(getNoAdMinute() * 2);
    }

    /**
     * Assumes getInstance supplied the arguments; the key strings must match the ones written
     * there.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        this.openSource = arguments.getString("openSource");
        this.isAdChapter = arguments.getBoolean(AD_CHAPTER_TAG);
    }

    /**
     * Ads where isMNativeAd is true show the frame logo; all others show the image logo, with the
     * advertiser's resource set on it.
     */
    private void updateADLogo(@NonNull CachedNativeAd cachedNativeAd, @NonNull FrameLayout typeMLogoFrameLayout, @NonNull ImageView typeNoMLogoImageView) {
        if (cachedNativeAd.isMNativeAd()) {
            typeMLogoFrameLayout.setVisibility(View.VISIBLE);
            typeNoMLogoImageView.setVisibility(View.GONE);
        } else {
            typeMLogoFrameLayout.setVisibility(View.GONE);
            typeNoMLogoImageView.setVisibility(View.VISIBLE);
            typeNoMLogoImageView.setImageResource(cachedNativeAd.getAdvertiserLogo());
        }
    }

    /**
     * Reloads the task model for 460 on every call, so the minutes shown always come from the
     * latest model. Three states: finished, step 1, or not started.
     */
    private void refreshUi() {
        this.taskStatusModel = LuckyPrizeManager.getInstance().getLuckyPrizeTaskModel(460);
        this.single_lucky_prize_desc.setText("点击看资讯可获得免广告时长和金币");
        final int noAdMinute = getNoAdMinute();
        final int totalNoAdMinute = noAdMinute * 2;
        // Finished: after 100 ms the bar fills completely with the total, e.g. 30 minutes, and the
        // button gets the selected background.
        if (isTaskFinished()) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewDoubleLuckyPrizeFragment.this.progressBar.setText("已领取" + totalNoAdMinute + "分钟免广告时长");
                    NewDoubleLuckyPrizeFragment.this.progressBar.setProgressWithAnim(1.0f);
                    NewDoubleLuckyPrizeFragment.this.continueReadButton.setBackgroundResource(R.drawable.new_lucky_prize_continue_bg_selected_bg);
                }
            }, 100L);
        } else if (this.exchangeStep == 1) {
            // Step 1: after 100 ms the bar fills to noAdMinute / total, e.g. 15 / 30 = 0.5, and
            // the earned counter moves to 15.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewDoubleLuckyPrizeFragment.this.progressBar.setText("已领取" + noAdMinute + "分钟免广告时长");
                    // The cast to float keeps the division from truncating to 0.
                    NewDoubleLuckyPrizeFragment.this.progressBar.setProgressWithAnim((float) noAdMinute / totalNoAdMinute);
                    NewDoubleLuckyPrizeFragment.this.getNumberScroll.setScrollNum(noAdMinute);
                    NewDoubleLuckyPrizeFragment.this.continueReadButton.setBackgroundResource(R.drawable.new_lucky_prize_continue_bg_unselected_bg);
                }
            }, 100L);
        } else {
            // Not started: the button looks selected only when the dialog may be closed, which
            // before the task finishes means it was not opened from an ad chapter.
            if (this.isAdChapter) {
                this.continueReadButton.setBackgroundResource(R.drawable.new_lucky_prize_continue_bg_unselected_bg);
            } else {
                this.continueReadButton.setBackgroundResource(R.drawable.new_lucky_prize_continue_bg_selected_bg);
            }
            this.progressBar.setText("已领取0分钟免广告时长");
        }
        // The button's exposure is reported on every refresh, with the current close and finish
        // state.
        ElementExposureEvent.trackLuckyPrizeContinueReadButton(canClose(), isTaskFinished());
    }

    /**
     * Closable when not from an ad chapter, or once two rewards are in. E.g. an ad chapter at step
     * 1 gives false, at step 2 true.
     */
    private boolean canClose() {
        return !this.isAdChapter || isTaskFinished();
    }

    /**
     * Shows the VIP dialog at once when charge info is cached; otherwise requests it first and
     * shows an error toast on failure.
     */
    private void handleContinueClick(final String openSource) {
        if (this.chargeInfo != null) {
            showVipDialog(openSource);
        } else {
            new ChargeInfoRequest(getActivity(), true, new RequestCallback() {
                @Override
                public void fail(String errMsg) {
                    AppCommonUtils.showToast(errMsg, false);
                }

                @Override
                public void success(Object model) {
                    NewDoubleLuckyPrizeFragment.this.chargeInfo = (ChargeInfoMonthlyModel) model;
                    if (NewDoubleLuckyPrizeFragment.this.chargeInfo != null) {
                        // Picks the first entry flagged isDefault == 1 and stops searching there.
                        for (int i = 0; i < NewDoubleLuckyPrizeFragment.this.chargeInfo.chargeInfoList.size(); i++) {
                            if (NewDoubleLuckyPrizeFragment.this.chargeInfo.chargeInfoList.get(i).isDefault == 1) {
                                NewDoubleLuckyPrizeFragment.this.chargeIndex = i;
                                break;
                            }
                        }
                        // The VIP dialog opens before the VIP experience flag is saved from the
                        // same response.
                        NewDoubleLuckyPrizeFragment.this.showVipDialog(openSource);
                        AppConfig.setHasVipExperience(NewDoubleLuckyPrizeFragment.this.chargeInfo.hasVipExperience);
                    }
                }
            });
        }
    }

    /**
     * True from the second reward onward; refreshUi, canClose and every click path depend on it.
     */
    private boolean isTaskFinished() {
        return this.exchangeStep >= 2;
    }

    private void resetExchangeStep() {
        this.exchangeStep = 0;
    }

    /**
     * Fits the ad to the screen width less 76 dp at a 16:9 ratio. E.g. at 1080 px and density 3:
     * 1080 − 228 = 852 wide, 852 × 0.5625 = 479.25, cast to 479 high.
     */
    private void adjustAdSize(View view) {
        int width = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(76.0f);
        int height = (int) (width * 0.5625f);
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
    }

    /**
     * Changes the ad object itself, so its label texts show the task's minutes and coins.
     */
    private void setAdRewardInfo(CachedNativeAd cachedNativeAd) {
        cachedNativeAd.mNoAdMinute = getNoAdMinute();
        cachedNativeAd.mCoin = getRewardCoin();
    }

    /**
     * Shows the night overlay only while the night theme is active; the choice is made once, when
     * the views are built.
     */
    private void updateNightMode() {
        this.nightView = this.contentView.findViewById(R.id.view_night);
        if (ThemeUtil.isNight()) {
            this.nightView.setVisibility(View.VISIBLE);
        } else {
            this.nightView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new payment API on each call and keeps it in the field, so onActivityResult can
     * forward the result of this purchase.
     */
    private void showVipDialog(String openSource) {
        this.coolpayApi = CoolpayApi.createCoolpayApi(getActivity(), "YOUR_COOLPAY_APP_ID");
        new BookViewCloseAdDialog(getActivity(), this.coolpayApi, this.chargeInfo, this.chargeIndex, new BookViewCloseAdDialog.Callback() {
            @Override
            public void paySuccess() {
                // On success the dialog closes and an ad-free success event is posted, not sticky,
                // unlike the refresh events above.
                new VipExperienceRequest(null);
                AppCommonUtils.showToast("会员充值成功", false);
                NewDoubleLuckyPrizeFragment.this.dismissAllowingStateLoss();
                EventBus.getDefault().post(new AdListFreeAdSuccEvent());
            }

            @Override
            public void dialogDismiss(String source) {
            }
        }).setOpenSource(openSource);
    }
}
