/*
 * Abstract cached splash ad built from one ad position config item; subclasses must display it,
 * reporting through a SplashAdCallback, and take the ViewGroup it is placed into.
 */
package com.welvodor.breader.commonlib.advertisement.splash;

import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;

public abstract class CachedSplashAd extends CachedAd {

    protected CachedSplashAd(AdConfigModel.AdPosItem item) {
        super(item);
    }

    public abstract void showSplashAd(SplashAdCallback callback);

    public abstract void addAdContainer(ViewGroup adContainer);
}
