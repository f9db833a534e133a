/*
 * Shows a centered dialog with one cached native ad, a coin amount and, when a reward video can be
 * played, a pulsing button that plays it. The caller passes the ad and a completion listener
 * through setters before showing the dialog. onCreateView then runs initViews, which fills the
 * views and calls refreshAdContent to pick one of three rendering paths from the ad's type. The
 * reward button's visibility comes from isRewardVideoReady, and its label comes from the task
 * status fetched with the same id that playRewardVideo uses. The close button, or a finished
 * reward video, dismisses the dialog with state loss allowed.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ApiNativeAd;
import com.miraro.appdata.NativeAdInfo;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * newInstance passes no arguments, so the ad and the listener live only in fields set by setters.
 * After the fragment is recreated those fields are null, and refreshAdContent then dismisses the
 * dialog.
 */
public class CoinAdFragment extends DialogFragment {

    /**
     * Static, so every instance shares it; the close button clears every pending callback and
     * message on it before dismissing.
     */
    private static Handler handler = new Handler();

    private TextView adLogoView;
    private ImageView closeButton;
    private TextView subtitleView;
    private TextView coinView;
    private TextView lookVideoButton;
    /**
     * Must be set before the view is created, because initViews renders it at once; when it is
     * null, refreshAdContent dismisses immediately.
     */
    private CachedNativeAd nativeAd;
    private TTMediaView ttVideoView;
    private TTNativeAdView nativeAdWrapper;
    private ImageView adLogoIcon;
    private VideoCompleteListener videoListener;
    private ViewGroup adContainer;
    private ImageView adImage;
    private RelativeLayout videoContainer;

    /**
     * Swallows the back key by returning true for KEYCODE_BACK on both key down and key up, so
     * back cannot close the dialog; every other key passes through.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        }
    };

    /**
     * Shared by the close button and the reward button; whichever branch runs, the click is passed
     * to the Sensors Data tracker at the end.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.reward_video_confirm_dialog_close) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_COIN_CLOSE");
                dismissAllowingStateLoss();
            } else if (v.getId() == R.id.tv_look_reward_video) {
                EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_REWARD_BTN_CLICK");
                // Uses the same two ids that getTaskModel and isRewardVideoReady check, so the
                // button is only visible when this call has a configured slot and a ready video.
                AdManager.getInstance().playRewardVideo(
                        452,
                        237,
                        new AdManager.VideoPlayCompleteListener() {
                            @Override
                            public void onVideoPlayComplete(int diamond, int count) {
                                if (videoListener != null) {
                                    videoListener.videoComplete(diamond, count);
                                }
                                // Dismisses after the video completes even when no listener was
                                // set.
                                dismissAllowingStateLoss();
                            }
                        }
                );
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Shows an API-sourced ad as a static image: it hides the video container, binds the ad to it
     * for the ad's local position, and loads the content image with Glide, falling back to the
     * default mipmap if loading fails. Taps on the image go to the ad's own click handler. It
     * returns without touching any view once the host activity is finishing or destroyed.
     */
    private void showApiNativeAd() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        adImage.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        // The cast holds because refreshAdContent calls this method only after isApiNativeAd()
        // returned true.
        ApiNativeAd apiNativeAd = (ApiNativeAd) nativeAd;
        apiNativeAd.bindView(activity, videoContainer, nativeAd.adPosItem.adPosLocal);
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        Glide.with(activity) //图片url
                .load(nativeAd.mContentImg).error(R.mipmap.coin_ad_default)
                .into(adImage);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                nativeAd.onNativeAdClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * Fills the shared header views and then dispatches on ad type. The ZK check runs before the
     * API check, and every other ad goes to showNormalAd.
     */
    private void refreshAdContent() {

        final CachedNativeAd adModel = nativeAd;

        // Reached during onCreateView when no ad was set, so the dialog closes before it is ever
        // drawn.
        if (adModel == null) {
            dismissAllowingStateLoss();
            return;
        }
        // TextUtils.isEmpty covers both null and "", so either falls back to the default_title
        // string.
        if (!TextUtils.isEmpty(adModel.mDesc)) {
            subtitleView.setText(nativeAd.mDesc);
        } else {
            subtitleView.setText(AppContextHolder.globalContext.getResources().getString(R.string.default_title));
        }

        if (!nativeAd.isZKNativeAd()) {
            adLogoView.setVisibility(View.VISIBLE);
        } else {
            adLogoView.setVisibility(View.GONE);
        }
        adLogoIcon.setVisibility(View.VISIBLE);
        adLogoIcon.setImageResource(nativeAd.getAdvertiserLogo());

        if (nativeAd.isZKNativeAd()) {
            showZkAd();
        } else if (nativeAd.isApiNativeAd()) {
            showApiNativeAd();
        } else {
            showNormalAd();
        }
    }

