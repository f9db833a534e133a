/*
 * Shows overlay guides on the lucky-prize page. Under the new lucky-prize mode, addAdGuideView
 * picks a random countdown length, then either posts CountDownGuideTask when ad guides are on or
 * goes straight to the countdown bar. Otherwise it shows an ad-list guide once, until a tap
 * records it in preferences. The countdown bar runs a one-second timer and rewrites its text on
 * each tick. When the timer ends, the bar turns orange and a full-screen finish guide is added,
 * and tapping that guide finishes the activity. Activities are passed on through a WeakReference
 * and checked for finishing or destroyed before views are built.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementExposureEvent;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.timedown.CountDownTimerSupport;
import com.welvodor.breader.commonlib.utils.timedown.OnCountDownTimerListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 福利页免广告引导
 */
public class LuckyPrizeGuideHelper {
    /**
     * 添加到指定Activity上
     */
    public static void addAdGuideView(final Activity activity) {
        // Any exception in the synchronous part is reported as an event instead of reaching the
        // caller. Work inside the posted runnable runs later, outside this try.
        try {
            //活动为空或已销毁，则不展示
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            //活动已经结束，不展示
            if (activity.isFinishing()) {
                return;
            }

            // Holding the activity weakly lets the delayed guides find it gone and stop, rather
            // than keep it alive.
            WeakReference<Activity> weakReference = new WeakReference<>(activity);

            //福利免广告引导
            boolean isShown = PreferenceUtils.getPreferences("KEY_AD_LIST_INFO_GUIDE_SHOWN", false);
            // The new mode ignores the shown flag. The old mode shows its guide only while the
            // flag is unset and ad guides are enabled.
            if(LuckyPrizeManager.useNewLuckyPrize()){
                showLuckyPrizeGuide(activity, weakReference);
            }else{
                if (!isShown && AppConfig.showAdGuide) {
                    // Deferred through the decor view, so the content frame is looked up when the
                    // runnable runs, not during this call.
                    View decorView = activity.getWindow().getDecorView();
                    decorView.post(new Runnable() {
                        @Override
                        public void run() {
                            EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_SECOND_GUIDE_EXPOSURE");
                            final FrameLayout contentLayout = (FrameLayout) activity.findViewById(android.R.id.content);

                            final View guideView = LayoutInflater.from(activity).inflate(R.layout.bk_ad_list_info_guide_layout, null);

                            ImageView imageView = guideView.findViewById(R.id.iv_ad_list_guide);
                            TextView textView = guideView.findViewById(R.id.tv_desc);
                            String descStr = activity.getResources().getString(R.string.ad_list_guide_text);
                            textView.setText(Html.fromHtml(descStr));
                            // The GIF is bound to whatever activity is on top of the stack rather
                            // than this activity, and its source data is cached on disk.
                            Glide.with(ActivityStackManager.getStack().peek())
                                    .load(R.drawable.ic_ad_scroll)
                                    .asGif()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(imageView);

                            guideView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_SECOND_GUIDE_CLICK");
                                    // The flag is set only on a tap, so an overlay that was never
                                    // tapped appears again on the next call.
                                    PreferenceUtils.setPreferences("KEY_AD_LIST_INFO_GUIDE_SHOWN", true);
                                    contentLayout.removeView(guideView);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            guideView.setLayoutParams(params);
                            contentLayout.addView(guideView);
                        }
                    });
                }
            }
        }catch (Exception e){
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_MASK_EXCEPTION");
        }
    }

    /**
     * 是否是Browser Activity
     *
     * @param activity activity
     * @return 是否是Browser Activity
     */
    private static boolean isMainBrowserActivity(Activity activity) {
        // Matches the simple class name only, so a class with that name in any package counts.
        return "BKMainBrowserActivity".equals(activity.getClass().getSimpleName());
    }

