/*
 * Shows the result of opening a lucky box: the coin reward, the time the box can be opened again,
 * and either a cached native ad or, with no ad, a button that leads to the book store. onCreate
 * sets the layout and calls initView, which reads the close countdown from static config and binds
 * the ad through bindAd. bindAd sets up what all ad types share, then hands off to bindZkAd or
 * bindAdContent by ad type, and each of these may replace the bottom button's click listener.
 * initView then starts a looping pulse on the bottom button and the countdown that keeps the close
 * button hidden. Errors while binding or showing are reported as an event and not rethrown.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.NativeAdInfo;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.utils.timedown.CountDownTimerSupport;
import com.welvodor.breader.commonlib.utils.timedown.OnCountDownTimerListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 幸运宝箱广告对话框
 */
public class AdLuckyBoxDialog extends CustomDialog {
    /**
     * Fallback countdown in seconds: getCountdownFromConfig returns it when there is no config,
     * and startCountdown uses it when the configured value is negative.
     */
    public static final int COUNT_DEFAULT = 3;
    private Activity activity;
    private int coinReward;
    /**
     * Read in initView: negative means the default 3-second countdown, zero means the close button
     * shows at once, positive means that many seconds.
     */
    private int countdownSeconds;//倒计时秒数
    /**
     * Epoch milliseconds; formatTime turns it into HH:mm and adds the tomorrow prefix when it
     * falls on the next day.
     */
    private long boxTimeMillis;//下次开宝箱时间
    /**
     * May be null, which makes initView show the no-ad layout.
     */
    private CachedNativeAd cachedAd;
    /**
     * Set only in the negative-countdown branch of startCountdown; dismiss stops and clears it.
     */
    private CountDownTimerSupport countDownTimer;
    private ViewGroup nativeAdContainer;
    private RelativeLayout adContentContainer;
    /**
     * Receives the click-view list as a tag and is passed to cachedAd.bindView on the advertiser
     * id 4096 path.
     */
    private TTNativeAdView adContainerView;
    private TTMediaView adVideoView;
    private ImageView closeButton;
    private TextView closeCountText;
    private TextView bottomButton;
    private ImageView adImage;
    /**
     * Found in bindAd, so this and advertiserLogo stay null when there is no ad.
     */
    private TextView adLogoText;
    private ImageView advertiserLogo;
    private FrameLayout advertiserLogoContainer;

    /**
     * Views are not looked up here but in onCreate, so view fields stay null until the dialog is
     * shown.
     */
    public AdLuckyBoxDialog(Activity context, int coinReward, long boxTimeMillis, CachedNativeAd cachedAd) {
        super(context);
        this.coinReward = coinReward;
        this.boxTimeMillis = boxTimeMillis;
        this.cachedAd = cachedAd;
        BKEventUtils.setupAdCategory(cachedAd, "task_page_box");
        activity = context;
    }

    /**
     * Builds a new dialog on every call; nothing is cached.
     */
    public static AdLuckyBoxDialog getInstance(Activity context, int coinReward, long boxTimeMillis, CachedNativeAd cachedAd) {
        return new AdLuckyBoxDialog(context, coinReward, boxTimeMillis, cachedAd);
    }

