/*
 * Drives the self-rendered splash screen inside an activity. It inflates the splash ViewStub,
 * starts a countdown skip button, loads the ad picture from its locally downloaded file with
 * Glide, and routes clicks. adApiType 2 means an API ad; click handling treats every other type as
 * operational, while image loading maps only types 2 and 5 to a file. Every exit goes through
 * closeSplash, which finishes the activity. Exposure and clicks are reported back through
 * SplashAdListener.
 */
package com.welvodor.breader.commonlib.advertisement.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.counter.CounterTickListener;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.view.indicator.utils.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.HashMap;

public class SplashAdController implements View.OnClickListener {
    public interface SplashAdListener {
        void onAdExposure(AdConfigModel.AdPosItem adPosItem);
        void onAdClick(AdConfigModel.AdPosItem adPosItem);
    }

    private Activity activity;
    private SplashAdListener listener;
    private View adView;
    private AdCounterButton countButton;
    private ImageView imageView;
    /**
     * Set by closeSplash and checked when the countdown ends, so an ad already closed by skip or
     * click is not closed a second time.
     */
    private boolean adClosed = false;
    private AdConfigModel.AdPosItem adPosItem;

    public SplashAdController(Activity activity, AdConfigModel.AdPosItem adPosItem, SplashAdListener listener) {
        this.activity = activity;

        this.listener = listener;

        ViewStub stub = (ViewStub) activity.findViewById(R.id.splash_stub_layout);
        // A ViewStub has a parent only until its first inflate, so the splash layout is inflated
        // once per activity.
        if (null != stub && null != stub.getParent()) {
            adView = ((ViewStub)this.activity.findViewById(R.id.splash_stub_layout)).inflate();
        }
        this.adPosItem = adPosItem;

        // 添加广告点击事件
        RelativeLayout layout = adView.findViewById(R.id.fy_ad_btn_skip);
        layout.setOnClickListener(this);

        // 添加广告跳过按钮事件
        countButton = adView.findViewById(R.id.fy_ad_skip);
        countButton.setOnClickListener(this);

        // Type 5 counts down its configured seconds plus one (countDown 3 gives 4); a missing or
        // non-positive countDown gives 5, and any other type gets 6.
        if (adPosItem.adApiType == 5) {
            int duration = adPosItem.opAdInfo != null ? adPosItem.opAdInfo.countDown : 0;
            if (duration > 0) {
                duration += 1;
                countButton.setTotalTime(duration);
            } else {
                countButton.setTotalTime(5);
            }
        } else {
            countButton.setTotalTime(6);
        }
        countButton.setOnTickListener(new CounterTickListener() {
            @Override
            public void onTimerStart(int curSecond) {
                countButton.setText(curSecond + "  跳过");
            }

            @Override
            public void onTicking(int curSecond) {
                countButton.setText(curSecond + "  跳过");
            }

            @Override
            public void onTimerFinish() {
                // When time runs out the skip button is hidden and the splash closes, unless it
                // was already closed.
                countButton.setVisibility(View.GONE);
                if (!adClosed) {
                    closeSplash();
                }
            }
        });
        countButton.startTimerTask();

        imageView = adView.findViewById(R.id.fy_ad_layout_iv);

        if (isOpAdType()) {
            // A null opAdInfo still reaches showAdImage, which then closes the splash; an empty
            // picture URL shows no image, so the screen waits for the countdown to end.
            if (this.adPosItem.opAdInfo == null || !TextUtils.isEmpty(this.adPosItem.opAdInfo.pic)) {
                showAdImage();
            }
        } else {
            AdConfigModel.AdApiResult adApiResult = this.adPosItem.adApiResult;
            // Without an API result nothing is shown, and the splash closes only when the
            // countdown finishes.
            if (adApiResult == null) {
                return;
            }
            if (!TextUtils.isEmpty(adApiResult.picUrl)) {//加载图片广告
                showAdImage();
            }
        }
    }

