/*
 * Reports the result of fetching a splash ad: either the loaded ad or a failure.
 */
package com.welvodor.breader.commonlib.advertisement.splash;

public interface SplashAdLoadListener {
    void onFetchAdSuccess(CachedSplashAd splashAd);
    void onFetchAdFail();
}