    /**
     * Runs once from onCreate. countdownSeconds must be read and the close views found before
     * startCountdown runs at the end.
     */
    private void initView() {
        TextView tvBoxCoin = findViewById(R.id.tv_box_coin);
        // The reward is shown with a leading plus, e.g. 50 becomes "+50".
        tvBoxCoin.setText("+" + coinReward);
        TextView tv = findViewById(R.id.tv_box_time);
        String txt = formatTime(boxTimeMillis) + "可再次开启宝箱";
        tv.setText(txt);
        nativeAdContainer = findViewById(R.id.lucky_box_native_ad_container);
        adContentContainer = findViewById(R.id.ad_content_container);
        adContainerView = findViewById(R.id.m_ad_container);
        adVideoView = findViewById(R.id.m_ad_video);
        adImage = findViewById(R.id.m_ad_img);
        advertiserLogoContainer = findViewById(R.id.m_advertiser_logo);
        bottomButton = findViewById(R.id.tv_bottom_btn);
        closeButton = findViewById(R.id.reward_video_confirm_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AdLuckyBoxDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeCountText = findViewById(R.id.reward_video_confirm_dialog_close_count);
        countdownSeconds = getCountdownFromConfig();
        //广告
        try {
            if (cachedAd != null) {
                bindAd(cachedAd);
            } else {
                // No ad: the ad area is hidden and the bottom button dismisses the dialog, then
                // opens the book store.
                nativeAdContainer.setVisibility(View.GONE);
                bottomButton.setText("看小说领金币");
                bottomButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dismiss();
                        NavigationUtils.startBookStoreFragment();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "BOX_LUCKY_DIALOG_EXCEPTION");
        }
        // The pulse runs on the bottom button in both the ad and the no-ad case.
        startScaleAnimation(bottomButton);
        startCountdown();
    }

    /**
     * 根据比例重新调整广告视图的大小
     */
    private void resizeView(View view) {
        // The width is the screen width less 40dp of margin, and the height is 9/16 of it.
        // Example: on a 1080px screen where 40dp is 120px, the view is 960 wide and 540 high.
        int adWidth = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(40f);
        float h = 0.5625f;
        view.getLayoutParams().width = adWidth;
        view.getLayoutParams().height = (int) (adWidth * h);
    }

    @Override
    public void dismiss() {
        // Stops and clears the timer held in countDownTimer. The null check covers the case where
        // no timer was stored and also repeated dismiss calls.
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be in place before initView, whose findViewById calls look up its views.
        setCoverNightView(R.layout.luckybox_ad_dialog_layout);
        // Outside taps do not dismiss, so the close button, revealed after the countdown, is the
        // visible way out.
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Not a lifecycle override, so callers must call it from their own resume to resume the ad. It
     * does nothing when there is no ad.
     */
    public void onResume() {
        if (cachedAd != null) {
            cachedAd.adResume();
        }
    }

    @Override
    public void show() {
        // A failure to show the window is reported as an event instead of propagating to the
        // caller.
        try {
            super.show();
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "BOX_LUCKY_DIALOG_EXCEPTION");
        }
    }

    /**
     * Compares the day of year of now and of the target, using the default time zone. A difference
     * of -1 adds the tomorrow prefix, e.g. 08:30 tomorrow gives "明天08:30", while a time later
     * today gives "08:30".
     */
    private String formatTime(long timeMillis) {
        String pattern = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String date = sdf.format(timeMillis);
        Calendar today = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(timeMillis);
        int diff = today.get(Calendar.DAY_OF_YEAR) - other.get(Calendar.DAY_OF_YEAR);
        if (diff == -1) {
            date = "明天" + date;
        }
        return date;
    }

    /**
     * Returns COUNT_DEFAULT when the static config or its ad config is missing. Otherwise it
     * returns the configured value unchanged, which may be zero or negative; startCountdown
     * decides what those mean.
     */
    private int getCountdownFromConfig() {
        int count = COUNT_DEFAULT;
        AppStaticConfigInfo info = AppStaticConfigManager.getInstance().getAppStaticConfig();
        if (info != null) {
            AppStaticConfigInfo.AdConfig adConfig = info.getAdConfig();
            if (adConfig != null) {
                count = adConfig.getLuckyBoxRewardAdCountdown();
            }
        }
        return count;
    }

    /**
     * 绑定广告
     */
    private void bindAdContent() {
        // Advertiser id 4096 binds through adContainerView and shows either the media view or the
        // image. Any other non-zk ad binds to nativeAdContainer and gets its own video view.
        if (cachedAd.adPosItem.advertiserId == 4096) {
            adContentContainer.setVisibility(View.GONE);
            advertiserLogo.setVisibility(View.GONE);
            adLogoText.setVisibility(View.GONE);
            adContainerView.setVisibility(View.VISIBLE);
            advertiserLogoContainer.setVisibility(View.VISIBLE);
            // For a video ad, the media view is cleared of old children and sized to 16:9, and the
            // image is hidden.
            if (cachedAd.isNativeVideoAd()) {
                adVideoView.removeAllViews();
                resizeView(adVideoView);
                adVideoView.setVisibility(View.VISIBLE);
                adImage.setVisibility(View.GONE);
            } else {
                adVideoView.setVisibility(View.GONE);
                adImage.setVisibility(View.VISIBLE);
                resizeView(adImage);
                // The Glide load is skipped once the activity is destroyed or finishing, because
                // Glide refuses to start loads for a destroyed activity.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    Glide.with(activity).load(cachedAd.mContentImg)
                            .error(R.mipmap.coin_ad_default)
                            .into(adImage);
                }
            }
            // Replaces the listener set in bindAd, so a tap on the bottom button is passed on as a
            // click on the visible media or image view.
            bottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    KpEventManager.getInstance().adClickEvent("welfare_page", "");
                    if (cachedAd.isNativeVideoAd()) {
                        adVideoView.performClick();
                    } else {
                        adImage.performClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The container, image and media views are attached as a tag on the container before
            // bindView receives it.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adContainerView);
            clickViews.add(adImage);
            clickViews.add(adVideoView);
            adContainerView.setTag(R.id.id_m_btn_list, clickViews);
            cachedAd.bindView(activity, adContainerView, cachedAd.adPosItem.adPosLocal);
        } else {
            //绑定广点通广告事件监听事件
            adContentContainer.setVisibility(View.GONE);
            advertiserLogo.setVisibility(View.GONE);
            adLogoText.setVisibility(View.GONE);
            adContainerView.setVisibility(View.VISIBLE);
            advertiserLogoContainer.setVisibility(View.VISIBLE);
            // Before a new video view is added, any video view left from an earlier bind is
            // removed from both holders.
            cachedAd.bindView(nativeAdContainer,45);
            final ImageView adImage = findViewById(R.id.lucky_box_ad_img);
            final RelativeLayout adVideo = findViewById(R.id.lucky_box_ad_video);
            adVideo.removeAllViews();
            final FrameLayout mGdtMediaView = findViewById(R.id.id_gdt_ad_container);
            if (mGdtMediaView != null) {
                View videoView = mGdtMediaView.findViewById(R.id.id_gdt_float_page_video_ad);
                if (videoView != null) {
                    mGdtMediaView.removeView(videoView);
                }
            }
            // If the ad returns a video view, it goes into the container when one is found, or
            // else into the video layout, and the method returns. Image ads and video ads that
            // return no view fall through to the image below.
            if (cachedAd.isNativeVideoAd()) {
                View gdtView = cachedAd.getVideoView(activity);
                if (gdtView != null) {
                    adVideo.setVisibility(View.VISIBLE);
                    adImage.setVisibility(View.GONE);
                    // A fixed id lets the next bind find and remove this view in the lookup above.
                    gdtView.setId(R.id.id_gdt_float_page_video_ad);
                    if (mGdtMediaView != null) {
                        mGdtMediaView.addView(gdtView);
                    } else {
                        adVideo.addView(gdtView);
                    }
                    return;
                }
            }
            adVideo.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                Glide.with(activity).load(cachedAd.mContentImg).error(R.mipmap.coin_ad_default).into(adImage);
            }
        }
    }

