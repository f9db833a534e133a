/*
 * A CustomDialog shown after a successful sign-in. It shows the coins earned, a pulsing button
 * that offers a reward video for more coins, and optionally a cached native ad. The constructor
 * stores its arguments and, if the activity is usable, calls show() and reports an exposure event.
 * show() leads to onCreate, where initView finds the views, starts the animation, binds the ad or
 * switches to a no-ad background, and asks AdManager for task 451's status to relabel the button.
 * bindAdContent chooses one of three ways to bind the ad: ZK native, API native, or any other
 * native ad, and the last of these is split again by isMNativeAd and by video or image.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.ApiNativeAd;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.NativeAdInfo;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到成功时弹出的Dialog
 */
public class SignSuccessDialog extends CustomDialog {

    private TextView subtitleView;
    private ViewGroup container;

    private TextView adLogoText;
    private ImageView adLogoIcon;
    private ImageView adImage;
    private RelativeLayout adVideoContainer;
    private RelativeLayout adContentContainer;
    private TTNativeAdView nativeAdView;
    private TTMediaView mediaView;
    private ImageView nativeAdImage;
    private FrameLayout advertiserLogoLayout;
    private LinearLayout contentLayout;
    private View includeAd;
    private ImageView closeButton;
    private TextView coinText;
    private TextView lookRewardText;

    /**
     * Kept for Glide loads and ad binding. It is stored before the constructor's validity check,
     * so it may be null or finishing when nothing is shown.
     */
    private Activity activity;
    /**
     * Shown with a plus sign: 20 becomes "+20".
     */
    private int coinAmount;
    /**
     * When null, initView shows the no-feed background instead of binding an ad. Otherwise the
     * type checks in bindAdContent decide which cast and binding path is used.
     */
    private CachedNativeAd cachedAd;