    /**
     * 显示福利页面倒计时开始引导
     *
     * @param reference 福利页面
     */
    public static void showLuckyPrizeDetailCountDownStartGuide(final WeakReference<Activity> reference, final int seconds) {
        // Each early return reports an exception event naming this method and the reason, so a
        // skipped guide still leaves a trace.
        if (reference == null) {
            AdCacheEventReporter.commonExceptionEvent("showLuckyPrizeDetailCountDownStartGuide", "null == guideActivity");

            return;
        }
        final Activity activity = reference.get();
        if (activity == null || activity.isDestroyed()) {
            AdCacheEventReporter.commonExceptionEvent("showLuckyPrizeDetailCountDownStartGuide", "activity finish");
            return;
        }
        if (activity.isFinishing()) {
            AdCacheEventReporter.commonExceptionEvent("showLuckyPrizeDetailCountDownStartGuide", "activity finish");
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                final FrameLayout contentLayout = (FrameLayout) activity.findViewById(android.R.id.content);
                final View guideView = LayoutInflater.from(activity).inflate(R.layout.bk_lucky_prize_detail_count_down, null);
                ImageView iv_image_view_back = guideView.findViewById(R.id.iv_back);
                ImageView iv_image_view_close = guideView.findViewById(R.id.iv_close);
                // The config chooses between the close icon and the back icon, and exactly one of
                // the two is visible.
                boolean showClose = SpecialLuckyPrizeConfig.getInstance().luckyPrizePageGuideShowClose();
                if (showClose) {
                    iv_image_view_back.setVisibility(View.GONE);
                    iv_image_view_close.setVisibility(View.VISIBLE);
                } else {
                    iv_image_view_back.setVisibility(View.VISIBLE);
                    iv_image_view_close.setVisibility(View.GONE);
                }

                //BKMainBrowserActivity 页面需向下偏移一个状态栏的高度
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppCommonUtils.dipToPixel(48.0f));
                if (isMainBrowserActivity(activity)) {
                    params.topMargin = DeviceScreenUtils.getStatusBarHeight(activity);
                }
                // The bar spans the full width and is 48dp high, unlike the full-screen overlays.
                guideView.setLayoutParams(params);
                contentLayout.addView(guideView);

                // The timer starts only after the bar is attached, so its text view already has
                // the first value filled in.
                startCountDown(guideView, reference, seconds);
            }
        });
    }

    /**
     * 开始倒计时，结束后显示完成引导
     *
     * @param guideView     引导布局
     * @param guideActivity 福利页面
     */
    private static void startCountDown(final View guideView, final WeakReference<Activity> guideActivity, final int second) {
        // Does nothing if the activity is already gone. Otherwise it fills the text with the full
        // count, logs exposure with both remaining and total set to that count, and wires the tap
        // and timer callbacks before starting.
        Activity topActivity = guideActivity.get();
        if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
            final TextView countDownTextView = guideView.findViewById(R.id.lucky_prize_detail_count_down_text_view);
            String descStr = topActivity.getResources().getString(R.string.lucky_prize_detail_count_down_desc, "" + second);
            countDownTextView.setText(Html.fromHtml(descStr));
            ElementExposureEvent.trackLuckyPrizeDetailFinishButton(second, second);

            // Counts second×1000 ms in 1000 ms steps; for example, 9 seconds gives a 9000 ms
            // timer.
            final CountDownTimerSupport timer = new CountDownTimerSupport(second * 1000, 1000);
            // A tap logs the whole seconds still remaining and finishes the activity if it is
            // still alive. For example, 4500 ms left logs 4.
            guideView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (null != timer) {
                        ElementClickEvent.trackLuckyPrizeDetailFinishButton(timer.getMillisUntilFinished() / 1000, second);
                    } else {
                        ElementClickEvent.trackLuckyPrizeDetailFinishButton(0, second);
                    }
                    final Activity topActivity = guideActivity.get();
                    if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
                        topActivity.finish();
                    }
                }
            });

            timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millUntilFinished) {
                    if (null != countDownTextView) {
                        Activity topActivity = guideActivity.get();
                        // Integer division floors the remaining time, so 8999 ms is shown as 8.
                        long totalTime = millUntilFinished / 1000;
                        String descStr = topActivity.getResources().getString(R.string.lucky_prize_detail_count_down_desc, totalTime + "");
                        countDownTextView.setText(Html.fromHtml(descStr));
                    }
                }

                @Override
                public void onFinish() {
                    // On finish the bar shows fixed done text on an orange background and logs
                    // zero seconds left. It then attempts the full-screen finish guide on top.
                    if (null != countDownTextView) {
                        countDownTextView.setText("已完成，返回领奖励");
                        guideView.setBackgroundColor(Color.parseColor("#FF5A00"));
                        ElementExposureEvent.trackLuckyPrizeDetailFinishButton(0, second);
                        showLuckyPrizeDetailCountDownFinishGuide(guideActivity);
                    }
                }
            });
            timer.start();
        }
    }

    /**
     * 显示福利页-引导-使用新规则
     */
    private static void showLuckyPrizeGuide(final Activity guideActivity, final WeakReference<Activity> guideActivityRef) {
        int second = randomCountDownSeconds();
        // With ad guides off, the countdown bar is shown directly, and only while the lucky-prize
        // pop flag is set. With them on, the intro overlay comes first and dismissing it starts
        // the bar with the same seconds.
        if (!AppConfig.showAdGuide) {
            if(LuckyPrizeManager.isInLuckyPrizePop){
                showLuckyPrizeDetailCountDownStartGuide(guideActivityRef, second);
            }
            return;
        }
        View decorView = guideActivity.getWindow().getDecorView();
        // Posted 100 ms later on the decor view's queue rather than run inside this call.
        decorView.postDelayed(new CountDownGuideTask(guideActivity, second, guideActivityRef), 100);
    }

    /**
     * Defaults to 8 and 10 unless the config gives a range whose end is above its start, which
     * also keeps the nextInt bound positive. The bound is exclusive, so the result lies in [start,
     * end). The default yields 8 or 9, and a config of 5 to 7 yields 5 or 6.
     */
    private static int randomCountDownSeconds() {
        int startSecond = 8, endSecond = 10;
        AppStaticConfigInfo.LuckyPrizePageCountDown info = SpecialLuckyPrizeConfig.getInstance().getLuckyPrizePageCountDown();
        if (info != null && info.getEnd() > info.getStart()) {
            startSecond = info.getStart();
            endSecond = info.getEnd();
        }
        return (new Random()).nextInt(endSecond - startSecond) + startSecond;
    }

    /**
     * 显示福利页面倒计时结束引导
     *
     * @param reference 福利页面
     */
    private static void showLuckyPrizeDetailCountDownFinishGuide(final WeakReference<Activity> reference) {
        // When ad guides are off this guide is skipped entirely, and the orange finished bar is
        // the last thing shown.
        if (!AppConfig.showAdGuide) {
            return;
        }
        if (reference == null) {
            AdCacheEventReporter.commonExceptionEvent("showLuckyPrizeDetailCountDownFinishGuide", "null == guideActivity");

            return;
        }
        final Activity activity = reference.get();
        if (activity == null || activity.isDestroyed()) {
            AdCacheEventReporter.commonExceptionEvent("showLuckyPrizeDetailCountDownFinishGuide", "activity finish");
            return;
        }
        if (activity.isFinishing()) {
            AdCacheEventReporter.commonExceptionEvent("showLuckyPrizeDetailCountDownFinishGuide", "activity finish");
            return;
        }
        ElementExposureEvent.trackLuckyPrizeDetailFinishButtonGuide();

        final FrameLayout contentLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        final View guideView = LayoutInflater.from(activity).inflate(R.layout.bk_lucky_prize_detail_count_down_finish_guide, null);
        ImageView iv_image_view_back = guideView.findViewById(R.id.iv_back);
        ImageView iv_image_view_close = guideView.findViewById(R.id.iv_close);
        ImageView hand_click_image_view_back = guideView.findViewById(R.id.hand_click_image_view_back);
        RelativeLayout rl_guide_desc_back = guideView.findViewById(R.id.rl_guide_desc_back);
        ImageView hand_click_image_view_close = guideView.findViewById(R.id.hand_click_image_view_close);
        RelativeLayout rl_guide_desc_close = guideView.findViewById(R.id.rl_guide_desc_close);

        // The back variant and the close variant each have their own icon, hand pointer and
        // description. The config shows exactly one of the two sets.
        boolean showClose = SpecialLuckyPrizeConfig.getInstance().luckyPrizePageGuideShowClose();
        if (showClose) {
            iv_image_view_back.setVisibility(View.GONE);
            iv_image_view_close.setVisibility(View.VISIBLE);
            hand_click_image_view_back.setVisibility(View.GONE);
            rl_guide_desc_back.setVisibility(View.GONE);
            hand_click_image_view_close.setVisibility(View.VISIBLE);
            rl_guide_desc_close.setVisibility(View.VISIBLE);
        } else {
            iv_image_view_back.setVisibility(View.VISIBLE);
            iv_image_view_close.setVisibility(View.GONE);
            hand_click_image_view_back.setVisibility(View.VISIBLE);
            rl_guide_desc_back.setVisibility(View.VISIBLE);
            hand_click_image_view_close.setVisibility(View.GONE);
            rl_guide_desc_close.setVisibility(View.GONE);
        }

        //BKMainBrowserActivity 页面需向下偏移一个状态栏的高度
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (isMainBrowserActivity(activity)) {
            params.topMargin = DeviceScreenUtils.getStatusBarHeight(activity);
        }
        guideView.setLayoutParams(params);
        contentLayout.addView(guideView);
        // A tap anywhere removes the overlay and finishes the activity if it is still alive. The
        // click is logged only when finish actually runs.
        guideView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (guideView != null && contentLayout != null) {
                    contentLayout.removeView(guideView);
                }
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                    ElementClickEvent.trackLuckyPrizeDetailFinishButtonGuide();
                }
            }
        });
    }
}
