/*
 * Callbacks a splash ad sends to its host: shown, closed, clicked, or failed with an error and its
 * ad position item.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

/**
 * 广告监听接口
 */
public interface SplashAdListener {

    void onAdShow();

    /**
     * 广告关闭
     */
    void onAdClose();

    /**
     * 点击广告
     */
    void onAdClick();

    void onAdFail(String error, AdConfigModel.AdPosItem adPosItem);
}
