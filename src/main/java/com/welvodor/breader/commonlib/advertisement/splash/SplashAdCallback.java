/*
 * Receives a splash ad's events: shown, failed with a message and its config item, closed, and
 * clicked.
 */
package com.welvodor.breader.commonlib.advertisement.splash;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

public interface SplashAdCallback {
    void onAdShow();

    void onAdFail(String msg, AdConfigModel.AdPosItem item);

    void onAdClose();

    void onAdClick();
}
