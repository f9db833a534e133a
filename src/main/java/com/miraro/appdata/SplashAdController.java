/*
 * Drives the splash advertisement screen: it inflates the ad layout, runs a skip countdown, shows
 * a locally downloaded ad image and sends the user home when the timer ends, a button is pressed
 * or the ad is clicked. Every exit goes through openHome, which starts the home activity and then
 * closeSplash, which sets adClicked and finishes the activity. The timer callback checks that
 * flag, so home is not launched twice.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bikann.coolpad.R;
import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.base.BaseFragmentActivity;
import com.melrevia.common.view.counter.CounterTickListener;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.config.SplashAdConfigManager;
import com.welvodor.breader.commonlib.advertisement.splash.AdCounterButton;
import com.welvodor.breader.view.BKHomeActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

/**
 * 开屏广告ViewController
 */

public class SplashAdController implements View.OnClickListener {
    /**
     * Lets the host report ad clicks and exposures for the ad item the controller was built with.
     */
    public interface SplashAdListener {
        void onAdClick(AdConfigModel.AdPosItem adPosItem);
        void onAdExposure(AdConfigModel.AdPosItem adPosItem);
    }

    private Activity activity;
    private AdCounterButton counterButton;
    private View adView;
    private AdConfigModel.AdPosItem adPosItem;
    private ImageView imageView;
    private SplashAdListener listener;
    /**
     * Set by closeSplash on every exit, not only on an ad click, so a timer that ends afterwards
     * does not open home again.
     */
    private boolean adClicked = false;

    public SplashAdController(final Activity activity, final AdConfigModel.AdPosItem adPosItem, SplashAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        ViewStub adViewStub = activity.findViewById(R.id.wel_stub_layout);
        // A ViewStub loses its parent once inflated, so the layout is inflated only while the stub
        // is still in place.
        if (adViewStub != null && adViewStub.getParent() != null) {
            adView = ((ViewStub) this.activity.findViewById(R.id.wel_stub_layout)).inflate();
        }
        this.adPosItem = adPosItem;
        RelativeLayout btnSkip = (RelativeLayout) adView.findViewById(R.id.fy_ad_btn_skip);
        btnSkip.setOnClickListener(this);
        counterButton = (AdCounterButton) adView.findViewById(R.id.fy_ad_skip);
        counterButton.setOnClickListener(this);
        // 倒计时时间
        int timeOut = 6;
        // 适配开发者配置的倒计时时间
        if (this.adPosItem.adApiType == 5) {
            if (adPosItem.opAdInfo != null && adPosItem.opAdInfo.countDown > 0) {
                timeOut = adPosItem.opAdInfo.countDown + 1;
                counterButton.setTotalTime(timeOut);
            } else {
                counterButton.setTotalTime(5);
            }
        } else {
            counterButton.setTotalTime(timeOut);
        }
        // 设置倒计时监听器
        counterButton.setOnTickListener(new CounterTickListener() {
            @Override
            public void onTicking(int i) {
                String sTime = i + "  跳过";
                counterButton.setText(sTime);
            }

            @Override
            public void onTimerFinish() {
                // 倒计时结束，隐藏按钮并进入首页
                counterButton.setVisibility(View.GONE);
                if (!adClicked) {
                    openHome(null);
                }
            }

            @Override
            public void onTimerStart(int i) {
                String sTime = i + "  跳过";
                counterButton.setText(sTime);
            }
        });
        // The timer starts before the image is checked, so even when no image is shown the
        // countdown still ends in openHome.
        counterButton.startTimerTask();
        imageView = (ImageView) adView.findViewById(R.id.fy_ad_layout_iv);
        if (usesOpAdInfo()) {
            // For non-type-2 items the image is attempted when opAdInfo is null or carries a
            // picture; showAdImage then falls back to home if the data or file is missing.
            if (adPosItem.opAdInfo == null || !TextUtils.isEmpty(adPosItem.opAdInfo.pic)) {
                showAdImage();
            }
        } else {
            AdConfigModel.AdApiResult adResult = adPosItem.adApiResult;
            if (adResult == null) {
                return;
            }
            if (!TextUtils.isEmpty(adResult.picUrl)) {
                showAdImage();
            }
        }
    }