    /**
     * Renders SDK-based ads along two branches split by advertiser id 4096. That id binds into the
     * TTNativeAdView wrapper and switches between the TT media view and the image. Every other id
     * binds into adContainer, clears what a previous render left behind, then adds a fresh video
     * view or falls back to the image.
     */
    private void showNormalAd() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        if (nativeAd.adPosItem.advertiserId == 4096) {
            adLogoView.setVisibility(View.GONE);
            nativeAd.bindView(activity, nativeAdWrapper, nativeAd.adPosItem.adPosLocal);
            if (nativeAd.isNativeVideoAd()) {
                adImage.setVisibility(View.GONE);
                ttVideoView.setVisibility(View.VISIBLE);
            } else {
                ttVideoView.setVisibility(View.GONE);
                adImage.setVisibility(View.VISIBLE);
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
                Glide.with(activity) //图片url
                        .load(nativeAd.mContentImg).error(R.mipmap.coin_ad_default)
                        .into(adImage);
            }
        } else {
            nativeAd.bindView(adContainer, nativeAd.adPosItem.adPosLocal);
            adLogoView.setVisibility(View.VISIBLE);
            // Clearing the old children, the image drawable and the old video view keeps repeated
            // renders from stacking video views or showing a stale image.
            videoContainer.removeAllViews();
            adImage.setImageResource(0);

            FrameLayout gdtContainer = adContainer.findViewById(R.id.id_gdt_ad_container);
            if (gdtContainer != null) {
                View touTiaoVideoView = gdtContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                if (touTiaoVideoView != null) {
                    gdtContainer.removeView(touTiaoVideoView);
                }
            }

            if (nativeAd.isNativeVideoAd()) {
                View nativeVideoView = nativeAd.getVideoView(getActivity());
                if (nativeVideoView != null) {
                    videoContainer.setVisibility(View.VISIBLE);
                    adImage.setVisibility(View.GONE);
                    // Giving the view this fixed id lets the removal step above find and drop it
                    // on the next render.
                    nativeVideoView.setId(R.id.id_gdt_float_page_video_ad);
                    // Uses the inner container when the layout has one, otherwise the video
                    // container.
                    if (gdtContainer != null) {
                        gdtContainer.addView(nativeVideoView);
                    } else {
                        videoContainer.addView(nativeVideoView);
                    }

                    // Returns so the image is not loaded as well; when getVideoView returns null,
                    // execution falls through to the image path.
                    return;
                }
            }
            videoContainer.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity()) //图片url
                    .load(nativeAd.mContentImg).error(R.mipmap.coin_ad_default)
                    .into(adImage);
        }
    }

    /**
     * Binds the ad and reports its exposure for its local position right away, then shows the
     * content image. A tap opens the ad's link through the app scheme navigator and reports a
     * click; the cast holds because this path runs only when isZKNativeAd() is true.
     */
    private void showZkAd() {
        nativeAd.bindView(adContainer, nativeAd.adPosItem.adPosLocal);
        NativeAdInfo nativeAdInfo = (NativeAdInfo) nativeAd;
        nativeAdInfo.exposureZKAd(nativeAdInfo.adPosItem.adPosLocal);
        adImage.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        Glide.with(getActivity()) //图片url
        .load(nativeAd.mContentImg).error(R.mipmap.coin_ad_default)
                .into(adImage);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.navigationBreaderScheme(nativeAd.mLinkUrl, "");
                nativeAdInfo.clickZKAd(nativeAdInfo.adPosItem.adPosLocal);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static CoinAdFragment newInstance() {
        return new CoinAdFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.coin_ad_fragment_layout, container, false);
        initViews(root);
        return root;
    }

    /**
     * Resumes the ad each time the fragment resumes, but only when an ad was set.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (nativeAd != null) {
            nativeAd.adResume();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * The dialog window exists by onStart, so it is set up here. It cannot be cancelled by an
     * outside touch, the back key is swallowed, and it is centered at 300dp converted to pixels.
     * The transparent background leaves only the layout's own shape visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(keyListener);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = AppCommonUtils.dipToPixel(300);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    public void setNativeAd(CachedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }


    public void setVideoListener(VideoCompleteListener listener) {
        this.videoListener = listener;
    }

    /**
     * Any exception thrown while showing is caught and reported as an event instead of crashing
     * the caller.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_DIALOG_EXCEPTION");
        }
    }

    /**
     * Pulses the view without end: it scales from 100% to 90% around its center over 750 ms,
     * reverses, and repeats indefinitely.
     */
    private void startScaleAnimation(View view) {

        Animation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(750);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.setAnimation(animation);
        view.startAnimation(view.getAnimation());
    }

    /**
     * Runs inside onCreateView, so the ad and ConfigManager must be ready before it is called. It
     * looks up the views, sets the coin text, renders the ad, decides whether the reward button
     * shows and sets the button's label. The close listener is attached twice, but it is the same
     * listener, so one tap still triggers one action.
     */
    private void initViews(View root) {

        adContainer = root.findViewById(R.id.coin_ad_native_ad_container);
        nativeAdWrapper = root.findViewById(R.id.coin_ad_native_ad_container_wrapper);
        ttVideoView = root.findViewById(R.id.coin_ad_tt_video);
        closeButton = root.findViewById(R.id.reward_video_confirm_dialog_close);
        root.findViewById(R.id.reward_video_confirm_dialog_close).setOnClickListener(clickListener);
        subtitleView = root.findViewById(R.id.coin_ad_reward_video_confirm_subtitle);
        adLogoView = root.findViewById(R.id.coin_ad_tv_ad_logo);
        adLogoIcon = root.findViewById(R.id.coin_ad_tv_ad_logo_icon);
        adImage = root.findViewById(R.id.coin_ad_img);
        videoContainer = root.findViewById(R.id.coin_ad_video);
        coinView = root.findViewById(R.id.tv_coin);
        lookVideoButton = root.findViewById(R.id.tv_look_reward_video);

        String coin = ConfigManager.getInstance().getChapterPrizeCoinQuantity();
        // A quantity of "20", for example, is shown as "+20".
        coinView.setText("+" + coin);

        refreshAdContent();

        boolean isLookVideoReady = isRewardVideoReady();
        if (isLookVideoReady) {
            lookVideoButton.setVisibility(View.VISIBLE);
            EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_REWARD_BTN_EXPOSURE");
            startScaleAnimation(lookVideoButton);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            lookVideoButton.setVisibility(View.INVISIBLE);
        }
        closeButton.setOnClickListener(clickListener);
        lookVideoButton.setOnClickListener(clickListener);

        // The label is the status description when one exists, otherwise a text built from the
        // reward number. If the model or the status is null, the layout's own text stays.
        TaskStatusModel model = AdManager.getInstance().getTaskModel(452);
        if (model != null) {
            TaskStatusModel.UserTaskStatus status = model.getUserTaskStatus();
            if (status != null) {
                if (!TextUtils.isEmpty(status.getDescription())) {
                    lookVideoButton.setText(status.getDescription());
                } else {
                    lookVideoButton.setText("看视频免" + status.getRewardNum() + "分钟广告");
                }
            }
        }
    }

    //首先要看的看视频的广告位配置成功
    private boolean isRewardVideoReady() {
        // Both checks always run, but an event is logged only when a video is available, as
        // success or as a missing slot config. For example, a ready video with an ineffective slot
        // logs a failure and returns false.
        boolean adPosItemEffective = AdManager.getInstance().adPosItemEffective(237);
        boolean isReady = AdManager.getInstance().rewardVideoAvailable(452);
        if (isReady) {
            if (adPosItemEffective) {
                AdDataRequestEvent.newVideoEvent(237)
                        .trackSuccessWithVideoItem();
            } else {
                AdDataRequestEvent.newVideoEvent(237)
                        .trackFailedWhenNoAdPosItem();
            }
        }
        return (adPosItemEffective && isReady);
    }

    /**
     * These overrides forward lifecycle changes to the Sensors Data auto-track helper after
     * calling the superclass.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Receives the diamond and count values that AdManager reports when a reward video finishes.
     */
    public interface VideoCompleteListener {
        void videoComplete(int diamond, int count);
    }
}
