package com.welvodor.breader.commonlib.advertisement.splash;

/**
 * 开屏广告拉取回调（AdManager.fetchSplashAd），结果同 SplashAdLoadListener
 */
public interface SplashAdFetchListener extends SplashAdLoadListener {
}