    /**
     * True for any item whose adApiType is not 2, so types other than 2 and 5 also take the
     * opAdInfo branches.
     */
    private boolean usesOpAdInfo() {
        if (adPosItem == null) {
            return false;
        }
        return adPosItem.adApiType != 2;
    }

    /**
     * 处理广告点击
     *
     */
    private void handleAdClick() {
        if (listener != null) {
            listener.onAdClick(adPosItem);
        }
        // The bundle carries the click target to home: opAdInfo's scheme for non-type-2 items, or
        // the API result's link plus an optional deeplink, which is also reported as an event.
        Bundle bundle = new Bundle();
        if (usesOpAdInfo()) {
            if (adPosItem.opAdInfo != null && !TextUtils.isEmpty(adPosItem.opAdInfo.scheme)) {
                bundle.putString("scheme", adPosItem.opAdInfo.scheme);
            }
        } else if (adPosItem.adApiResult != null && !TextUtils.isEmpty(adPosItem.adApiResult.link)) {
            bundle.putString("scheme", adPosItem.adApiResult.link);
            if (!TextUtils.isEmpty(adPosItem.adApiResult.dpUrl)) {
                bundle.putString("deeplink", adPosItem.adApiResult.dpUrl);
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_XY_DEEPLINK_AD_CLICK", "deeplinkUrl", adPosItem.adApiResult.dpUrl);
            }
        }
        // 点击事件后关闭倒计时,并进入首页
        openHome(bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The skip layout container handles the ad click, while the counter button itself skips
        // straight to home.
        switch (v.getId()) {
            case R.id.fy_ad_btn_skip: {
                handleAdClick();
                break;
            }
            case R.id.fy_ad_skip: {
                openHome(null);
                break;
            }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showAdImage() {
        imageView.setVisibility(View.VISIBLE);
        // A missing item, missing data for its type, a finishing activity or an absent local file
        // sends the user home instead; adFile stays null for types other than 2 and 5, which also
        // ends in home.
        if (adPosItem == null) {
            openHome(null);
            return;
        }
        File adFile = null;
        if (adPosItem.adApiType == 2) {
            if (adPosItem.adApiResult == null) {
                openHome(null);
                return;
            }
            String picUrl = adPosItem.adApiResult.picUrl;
            adFile = new File(SplashAdConfigManager.getDownloadLocalPathAndName(picUrl));
        } else if (adPosItem.adApiType == 5) {
            if (adPosItem.opAdInfo == null) {
                openHome(null);
                return;
            }
            adFile = new File(SplashAdConfigManager.getDownloadLocalPathAndName(adPosItem.opAdInfo.pic));
        }
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            openHome(null);
            return;
        }
        if (adFile == null || !adFile.exists()) {
            openHome(null);
            return;
        }
        // The image comes from the local path SplashAdConfigManager gives for the picture URL, and
        // exposure is reported only after the load is requested.
        Glide.with(AppContextHolder.globalContext).load(adFile).into(imageView);
        String msg = "记录广告曝光， requestId" + adPosItem.reportInfo.get("requestId");
        if (listener != null) {
            listener.onAdExposure(adPosItem);
        }
    }

    private void openHome(Bundle bundle) {
        Intent intent = new Intent(activity, BKHomeActivity.class);
        // 传递数据到首页
        if (bundle != null) {
            intent.putExtra("home_bundle_key", bundle);
        }
        ((BaseFragmentActivity) activity).startActivity(intent, true, BaseFragmentActivity.AnimType.ANIM_LEFT_TO_RIGHT);
        closeSplash();
    }

    /**
     * 关闭开屏广告
     */
    private void closeSplash() {
        adClicked = true;
        // The timer is stopped only when the counter button is not clickable; the activity is
        // finished in every case.
        if (!counterButton.isClickable()) {
            counterButton.stopTimerTask();
        }
        activity.finish();
    }

}