    /**
     * 触发广告操作
     */
    private void handleAdClick() {
        if (listener != null) {
            listener.onAdClick(adPosItem);
        }

        // 上报广告点击事件
        EventReporter.onEvent(activity, "AD_OPEARTION_SPLASH_CLICK");

        // Operational ads: a scheme starting with "http" opens through startMainBrowser, any other
        // scheme goes to navigationBreaderScheme, and a missing scheme just closes the splash.
        if (isOpAdType()) {
            AdConfigModel.OpAdInfo adInfo = adPosItem.opAdInfo;
            if (adInfo == null || TextUtils.isEmpty(adInfo.scheme)) {
                closeSplash();
                return;
            }
            if (adInfo.scheme.startsWith("http")) {
                NavigationUtils.startMainBrowser(adInfo.scheme, "");
                return;
            }
            NavigationUtils.navigationBreaderScheme(adInfo.scheme, "");
        } else {
            AdConfigModel.AdApiResult adApiResult = adPosItem.adApiResult;
            if (adApiResult == null) {
                closeSplash();
                return;
            }
            // API ads use the deep link when present; openDeepLink falls back to the plain link if
            // launching it throws.
            String dplinkUrl = adApiResult.dpUrl;
            String url = adApiResult.link;
            if (!TextUtils.isEmpty(dplinkUrl)) {
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_XY_DEEPLINK_AD_CLICK", "deeplinkUrl", adApiResult.dpUrl);
                openDeepLink(dplinkUrl, url);
            } else {
                // 进入链接
                NavigationUtils.startMainBrowser(url, "");
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The countdown button skips the ad, while the fy_ad_btn_skip layout counts as a click on
        // the ad.
        if (id == R.id.fy_ad_skip) {
            // 跳过广告
            closeSplash();
        } else if (id == R.id.fy_ad_btn_skip) {
            handleAdClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 打开 deepLink 进入三方 App
     */
    private void openDeepLink(String deepLinkUrl, String url) {
        try {
            Uri uri = Uri.parse(deepLinkUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            HashMap<String, String> params = new HashMap<>();
            params.put("deepLinkUrl", deepLinkUrl);
            params.put("exception", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "AD_XY_DEEPLINK_AD_FAIL", params);
            NavigationUtils.startMainBrowser(url, "");
        }
    }

    private void showAdImage() {
        // Made visible before any checks, so the view is already visible on the close paths below.
        imageView.setVisibility(View.VISIBLE);
        // 加载已下载到本地的图片,并显示
        File file = null;
        if (adPosItem == null) {
            return;
        }
        // Only types 2 and 5 map to a local file; for any other type file stays null and the
        // splash closes below.
        if (adPosItem.adApiType == 2) {
            AdConfigModel.AdApiResult adApiResult = adPosItem.adApiResult;
            if (adApiResult == null) {
                closeSplash();
                return;
            }
            String picUrl = adApiResult.picUrl;
            // The picture is read from its download path, so the ad shows only if it was
            // downloaded earlier.
            String lPath = ScreenUtils.getDownloadLocalPathAndName(picUrl);
            file = new File(lPath);
        } else if (adPosItem.adApiType == 5) {
            AdConfigModel.OpAdInfo adInfo = adPosItem.opAdInfo;
            if (adInfo == null) {
                closeSplash();
                return;
            }
            String lPath = ScreenUtils.getDownloadLocalPathAndName(adInfo.pic);
            file = new File(lPath);
        }
        // Glide.with rejects a destroyed activity, so a dead or finishing activity closes the
        // splash instead.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            closeSplash();
            return;
        }
        if (file != null && file.exists()) {
            Glide.with(activity)
                    .load(file)
                    .into(imageView);
            // Exposure is reported as soon as the Glide load is started, not when the image has
            // finished drawing.
            if (null != listener) {
                listener.onAdExposure(adPosItem);
            }
        } else {
            closeSplash();
        }
    }
    private boolean isOpAdType() {
        // A null item counts as an API ad here; any non-null item with a type other than 2 counts
        // as operational.
        if (adPosItem == null) return false;
        return adPosItem.adApiType != 2;
    }
    private void closeSplash() {
        adClosed = true;
        if (!countButton.isClickable()) {
            countButton.stopTimerTask();
        }
        // The guard means repeated closes from the timer, skip and click finish the activity at
        // most once.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }
}
