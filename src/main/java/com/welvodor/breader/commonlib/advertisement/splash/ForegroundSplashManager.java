/*
 * Decides whether coming back to the foreground should open the splash ad screen. onBackground
 * records when the app left, and onForeground compares the time since then with the configured
 * delay. If that delay has passed, onForeground reports an event and starts SplashADActivity from
 * the given activity. The lazily created singleton holds the single timestamp that both calls
 * share.
 */
package com.welvodor.breader.commonlib.advertisement.splash;

import android.app.Activity;
import android.content.Intent;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.EventReporter;

/**
 * 切换前台的开屏广告
 */
public class ForegroundSplashManager {
    private static ForegroundSplashManager instance;

    /**
     * Stays zero until onBackground first runs, so a foreground call before any background call
     * never opens the splash.
     */
    private long backgroundTime;

    public static ForegroundSplashManager getInstance() {
        if (instance == null) {
            synchronized (ForegroundSplashManager.class) {
                if (instance == null) {
                    instance = new ForegroundSplashManager();
                }
            }
        }
        return instance;
    }

    private ForegroundSplashManager() {}

    public void onBackground() {
        backgroundTime = System.currentTimeMillis();
    }

    public void onForeground(Activity activity) {
        try {
            if (isTimeToShowSplash()) {
                EventReporter.onEvent(AppContextHolder.globalContext, "SPLASH_AD_PAGE_OPEN");
                Intent intent = new Intent(activity, SplashADActivity.class);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isTimeToShowSplash() {
        long delay = AdStaticConfigManager.getInstance().getForegroundSplashAdDelay();
        long now = System.currentTimeMillis();
        // For example, with a delay of 30000 ms, returning 45 s after going to the background
        // gives true, and returning after 10 s gives false.
        return (backgroundTime > 0 && (now - backgroundTime) >= delay);
    }
}