    /**
     * 绑定众看原生广告
     */
    private void bindZkAd() {
        // For zk ads, exposure is reported as soon as the ad is bound and only the image is shown.
        // Taps are handled here by opening cachedAd.mLinkUrl.
        cachedAd.bindView(nativeAdContainer,45);
        // The cast assumes that an ad for which isZKNativeAd is true, checked in bindAd before
        // this runs, is a NativeAdInfo.
        NativeAdInfo nativeAd = (NativeAdInfo) cachedAd;
        nativeAd.exposureZKAd(nativeAd.adPosItem.adPosLocal);
        ImageView adImage = nativeAdContainer.findViewById(R.id.lucky_box_ad_img);
        adImage.setVisibility(View.VISIBLE);
        nativeAdContainer.findViewById(R.id.lucky_box_ad_video).setVisibility(View.GONE);
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Glide.with(activity).load(cachedAd.mContentImg).error(R.mipmap.coin_ad_default).into(adImage);
        }
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap on the image opens the link in the main browser. A tap on the bottom
                // button goes through navigationBreaderScheme instead. Both report the zk click
                // and the page click event.
                NavigationUtils.startMainBrowser(cachedAd.mLinkUrl, "");
                nativeAd.clickZKAd(nativeAd.adPosItem.adPosLocal);
                KpEventManager.getInstance().adClickEvent("welfare_page", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.navigationBreaderScheme(cachedAd.mLinkUrl, "");
                nativeAd.clickZKAd(nativeAd.adPosItem.adPosLocal);
                KpEventManager.getInstance().adClickEvent("welfare_page", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 绑定广告内容和事件
     */
    private void bindAd(CachedNativeAd nativeAd) {
        // Sets up what all ad types share and finds adLogoText and advertiserLogo. bindAdContent
        // and bindZkAd use these, so they must run after this setup.
        TextView tvSubTitle = findViewById(R.id.lucky_box_reward_video_confirm_subtitle);
        adLogoText = findViewById(R.id.lucky_box_tv_ad_logo);
        advertiserLogo = findViewById(R.id.lucky_box_advertiser_logo);
        advertiserLogo.setImageResource(nativeAd.getAdvertiserLogo());
        // The default bottom action passes a click on to the ad container. bindAdContent and
        // bindZkAd set their own listener, which replaces this one.
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (nativeAdContainer != null) {
                    nativeAdContainer.performClick();
                    KpEventManager.getInstance().adClickEvent("welfare_page", "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A null or empty description falls back to a fixed promotional line.
        if (!TextUtils.isEmpty(cachedAd.mDesc)) {
            tvSubTitle.setText(cachedAd.mDesc);
        } else {
            tvSubTitle.setText("【精选推荐】有98%的人对这条内容感兴趣，快点进来看看吧！");
        }
        // App ads get the download label; any other ad gets the view-details label.
        if (cachedAd.isAppAd()) {
            bottomButton.setText("立即下载");
        } else {
            bottomButton.setText("查看详情");
        }
        // The advertiser-id check below overrides this for every ad: id 4096 hides the text label
        // and shows the advertiser logo, and any other id shows the label. For non-zk ads,
        // bindAdContent then hides both again.
        if (!cachedAd.isZKNativeAd()) {
            adLogoText.setVisibility(View.VISIBLE);
        } else {
            adLogoText.setVisibility(View.GONE);
        }
        if (cachedAd.adPosItem.advertiserId == 4096) {
            adLogoText.setVisibility(View.GONE);
            advertiserLogo.setVisibility(View.VISIBLE);
        } else {
            adLogoText.setVisibility(View.VISIBLE);
        }
        // Applies the same category as the constructor did.
        BKEventUtils.setupAdCategory(cachedAd, "task_page_box");
        if (cachedAd.isZKNativeAd()) {
            bindZkAd();
        } else {
            bindAdContent();
        }
    }

    /**
     * 开始关闭按钮倒计时
     */
    private void startCountdown() {
        // Negative uses a COUNT_DEFAULT-second timer kept in countDownTimer, zero shows the close
        // button at once, and positive counts down the configured seconds with a local timer.
        if (countdownSeconds < 0) {
            //使用默认倒计时
            closeButton.setVisibility(View.GONE);
            closeCountText.setVisibility(View.VISIBLE);
            // 3000 ms total, with a tick every 1000 ms.
            countDownTimer = new CountDownTimerSupport(1000 * COUNT_DEFAULT, 1000);
            countDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onFinish() {
                    if (countDownTimer != null) {
                        // Once the countdown ends, the timer is reset and the close button
                        // replaces the number.
                        countDownTimer.reset();
                    }
                    closeButton.setVisibility(View.VISIBLE);
                    closeCountText.setVisibility(View.GONE);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 2500 ms left shows "2".
                    long mLeftSec = millisUntilFinished / 1000;
                    closeCountText.setText(String.valueOf(mLeftSec));
                }
            });
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else if (countdownSeconds == 0) {
            //没有倒计时
            closeButton.setVisibility(View.VISIBLE);
            closeCountText.setVisibility(View.GONE);
        } else {
            //按配置的秒数倒计时
            closeButton.setVisibility(View.GONE);
            closeCountText.setVisibility(View.VISIBLE);
            // Example: a value of 5 gives a 5000 ms countdown with one tick per second. The timer
            // is local and is not held in countDownTimer.
            CountDownTimerSupport timer = new CountDownTimerSupport(countdownSeconds * 1000, 1000);
            timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onFinish() {
                    if (timer != null) {
                        timer.reset();
                    }
                    closeButton.setVisibility(View.VISIBLE);
                    closeCountText.setVisibility(View.GONE);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    long mLeftSec = millisUntilFinished / 1000;
                    closeCountText.setText(String.valueOf(mLeftSec));
                }
            });
            timer.start();
        }
    }

    /**
     * 创建动画播放
     */
    private void startScaleAnimation(View vi) {
        // Shrinks to 90% around the center over 750 ms, then reverses, forever, so one full pulse
        // takes 1.5 s.
        float startScale = 1f;
        float endScale = 0.9f;
        float pivotX = 0.5f;
        float pivotY = 0.5f;
        long duration = 750;
        ScaleAnimation scaleAnimation = new ScaleAnimation(startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        // The same animation object is attached and then started, so the pulse begins at once.
        vi.setAnimation(scaleAnimation);
        vi.startAnimation(vi.getAnimation());
    }
}
