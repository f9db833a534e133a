/*
 * Shows a dialog of native ads in which each ad carries a random reward of ad-free minutes and
 * coins, and tracks the user's progress toward a red-packet target. initViews, called from
 * onCreateView, reads the arguments and builds the adapter and the NewLuckyPrizeController, then
 * loads red-packet info and ads through resetViews. The server's red-packet info is kept in
 * redPacketInfo and drives the progress views, exit() and hasReachedTarget(). Ad clicks and reward
 * results go through the controller and come back on presenterCallback. The continue-read button
 * is also reached from the back key, outside taps and the guides, and decides whether to exchange
 * the reward, close the dialog or show a retention dialog. EventBus is registered in onStart and
 * unregistered in onDestroyView.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.counter.CountDownView;
import com.miraro.appdata.ChapterAdCache;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdExposureManager;
import com.miraro.appdata.AdPosUtil;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ChargeInfoRequest;
import com.miraro.appdata.DeepLinkTracker;
import com.miraro.appdata.EventReporter;
import com.google.gson.reflect.TypeToken;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.LuckyPrizeAdSupplier;
import com.miraro.appdata.SpecialLuckyPrizeConfig;
import com.miraro.appdata.LuckyPrizeSetup;
import com.miraro.appdata.LuckyPrizeEventReporter;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RedPacketInfoRequest;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.ThemeUtil;
import com.miraro.appdata.VipExperienceRequest;
import com.google.gson.Gson;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.AdListCompleteModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.AdListActivity;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeAdTaskSuccessDialog;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeDialogHelper;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeUpgradeDialog;
import com.welvodor.breader.commonlib.bus.AdListFreeAdSuccEvent;
import com.welvodor.breader.commonlib.bus.AppInstallEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeRefreshEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageDataLoadEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PopViewExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.utils.AnimationUtil;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.NetworkConnectManager;
import com.welvodor.breader.commonlib.view.dialog.BookViewCloseAdDialog;
import com.welvodor.breader.commonlib.view.guide.Curtain;
import com.welvodor.breader.commonlib.view.guide.IGuide;
import com.welvodor.breader.commonlib.view.guide.ViewGetter;
import com.welvodor.breader.commonlib.view.guide.shape.HalfRoundShape;
import com.welvodor.breader.commonlib.view.widget.AdListProgressBar;
import com.welvodor.breader.commonlib.view.widget.OutsideClickDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlalio.android.paysdk.api.CoolpayApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLuckyPrizeFragment extends NewLuckyPrizeBaseFragment {
    /**
     * Bundle keys written by getInstance and read back by readArguments.
     */
    public static final String OPEN_SOURCE_TAG = "openSource";
    public static final String AD_CHAPTER_TAG = "adChapter";
    public static final int LUCKY_PRIZE_RESULT_LANDING = 1;
    public static final int LUCKY_PRIZE_RESULT_APP = 2;
    //打开来源
    private String openSource;
    /**
     * When the open source is book-view top, exit() lets the user leave freely only if this is
     * false.
     */
    private boolean isAdChapter;
    /**
     * Maps a viewType (1 or 2) to its reward minute range. It is filled from server info, from the
     * last saved JSON, or from built-in defaults, and is read by assignReward.
     */
    private Map<Integer, RedPacketInfoModel.ViewTypeRewardInfo> rewardInfoMap = new HashMap<>();
    /**
     * Holds every ad shown so far, including those added by load-more. Positions match adapter
     * positions: updateAdIndex copies each position into currentIndex, and fillCacheAd replaces
     * entries in place.
     */
    private List<CachedNativeAd> adList = new ArrayList<>();
    /**
     * Set after the first ad click so that the page-click events in reportAdClick are sent only
     * once per fragment.
     */
    private boolean clickReported;
    //广告adapter
    private NewLuckyPrizeAdapter adapter;
    private View nightView;
    /**
     * Handles ad clicks, rewards, install tasks and the exchange. It reports back through
     * presenterCallback and is created in initViews, so the lifecycle callbacks that use it expect
     * the view to exist.
     */
    private NewLuckyPrizeController presenter;
    /**
     * Cached after the first successful ChargeInfoRequest, so later ad-close taps open the VIP
     * dialog without another request.
     */
    private ChargeInfoMonthlyModel chargeInfo;
    /**
     * Created in showVipDialog and kept so that onActivityResult can forward payment results to
     * it.
     */
    private CoolpayApi payApi;
    /**
     * Index of the first charge entry whose isDefault is 1. It stays 0 if none is flagged.
     */
    private int chargeDefaultIndex;
    /**
     * Stays null until the first RedPacketInfoRequest succeeds. exit() treats null as free to
     * leave, and hasReachedTarget treats it as not reached.
     */
    private RedPacketInfoModel redPacketInfo;

    private View rootView;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private AdListProgressBar progressBar;
    private TextView descText;
    private NumberScrollView getNumberView;
    private NumberScrollView totalNumberView;
    private TextView commonTotalText;
    private View countContainer;
    private CountDownView countDownView;
    private LinearLayout continueReadView;
    private NewLuckyPrizeUnbackDialog unbackDialog;
    private LottieAnimationView bottomArrowView;
    private LottieAnimationView handAnimationView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Number of load-more pulls, sent with each load-more event.
     */
    private int loadMoreCount;
    /**
     * Taken from the red-packet limit info and passed to the adapter and the click report.
     */
    private int coinRangeId; //领取金币ID
    /**
     * Main-thread handler for the scan timer, the shake loop, the arrow animation, the ad retry
     * and the upgrade guide. All of its pending posts are cleared in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Coins per ad-free minute. It starts at 30, is recomputed in refreshRewardViews, and
     * assignReward resets it to 30 if it is not positive.
     */
    private int coinPerMinute = 30;
    /**
     * Stops the finish guide from being stacked a second time while one is already on screen.
     */
    private boolean guideShowing;
    /**
     * Set only by a loadAds pass that ends with an empty list. The first empty pass schedules a
     * single retry. The retry sees this flag set, so it falls back to bottom ads instead of
     * retrying again.
     */
    private boolean hasLoadedAds;
    /**
     * Fires luckyTime ms after startScanTimer and marks the item touch listener's scan as
     * finished.
     */
    private Runnable scanFinishRunnable = new Runnable() {
        @Override
        public void run() {
            if (itemClickListener != null) {
                itemClickListener.setLuckyScanFinish(true);
            }
        }
    };
    /**
     * Set in startScanTimer. The stray-tap callback reports how long it has been since this time.
     */
    private long openTime;

    /**
     * On a back-key release, closes any retention dialog and clicks the continue button for the
     * user, so back follows the same exit rules. Key-down events are not consumed.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) // 监控/拦截/屏蔽返回键
            {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (unbackDialog != null && unbackDialog.isShowing()) {
                        unbackDialog.dismiss();
                    }
                    if (continueReadView != null) {
                        continueReadView.performClick();
                    }
                    return true;
                }
            }
            return false;
        }
    };
    private AdListActivity.RecyclerItemClickListener itemClickListener;
    /**
     * Receives the controller's results: a reward animation, exchange success or timeout (both
     * close the dialog), and requests to refill the visible ads.
     */
    private NewLuckyPrizeController.LuckyPrizeCallback presenterCallback = new NewLuckyPrizeController.LuckyPrizeCallback() {
        @Override
        public void onLuckyPrizeRewardSuccess(AdListCompleteModel model) {
            if (model != null) {
                // The success dialog shows the minutes and coins the controller returned.
                // Everything after it waits for the dialog's animation to finish.
                LuckyPrizeDialogHelper.showAdTaskSuccess(getActivity(), model.getNoAdMinutes(), model.getCoin(), new LuckyPrizeAdTaskSuccessDialog.OnAnimationFinishListener() {
                    @Override
                    public void onAnimationFinish() {
                        // Replaces any earlier scroll-finish listener with one that does nothing.
                        getNumberView.setNumScrollCallback(new NumberScrollView.ScrollFinishListener() {
                            @Override
                            public void onNumberScrollFinish() {

                            }
                        });
                        loadRedPacketInfo();
                        // The finish guide is shown only once, because showFinishGuide stores the
                        // preference. After that, each reward restarts the 3-second shake loop
                        // instead.
                        if (!PreferenceUtils.getPreferences("NEW_LUCKY_PRIZE_FINISH_GUIDE", false)) {
                            showFinishGuide();
                        } else {
                            // Removing the callback first keeps two shake loops from running at
                            // once.
                            handler.removeCallbacks(shakeRunnable);
                            handler.postDelayed(shakeRunnable, 3000);
                        }
                    }
                });
            }
        }

        @Override
        public void onLuckyPrizeRewardFail(int code, String message) {
        }

        @Override
        public void onFillLuckyPrizeAd(int status) {
            fillCacheAd(status);
        }

        @Override
        public void onLuckyPrizeExchangeSuccess(int status, int coin) {
            // Posted as sticky so that subscribers registered after this dialog closes still get
            // the refresh.
            EventBus.getDefault().postSticky(new LuckyPrizeRefreshEvent());
            // 关闭dialog
            dismissAllowingStateLoss();
        }

        @Override
        public void onLuckyPrizeExchangeFail(int code, String message) {

        }

        @Override
        public void onLuckyPrizeExchangeTimeOut() {
            // 关闭dialog
            dismissAllowingStateLoss();
        }
    };
    /**
     * Each pull appends more ads through loadAds, which also ends the loading state. The counter
     * is raised before the event is sent, so the first pull is reported as 1.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadAds();
            loadMoreCount++;
            LuckyPrizeEventReporter.newLuckyPrizeLoadMoreEvent(adList, loadMoreCount);
        }
    };
    /**
     * The clicked ad is kept so that onResume can call adResume on it when the user comes back
     * from the ad.
     */
    private int clickedPosition;
    private CachedNativeAd clickedAd;
    //广告Adapter监听
    NewLuckyPrizeAdapter.AdActionListener adapterListener = new NewLuckyPrizeAdapter.AdActionListener() {
        @Override
        public void onAdClose() {
            //关闭广告
            loadChargeAndShow("newLuckyPrizeList");
        }

        @Override
        public void onNativeAdClick(int position, CachedNativeAd ad) {
            clickedPosition = position;
            clickedAd = ad;
            //广告点击
            presenter.onNativeAdClick(position, ad);
            if (unbackDialog != null && unbackDialog.isShowing()) {
                unbackDialog.dismiss();
            }
            reportAdClick(ad);
        }
    };
    //继续阅读视图点击事件
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.new_lucky_prize_continue_read) {
                // Both flags are read before the network check, so the click is tracked even when
                // offline.
                ElementClickEvent.trackContinueRead(hasReachedTarget(), exit());
                if (!NetworkConnectManager.isNetWorkConnect()) {
                    AppCommonUtils.showToast("请您连接网络！！！");
                    LuckyPrizeEventReporter.clickBackNoNetworkEvent(openSource);
                    return;
                }
                if (exit()) {
                    if (hasReachedTarget()) {
                        //领取福利
                        presenter.exchangeLuckyPrize();
                    } else {
                        dismissAllowingStateLoss();
                    }
                } else {
                    Activity activity = getActivity();
                    // The retention dialog needs a live activity, so nothing is shown while the
                    // activity is finishing or destroyed.
                    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                    unbackDialog = new NewLuckyPrizeUnbackDialog(getActivity(), redPacketInfo, new NewLuckyPrizeUnbackDialog.ContinueLookListener() {
                        @Override
                        public void onContinueLook() {
                            if (handAnimationView != null) {
                                handAnimationView.setVisibility(View.VISIBLE);
                                handAnimationView.playAnimation();
                            }
                        }
                    });
                    unbackDialog.show();
                }
            }
        }
    };
    /**
     * Shakes the continue button and posts itself again every 3000 ms. It stops once the button is
     * null or the handler's callbacks are removed.
     */
    private Runnable shakeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (continueReadView == null) {
                    handler.removeCallbacks(this);
                    return;
                }
                AnimationUtil.showShakeAnim(continueReadView);
                handler.postDelayed(this, 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The only path shown that sets the arguments readArguments needs. A fragment built without
     * them would fail on getArguments() there.
     */
    public static NewLuckyPrizeFragment getInstance(@NonNull String openSource, @NonNull boolean isAdChapter) {
        NewLuckyPrizeFragment fragment = new NewLuckyPrizeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OPEN_SOURCE_TAG, openSource);
        bundle.putBoolean(AD_CHAPTER_TAG, isAdChapter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delivered on the main thread, only while registered between onStart and onDestroyView. The
     * installed package name is handed to the controller's install task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appInstallEvent(AppInstallEvent event) {
        String pkg = event.getPkgName();
        if (presenter != null) {
            presenter.beginInstallTask(pkg);
        }
    }

    /**
     * True when the user may leave without the retention dialog: one of the listed sources,
     * book-view top outside an ad chapter, target reached, no red-packet or remain info yet, or
     * no red packets left today. The null check on redPacketInfo must stay before its remain info
     * is read.
     */
    public boolean exit() {
        if ("SOURCE_BOOK_SHELF".equals(openSource)
                || "SOURCE_UNCOMMON_EXIT_LUCKY_PRIZE".equals(openSource)
                || "SOURCE_SPECAIL_LUCKY_PRIZE".equals(openSource)) {
            return true;
        } else if (DeepLinkTracker.isFromBookViewTop(openSource) && !isAdChapter) {
            return true;
        } else if (hasReachedTarget()) {
            return true;
        } else if (redPacketInfo == null) {
            return true;
        } else if (redPacketInfo.getRemainInfo() == null || redPacketInfo.getRemainInfo().getRemainRedPacketInDay() == 0) {
            return true;
        }

        return false;
    }

    /**
     * The result goes to the payment API first, so a VIP purchase started by showVipDialog can
     * finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payApi != null) {
            payApi.onPayResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An outside tap is consumed (returning true) and treated like the continue button, so the
        // dialog does not simply close. It goes through the same exit rules as the back key.
        OutsideClickDialog dialog = new OutsideClickDialog(getContext(), getTheme());
        dialog.setOnOutsideClickListener(new OutsideClickDialog.OnOutsideClickListener() {
            @Override
            public boolean consumeOutsideClick() {
                if (unbackDialog != null && unbackDialog.isShowing()) {
                    unbackDialog.dismiss();
                }
                if (continueReadView != null) {
                    continueReadView.performClick();
                }
                return true;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews does all setup, including the first data and ad loads, before the view is
        // returned.
        rootView = inflater.inflate(R.layout.new_lucky_prize_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Resets the shared flags isInLuckyPrizePop and showAdGuide so other screens see the popup as
     * closed. removeCallbacksAndMessages(null) also cancels the scan timer, any pending ad retry,
     * the arrow and the upgrade-guide posts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getNumberView != null) {
            getNumberView.release();
        }
        if (totalNumberView != null) {
            totalNumberView.release();
        }
        AdExposureManager.getInstance().onAdPause(layoutManager);
        LuckyPrizeManager.isInLuckyPrizePop = false;
        AppConfig.showAdGuide = false;
        handler.removeCallbacks(shakeRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Unregisters from EventBus so install events stop reaching a fragment that has no view. It
     * also resets the supplier's lucky-prize index.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getNumberView != null) {
            getNumberView.release();
        }
        if (totalNumberView != null) {
            totalNumberView.release();
        }
        if (adapter != null) {
            adapter.onDestory();
        }
        LuckyPrizeAdSupplier.getInstance().resetLuckyPrizeIndex();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPagePause();
        if (adapter != null) {
            adapter.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the last clicked ad that the page is visible again, for example after returning
        // from the ad's landing page.
        if (clickedAd != null) {
            clickedAd.adResume();
        }
        if (adapter != null) {
            adapter.onResume();
        }
        // Any retention dialog left open is closed when the page comes back.
        if (unbackDialog != null && unbackDialog.isShowing()) {
            unbackDialog.dismiss();
        }
        presenter.onPageResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The whole setup is wrapped in a try so that a missing dialog or window does not crash
        // onStart.
        try {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setOnKeyListener(keyListener);

            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Leaves a 15 dp margin on each side and 100 dp above and below. If dipToPixel(15) is
            // 45 on a 1080 px wide screen, the width is 1080 − 90 = 990.
            lp.width = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(15) * 2;
            lp.height = AppCommonUtils.getScreenHeight() - 2 * AppCommonUtils.dipToPixel(100);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
            // FLAG_SECURE stops the dialog's window from showing up in screenshots or on
            // non-secure displays.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);

            // Registration happens here and is removed in onDestroyView. The isRegistered check
            // avoids registering twice when the fragment restarts.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the normal show throws, the fragment is added by a transaction that allows state
        // loss.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag).commitAllowingStateLoss();
        }
    }

    /**
     * Shows 70 as the total and 0 as earned until refreshRewardViews sets real values, then starts
     * both loads.
     */
    private void resetViews() {
        totalNumberView.setVisibility(View.GONE);
        commonTotalText.setVisibility(View.VISIBLE);
        commonTotalText.setText("70");
        getNumberView.setScrollNum(0);
        loadRedPacketInfo();
        loadAds();
    }

    /**
     * Tap handling is blocked until the configured luckyTime (in ms) has passed since the dialog
     * opened.
     */
    private void startScanTimer() {
        openTime = System.currentTimeMillis();
        int luckyTime = ConfigManager.getInstance().getLuckyTimeDown();
        handler.removeCallbacks(scanFinishRunnable);
        handler.postDelayed(scanFinishRunnable, luckyTime);
    }

    private void initNightMode() {
        nightView = rootView.findViewById(R.id.view_night);
        if (ThemeUtil.isNight()) {
            nightView.setVisibility(View.VISIBLE);
        } else {
            nightView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes ads from the chapter cache: the task-center pool when openSource is "task_sign", the
     * red-packet pool otherwise. New ads are appended to adList, given rewards and indexes, and
     * passed to the adapter and the exposure manager. An empty list leads to a retry or to bottom
     * ads. It then reports the outcome and ends load-more.
     */
    private void loadAds() {
        List<CachedNativeAd> ads = null;
        if (TextUtils.isEmpty(openSource) || !"task_sign".equals(openSource)) {
            ads = ChapterAdCache.getInstance().getRedPacketNativeAd();
        } else {
            //任务中心刷任务
            ads = ChapterAdCache.getInstance().getTaskCenterRedPacketNativeAd();
        }

        if (ads != null && !ads.isEmpty()) {
            // Rewards must be assigned before the ads reach the adapter, so each item shows its
            // minutes and coins.
            assignRewardsToAds(ads);
            adList.addAll(ads);
            updateAdIndex();
            adapter.addAllAdList(adList);
            AdExposureManager.getInstance().injectAdList(adList);
            // The fetched list is emptied only after its items have been copied into adList and
            // injected.
            ads.clear();
            LuckyPrizeEventReporter.newSingleGetAdDataEvent(openSource, true);
        } else {
            LuckyPrizeEventReporter.newSingleGetAdDataEvent(openSource, false);
        }
        BKBaseEvent event = PageDataLoadEvent.newLuckyPrizePopPageLoadEvent();
        // Captured before the empty branch can set the flag, so the report below knows whether
        // this pass is the retry.
        boolean preLoad = hasLoadedAds;
        //获取大奖广告
        if (adList == null || adList.isEmpty()) {
            if (!hasLoadedAds) {
                // With no ads yet, a single retry runs after 1000 ms. The flag is set at the end
                // of this branch, so the retry will not schedule another one.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAds();
                    }
                }, 1000);
            }

            // Only the retry, which runs with hasLoadedAds already set, turns to bottom ads. Each
            // non-null bottom ad is tagged and reported as a successful request before it is
            // added.
            if (hasLoadedAds) {
                //使用打底广告
                List<CachedNativeAd> bottomNativeAdList = LuckyPrizeAdSupplier.getInstance().getBottomNativeAdList();
                if (bottomNativeAdList != null && !bottomNativeAdList.isEmpty()) {
                    //打底广告曝光上报
                    for (CachedNativeAd bottomAd : bottomNativeAdList) {
                        if (bottomAd == null) {
                            continue;
                        }
                        BKEventUtils.setupAdCategory(bottomAd, "ad_list_pop");
                        AdDataRequestEvent.newAdListAdEvent(0).trackSuccess(bottomAd);
                    }

                    assignRewardsToAds(bottomNativeAdList);
                    adList.addAll(bottomNativeAdList);
                    adapter.addAllAdList(adList);
                    updateAdIndex();
                    LuckyPrizeEventReporter.newLuckyPrizeUseBottomAdEvent(loadMoreCount);
                } else {
                    AdCacheEventReporter.commonExceptionEvent("getAdData", "打底广告为null");
                }
            }

            if (!adList.isEmpty()) {
                adapter.notifyDataSetChanged();
            }
            hasLoadedAds = true;
        }

        boolean loadSucc = adList != null && !adList.isEmpty();
        // On the retry, the page-load event is tracked for both success and failure. On a first
        // pass it is tracked only for success, so an empty first pass reports nothing until the
        // retry.
        if (preLoad) {
            if (loadSucc) {
                event.setResult(true, null);
                LuckyPrizeEventReporter.newLuckyPrizeListNonNullEvent(false, openSource);
            } else {
                LuckyPrizeEventReporter.newLuckyPrizeListNullEvent(openSource, "大奖列表为空, 打底也是空的");
                event.setResult(false, "大奖列表为空, 打底也是空的");
            }
            event.track();
        } else {
            if (loadSucc) {
                LuckyPrizeEventReporter.newLuckyPrizeListNonNullEvent(false, openSource);
                event.setResult(true, null);
                event.track();
            }
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        //3秒之后显示底部箭头动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bottomArrowView != null) {
                    bottomArrowView.setVisibility(View.VISIBLE);
                    bottomArrowView.playAnimation();
                }
            }
        }, 3000);

    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Must run before anything that reads openSource or isAdChapter.
        openSource = bundle.getString(OPEN_SOURCE_TAG);
        isAdChapter = bundle.getBoolean(AD_CHAPTER_TAG);
    }

    /**
     * On success, the reward ranges are stored and also saved as JSON, so loadRewardInfo can fall
     * back to them later. The info, which may be null, is passed to the controller and the views
     * are refreshed. On failure, the views keep their current state.
     */
    private void loadRedPacketInfo() {
        new RedPacketInfoRequest(new RequestCallback() {
            @Override
            public void success(Object o) {
                redPacketInfo = (RedPacketInfoModel) o;
                if (redPacketInfo != null) {
                    List<RedPacketInfoModel.ViewTypeRewardInfo> rewardInfoList = redPacketInfo.getViewTypeRewardInfoList();
                    storeRewardInfo(rewardInfoList);
                    PreferenceUtils.setPreferences("LATEST_LUCKY_PRIZE_REWARD_INFO", AppGsonUtils.GsonString(rewardInfoList));
                }
                presenter.setPacketInfo(redPacketInfo);
                refreshRewardViews();
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * 滑动之后隐藏手指动画
     */
    private void addScrollListener() {
        // Any vertical scroll hides and pauses the hand hint.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0 && handAnimationView != null) {
                    handAnimationView.setVisibility(View.GONE);
                    handAnimationView.pauseAnimation();
                }
            }
        });
    }

    /**
     * The preference is written before the dialog checks, so the guide counts as seen even when
     * the dialog is not showing and nothing is drawn. The curtain cuts a half-round hole around
     * the continue button.
     */
    private void showFinishGuide() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        AppConfig.showAdGuide = false;
        PreferenceUtils.setPreferences("NEW_LUCKY_PRIZE_FINISH_GUIDE", true);
        if (getDialog() == null) {
            return;
        }
        if (!getDialog().isShowing()) {
            return;
        }
        if (guideShowing) {
            return;
        }
        guideShowing = true;
        new Curtain(getActivity())
                .withShape(continueReadView, new HalfRoundShape())
                .setCancelBackPressed(false)
                .setTopView(R.layout.new_lucky_prize_continue_read_guide_layout)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(final IGuide guide) {
                        int[] location = new int[2];
                        continueReadView.getLocationOnScreen(location);
                        int top = location[1];

                        LinearLayout llGuideView = (LinearLayout) guide.findViewByIdInTopView(R.id.ll_guide_view);
                        // Places the guide text so its top is 29 dp above the continue button,
                        // measured below the status bar.
                        llGuideView.setPadding(0, top - DeviceScreenUtils.getStatusBarHeight(getActivity()) - AppCommonUtils.dipToPixel(29), 0, 0);
                        ElementExposureEvent.trackContinueReadGuide();
                        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_GUIDE_EXPOSURE_V2");
                        // Both guide views close the curtain and click the real continue button,
                        // so the guide leads into the normal exit rules.
                        guide.findViewByIdInTopView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ElementClickEvent.trackContinueReadGuide();
                                guide.dismissGuide();
                                continueReadView.performClick();
                            }
                        });
                        guide.findViewByIdInTopView(R.id.tv_pop_notice).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ElementClickEvent.trackContinueReadGuide();
                                guide.dismissGuide();
                                continueReadView.performClick();
                            }
                        });


                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                    }
                }).show();
    }

    // 显示广告点击的引导页
    private void showAdGuide() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // Returns when item 0 has not been laid out yet, so no guide appears.
        View view = ViewGetter.getFromRecyclerView(recyclerView, 0);
        if (view == null) {
            return;
        }

        View clickTarget = view.findViewById(R.id.new_lucky_prize_ad_container);
        boolean largeAd = true;
        if (!adList.isEmpty()) {
            AdConfigModel.AdPosItem posItem = adList.get(0).adPosItem;
            // An advertiserId of 4096 uses a different container, and a video ad uses its content
            // container.
            if (posItem.advertiserId == 4096) {
                clickTarget = view.findViewById(R.id.new_lucky_prize_m_ad_container);
            } else if (posItem.isVideoAd()) {
                clickTarget = view.findViewById(R.id.ad_content_container);
            }

            if (!AdPosUtil.isPosLuckyPrizeLargeAd(posItem.getAdPosition())) {
                largeAd = false;
            }
        }
        boolean isLargeAd = largeAd;
        final View clickTargetView = clickTarget;
        Curtain curtain = new Curtain(getActivity())
                .with(view)
                .setCancelBackPressed(false)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(final IGuide guide) {
                        LinearLayout llGuideView = (LinearLayout) guide.findViewByIdInTopView(R.id.ll_guide_view);
                        if (isLargeAd) {
                            setBigAdGuidePadding(view, llGuideView, 1);
                        } else {
                            setSmallAdGuidePadding(view, llGuideView);
                        }
                        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_GUIDE_EXPOSURE_V2");
                        guide.findViewByIdInTopView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guide.dismissGuide();
                                if (clickTargetView != null) {
                                    clickTargetView.performClick();
                                }
                            }
                        });
                        guide.findViewByIdInTopView(R.id.tv_pop_notice).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guide.dismissGuide();
                                if (clickTargetView != null) {
                                    clickTargetView.performClick();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                    }
                });
        if (isLargeAd) {
            curtain.setTopView(R.layout.new_lucky_prize_single_ad_guide_layout);
        } else {
            curtain.setTopView(R.layout.new_lucky_prize_small_ad_guide_layout);
        }
        curtain.show();
    }

    /**
     * Skipped once the finish guide has been seen. Otherwise it waits 200 ms, then shows the
     * upgrade dialog first for users who are not old users, or goes straight to the ad guide for
     * old users. AppConfig.showAdGuide is set after the guide is shown.
     */
    private void showUpgradeGuide() {
        if (PreferenceUtils.getPreferences("NEW_LUCKY_PRIZE_FINISH_GUIDE", false)) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!LuckyPrizeManager.getInstance().isOldUserForNewLuckyPrize()) {
                    LuckyPrizeDialogHelper.showUpgradeToNormalLuckyPrize(getActivity(), new LuckyPrizeUpgradeDialog.OnUpgradeAnimationFinishListener() {
                        @Override
                        public void onAnimationFinish() {
                            showAdGuide();
                            AppConfig.showAdGuide = true;
                        }
                    });
                } else {
                    showAdGuide();
                    AppConfig.showAdGuide = true;
                }
            }
        }, 200);
    }

    /**
     * Keeps each ad's currentIndex equal to its position in adList. Call it after ads are added.
     * Errors are reported, not thrown.
     */
    private void updateAdIndex() {
        if (adList == null) {
            return;
        }

        try {
            int size = adList.size();
            for (int i = 0; i < size; i++) {
                CachedNativeAd ndAd = adList.get(i);
                if (ndAd != null) {
                    ndAd.currentIndex = i;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("newLuckyPrizeFragment.updateAdIndex", throwable.getMessage());
        }
    }

    /**
     * Called when no server reward info has been stored. It uses the last saved JSON if there is
     * any, otherwise the defaults of 10–13 minutes for viewType 1 and 22–30 for viewType 2. A
     * parse error leaves the map as it was, and assignReward then uses its own fallback ranges.
     */
    private void loadRewardInfo() {
        try {
            String json = PreferenceUtils.getPreferences("LATEST_LUCKY_PRIZE_REWARD_INFO", null);
            if (!TextUtils.isEmpty(json)) {
                java.lang.reflect.Type type = new TypeToken<List<RedPacketInfoModel.ViewTypeRewardInfo>>() {
                }.getType();
                List<RedPacketInfoModel.ViewTypeRewardInfo> rewardInfoList = new Gson().fromJson(json, type);
                storeRewardInfo(rewardInfoList);
            } else {
                RedPacketInfoModel.ViewTypeRewardInfo info = new RedPacketInfoModel.ViewTypeRewardInfo();
                info.begin = 10;
                info.end = 13;
                info.viewType = 1;
                rewardInfoMap.put(1, info);

                RedPacketInfoModel.ViewTypeRewardInfo info2 = new RedPacketInfoModel.ViewTypeRewardInfo();
                info2.begin = 22;
                info2.end = 30;
                info2.viewType = 2;
                rewardInfoMap.put(2, info2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        // Order matters: the arguments come first, and the adapter and controller must exist
        // before resetViews, because loadAds uses the adapter and the info callback uses the
        // controller.
        readArguments();

        // Shared flag, cleared again in onDestroy.
        LuckyPrizeManager.isInLuckyPrizePop = true;
        LuckyPrizeSetup.getInstance().showLuckyPrizeDialog(openSource, "ad_list_pop");
        LuckyPrizeEventReporter.luckyPrizePageExposure(true, openSource);
        PopViewExposureEvent.trackNewLuckyPrizePop(null);
        //初始化主题逻辑
        initNightMode();

        handAnimationView = (LottieAnimationView) view.findViewById(R.id.lottie_hand_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.new_lucky_prize_recycler);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.new_lucky_prize_refresh);
        refreshLayout.setEnableRefresh(false);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);


        // The stray-tap callback reports the time since opening and warns the user. A single tap
        // also hides the hand hint.
        itemClickListener = new AdListActivity.RecyclerItemClickListener(getActivity(), recyclerView, new AdListActivity.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onClick(View view) {
                LuckyPrizeEventReporter.luckyPrizeUnClick(System.currentTimeMillis() - openTime);
                AppCommonUtils.showToast("请认真选择喜欢的内容,乱点无效", false);
            }

            @Override
            public void onSingleTapUp() {
                if (handAnimationView != null) {
                    handAnimationView.setVisibility(View.GONE);
                    handAnimationView.pauseAnimation();
                }
            }
        });
        recyclerView.addOnItemTouchListener(itemClickListener);
        // Taps start out blocked. startScanTimer schedules scanFinishRunnable to allow them.
        itemClickListener.setLuckyScanFinish(false);

        addScrollListener();

        bottomArrowView = rootView.findViewById(R.id.bottom_arrow_animation_image_view);
        startScanTimer();
        continueReadView = (LinearLayout) view.findViewById(R.id.new_lucky_prize_continue_read);
        continueReadView.setOnClickListener(continueClickListener);

        progressBar = (AdListProgressBar) view.findViewById(R.id.new_lucky_prize_progress_bar);
        descText = (TextView) view.findViewById(R.id.new_lucky_prize_desc);
        countContainer = view.findViewById(R.id.new_lucky_prize_count_container);
        countDownView = (CountDownView) view.findViewById(R.id.new_lucky_prize_count_view);
        adapter = new NewLuckyPrizeAdapter(getActivity(), adapterListener);
        adapter.setOpenSource(openSource);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        presenter = new NewLuckyPrizeController();
        presenter.init(presenterCallback);
        presenter.setActivity(getActivity());
        presenter.setOpenSource(openSource);
        initNumberViews(view);

        resetViews();

        // Item visibility changes go to AdExposureManager, which received the list through
        // injectAdList in loadAds.
        RecyclerViewExposeAdapter.getInstance().setRecyclerItemExposeListener(recyclerView, new OnItemExposeListener() {
            @Override
            public void onItemViewVisible(boolean visible, int position) {
                AdExposureManager.getInstance().adExposureAction(visible, position);
            }
        });

        // Runs last, after the first ads have been requested, because the ad guide needs a first
        // item.
        showUpgradeGuide();
    }

    private void initNumberViews(View view) {
        getNumberView = (NumberScrollView) view.findViewById(R.id.new_lucky_prize_number_scroll_get);
        getNumberView.setFortSize(getContext(), 16);
        getNumberView.setNumberColor(Color.parseColor("#FF5A00"));
        getNumberView.setScrollNum(0);

        totalNumberView = (NumberScrollView) view.findViewById(R.id.new_lucky_prize_number_scroll_total);
        totalNumberView.setFortSize(getContext(), 16);
        totalNumberView.setNumberColor(Color.parseColor("#333333"));
        totalNumberView.setScrollNum(0);
        commonTotalText = (TextView) view.findViewById(R.id.new_lucky_prize_common_total);
    }

    /**
     * Refreshes the visible rows with new cached ads for the same local ad positions. Each
     * replacement gets a reward and a "newFillAd" mark, and its row status is passed to the
     * controller. A missing cached ad is reported and the old one is kept. For example, with rows
     * 2–4 visible in a list of 10, indexes 2, 3 and 4 are replaced and the range starting at 2
     * with 3 items is redrawn.
     */
    private void fillCacheAd(int status) {
        try {
            // Runs only when the fill switch in SpecialLuckyPrizeConfig is on.
            if (!SpecialLuckyPrizeConfig.getInstance().fillAdOpen()) {
                return;
            }

            if (adList == null || adList.isEmpty()) {
                return;
            }

            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();

            if (adList.size() < last) {
                return;
            }

            for (int i = first; i <= last; i++) {
                if (i < adList.size()) {
                    int adPosition = adList.get(i).adPosItem.adPosLocal;
                    CachedNativeAd cachedNativeAd = LuckyPrizeAdSupplier.getInstance().getCachedAdByPosition(adPosition);
                    if (cachedNativeAd != null) {
                        assignReward(cachedNativeAd);
                        cachedNativeAd.addStatisticsParams("newFillAd", "true");
                        adList.set(i, cachedNativeAd);
                        if (presenter != null) {
                            presenter.updateAdapterPositionRewardStatus(i, status);
                        }
                    } else {
                        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_FILL_AD_NULL", "adPosition", String.valueOf(adPosition));
                    }
                } else {
                    AdCacheEventReporter.commonExceptionEvent("fillCacheAdInternal", "adapterPosition大于list.size()");
                }
            }
            adapter.notifyItemRangeChanged(first, last - first + 1);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("fillCacheAdInternal", throwable.getMessage());
        }
    }

    /**
     * Updates the continue-button style, the hourly progress bar, the number views and the
     * description from redPacketInfo. The button style and its exposure event are set before the
     * null checks on the rate, remain and limit parts, so they update even when those parts are
     * missing.
     */
    private void refreshRewardViews() {
        if (redPacketInfo == null) {
            return;
        }
        RedPacketInfoModel.RedPacketRate rateInfo = redPacketInfo.getRateInfo();
        RedPacketInfoModel.RemainInfo remainInfo = redPacketInfo.getRemainInfo();
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = redPacketInfo.getRedPacketLimitInfo();
        if (exit()) {
            continueReadView.setBackgroundResource(R.drawable.new_lucky_prize_continue_bg_selected_bg);
        } else {
            continueReadView.setBackgroundResource(R.drawable.new_lucky_prize_continue_bg_unselected_bg);
        }
        ElementExposureEvent.trackLuckyPrizeContinueReadButton(exit(), hasReachedTarget());
        if (rateInfo == null || remainInfo == null || redPacketLimitInfo == null) {
            return;
        }
        coinRangeId = redPacketLimitInfo.getCoinRangeId();
        if (adapter != null) {
            adapter.setCoinRangeId(coinRangeId);
        }
        int totalNoAdMinute = redPacketInfo.getTotalNoAdMinute();
        int targetNoAdMinute = rateInfo.getNoAdMinute();
        int targetRedPacketMin = rateInfo.getRedPacketMin();
        // Integer division: 100 coins over 3 minutes gives 33 coins per minute, and this value is
        // used by later assignReward calls.
        coinPerMinute = rateInfo.getCoin() / targetNoAdMinute;

        //进度条
        int maxProgress = redPacketLimitInfo.getNoAdMinuteLimitInHour();
        int remainMinuteInHourNow = remainInfo.getRemainNoAdMinuteInHour();
        // Example: an hourly limit of 60 with 20 remaining gives 40 minutes earned, a bar at 40/60
        // ≈ 0.67, and a text saying 20 minutes are left.
        int currentMinuteInHour = maxProgress - remainMinuteInHourNow;
        //设置最高时的flip滚动数字的值
        if (currentMinuteInHour <= 0) {
            commonTotalText.setVisibility(View.GONE);
            totalNumberView.setVisibility(View.VISIBLE);
            totalNumberView.setScrollNum(maxProgress, true);
        } else {
            commonTotalText.setVisibility(View.VISIBLE);
            totalNumberView.setVisibility(View.GONE);
            commonTotalText.setText(maxProgress + "");
        }
        // A used-up hour, or a zero limit (which would otherwise divide by zero), shows a full
        // bar.
        if (remainMinuteInHourNow <= 0 || maxProgress == 0) {
            //当前小时已完成
            progressBar.setText("本小时已领完");
            progressBar.setProgressWithAnim(1);
            getNumberView.setScrollNum(maxProgress);
        } else {
            progressBar.setText("本小时剩余可领" + remainMinuteInHourNow + "分钟免广告");
            progressBar.setProgressWithAnim((float) currentMinuteInHour / (float) maxProgress);
            getNumberView.setScrollNum(currentMinuteInHour);
        }
        // 剩余时间
        int remainMinuteInDay = remainInfo.getRemainNoAdMinuteInDay();
        // The description follows the first matching case: the day is done; the hour is done and a
        // next start time is known (countdown); nothing earned yet; below the target; above the
        // target with minutes left this hour. Anything else, such as being exactly at the target,
        // shows the header title.
        if (remainMinuteInDay == 0) {
            //当天已完成
            descText.setText("今日已完成，请明日再来!");
            progressBar.setText("今日全部已领完");
            descText.setVisibility(View.VISIBLE);
        } else if (remainMinuteInHourNow == 0 && redPacketInfo.getNextStartTime() > 0) {
            descText.setVisibility(View.GONE);
            countContainer.setVisibility(View.VISIBLE);
            // Seconds until the next start, plus a 5-second margin. A start 65,000 ms away gives
            // (65000 + 5000) / 1000 = 70.
            countDownView.setCountTime((redPacketInfo.getNextStartTime() - System.currentTimeMillis() + 5000) / 1000);
            countDownView.startCountDown();
        } else if (totalNoAdMinute == 0) {
            //当前时间段没领取红包
            String txt = AppStaticConfigManager.getInstance().getAdListHeaderTitle();
            descText.setText(txt);
            descText.setVisibility(View.VISIBLE);
            countContainer.setVisibility(View.GONE);
        } else if (totalNoAdMinute < targetRedPacketMin) {
            //显示距离目标还差的时间
            descText.setVisibility(View.VISIBLE);
            countContainer.setVisibility(View.GONE);
            // For example, a target of 15 with 9 earned shows 6 minutes still missing.
            int missMinute = targetRedPacketMin - totalNoAdMinute;
            String des = missMinute + "分钟免广告";
            descText.setText(Html.fromHtml(getString(R.string.ad_list_task_finish_desc, des)));
        } else if (totalNoAdMinute > targetRedPacketMin && remainMinuteInHourNow > 0) {
            //显示本时间段可以领取的时间
            descText.setText(Html.fromHtml(getString(R.string.ad_list_task_finish_desc1, remainMinuteInHourNow + "分钟免广告")));
            descText.setVisibility(View.VISIBLE);
            countContainer.setVisibility(View.GONE);
        } else {
            String txt = AppStaticConfigManager.getInstance().getAdListHeaderTitle();
            descText.setText(txt);
            descText.setVisibility(View.VISIBLE);
            countContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first ad click sends the red-packet click event and the page-click event. Later
     * clicks send neither.
     */
    private void reportAdClick(CachedNativeAd ad) {
        HashMap<String, String> map;
        if (!clickReported) {
            map = new HashMap<>();
            map.put("coin_range_id", coinRangeId + "");
            map.put("open_source", openSource);
            map.put("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
            map.put("newLuckyPrize", String.valueOf(true));
            EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_PAGE_CLICK_V2", map);
            clickReported = true;
            PageClickEvent.newAdListEvent(ad).track();
        }
    }

    /**
     * Each call creates a new payment API and keeps it for onActivityResult. A successful payment
     * sends a VipExperienceRequest with no callback, closes this dialog and posts
     * AdListFreeAdSuccEvent.
     */
    private void showVipDialog(String openSource) {
        payApi = CoolpayApi.createCoolpayApi(getActivity(), "YOUR_COOLPAY_APP_ID");
        new BookViewCloseAdDialog(getActivity(), payApi, chargeInfo, chargeDefaultIndex, new BookViewCloseAdDialog.Callback() {
            @Override
            public void paySuccess() {
                new VipExperienceRequest(null);
                AppCommonUtils.showToast("会员充值成功", false);
                dismissAllowingStateLoss();
                EventBus.getDefault().post(new AdListFreeAdSuccEvent());
            }

            @Override
            public void dialogDismiss(String state) {

            }
        }).setOpenSource(openSource);
    }

    /**
     * Example: 15 minutes earned against a target of 15 returns true. Missing info or rate info
     * returns false.
     */
    private boolean hasReachedTarget() {
        if (redPacketInfo == null) {
            return false;
        }
        RedPacketInfoModel.RedPacketRate rateInfo = redPacketInfo.getRateInfo();
        if (rateInfo == null) {
            return false;
        }
        int totalNoAdMinute = redPacketInfo.getTotalNoAdMinute();
        int targetRedPacketMin = rateInfo.getRedPacketMin();
        return totalNoAdMinute >= targetRedPacketMin;
    }

    private void assignRewardsToAds(List<CachedNativeAd> list) {
        for (CachedNativeAd ad : list) {
            assignReward(ad);
        }
    }

    /**
     * Uses cached charge info when there is some. Otherwise it fetches it, picks the default
     * entry, opens the dialog and records whether a VIP experience exists. A failed request only
     * shows the error message.
     */
    private void loadChargeAndShow(final String openSource) {
        if (chargeInfo != null) {
            showVipDialog(openSource);
            return;
        }

        new ChargeInfoRequest(getActivity(), true, new RequestCallback() {
            @Override
            public void success(Object object) {
                chargeInfo = (ChargeInfoMonthlyModel) object;
                if (chargeInfo == null) {
                    return;
                }
                for (int i = 0; i < chargeInfo.chargeInfoList.size(); i++) {
                    if (chargeInfo.chargeInfoList.get(i).isDefault == 1) {
                        chargeDefaultIndex = i;
                        break;
                    }
                }
                showVipDialog(openSource);
                AppConfig.setHasVipExperience(chargeInfo.hasVipExperience);
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg, false);
            }
        });
    }


    /**
     * Entries are added, never cleared, so a later entry with the same viewType overwrites an
     * earlier one. A null or empty list changes nothing.
     */
    private void storeRewardInfo(List<RedPacketInfoModel.ViewTypeRewardInfo> rewardInfoList) {
        if (rewardInfoList != null && rewardInfoList.size() > 0) {
            for (RedPacketInfoModel.ViewTypeRewardInfo rewardInfo : rewardInfoList) {
                rewardInfoMap.put(rewardInfo.viewType, rewardInfo);
            }
        }
    }

    /**
     * Sets each ad's minutes and coins. App ads use the range for viewType 2, others viewType 1. A
     * missing range, or a result of 0 or less, falls back to 22–30 or 10–13. Example: with a 10–13
     * range, 30 coins per minute and a draw of 12, the ad gets 12 minutes and 360 coins.
     */
    private void assignReward(CachedNativeAd ad) {
        //兜底，防止返回的数据为空
        if (rewardInfoMap.isEmpty()) {
            // An empty map is refilled from the saved JSON or the defaults before the lookup. The
            // event is still reported.
            loadRewardInfo();
            LuckyPrizeEventReporter.rewardInfoEmptyEvent("handleAdReward", "mViewTypeRewardInfoMap.isEmpty()");
        }

        if (ad == null) {
            return;
        }
        // viewType 1 表示普通广告，2 表示App广告
        int minute = 0;
        if (ad.isAppAd()) {
            RedPacketInfoModel.ViewTypeRewardInfo info = rewardInfoMap.get(2);
            if (info != null) {
                minute = randomInRange(info.begin, info.end);
            }
            if (minute <= 0) {
                minute = randomInRange(22, 30);
                LuckyPrizeEventReporter.rewardInfoEmptyEvent("handleAdReward", "minute <= 0");
            }
        } else {
            RedPacketInfoModel.ViewTypeRewardInfo info = rewardInfoMap.get(1);
            if (info != null) {
                minute = randomInRange(info.begin, info.end);
            }

            if (minute <= 0) {
                minute = randomInRange(10, 13);
                LuckyPrizeEventReporter.rewardInfoEmptyEvent("handleAdReward", "minute <= 0");
            }
        }

        if (coinPerMinute <= 0) {
            coinPerMinute = 30;
        }
        int coin = coinPerMinute * minute;
        ad.mNoAdMinute = minute;
        ad.mCoin = coin;
    }

    /**
     * Returns a value from min to max, both included. For 10 and 13, total is 4, nextInt(4) gives
     * 0–3, and the result is 10–13. max must not be less than min, or nextInt throws
     * IllegalArgumentException.
     */
    private int randomInRange(int min, int max) {
        int total = max - min + 1;
        Random random = new Random();
        return random.nextInt(total) + min;
    }

    /**
     * Shifts the guide so the highlighted ad sits in the middle of the guide box. The offset is
     * the header height plus half of the box's extra height. Example: header 40, box 300, ad 240
     * gives 70; an item top of 500 with a 60 px status bar gives a top padding of 370.
     */
    private void setBigAdGuidePadding(View view, LinearLayout guideView, int type) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int top = location[1];
        int resultTop;
        int contentHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_big_ad_height);
        int dialogHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_big_ad_guide_height);
        int topHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_ad_guide_header_height) + (dialogHeight - contentHeight) / 2;
        resultTop = top - DeviceScreenUtils.getStatusBarHeight(getActivity()) - topHeight;
        guideView.setPadding(0, resultTop, 0, 0);
    }

    /**
     * Uses the same formula as the large-ad version, with the small-ad dimensions.
     */
    private void setSmallAdGuidePadding(View view, LinearLayout guideView) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int top = location[1];
        int resultTop;
        int contentHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_small_ad_height);
        int dialogHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_small_ad_guide_height);
        int topHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_ad_guide_header_height) + (dialogHeight - contentHeight) / 2;
        resultTop = top - DeviceScreenUtils.getStatusBarHeight(getActivity()) - topHeight;
        guideView.setPadding(0, resultTop, 0, 0);
    }

    /**
     * Blocks single taps on list items until setLuckyScanFinish(true). Before that, onSingleTapUp
     * returns true, so the detector counts the tap as handled, onClick is called and the event is
     * intercepted before it reaches the child. After that, onSingleTapUp returns false, so onClick
     * is not called and the tap goes through.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private AdListActivity.RecyclerItemClickListener.ItemClickCallback clickCallback;
        private boolean scanFinished;
        GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, AdListActivity.RecyclerItemClickListener.ItemClickCallback clickCallback) {
            this.clickCallback = clickCallback;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (RecyclerItemClickListener.this.clickCallback != null) {
                        // The single-tap callback runs on every tap, whether or not the scan has
                        // finished.
                        RecyclerItemClickListener.this.clickCallback.onSingleTapUp();
                    }
                    if (scanFinished) {
                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            if (view != null && this.clickCallback != null && gestureDetector.onTouchEvent(e)) {
                this.clickCallback.onClick(view);
                if (scanFinished) {
                    return false;
                } else {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }

        public void setLuckyScanFinish(boolean finished) {
            this.scanFinished = finished;
        }
    }

}