    /**
     * Static, so it is shared by every instance. The close click clears all of its queued
     * callbacks and messages, not only this dialog's.
     */
    private static Handler handler = new Handler();

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.reward_video_confirm_dialog_close) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_CLOSE");
                dismiss();
            } else if (id == R.id.tv_look_reward_video) {
                EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_CLICK");
                // The dialog stays open while the video plays and is dismissed only in the
                // completion callback. If that callback never fires, the dialog remains. The
                // numbers 451 and 232 are passed unchanged, and 451 is also the task id checked in
                // initView.
                AdManager.getInstance().playRewardVideo(451, 232, new AdManager.VideoPlayCompleteListener() {
                    @Override
                    public void onVideoPlayComplete(int adSource, int readDuration) {
                        dismiss();
                    }
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The fields are assigned before the activity check so that onCreate, which runs during
     * show(), can read them. The instance is already showing when the constructor returns.
     */
    public SignSuccessDialog(Activity ctx, int coinAmount, CachedNativeAd ad) {
        super(ctx);

        this.activity = ctx;
        this.coinAmount = coinAmount;
        this.cachedAd = ad;

        // For a null, finishing or destroyed activity, nothing is shown and no exposure event is
        // reported.
        if (ctx == null || ctx.isFinishing() || ctx.isDestroyed()) {
            return;
        }

        show();

        EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_EXPOSURE");
    }

    /**
     * The cast holds because bindAdContent calls this only when isApiNativeAd() is true. The ad is
     * bound to adVideoContainer, which this method hides, and image taps go to onNativeAdClick.
     */
    private void bindApiNativeAd() {
        adImage.setVisibility(View.VISIBLE);
        adVideoContainer.setVisibility(View.GONE);
        ApiNativeAd ad = (ApiNativeAd)cachedAd;
        ad.bindView(this.activity, adVideoContainer, ad.adPosItem.adPosLocal);
        Glide.with(this.activity).load(cachedAd.mContentImg)
                .placeholder(R.mipmap.ic_default_ad).error(R.mipmap.ic_default_ad)
                .into(adImage);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cachedAd.onNativeAdClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindNativeAd() {

        // The M path shows the TTNativeAdView with either its media view or an image loaded by
        // Glide. The list of clickable views is stored as a tag under id_m_btn_list before
        // bindView is called.
        if (cachedAd.isMNativeAd()) {
            adLogoText.setVisibility(View.GONE);
            adLogoIcon.setVisibility(View.GONE);
            adContentContainer.setVisibility(View.GONE);
            nativeAdView.setVisibility(View.VISIBLE);
            advertiserLogoLayout.setVisibility(View.VISIBLE);
            if (cachedAd.isNativeVideoAd()) {
                nativeAdImage.setVisibility(View.GONE);
                mediaView.setVisibility(View.VISIBLE);
            } else {
                mediaView.setVisibility(View.GONE);
                nativeAdImage.setVisibility(View.VISIBLE);
                // Glide throws when a load is started for a destroyed activity, so the image load
                // is skipped in that case.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()){
                    Glide.with(this.activity).load(cachedAd.mContentImg)
                            .placeholder(R.mipmap.ic_default_ad).error(R.mipmap.ic_default_ad)
                            .into(nativeAdImage);
                }
            }

            List<View> clickViews = new ArrayList<View>();
            clickViews.add(this.nativeAdView);
            clickViews.add(this.nativeAdImage);
            clickViews.add(this.mediaView);
            this.nativeAdView.setTag(R.id.id_m_btn_list, clickViews);

            cachedAd.bindView(this.activity, this.nativeAdView, cachedAd.adPosItem.adPosLocal);
        }
        else {
            // This path is the reverse of the M path: the logo and content container are shown and
            // the M views are hidden.
            advertiserLogoLayout.setVisibility(View.GONE);
            nativeAdView.setVisibility(View.GONE);
            adLogoIcon.setVisibility(View.VISIBLE);
            adLogoText.setVisibility(View.VISIBLE);
            adContentContainer.setVisibility(View.VISIBLE);
            cachedAd.bindView(adContentContainer, cachedAd.adPosItem.adPosLocal);

            // Clears what an earlier bind left behind: the video container is emptied, the image
            // is cleared, and any view carrying id_gdt_float_page_video_ad is removed from the gdt
            // container. This keeps repeated binds from stacking video views.
            adVideoContainer.removeAllViews();
            adImage.setImageResource(0);

            FrameLayout gdVideoContainer = container.findViewById(R.id.id_gdt_ad_container);
            if (gdVideoContainer != null){
                View oldVideoView = gdVideoContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                if(oldVideoView != null) {
                    gdVideoContainer.removeView(oldVideoView);
                }
            }
            // A video ad whose getVideoView returns null falls through to the image path below.
            if (cachedAd.isNativeVideoAd()) {
                View videoView = cachedAd.getVideoView(activity);
                if (videoView != null) {
                    adVideoContainer.setVisibility(View.VISIBLE);
                    adImage.setVisibility(View.GONE);
                    //设置ID，需要的时候进行回收；
                    videoView.setId(R.id.id_gdt_float_page_video_ad);
                    // The video view goes into the gdt container when the layout has one, and
                    // otherwise into adVideoContainer. The early return keeps the image branch
                    // from hiding it again.
                    if (gdVideoContainer != null){
                        gdVideoContainer.addView(videoView);
                    }else {
                        adVideoContainer.addView(videoView);
                    }
                    return;
                }
            }
            adVideoContainer.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);
            Glide.with(this.activity).load(cachedAd.mContentImg)
                    .placeholder(R.mipmap.ic_default_ad).error(R.mipmap.ic_default_ad)
                    .into(adImage);
        }
    }

    /**
     * An empty mDesc falls back to the default_title string. The logo text is hidden only for ZK
     * ads and the logo icon is always shown, but bindNativeAd later hides or shows both again.
     */
    private void bindAdContent() {
        if (cachedAd == null) {
            return;
        }
        if(TextUtils.isEmpty(cachedAd.mDesc)){
            subtitleView.setText(AppContextHolder.globalContext.getResources().getString(R.string.default_title));
        }
        else{
            subtitleView.setText(cachedAd.mDesc);
        }

        if (!cachedAd.isZKNativeAd()) {
            adLogoText.setVisibility(View.VISIBLE);
        } else {
            adLogoText.setVisibility(View.GONE);
        }

        adLogoIcon.setVisibility(View.VISIBLE);
        adLogoIcon.setImageResource(cachedAd.getAdvertiserLogo());

        // ZK is checked before API, and anything else goes to bindNativeAd.
        if (cachedAd.isZKNativeAd()) {
            bindZKNativeAd();
        } else if (cachedAd.isApiNativeAd()) {
            bindApiNativeAd();
        } else {
            bindNativeAd();
        }
    }

    /**
     * Binds the ad to the whole ad container and reports exposure at once through exposureZKAd. An
     * image tap opens mLinkUrl through navigationBreaderScheme with an empty second argument, then
     * reports the click.
     */
    private void bindZKNativeAd() {
        cachedAd.bindView(container, cachedAd.adPosItem.adPosLocal);
        final NativeAdInfo nativeAdInfo = (NativeAdInfo) cachedAd;
        nativeAdInfo.exposureZKAd(nativeAdInfo.adPosItem.adPosLocal);

        adImage.setVisibility(View.VISIBLE);
        adVideoContainer.setVisibility(View.GONE);
        Glide.with(this.activity).load(cachedAd.mContentImg)
                .placeholder(R.mipmap.ic_default_ad).error(R.mipmap.ic_default_ad)
                .into(adImage);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.navigationBreaderScheme(cachedAd.mLinkUrl, "");
                nativeAdInfo.clickZKAd(nativeAdInfo.adPosItem.adPosLocal);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        contentLayout = findViewById(R.id.ll_dialog_content);
        includeAd = findViewById(R.id.include_ad);
        container = findViewById(R.id.sign_ad_native_ad_container);

        adContentContainer = findViewById(R.id.ad_content_container);
        nativeAdView = findViewById(R.id.m_ad_container);
        mediaView = findViewById(R.id.m_ad_video);
        nativeAdImage = findViewById(R.id.m_ad_img);
        advertiserLogoLayout = findViewById(R.id.m_advertiser_logo);

        closeButton = findViewById(R.id.reward_video_confirm_dialog_close);
        // This listener is set here and again at the end of initView on the same view. The second
        // call replaces it with the same listener.
        findViewById(R.id.reward_video_confirm_dialog_close).setOnClickListener(clickListener);
        subtitleView = findViewById(R.id.sign_ad_reward_video_confirm_subtitle);
        adLogoText = findViewById(R.id.sign_ad_tv_ad_logo);
        adLogoIcon = findViewById(R.id.sign_ad_tv_ad_logo_icon);
        adImage = findViewById(R.id.sign_ad_img);
        adVideoContainer = findViewById(R.id.sign_ad_video);

        coinText = findViewById(R.id.tv_coin);
        lookRewardText = findViewById(R.id.tv_look_reward_video);

        coinText.setText("+" + coinAmount);

        lookRewardText.setVisibility(View.VISIBLE);
        // The pulse starts before the ad binding and the task check, so it runs whether or not an
        // ad is present.
        startScaleAnimation(lookRewardText);

        if (cachedAd != null) {
            bindAdContent();
        } else {
            showNoFeedBackground();
        }

        closeButton.setOnClickListener(clickListener);
        lookRewardText.setOnClickListener(clickListener);

        // Relabels the reward button from the task status. A null status or null user status
        // leaves the layout's text. Without a description, the label is built from the reward
        // number: 30 gives 看视频再领30金币.
        AdManager.getInstance().checkTask(451, new AdManager.TaskAvailableListener() {
            @Override
            public void onTaskAvailable(TaskStatusModel taskStatusModel) {
                if (taskStatusModel != null) {
                    TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
                    if (userTaskStatus != null) {
                        if (!TextUtils.isEmpty(userTaskStatus.getDescription())) {
                            lookRewardText.setText(userTaskStatus.getDescription());
                        } else {
                            lookRewardText.setText("看视频再领" + userTaskStatus.getRewardNum() + "金币");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, whose lookups need this layout.
        setCoverNightView(R.layout.dialog_sign_success_layout);

        initView();
    }

    /**
     * With no ad, the included ad block is hidden and the content area gets the no-feed
     * background.
     */
    private void showNoFeedBackground() {
        includeAd.setVisibility(View.GONE);
        contentLayout.setBackgroundResource(R.mipmap.ic_ad_dialog_no_feed_bg_w);
    }

    /**
     * 缩放效果动画
     */
    private void startScaleAnimation(View target) {
        // Shrinks the view to 90% around its centre, because both pivots are 0.5 relative to the
        // view itself. Each half takes 750 ms and REVERSE with INFINITE repeats it, so the view
        // pulses from 1.0 to 0.9 and back every 1.5 s until the animation is cleared.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(750);//设置动画持续时间
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        target.setAnimation(animation);
        target.startAnimation(target.getAnimation());
    }
}
