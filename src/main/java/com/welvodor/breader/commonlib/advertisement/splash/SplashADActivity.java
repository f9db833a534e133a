package com.welvodor.breader.commonlib.advertisement.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.SplashAdListener;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.config.SplashAdConfigManager;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdCloseEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;

import java.util.HashMap;

/**
 * 切换前台的开屏广告页: shows the cached splash ad when the app comes back from the background
 * (see ForegroundSplashManager) and closes itself afterwards, returning to the screen below.
 * Operation and API ads use their downloaded image (SplashAdController); other ads are attached
 * through the ad SDKs, walking the waterfall on failure. Without an ad, or when none shows in
 * the configured fetch time, the page just closes.
 */
public class SplashADActivity extends Activity {

    /**
     * Main looper, so the timeout and every close run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewGroup adContainer;
    /**
     * Once set, late SDK failures are ignored, and returning from the landing page closes the
     * page.
     */
    private boolean adClicked;

    /**
     * Fires only if no ad has shown or been clicked within the fetch time.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_EXPOSURE_ERROR", "activityName", getClass().getSimpleName());
            closeSplash();
        }
    };

    private final SplashAdController.SplashAdListener localAdListener = new SplashAdController.SplashAdListener() {
        @Override
        public void onAdExposure(AdConfigModel.AdPosItem item) {
            AdManager.adStatistics("AD_SPLASH_EXPOSURE", item);
            AdExposureEvent.trackSplashEvent(item);
        }

        @Override
        public void onAdClick(AdConfigModel.AdPosItem item) {
            AdManager.adStatistics("AD_SPLASH_CLICK", item);
            AdClickEvent.trackSplashEvent(item);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad_layout);
        adContainer = findViewById(R.id.rl_splash_ad_container);
        AdConfigModel.AdPosInfo adPosInfo = SplashAdConfigManager.getInstance().getSplashAdInfo();
        if (adPosInfo == null) {
            // Nothing cached: fetch for the next time and go back at once.
            SplashAdConfigManager.getInstance().cacheSplashAdData();
            EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_DATA_NULL", "activityName", getClass().getSimpleName());
            closeSplash();
            return;
        }
        // Started once, before dispatch, so every waterfall node shares this one deadline.
        handler.postDelayed(timeoutTask, AppStaticConfigManager.getInstance().getSplashFetchDelayTime());
        dispatchSplashAd(adPosInfo.getFirstAdPosItem());
    }

    private void dispatchSplashAd(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            closeSplash();
            return;
        }
        // Types 2 and 5 are shown from the downloaded image, and every other type goes through the
        // SDK.
        if (adPosItem.adApiType == 2 || adPosItem.adApiType == 5) {
            // The controller shows the downloaded image and closes the page itself.
            handler.removeCallbacks(timeoutTask);
            new SplashAdController(this, adPosItem, localAdListener);
            SplashAdConfigManager.getInstance().checkRemoveLocalSplashAdInfo();
            return;
        }
        attachSplashAdView(adPosItem);
    }

    private void attachSplashAdView(final AdConfigModel.AdPosItem item) {
        // The SDK is handed SplashADTargetActivity as its target page.
        AdManager.getInstance().attachSplashView(this, item, adContainer, SplashADTargetActivity.class.getName(), new SplashAdListener() {
            @Override
            public void onAdShow() {
                // Cancelled on show, so a visible ad isn't cut short by the fetch timeout.
                handler.removeCallbacks(timeoutTask);
                AdManager.adStatistics("AD_SPLASH_EXPOSURE", item);
                AdExposureEvent.trackSplashEvent(item);
            }

            @Override
            public void onAdClose() {
                AdCloseEvent.trackSplashEvent(item);
                closeSplash();
            }

            @Override
            public void onAdClick() {
                adClicked = true;
                handler.removeCallbacks(timeoutTask);
                AdManager.adStatistics("AD_SPLASH_CLICK", item);
                AdClickEvent.trackSplashEvent(item);
            }

            @Override
            public void onAdFail(String errorCode, AdConfigModel.AdPosItem adPosItem) {
                // After a click the page stays open for the return from the landing page.
                if (adClicked) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // The failure is reported under the node this listener was attached for, not the
                // adPosItem passed in.
                params.put("adCodeId", item.adCodeId);
                params.put("error_code", errorCode);
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_SPLASH_FETCH_FAIL", params);
                // The next node of the waterfall is tried before giving up.
                if (adPosItem != null && adPosItem.nextNodeLocal != null) {
                    AdConfigModel.AdPosItem next = adPosItem.nextNodeLocal;
                    HashMap<String, String> params2 = new HashMap<>();
                    params2.put("adCodeId", next.adCodeId);
                    params2.put("adPos", String.valueOf(next.adPosLocal));
                    params2.put("activityName", SplashADActivity.class.getSimpleName());
                    EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_SDK_AD_WATERFALL_REFETCH", params2);
                    // The next node goes through dispatch again, so it may switch to the local
                    // image path or end the page when null.
                    dispatchSplashAd(next);
                    return;
                }
                closeSplash();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the ad's landing page: the splash is over.
        if (adClicked) {
            closeSplash();
        }
    }

    @Override
    public void onBackPressed() {
        // The splash can't be skipped with back; the skip button or the countdown ends it.
    }

    /**
     * Clears the timeout and all other posts. The guard makes repeated calls from timeout, close
     * and failure harmless.
     */
    private void closeSplash() {
        handler.removeCallbacksAndMessages(null);
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timeout from running against a destroyed page.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
