/*
 * Wraps a video ad listener and uses each ad callback (onCreate, onLoad, onShow, onPlayCompletion,
 * onClick, onClose, onFailed) to forward the event, add or remove floating views, and report play
 * and conversion events. The views are a dimming night overlay, a countdown close button, a
 * "change video" button and a reward title. Each is added to the window of whichever activity is
 * on top of ActivityStackManager's stack at that moment. Boolean flags shared between the
 * callbacks and the button click handlers decide which views appear, whether the wrapped listener
 * hears onClose once or twice, and whether the chapter-end reward for local position 26 is
 * requested. onShow is expected before the others, because it sets the start time that elapsed
 * seconds and stay durations are measured from.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.ui.VideoCloseConfirmDialog;
import com.welvodor.breader.commonlib.bus.ChapterEndVideoEvent;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdPlayEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;
import java.util.Stack;

public class RewardVideoAdPresenter implements VideoAdListener {

    /**
     * Set in onShow; onFailed retries the failing item's next fallback node only while this is
     * still false.
     */
    protected boolean shown;
    /**
     * Set only by a successful chapter-end reward request; once true, closes stop requesting that
     * reward.
     */
    private boolean rewardGranted;
    private VideoAdListener listener;
    private AdConfigModel.AdPosItem adPosItem;
    /**
     * Set at play completion; onClick starts a reward task only after it, and the play events
     * report it.
     */
    private boolean playCompleted;
    private Activity activity;
    private boolean nightMode;
    /**
     * Seconds left on the close button; updateCountdown lowers it by one per second until it
     * reaches 0.
     */
    private int countdownSeconds;
    /**
     * Until this is true, taps on the close button are only tracked and do nothing else.
     */
    private boolean countdownFinished;
    /**
     * Wall-clock milliseconds taken in onShow; it stays 0 until then, so durations computed
     * earlier are measured from 0.
     */
    private long showStartTime;
    private TextView closeButton;
    private ViewGroup rewardTitleView;
    private TextView nextVideoButton;
    private View nightOverlayView;
    private boolean clicked;
    /**
     * Bound to the main looper so delayed view changes run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when the close button is tapped after the countdown; from then on showRewardTitle does
     * nothing.
     */
    private boolean closeRequested;
    /**
     * Set when a close path has already called listener.onClose. The following onClose then
     * neither notifies the listener again nor reports the reward, and it resets the flag at its
     * end.
     */
    private boolean closeHandled;
    /**
     * Set by the "change video" tap so that the onClose that follows skips the chapter-end reward
     * report; onClose then resets it.
     */
    private boolean nextVideoRequested;
    /**
     * When true, the close button is never added or removed; onFailed also passes this value on
     * when it retries.
     */
    private boolean skipOverlay;
    /**
     * Stored only when keepCachedAd is true; onLoad shows it on the presenter's activity.
     */
    private CachedVideoAd cachedAd;
    private boolean keepCachedAd;
    private boolean appAd;  //是否为应用下载广告

    /**
     * Night mode is read once here, so the show and hide overlay calls agree even if the theme
     * changes during playback. showCloseButtonSeconds seeds the countdown: with 5, the button
     * reads 5, 4, 3, 2, 1 and then the close label about five seconds after it appears.
     */
    public RewardVideoAdPresenter(Activity activity,
                                  AdConfigModel.AdPosItem adPosItem,
                                  VideoAdListener listener,
                                  int showCloseButtonSeconds,
                                  boolean skipOverlay,
                                  boolean keepCachedAd) {
        this.activity = activity;
        this.adPosItem = adPosItem;
        this.listener = listener;
        this.nightMode = NavigationUtils.isNight();
        this.countdownSeconds = showCloseButtonSeconds;
        this.skipOverlay = skipOverlay;
        this.keepCachedAd = keepCachedAd;
        BKEventUtils.setupAdCategory(adPosItem, "video");
    }

    /**
     * Adds a full-screen translucent dimming view over the top activity. Returns quietly when
     * night mode is off or there is no live top activity, and a failed add is only printed.
     */
    private void showNightOverlay() {
        if (!nightMode) {
            return;
        }
        Stack<Activity> stack = ActivityStackManager.getStack();
        if (null == stack || stack.empty()) {
            return;
        }
        Activity topActivity = stack.peek();
        if (null == topActivity || topActivity.isDestroyed() || topActivity.isFinishing()) {
            return;
        }
        // Uses the current top of the stack, not the stored activity, so the view lands on
        // whichever activity is in front when the callback runs.
        WindowManager windowManager = (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Not focusable and not touchable, so every touch passes through the overlay to the
        // content beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        try {
            windowManager.addView(getNightOverlayView(topActivity), layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the cached overlay instance. The field is cleared only after removal succeeds; if no
     * overlay exists, the getter builds a new unattached view, removeView throws, and the
     * exception is printed.
     */
    private void hideNightOverlay() {
        if (!nightMode) {
            return;
        }
        Stack<Activity> stack = ActivityStackManager.getStack();
        if (null == stack || stack.empty()) {
            return;
        }
        Activity topActivity = stack.peek();
        if (null == topActivity || topActivity.isFinishing() || topActivity.isDestroyed()) {
            return;
        }
        WindowManager windowManager = (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        try {
            windowManager.removeView(getNightOverlayView(topActivity));
            nightOverlayView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示更多视频按钮
    private void showNextVideoButton() {
        if (adPosItem == null) {
            return;
        }
        // The local positions listed here never get the "change video" button.
        switch (adPosItem.adPosLocal) {
            case 143:
            case 144:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 145:
            case 127:
            case 125:
            case 177:
            case 179:
            case 178:
            case 180:
            case 225:
            case 226:
            case 230:
            case 232:
            case 237:
            case 295:
                return;
        }
        // The button needs the unlimited group, and a show time of -1 turns it off; the show time
        // is compared only with -1 and does not delay anything here.
        if (ConfigManager.getInstance().isUnlimitedGroup() && ConfigManager.getInstance().getNextVideoBtnShowTime() != -1) {
            Stack<Activity> stack = ActivityStackManager.getStack();
            if (null == stack || stack.empty()) {
                return;
            }
            Activity topActivity = stack.peek();
            if (null == topActivity || topActivity.isDestroyed() || topActivity.isFinishing()) {
                return;
            }
            WindowManager windowManager = (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return;
            }

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            // The button is anchored to the bottom-right corner, 16dp in from the right edge and
            // 140dp up from the bottom.
            layoutParams.x = AppCommonUtils.dipToPixel(16f);
            layoutParams.y = AppCommonUtils.dipToPixel(140f);
            try {
                windowManager.addView(getNextVideoButton(topActivity), layoutParams);
                // The exposure event is logged only after addView succeeds, because a failure
                // jumps to the catch.
                EventReporter.onEvent(topActivity, "AD_PLAY_NEXT_VIDEO_EXPOSURE");
                int hideTime = ConfigManager.getInstance().getNextVideoBtnHideTime();
                // A positive hide time in seconds removes the button on a timer; for example, 5
                // posts hideNextVideoButton 5000 ms later. Zero or a negative value leaves it up
                // until completion or close.
                if (hideTime > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideNextVideoButton();
                        }
                    }, hideTime * 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //显示奖励标题提示
    private void showRewardTitle() {
        // Local positions 12 and 16 never show the title; hideRewardTitle skips the same
        // positions.
        switch (adPosItem.adPosLocal) {
            case 12:
            case 16:
                return;
        }
        //关闭、 点击视频也不显示
        if (closeRequested || clicked) {
            return;
        }
        // Only the unlimited group sees the title, centred at the top and 60dp down.
        if (ConfigManager.getInstance().isUnlimitedGroup()) {
            Stack<Activity> stack = ActivityStackManager.getStack();
            if (null == stack || stack.empty()) {
                return;
            }
            Activity topActivity = stack.peek();
            if (null == topActivity || topActivity.isDestroyed() || topActivity.isFinishing()) {
                return;
            }
            WindowManager windowManager = (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return;
            }

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.y = AppCommonUtils.dipToPixel(60f);
            try {
                windowManager.addView(getRewardTitleView(topActivity), layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same position and group gates as showRewardTitle, so it only tries to remove the
     * title in cases where it could have been added.
     */
    private void hideRewardTitle() {
        switch (adPosItem.adPosLocal) {
            case 12:
            case 16:
                return;
        }
        if (!ConfigManager.getInstance().isUnlimitedGroup()) {
            return;
        }
        Stack<Activity> stack = ActivityStackManager.getStack();
        if (null == stack || stack.empty()) {
            return;
        }
        Activity topActivity = stack.peek();
        if (null == topActivity || topActivity.isFinishing() || topActivity.isDestroyed()) {
            return;
        }
        WindowManager windowManager = (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        try {
            // If no title was added, the getter inflates a new view, removeView throws, and the
            // exception is printed.
            windowManager.removeView(getRewardTitleView(topActivity));
            rewardTitleView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //隐藏更多视频按钮
    private void hideNextVideoButton() {
        if (!ConfigManager.getInstance().isUnlimitedGroup() || ConfigManager.getInstance().getNextVideoBtnShowTime() == -1) {
            return;
        }
        Stack<Activity> stack = ActivityStackManager.getStack();
        if (null == stack || stack.empty()) {
            return;
        }
        Activity topActivity = stack.peek();
        if (null == topActivity || topActivity.isDestroyed() || topActivity.isFinishing()) {
            return;
        }
        WindowManager windowManager = (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        try {
            windowManager.removeView(getNextVideoButton(topActivity));
            nextVideoButton = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions 24 and 26, as resolved by BKEventUtils; onLoad and onFailed skip data-request
     * success and failure tracking for them.
     */
    private boolean isSpecialPosition() {
        int adPos = BKEventUtils.getAdPosition(adPosItem);
        return adPos == 26 || adPos == 24;
    }

    /**
     * Places the close button at the top-right, 8dp from the right and 24dp from the top, then
     * starts the countdown.
     */
    private void showCloseButton() {
        if (skipOverlay) {
            return;
        }
        Stack<Activity> stack = ActivityStackManager.getStack();
        if (null == stack || stack.empty()) {
            return;
        }
        Activity topActivity = stack.peek();
        if (null == topActivity || topActivity.isDestroyed() || topActivity.isFinishing()) {
            return;
        }
        WindowManager windowManager = (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.x = AppCommonUtils.dipToPixel(8f);
        layoutParams.y = AppCommonUtils.dipToPixel(24f);
        try {
            windowManager.addView(getCloseButton(topActivity), layoutParams);
            // The countdown starts only when addView succeeds, so a failed add leaves
            // countdownFinished false.
            updateCountdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleCloseButton() {
        // 延迟显示关闭按钮
        if (adPosItem.adType == 4 && (adPosItem.adPosLocal == 5
                || adPosItem.adPosLocal == 23
                || adPosItem.adPosLocal == 24
                || adPosItem.adPosLocal == 26)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCloseButton();
                }
            }, 800);
        }
    }

    /**
     * Clears the field only on successful removal; with skipOverlay set it returns at once,
     * matching showCloseButton.
     */
    private void hideCloseButton() {
        if (skipOverlay) {
            return;
        }
        Stack<Activity> stack = ActivityStackManager.getStack();
        if (null == stack || stack.empty()) {
            return;
        }
        Activity topActivity = stack.peek();
        if (null == topActivity || topActivity.isFinishing() || topActivity.isDestroyed()) {
            return;
        }
        WindowManager windowManager = (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        try {
            windowManager.removeView(getCloseButton(topActivity));
            closeButton = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getNightOverlayView(Activity activity) {
        if (null == nightOverlayView) {
            nightOverlayView = new View(activity);
            // ARGB colour with alpha 0xC8, which is 200 of 255, so the overlay is mostly opaque
            // near-black.
            nightOverlayView.setBackgroundColor(0xC80B0B0C);
        }
        return nightOverlayView;
    }

    /**
     * Stops without rescheduling if the button has been removed (field null) or there is no live
     * top activity. In those cases countdownFinished stays false and later taps are ignored.
     */
    private void updateCountdown() {
        if (null == closeButton) {
            return;
        }
        Stack<Activity> stack = ActivityStackManager.getStack();
        if (null == stack || stack.empty()) {
            return;
        }
        Activity topActivity = stack.peek();
        if (null == topActivity || topActivity.isDestroyed() || topActivity.isFinishing()) {
            return;
        }
        closeButton.setText(closeButton.getResources()
                .getString(R.string.close_countdown_txt,
                        String.valueOf(countdownSeconds)));
        // Tick trace with countdownSeconds at 1: the text shows 1 and the value drops to 0. The
        // next tick shows 0, then replaces it with the close label and sets countdownFinished.
        if (countdownSeconds > 0) {
            countdownSeconds--;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateCountdown();
                }
            }, 1000);
        } else {
            closeButton.setText("关闭");
            countdownFinished = true;
        }
    }

    /**
     * Built once and cached. appAd must be set through setIsAppAd before the first build to get
     * the download title; otherwise the other title is used, parsed as HTML.
     */
    private View getRewardTitleView(Activity activity) {
        if (rewardTitleView == null) {
            rewardTitleView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.ad_video_reward_title_layout, null, false);
            TextView titleTV = rewardTitleView.findViewById(R.id.ad_video_reward_title_content);
            titleTV.setLineSpacing(0f, 1.3f);
            String dlTitle = AdConfigManager.getRewardTitleList().dlRewardTitle;
            String ldTitle = AdConfigManager.getRewardTitleList().ldRewardTitle;
            titleTV.setText(Html.fromHtml(appAd ? dlTitle : ldTitle));
        }
        return rewardTitleView;
    }

    private View getNextVideoButton(final Activity activity) {
        if (nextVideoButton == null) {
            nextVideoButton = new TextView(activity);
            int padding_x = AppCommonUtils.dipToPixel(10f);
            int padding_y = AppCommonUtils.dipToPixel(4f);
            //播放更多视频按钮
            SpannableString contentSpannable = new SpannableString("不喜欢？" + "换个视频");
            // Colours the last four characters, the "换个视频" part, orange while the rest keeps the
            // default text colour.
            contentSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")),
                    contentSpannable.length() - 4,
                    contentSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nextVideoButton.setPadding(padding_x, padding_y, padding_x, padding_y);
            nextVideoButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            nextVideoButton.setTextColor(Color.parseColor("#DDDDDD"));
            nextVideoButton.setBackgroundResource(R.drawable.reward_video_close_btn_bg);
            nextVideoButton.setText(contentSpannable);
            nextVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Removes itself and finishes the top activity before setting
                    // nextVideoRequested and attaching the next ad.
                    hideNextVideoButton();
                    ActivityStackManager.getStack().peek().finish();
                    nextVideoRequested = true;
                    playNextVideo();
                    EventReporter.onEvent(activity, "AD_PLAY_NEXT_VIDEO_CLICK");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return nextVideoButton;
    }

    private View getCloseButton(final Activity activity) {
        if (null == closeButton) {
            closeButton = new TextView(activity);
            int padding_x = AppCommonUtils.dipToPixel(10f);
            int padding_y = AppCommonUtils.dipToPixel(4f);
            closeButton.setPadding(padding_x, padding_y, padding_x, padding_y);
            closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            closeButton.setTextColor(Color.parseColor("#DDDDDD"));
            closeButton.setBackgroundResource(R.drawable.reward_video_close_btn_bg);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Taps before the countdown ends are tracked but do not close anything.
                    if (!countdownFinished) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    closeRequested = true;
                    hideCloseButton();
                    // The confirm dialog appears only when config enables it and the user has not
                    // opted out through this preference; otherwise the ad closes at once.
                    boolean hasClickNotShow = PreferenceUtils.getPreferences("KEY_VIDEO_AD_CLOSE_CONFIRM_NOT_SHOW", false);
                    if (ConfigManager.getInstance().showVipAtCloseVideo() && !hasClickNotShow) {
                        Stack<Activity> stack = ActivityStackManager.getStack();
                        if (null == stack || stack.empty()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        Activity topActivity = stack.peek();
                        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        new VideoCloseConfirmDialog(topActivity, new VideoCloseConfirmDialog.Callback() {
                            @Override
                            public void buyVip() {
                                // Buying VIP requests the reward with postEvent false, so no
                                // ChapterEndVideoEvent is posted on this path.
                                closeHandled = true;
                                ActivityStackManager.getStack().peek()
                                        .finish();
                                NavigationUtils.startVipActivity(activity, "source_ad_video_close_dialog", 0);
                                if (listener != null) {
                                    listener.onClose();
                                }
                                if (!rewardGranted && adPosItem.adPosLocal == 26) {
                                    reportChapterEndReward(adPosItem, false);
                                }
                                MobclickAgent.onEvent(AppContextHolder.globalContext, "AD_VIDEO_CLOSE_DIALOG_BUY_VIP");
                            }

                            @Override
                            public void close() {
                                // With an empty stack the listener is told without setting
                                // closeHandled, so a later onClose from the ad would notify it
                                // again.
                                Stack<Activity> stack = ActivityStackManager.getStack();
                                if (null == stack || stack.empty()) {
                                    if (listener != null) {
                                        listener.onClose();
                                    }
                                    return;
                                }
                                closeHandled = true;
                                stack.peek().finish();
                                if (listener != null) {
                                    listener.onClose();
                                }
                                if (!rewardGranted && adPosItem.adPosLocal == 26) {
                                    reportChapterEndReward(adPosItem, true);
                                }
                                MobclickAgent.onEvent(AppContextHolder.globalContext, "AD_VIDEO_CLOSE_DIALOG_READ");
                            }
                        }).show();
                    } else {
                        closeHandled = true;
                        ActivityStackManager.getStack().peek().finish();
                        if (listener != null) {
                            listener.onClose();
                        }
                        if (!rewardGranted && adPosItem.adPosLocal == 26) {
                            reportChapterEndReward(adPosItem, true);
                        }
                    }
                    // Stay duration is measured at tap time, before any dialog choice, and the
                    // force-close statistic is sent on both the dialog and the direct path.
                    adPosItem.putStatParam("stayDuration", formatStayDuration(System.currentTimeMillis() - showStartTime));
                    AdManager.adStatistics("AD_REWARD_VIDEO_FORCE_CLOSE_CLICK", adPosItem);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return closeButton;
    }

    /**
     * Asks AdConfigManager for another item at the same local position. When none is available, it
     * tracks a request failure with code -3 and attaches nothing.
     */
    public void playNextVideo() {
        AdConfigModel.AdPosItem item = AdConfigManager.getAvailableAdPosItemAndSupplement(adPosItem.adPosLocal);
        if (null == item) {
            AdDataRequestEvent.newVideoEvent(adPosItem.adPosLocal).trackFailed(-3, "adPosItem is nil when show next");
            return;
        }
        // Reports the switch with the current item's completion flag and seconds watched, and uses
        // the stack top when no activity was stored.
        AdPlayEvent.next(item, playCompleted, elapsedSeconds());
        if (activity == null) {
            AdManager.getInstance().attachVideoAd(ActivityStackManager.getStack().peek(),
                    item, true, true, listener);
        } else {
            AdManager.getInstance().attachVideoAd(activity, item, true, true, listener);
        }
    }

    /**
     * 新激励视频任务是否中奖
     */
    private boolean rollProbability(int rrobability) {
        //产生1~100的随机数
        Random rand = new Random();
        int probability = rand.nextInt(100) + 1;

        // When config asks for it, a toast shows both the configured and the drawn number.
        if (AdConfigManager.isShowToastProbabilityInfo()) {
            String text = "激励视频任务==返回的概率:" + rrobability + ",生成的概率:" + probability;
            AppCommonUtils.showToast(text,false);
        }
        return probability <= rrobability;
    }

    /**
     * On success it tracks a reward conversion with the configured coin count, optionally posts
     * ChapterEndVideoEvent, and sets rewardGranted. On failure it only tracks the error, so a
     * later close may request the reward again.
     */
    private void reportChapterEndReward(AdConfigModel.AdPosItem adPosItem, final boolean postEvent) {
        new ChapterEndVideoRewardTask(adPosItem, 3, new RequestCallback() {
            @Override
            public void success(@Nullable Object responseModel) {
                int coinCount = ConfigManager.getInstance().getChapterEndVideoCoinCount();
                AdConversionEvent.newChapterEndVideoReward(2, 0, null)
                        .setupAdPosItem(adPosItem)
                        .setCoin(coinCount).trackVideoPlay();
                if (postEvent) {
                    EventBus.getDefault().post(new ChapterEndVideoEvent());
                }
                rewardGranted = true;
            }

            @Override
            public void fail(@Nullable String errorMsg) {
                AdConversionEvent.newChapterEndVideoReward(3, -2,
                        errorMsg).setupAdPosItem(adPosItem).trackVideoPlay();
            }
        });
    }

    /**
     * 视频播放停留时长埋点
     */
    private String formatStayDuration(long duration) {
        //duration单位毫秒
        String result = "wtf";
        if (duration < 0) {
            return result;
        } else if (duration <= 3 * 1000) {
            result = "1-3秒";
        } else if (duration <= 6 * 1000) {
            result = "4-6秒";
        } else if (duration <= 10 * 1000) {
            result = "7-10秒";
        } else if (duration > 10 * 1000) {
            result = "10秒以上";
        }
        return result;
    }


//------------------------------------------------ Callback -------------- ----------------------
    @Override
    public void onCached() {
        if (null != listener) {
            listener.onCached();
        }
    }

    @Override
    public void onLoad() {
        if (null != listener) {
            listener.onLoad();
        }
        if (keepCachedAd && null != cachedAd) {
            cachedAd.show(activity);
        }
        if (!isSpecialPosition()) {
            AdDataRequestEvent.newVideoEvent(BKEventUtils.getAdPosition(adPosItem)).trackSuccess(adPosItem);
        }
    }

    @Override
    public void onFailed(@NonNull int errorCode, @NonNull String errorMsg, @Nullable AdConfigModel.AdPosItem adPosItem) {
        // The parameter adPosItem is the failing node and shadows the field; the later type check
        // deliberately uses this.adPosItem. Before the ad shows, a failing node that has a next
        // node is retried with the same settings. On that path the listener is not told about the
        // failure, and a failure is tracked only when the attach returns false.
        if (!shown && null != adPosItem && null != adPosItem.nextNodeLocal) {
            // Retry
            Activity topActivity = activity;
            if (null == topActivity) {
                topActivity = ActivityStackManager.getStack().peek();
            }
            if (!AdManager.getInstance().attachVideoAd(topActivity, adPosItem.getNextNodeLocal(), skipOverlay, keepCachedAd, listener)) {
                if (!isSpecialPosition()) {
                    AdDataRequestEvent.newVideoEvent(BKEventUtils.getAdPosition(adPosItem)).trackFailed(adPosItem);
                }
            }
        } else {
            if (!isSpecialPosition()) {
                AdDataRequestEvent.newVideoEvent(BKEventUtils.getAdPosition(adPosItem)).trackFailed(adPosItem);
            }
            if (!shown && null != this.adPosItem && this.adPosItem.adType == 4) {
                switch (this.adPosItem.adPosLocal) {
                    case 5:
                    case 23:
                    case 24:
                    case 26:
                    case 43:
                        break;
                    default:
                        handler.post(() -> {
                            // 失败时不再弹出提示
                        });
                        break;
                }

            }
            // Without a retry, the listener hears the failure and any close button is removed.
            if (null != listener) {
                listener.onFailed(errorCode, errorMsg, adPosItem);
            }
            hideCloseButton();
        }
    }

    @Override
    public void onShow() {
        // The timestamp is taken before anything else, so every later duration counts from this
        // moment.
        showStartTime = System.currentTimeMillis();
        if (null != listener) {
            listener.onShow();
        }
        // Set after the listener runs and before the views are added; from here on onFailed stops
        // retrying.
        shown = true;
        showNightOverlay();
        scheduleCloseButton();
        showNextVideoButton();

        BKEventUtils.setupAdCategory(adPosItem, "video");
        AdPlayEvent.start(adPosItem);
        AdExposureEvent.trackEvent(adPosItem);
    }

    @Override
    public void onCreate(CachedVideoAd cachedVideoAd) {
        if (null != listener) {
            listener.onCreate(cachedVideoAd);
        }
        if (keepCachedAd) {
            cachedAd = cachedVideoAd;
        }
        if (null != cachedVideoAd && null != cachedVideoAd.adPosItem) {
            BKEventUtils.setupAdCategory(cachedVideoAd.adPosItem, "video");
        }
    }

    @Override
    public void onPlayCompletion() {
        if (null != listener) {
            listener.onPlayCompletion();
        }
        hideCloseButton();
        hideNextVideoButton();
        if (!clicked && ConfigManager.getInstance().enableReward(adPosItem.adPosLocal)) {
            boolean isPostReward = rollProbability(adPosItem.rewardProbability);
            if (isPostReward) {
                adPosItem.isPostReward = isPostReward;
                showRewardTitle();
            }
        }
        // Set after the draw, so showRewardTitle still sees the earlier state; the finish event
        // gets the seconds watched.
        playCompleted = true;
        AdPlayEvent.finish(adPosItem, elapsedSeconds());
    }

    @Override
    public void onClick() {
        clicked = true;
        if (null != listener) {
            listener.onClick();
        }
        hideRewardTitle();
        if (playCompleted && ConfigManager.getInstance().enableReward(adPosItem.adPosLocal)) {
            RewardTaskManager.getInstance().startTask(adPosItem);
        }
        AdClickEvent.trackEvent(adPosItem);
    }

    @Override
    public void onClose() {
        if (null != listener && !closeHandled) {
            listener.onClose();
        }
        hideNightOverlay();
        hideRewardTitle();
        hideNextVideoButton();
        RewardTaskManager.getInstance().onClose();
        AdPlayEvent.close(adPosItem, playCompleted, elapsedSeconds());
        // A close that follows a "next video" tap, a granted reward, or the close button (which
        // already told the listener and reported) does not report the chapter-end reward again.
        if (!nextVideoRequested && !rewardGranted && !closeHandled) {
            if (26 == adPosItem.adPosLocal) {
                reportChapterEndReward(adPosItem, true);
            }
        }
        // Both flags are cleared so the next close is judged only by what happens after this one.
        nextVideoRequested = false;
        closeHandled = false;
    }

    @Override
    public void setIsAppAd() {
        appAd = true;
    }

    /**
     * Integer division truncates, so 4999 ms gives 4 seconds.
     */
    private long elapsedSeconds() {
        return (System.currentTimeMillis() - showStartTime) / 1000;
    }
}
