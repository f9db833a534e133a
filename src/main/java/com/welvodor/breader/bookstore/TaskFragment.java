/*
 * Runs the task center screen: a web page loaded into a PbWebViewLay from the host stored under
 * "sTaskApiHost", plus a native lucky box widget laid over it. loadLuckyBox fetches a current and
 * next box, keeps whichever window has not yet ended, and updateLuckyBoxView either opens it at
 * once or posts boxStartRunnable, which counts down to the box's end or waits for its start. When
 * the countdown finishes, loadLuckyBox runs again. Opening a box goes from loadLuckyBoxAward
 * through showLuckyBoxAd and loadBoxAd, which walks a chain of ad positions before showing the
 * coin dialog. After a box load, a daily calendar reminder prompt may be posted, and EventBus
 * events reload or resume the page while the fragment is attached.
 */
package com.welvodor.breader.bookstore;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.ChapterAdCache;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdFetchListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.LuckyBoxRequest;
import com.miraro.appdata.LuckyBoxRewardTask;
import com.miraro.appdata.NativeAdInfo;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.TaskRewardRequest;
import com.miraro.appdata.TaskStatusRequest;
import com.miraro.appdata.TaskTypeStatusRequest;
import com.welvodor.breader.bookstore.model.ActionBarBean;
import com.welvodor.breader.bookstore.model.LuckyBoxAward;
import com.welvodor.breader.bookstore.model.LuckyBoxModel;
import com.welvodor.breader.bookstore.view.storecontrol.CookieSyncHelper;
import com.welvodor.breader.bookstore.view.storecontrol.IFWebView;
import com.welvodor.breader.bookstore.view.storecontrol.PbWebViewLay;
import com.welvodor.breader.bookstore.view.storecontrol.UrlSchemeHandler;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.AdLuckyBoxDialog;
import com.welvodor.breader.commonlib.advertisement.ui.SignSuccessDialog;
import com.welvodor.breader.commonlib.bus.DebrisCenterReadTaskEvent;
import com.welvodor.breader.commonlib.bus.LuckyPrizeCloseEvent;
import com.welvodor.breader.commonlib.bus.OpenCalendarEvent;
import com.welvodor.breader.commonlib.bus.ReadTaskRefreshTaskEvent;
import com.welvodor.breader.commonlib.bus.RefreshTaskEnent;
import com.welvodor.breader.commonlib.bus.SignSuccessEvent;
import com.welvodor.breader.commonlib.bus.TaskFinishEvent;
import com.welvodor.breader.commonlib.bus.UserInfoRefreshEvent;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.TaskFinish;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.utils.CalendarReminderUtils;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishDialog;
import com.welvodor.breader.commonlib.view.dialog.CalendarDialog;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ActionBarThemeCallback so the loaded page can restyle the title bar through
 * setActionBarTheme.
 */
public class TaskFragment extends LazyFragment implements IFWebView.ActionBarThemeCallback {

    /**
     * The first resume and the first visibility are skipped by the resume helpers, because
     * initView has already loaded the page.
     */
    private boolean firstResume = true;
    private boolean firstVisible = true;

    private PbWebViewLay taskWebView;
    /**
     * Set when a TaskFinishEvent arrives with a null code, and consumed the next time the fragment
     * becomes visible, where it triggers one router reload.
     */
    private boolean needReload = false;

    /**
     * Request code passed to CalendarReminderUtils.fetchPermission by both calendar insertion
     * paths.
     */
    public static final int WRITE_CALENDAR = 1;
    public static final int WRITE_CALENDAR_READ_TASK = 1001;

    private CalendarDialog mCalendarDialog;

    /****************** 幸运宝箱相关 start *******************/
    private TextView boxTimeText;
    private TextView boxCoinText;
    private ImageView boxImage;
    private LinearLayout boxLayout;

    /**
     * Mirrors the last setUserVisibleHint value; it gates auto-opening, page reloads and the
     * outward box callbacks.
     */
    private boolean visibleToUser;

    /** 当前时间对应的宝箱信息 */
    private LuckyBoxModel.LuckyBoxInfoBean currentLuckyBox = null;

    /**
     * Holds the most recently started timer; cancelBoxCountdown cancels whatever this field
     * references and leaves the field set.
     */
    private BoxCountDownTimer countDownTimer = null;

    /**
     * Host listener set through setCallback; it may stay null, and every call site checks for
     * that.
     */
    private BoxCallback boxCallback;

    //开宝箱获得的金币数以及下次开宝箱时间
    private int luckyBoxCoin;
    /**
     * Coin count and next start time from the award response are kept in fields because the ad
     * lookup that follows is asynchronous and needs them later for the dialog.
     */
    private long luckyBoxStartTime;

    /**
     * Bound to the main looper so boxStartRunnable and calendarCheckRunnable run on the UI thread
     * and can be removed by identity.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Checked by calendarCheckRunnable and showSignSuccessDialog so that a calendar or sign-in
     * dialog does not open over a visible box dialog.
     */
    private AdLuckyBoxDialog mLuckyBoxDialog;

    /**
     * Checked by loadLuckyBox, which skips refreshing the box while this dialog is showing.
     */
    private SignSuccessDialog mSignSuccessDialog;


    /**
     * True from the start of an open request until the coin dialog is shown or the request fails;
     * while set, scheduleCalendarCheck posts nothing.
     */
    private boolean boxOpening = false;
    private boolean inBoxTime; //当前时间是否可以开宝箱
    /****************** 幸运宝箱相关 end  *******************/


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView, which looks up every view from getContentView.
        setContentView(R.layout.fragment_task);
        initView();
    }

    private void initView() {
        View rootView = getContentView();
        taskWebView = (PbWebViewLay) rootView.findViewById(R.id.task_pull_refresh_webview);
        taskWebView.hideTitleIcon(true);
        taskWebView.setActionBarThemeCallback(this);
        taskWebView.setShowProgressWhenRefresh(true);
        // An empty or missing host leaves the web view without a page; nothing else in this class
        // loads one.
        String uri = PreferenceUtils.getPreferences("sTaskApiHost", (String) null);
        if(!TextUtils.isEmpty(uri)){
            taskWebView.loadUrl(getActivity(), uri, PbWebViewLay.PBrowserType.MainBrowser);
        }

        boxTimeText = rootView.findViewById(R.id.tv_box_time);
        boxCoinText = rootView.findViewById(R.id.tv_box_coin);
        boxImage = rootView.findViewById(R.id.iv_box);
        boxLayout = rootView.findViewById(R.id.box_layout);
        boxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentLuckyBox stays null until a loadLuckyBox response yields a box whose
                // window has not ended, so early taps do nothing.
                if (currentLuckyBox == null) {
                    return;
                }
                // 非开宝箱时间，提示：未到开宝箱时间
                if (inBoxTime) {
                    //开始打开宝箱，立刻取消本地倒计时
                    cancelBoxCountdown();
                    // Set before the request so a calendar check triggered meanwhile is
                    // suppressed; inBoxTime is only updated by boxStartRunnable.
                    boxOpening = true;
                    loadLuckyBoxAward(currentLuckyBox.getId());
                } else {
                    AppCommonUtils.showToast("未到开宝箱时间", true);
                }
            }
        });

        // Runs once per view creation, independent of the lucky box flow.
        loadTaskCenterConfig();
    }





    /**
     * 初始化幸运宝箱
     */
    private void loadLuckyBox() {
        //如果当前签到成功弹窗显示，则不需要再去获取幸运宝箱
        if (mSignSuccessDialog != null && mSignSuccessDialog.isShowing()) {
            // Only an exception event is reported; the box is not reloaded until a later trigger
            // calls this method again.
            AdCacheEventReporter.commonExceptionEvent("getBoxGroup", "mSignSuccessDialog Showing");
            return;
        }
        //重新获取宝箱时，取消本地倒计时
        stopBoxCountdown();


        new LuckyBoxRequest(getActivity(), "", new LuckyBoxRequest.LuckyBoxCallback() {
            @Override
            public void success(Object object) {
                // Shown before the response is validated; the branches below hide it again when no
                // usable box remains.
                boxLayout.setVisibility(View.VISIBLE);
                LuckyBoxModel luckyBoxModel = (LuckyBoxModel) object;
                if(luckyBoxModel == null){
                    // Even with no model, the calendar prompt is still considered.
                    scheduleCalendarCheck();
                    return;
                }
                LuckyBoxModel.LuckyBoxInfoBean currentBox = luckyBoxModel.getLuckyBoxInfo();
                LuckyBoxModel.LuckyBoxInfoBean nextBox = luckyBoxModel.getNextLuckyBoxInfo();
                if (currentBox == null || nextBox == null) {
                    scheduleCalendarCheck();
                    return;
                }
                //判断属于哪一个宝箱时间段
                long currentTime = System.currentTimeMillis();
                long endTime = currentBox.getEndTime();
                long nextEndTime = nextBox.getEndTime();

                if (currentTime < endTime) { //当前宝箱的结束时间大于当前时间，说明当前的宝箱还没有结束
                    currentLuckyBox = currentBox;
                } else if (currentTime < nextEndTime) { //当前宝箱已结束，下一个宝箱还没有结束
                    currentLuckyBox = nextBox;
                } else { //两个宝箱都已结束，隐藏宝箱
                    boxLayout.setVisibility(View.GONE);
                    scheduleCalendarCheck();
                    return;
                }
                //展示新的幸运宝箱
                updateLuckyBoxView(currentLuckyBox);
                //宝箱时间变化时，通知外部更新宝箱倒计时
                if (boxCallback != null && currentLuckyBox != null) {
                    // The host receives the chosen box's window, whether it came from the current
                    // or the next box.
                    boxCallback.onNextBoxTime(currentLuckyBox.getStartTime(), currentLuckyBox.getEndTime());
                }
            }

            @Override
            public void fail(String message) {
                // A plain failure always hides the widget; onFail below hides it only for code
                // 10002 and otherwise leaves its visibility unchanged.
                AppCommonUtils.showToast(message, false);
                boxLayout.setVisibility(View.GONE);
                scheduleCalendarCheck();
            }

            @Override
            public void onFail(int code, String message) {
                if (code == 10002) { //隐藏宝箱
                    boxLayout.setVisibility(View.GONE);
                }
                //日历提醒
                scheduleCalendarCheck();
            }
        });
    }

    /**
     * Posts the calendar check unless it is the first call today or a box is opening.
     */
    private void scheduleCalendarCheck() {
        //日历提醒
        if (!isFirstShowCalendarToday() && !boxOpening) {
            // Posted without delay; onFragmentStopLazy removes it if it has not run yet.
            mHandler.post(calendarCheckRunnable);
        }
    }

    /**
     * 取消本地倒计时
     */
    private void cancelBoxCountdown() {
        // cancel on an already finished or cancelled CountDownTimer has no effect, so repeated
        // calls are harmless.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 开始倒计时
     */
    private void startBoxCountdown() {
        if (currentLuckyBox == null) {
            return;
        }
        //当前时间到当前宝箱结束时间差
        long countTime = currentLuckyBox.getEndTime() - System.currentTimeMillis();
        countDownTimer = new BoxCountDownTimer(countTime, 1000);
        countDownTimer.start();
    }

    /**
     * Unlike cancelBoxCountdown, also drops a pending boxStartRunnable, so neither the start check
     * nor the end countdown fires later.
     */
    private void stopBoxCountdown() {
        if (mHandler != null) {
            mHandler.removeCallbacks(boxStartRunnable);
        }
        //如果本地正在倒计时，则暂停
        cancelBoxCountdown();
    }

    /**
     * 展示下一个宝箱的开启时间，并在开启时间到达时重新检测
     */
    private void updateBoxCountdownText() {
        if (currentLuckyBox == null) {
            return;
        }
        long startTime = currentLuckyBox.getStartTime();
        // Produces, for example, "09:00开宝箱", or "明天09:00开宝箱" when the start falls on the next
        // calendar day.
        String text = formatBoxTime(startTime) + "开宝箱";
        boxTimeText.setText(text);
        long delay = startTime - System.currentTimeMillis();
        // When the start is still ahead, boxStartRunnable runs again at that moment and switches
        // to the end countdown; a start already in the past schedules nothing.
        if (delay > 0) {
            mHandler.postDelayed(boxStartRunnable, delay);
        }
    }

    private String formatBoxTime(long time) {
        // Uses the default time zone and locale; a new formatter is built on each call.
        String timeStr = new SimpleDateFormat("HH:mm").format(time);

        //判断是否跨天，如果跨天，则展示明天HH:mm
        Calendar currentCalendar = Calendar.getInstance();
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(time);

        int currentDate = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int timeDate = timeCalendar.get(Calendar.DAY_OF_YEAR);
        // Compares day-of-year only: today day 100 and start day 101 give -1 and the prefix; the
        // same day gives 0 and no prefix.
        if ((currentDate - timeDate) == -1) {
            timeStr = "明天" + timeStr;
        }
        return timeStr;
    }

    /**
     * 更新幸运宝箱信息
     * @param currentLuckyBox
     */
    private void updateLuckyBoxView(LuckyBoxModel.LuckyBoxInfoBean currentLuckyBox) {
        if (currentLuckyBox == null) {
            return;
        }
        //设置金币
        boxCoinText.setText("最高" + currentLuckyBox.getMaxCoins()+ "金币");

        // The image is enabled only when the status is 0.
        boxImage.setEnabled(currentLuckyBox.getStatus() == 0);

        //当前时间在宝箱开启时间段内，不是今日首次进入任务中心，且页面可见时，直接开宝箱
        if (isInBoxTime(currentLuckyBox) && !isFirstInTaskCenterToday() && visibleToUser) {
            //取消本地宝箱倒计时
            cancelBoxCountdown();
            loadLuckyBoxAward(currentLuckyBox.getId());
            boxOpening = true;
        } else {
            // 如果当前时间不在宝箱时间内，则倒计时为距离宝箱开启时间，否则为距离宝箱结束时间
            mHandler.post(boxStartRunnable);
            // While an open request is in flight the calendar prompt is held back.
            if (!boxOpening) {
                //未在开宝箱时，判断一下日历提醒
                scheduleCalendarCheck();
            }
        }
    }

    /**
     * 当前时间是否大于等于宝箱开始时间，并且小于宝箱结束时间
     * @param luckyBox
     * @return
     */
    private boolean isInBoxTime(LuckyBoxModel.LuckyBoxInfoBean luckyBox) {
        if (luckyBox == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long startTime = luckyBox.getStartTime();
        long endTime = luckyBox.getEndTime();
        // The window is half-open: at exactly the end time this returns false, and at exactly the
        // start time it returns true.
        if (currentTime >= startTime && currentTime < endTime) {
            return true;
        }

        return false;
    }

    /**
     * 检测当前时间和宝箱的开始、结束时间，刷新宝箱倒计时
     */
    private Runnable boxStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (isInBoxTime(currentLuckyBox)) {
                startBoxCountdown();
                inBoxTime = true;
            } else {
                //展示下一个新的宝箱信息
                updateBoxCountdownText();
                inBoxTime = false;
            }
        }
    };

    /**
     * 宝箱结束倒计时
     */
    class BoxCountDownTimer extends CountDownTimer {

        public BoxCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //宝箱结束时间结束，重新去获取宝箱
            loadLuckyBox();
            //任务中心不可见时通知外部
            if (boxCallback != null && !isFirstInTaskCenterToday() && !visibleToUser) {
                boxCallback.onBoxHide();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String timeStr = timeParse(millisUntilFinished);
            // Shows the remaining time, for example "04:30后结束".
            boxTimeText.setText(timeStr + "后结束");

            //任务中心不可见时通知外部
            if (boxCallback != null && !isFirstInTaskCenterToday() && !visibleToUser) {
                // Called on every tick while the conditions hold, so the host receives repeated
                // show notifications.
                boxCallback.onBoxShow();
            }
        }
    }

    /**
     * Splits the duration into whole minutes and the remainder rounded to seconds, each padded to
     * two digits: 270400 ms gives 4 minutes and 30400 ms, so "04:30"; minutes are not capped, so
     * 3900000 ms gives "65:00".
     */
    public String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);

        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    /**
     * 判断今日是否第一次到任务中心
     * @return
     */
    private boolean isFirstInTaskCenterToday() {
        // Both true branches store today's date, so after the first call on a given date every
        // later call that day returns false.
        String date = PreferenceUtils.getPreferences("KEY_USER_FIRST_IN_TASK_CENTER", null);
        //如果时间为空，说明之前没有时间记录，则立刻设置当前时间
        if (TextUtils.isEmpty(date)) {
            PreferenceUtils.setPreferences("KEY_USER_FIRST_IN_TASK_CENTER", AppCommonUtils.getCurrentDate());
            return true;
        }

        //如果时间不为空，并且不为今日，则需要更新时间至今日
        if (!AppCommonUtils.getCurrentDate().equals(date)) {
            PreferenceUtils.setPreferences("KEY_USER_FIRST_IN_TASK_CENTER", AppCommonUtils.getCurrentDate());
            return true;
        }
        return false;
    }


    /**
     * Applies the bar settings sent by the page; an empty right text hides the right icon instead
     * of setting text.
     */
    private void applyActionBarTheme(ActionBarBean actionBar) {
        if (taskWebView == null) {
            return;
        }
        String rightText = actionBar.getRightText();
        if (TextUtils.isEmpty(rightText)) {
            taskWebView.hideRightPageIcon();
        } else {
            taskWebView.showRightPageIcon();
            taskWebView.setRightText(rightText, actionBar.getRightTextColor());
        }

        //背景
        String bgColor = actionBar.getBgColor();
        taskWebView.setActionBarTheme(bgColor);

        //刷新
        if (actionBar.getRefreshIcon() == 0)  {
            taskWebView.hideRefreshIcon();
        }

        //是否显示关闭图标
        if (actionBar.getCloseIcon() == 0) {
            taskWebView.hideCloseIcon();
        }

        //右上角按钮点击回调
        String callback = actionBar.getCallback();
        // The page-supplied callback is handed to the web view, which uses it when the right
        // button is pressed.
        taskWebView.setRightActionCallback(callback);
    }



    /**
     * 开宝箱
     * @param id
     */
    private void loadLuckyBoxAward(int id) {
        //取消 自动开宝箱 时间的倒计时
        stopBoxCountdown();
        new LuckyBoxRewardTask(getActivity(), id, new LuckyBoxRewardTask.RewardCallback() {
            @Override
            public void success(Object object) {
                LuckyBoxAward luckyBoxAward = (LuckyBoxAward) object;
                if (luckyBoxAward != null) {
                    //开宝箱成功后，重新获取新的宝箱
                    loadLuckyBox();
                    luckyBoxCoin = luckyBoxAward.getCoin();
                    luckyBoxStartTime = luckyBoxAward.getStartTime();
                    int adPosId = AppStaticConfigManager.getInstance().getNextLuckyBoxAd();
                    showLuckyBoxAd(adPosId);
                } else {
                    // A null award clears the flag without showing any dialog.
                    boxOpening = false;
                }
            }

            @Override
            public void fail(String message) {
                // Both failure paths clear the flag so later calendar checks are no longer
                // suppressed.
                boxOpening = false;
                AppCommonUtils.showToast(message, false);
            }

            @Override
            public void onFail(int code, String message) {
                boxOpening = false;
                AppCommonUtils.showToast(message, false);
            }
        });
    }


    /**
     * Handles one node of the ad position chain; the activity is captured once and checked again
     * in each callback, because the fetch can finish after it is gone.
     */
    private void loadBoxAd(AdConfigModel.AdPosItem adPosItem){
        final Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            AdDataRequestEvent.newBoxEvent(BKEventUtils.getAdPosition(adPosItem)).trackFailed(-2, "activity end", adPosItem);
            return;
        }
        // adApiType 为 5 时直接由广告位构建广告
        if (adPosItem.adApiType == 5) {
            NativeAdInfo adInfo = new NativeAdInfo(adPosItem);
            showLuckyBoxAdDialog(adInfo, luckyBoxCoin, luckyBoxStartTime);
            AdDataRequestEvent.newBoxEvent(BKEventUtils.getAdPosition(adPosItem)).trackSuccess(adInfo);
        } else {
            AdManager.getInstance().fetchNativeAd(activity, adPosItem, new AdFetchListener() {
                @Override
                public void onFetchSucc(CachedNativeAd cachedAd) {
                    AdDataRequestEvent.newBoxEvent(BKEventUtils.getAdPosition(adPosItem)).trackSuccess(cachedAd);
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        showLuckyBoxAdDialog(cachedAd, luckyBoxCoin, luckyBoxStartTime);
                    }
                }

                @Override
                public void onFetchFail(int errorCode, String errorInfo, AdConfigModel.AdPosItem errorAdPosItem) {
                    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                        AdDataRequestEvent.newBoxEvent(BKEventUtils.getAdPosition(adPosItem)).trackFailed(-2, "activity end when fail", errorAdPosItem);
                        return;
                    }
                    // Falls back along the chain: with A→B, A failing loads B, and B failing with
                    // no next node shows the plain coin dialog.
                    boolean success = loadNextBoxAdPos(adPosItem);
                    if (!success) {
                        AdDataRequestEvent.newBoxEvent(BKEventUtils.getAdPosition(adPosItem)).trackFailed(-2, "next AdPosItem is null", errorAdPosItem);
                    }
                }
            });
        }
    }

    /**
     * Returns false when the chain has ended, after showing the dialog without an ad, and true
     * once loading of the next node has started.
     */
    private boolean loadNextBoxAdPos(@Nullable AdConfigModel.AdPosItem adPosItem){
        if (adPosItem == null || adPosItem.nextNodeLocal == null){
            //第一层广告失败，且无下一层广告
            showLuckyBoxDialog(luckyBoxCoin, luckyBoxStartTime);
            return false;
        }
        loadBoxAd(adPosItem.getNextNodeLocal());
        return true;
    }



    /**
     * 开宝箱成功后，加载广告并展示领取金币弹窗
     * @param adPosId 广告位
     */
    private void showLuckyBoxAd(int adPosId) {
        //宝箱弹窗曝光上报
        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_BOX_DIALOG_EXPOSURE");

        // A null result means no usable first node, so the plain coin dialog is shown and a -3
        // failure is tracked.
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(adPosId);
        if (adPosItem != null){
            loadBoxAd(adPosItem);
        } else {
            //没有第一节点，需要及时打点上报
            AdDataRequestEvent.newBoxEvent(adPosId).trackFailed(-3, "adPosItem is null");
            showLuckyBoxDialog(luckyBoxCoin, luckyBoxStartTime);
        }



    }
    /**
     * 展示本地领取金币弹窗
     * @param amount
     */
    private void showLuckyBoxDialog(int amount, long time) {
        String date = AppCommonUtils.getCurrentDateTimeNoSS();
        // The dialog is built before the activity check; it is shown, and boxOpening cleared, only
        // while the activity is alive.
        mLuckyBoxDialog = AdLuckyBoxDialog.getInstance(getActivity(), amount, time, null);
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            mLuckyBoxDialog.show();
            boxOpening = false;
            EventReporter.onEvent(AppContextHolder.globalContext, "BOX_DIALOG_EXPOSURE", "time", date);
        }
    }

    private void showLuckyBoxAdDialog(CachedNativeAd adInfo, int amount, long time) {
        // A null ad returns before anything is built or shown.
        if(adInfo == null){
            return;
        }
        String date = AppCommonUtils.getCurrentDateTimeNoSS();
        mLuckyBoxDialog = AdLuckyBoxDialog.getInstance(getActivity(), amount, time, adInfo);
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            mLuckyBoxDialog.show();
            boxOpening = false;
            // Besides the shared exposure event, the ad dialog also reports an ad exposure for
            // "welfare_page".
            KpEventManager.getInstance().adExposureEvent("welfare_page", "");
            EventReporter.onEvent(AppContextHolder.globalContext, "AD_BOX_DIALOG_EXPOSURE", "time", date);
        }
    }
    /**
     * Lets the host track the box: onBoxShow on each countdown tick and onBoxHide at its end, both
     * only while this page is not visible, and onNextBoxTime whenever loadLuckyBox picks a box.
     */
    public interface BoxCallback {
        void onBoxShow();

        void onBoxHide();

        void onNextBoxTime(long startTime, long endTime);
    }

    public void setCallback(BoxCallback boxCallback) {
        this.boxCallback = boxCallback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Subscriptions last from attach to detach and can fire before the view exists, which is
        // why several handlers check taskWebView for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRefreshTaskEvent(RefreshTaskEnent event) {
        if (taskWebView == null) {
            return;
        }
        // Reloads the page's router on every refresh event, visible or not.
        taskWebView.getWebView().callRouterReload();
    }

    /**
     * Lets the host activity route the back key into the web view's navigation.
     */
    public void onBackPressed() {
        if(taskWebView != null){
            taskWebView.onBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSwitchAccountEvent(UserInfoRefreshEvent event) {
        if (taskWebView == null) {
            return;
        }
        // While hidden the event is ignored and needReload is not set; when visible, cookies are
        // synced before the reload so the page sees the new session.
        if(visibleToUser){
            CookieSyncHelper.syncCookie();
            taskWebView.getWebView().callRouterReload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOpenCalendarEvent(OpenCalendarEvent event) {
        // The reward is requested only after a reminder has actually been inserted.
        if (insertCalendarEvent()) {
            // 日历插入成功
            onCalendarTaskFinished();
        }
    }

    private boolean insertCalendarEvent() {
        boolean isInsertSuccess = false;
        // From API 23 the insert runs only when fetchPermission returns true; older versions have
        // no runtime permission and insert directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CalendarReminderUtils.fetchPermission(getActivity(), WRITE_CALENDAR)) {
                isInsertSuccess = CalendarReminderUtils.addCalendarEvent(getActivity());
            }
        } else {
            isInsertSuccess = CalendarReminderUtils.addCalendarEvent(getActivity());
        }
        return isInsertSuccess;
    }

    private void onCalendarTaskFinished() {
        // Uses the same task id 44, as a string, that checkCalendarTaskStatus queries as an
        // integer.
        new TaskRewardRequest(getActivity(), "44", new RequestCallback() {
            @Override
            public void success(Object object) {
                TaskFinish taskFinish = (TaskFinish) object;
                if (taskFinish == null) {
                    return;
                }
                // Built with the server's reward count; the page is reloaded afterwards so it
                // reflects the finished task.
                new BKTaskFinishDialog(getActivity(), "开启签到提醒", taskFinish.getRewardNum());
                // 日历插入成功打点上报
                EventReporter.onEvent(AppContextHolder.globalContext, "CALENDAR_TASK_EXPENDITURE_COIN");
                taskWebView.getWebView().callRouterReload();
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    /**
     * Acts only while visible; the first visible resume only clears firstResume, and a pending
     * read task refresh replaces the page resume.
     */
    private void resumeBrowserOnResume(){
        if(visibleToUser){
            if(!firstResume){
                //非首次 onResume 时刷新webview
                if (ReadRewardHelper.getInstance().isRefreshReadTask()) {
                    ReadRewardHelper.getInstance().refreshReadTask();
                    return;
                }
                taskWebView.getWebView().browserPageResume();
            }
            firstResume = false;
        }
    }
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Forwards the resume to an open box dialog before the page is refreshed.
        if(mLuckyBoxDialog!=null && mLuckyBoxDialog.isShowing()){
            mLuckyBoxDialog.onResume();
        }
        resumeBrowserOnResume();
    }


    /**
     * Same rule as resumeBrowserOnResume, but keyed to visibility changes; firstVisible is cleared
     * on the first call whether or not anything ran.
     */
    private void resumeBrowserIfNeeded(){
        if(!firstVisible){
            //非首次可见时刷新webview
            if (ReadRewardHelper.getInstance().isRefreshReadTask()) {
                ReadRewardHelper.getInstance().refreshReadTask();
                return;
            }
            taskWebView.getWebView().browserPageResume();
        }
        firstVisible = false;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden only records the flag; timers and posted runnables keep running.
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Cookies are synced before the optional reload, and the box is reloaded each time the
            // page becomes visible.
            CookieSyncHelper.syncCookie();
            if (needReload) {
                needReload = false;
                taskWebView.getWebView().callRouterReload();
            }
            loadLuckyBox();
            resumeBrowserIfNeeded();
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Only the pending calendar check is removed on stop.
        mHandler.removeCallbacks(calendarCheckRunnable);
    }

    private Runnable calendarCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the prompt while a box dialog is up; otherwise the remote switch must be 1
            // before the task status is checked.
            if(mLuckyBoxDialog != null && mLuckyBoxDialog.isShowing()){
                return;
            }
            int switchState = AppStaticConfigManager.getInstance().getOpenCalendarState();
            // 开关打开
            if (switchState == 1) {
                checkCalendarTaskStatus();
            }
        }
    };

    /**
     * Same daily-record pattern as isFirstInTaskCenterToday, under its own key, so the two dates
     * are tracked separately.
     */
    private boolean isFirstShowCalendarToday() {
        String date = PreferenceUtils.getPreferences("KEY_FIRST_SHOW_CALENDAR", null);
        //如果时间为空，说明之前没有时间记录，则立刻设置当前时间
        if (TextUtils.isEmpty(date)) {
            PreferenceUtils.setPreferences("KEY_FIRST_SHOW_CALENDAR", AppCommonUtils.getCurrentDate());
            return true;
        }

        //如果时间不为空，并且不为今日，则需要更新时间至今日
        if (!AppCommonUtils.getCurrentDate().equals(date)) {
            PreferenceUtils.setPreferences("KEY_FIRST_SHOW_CALENDAR", AppCommonUtils.getCurrentDate());
            return true;
        }
        return false;
    }

    @Override
    public void setActionBarTheme(ActionBarBean bean) {
        applyActionBarTheme(bean);
    }

    /**
     * The dialog is considered only when task 44 reports zero finish times; a null model, null
     * status or failed request shows nothing.
     */
    private void checkCalendarTaskStatus() {
        new TaskStatusRequest(44, new RequestCallback() {
            @Override
            public void success(Object object) {
                TaskStatusModel taskStatusModel = (TaskStatusModel) object;
                if (taskStatusModel != null &&
                        taskStatusModel.getUserTaskStatus() != null &&
                        taskStatusModel.getUserTaskStatus().getFinishTimes() == 0) {
                    showCalendarDialog();
                }
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    private void showCalendarDialog() {
        // Passes at most once per date; on those days the stored counter limits how many days the
        // dialog appears.
        if (isFirstInTaskCenterData()) {
            // 最多弹出3次
            int openTimes = PreferenceUtils.getPreferences("KEY_USER_FIRST_IN_TASK_CENTER_DYA", 0);
            // Trace: the first day sets the counter to 1 and later qualifying days raise it to 2,
            // 3 and 4, so it shows on three days and stops at 4.
            if (openTimes > 3) {
                return;
            }

            mCalendarDialog = new CalendarDialog(getActivity(), new CalendarDialog.OnOpenCalendarCallback() {
                @Override
                public void onOpenCalendar() {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CALENDAR_TASK_OPEN_DIALOG_CLICK");
                    // Repeats insertCalendarEvent inline: permission first from API 23, direct
                    // insert below.
                    boolean isInsertSuccess = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (CalendarReminderUtils.fetchPermission(getActivity(), WRITE_CALENDAR)) {
                            isInsertSuccess = CalendarReminderUtils.addCalendarEvent(getActivity());
                        }
                    } else {
                        isInsertSuccess = CalendarReminderUtils.addCalendarEvent(getActivity());
                    }

                    if (isInsertSuccess) {
                        // 日历插入成功
                        onCalendarTaskFinished();
                    }
                }
            });

            mCalendarDialog.show();
            EventReporter.onEvent(AppContextHolder.globalContext, "CALENDAR_TASK_SHOW_DIALOG_EXPOSURE");
        }
    }

    /**
     * Besides the date, keeps the day counter read by showCalendarDialog: the first ever call sets
     * it to 1, and each new date raises it by one unless it is 0.
     */
    private boolean isFirstInTaskCenterData() {
        String date = PreferenceUtils.getPreferences("KEY_USER_FIRST_IN_TASK_CENTER_DATA", null);
        //如果时间为空，说明之前没有时间记录，则立刻设置当前时间
        if (TextUtils.isEmpty(date)) {
            PreferenceUtils.setPreferences("KEY_USER_FIRST_IN_TASK_CENTER_DATA", AppCommonUtils.getCurrentDate());
            PreferenceUtils.setPreferences("KEY_USER_FIRST_IN_TASK_CENTER_DYA", 1);
            return true;
        }

        //如果时间不为空，并且不为今日，则需要更新时间至今日
        if (!AppCommonUtils.getCurrentDate().equals(date)) {
            PreferenceUtils.setPreferences("KEY_USER_FIRST_IN_TASK_CENTER_DATA", AppCommonUtils.getCurrentDate());
            int openTimes = PreferenceUtils.getPreferences("KEY_USER_FIRST_IN_TASK_CENTER_DYA", 0);
            if (openTimes != 0) {
                PreferenceUtils.setPreferences("KEY_USER_FIRST_IN_TASK_CENTER_DYA", openTimes + 1);
            }
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskTranslateEvent(DebrisCenterReadTaskEvent enent) {
        // Resumes the page only while visible, without a reload.
        if (visibleToUser) {
            taskWebView.getWebView().browserPageResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskFinishEvent event) {
        // A null code means a task finished outside a share; the page is marked for reload on next
        // visibility instead of reloading now.
        if (event.getCode() == null) {
            CookieSyncHelper.syncCookie();
            needReload = true;
        } else {
            // A non-null code must parse as an integer; 0 goes to onComplete, -2 to onCancel, and
            // every other value to onError of the share callback.
            switch (Integer.parseInt(event.getCode())) {
                case 0:
                    UrlSchemeHandler.getInstance().mThirdShareCallback.onComplete(event);
                    break;
                case -2:
                    UrlSchemeHandler.getInstance().mThirdShareCallback.onCancel();
                    break;
                default:
                    UrlSchemeHandler.getInstance().mThirdShareCallback.onError();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSignSuccess(SignSuccessEvent event){
        // The sign-in dialog appears only when the static ad config enables it.
        if(AdStaticConfigManager.getInstance().signAdDialogOpen()){
            showSignSuccessDialog(event.getCoin());
        }
    }

    private void showSignSuccessDialog(final int coin) {
        //幸运宝箱弹窗或者领取日历弹窗正在显示时，不展示签到成功弹窗
        if ((mLuckyBoxDialog != null && mLuckyBoxDialog.isShowing()) || (mCalendarDialog != null && mCalendarDialog.isShowing())) {
            if (mLuckyBoxDialog != null && mLuckyBoxDialog.isShowing()) {
                AdCacheEventReporter.commonExceptionEvent("showSignSuccessDialog", "1");
            } else {
                AdCacheEventReporter.commonExceptionEvent("showSignSuccessDialog", "2");
            }
            return;
        }
        //展示签到成功，广告弹窗
        showSignSuccessAd(coin);
    }

    private void showSignSuccessAd(final int tips){
        // Ad position 236 is fixed; with no usable item a failure is tracked and a dialog without
        // an ad is created.
        final int adPosId = 236;
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(adPosId);
        if (adPosItem != null) {
            showSignAd(adPosItem, tips);
        } else {
            AdDataRequestEvent.newSignInPopEvent(adPosId).trackFailedWhenNoAdPosItem();
            // Assigned to the field so loadLuckyBox can see it showing and skip its refresh.
            mSignSuccessDialog = new SignSuccessDialog(getActivity(), tips, null);
        }
    }

    private void loadTaskCenterConfig() {
        //根据任务状态创建幸运抽奖并预加载红包
        new TaskTypeStatusRequest(3, new RequestCallback() {
            @Override
            public void success(Object object) {
                Integer state = (Integer) object;
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    //创建任务中心幸运抽奖
                    ChapterAdCache.getInstance().createTaskCenterLuckyPrize();
                    //预加载任务中心红包
                    ChapterAdCache.getInstance().preloadTaskCenterRedPacket();
                }

            }

            @Override
            public void fail(String message) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSwitchAccountEvent(LuckyPrizeCloseEvent event) {
        if (taskWebView == null) {
            return;
        }
        // After the prize closes, a visible page gets jsReload rather than a router reload; a
        // hidden page is left alone.
        if(visibleToUser){
            taskWebView.getWebView().jsReload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRefreshTaskEvent(ReadTaskRefreshTaskEvent enent) {
        if (taskWebView == null) {
            return;
        }
        // Runs whether or not the page is visible, once the web view exists.
        taskWebView.getWebView().resumeCalendarSignNoticeCallback();
    }

    //显示签到成功广告
    private void showSignAd(AdConfigModel.AdPosItem adPosItem, final int coin) {
        // adApiType 5 builds the ad from the position synchronously; other types fetch it and, if
        // the activity is still alive, create the dialog with the ad or, after a failure, without
        // one.
        if (adPosItem.adApiType == 5) {
            NativeAdInfo adInfo = new NativeAdInfo(adPosItem);
            BKEventUtils.setupAdCategory(adInfo, "sign_in_pop");
            AdDataRequestEvent.newSignInPopEvent(adPosItem.getAdPosition()).trackSuccess(adInfo);
            mSignSuccessDialog = new SignSuccessDialog(getActivity(), coin, adInfo);
        } else {
            AdManager.getInstance().fetchNativeAd(getActivity(), adPosItem, new AdFetchListener() {
                @Override
                public void onFetchSucc(CachedNativeAd cachedAd) {
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        //activity已销毁
                        return;
                    }
                    BKEventUtils.setupAdCategory(cachedAd, "sign_in_pop");
                    AdDataRequestEvent.newSignInPopEvent(adPosItem.getAdPosition()).trackSuccess(cachedAd);
                    mSignSuccessDialog = new SignSuccessDialog(activity, coin, cachedAd);
                }

                @Override
                public void onFetchFail(int errorCode, String errorInfo, AdConfigModel.AdPosItem errorAdPosItem) {
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        //activity已销毁
                        return;
                    }
                    //加载广告失败，展示不带广告的签到成功弹窗
                    AdDataRequestEvent.newSignInPopEvent(errorAdPosItem.getAdPosition()).trackFailed(errorCode, errorInfo);
                    mSignSuccessDialog = new SignSuccessDialog(activity, coin, null);
                }
            });
        }
    }
    
    
}
