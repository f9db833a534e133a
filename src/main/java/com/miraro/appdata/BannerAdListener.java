package com.miraro.appdata;

/**
 * 横幅广告监听
 */
public interface BannerAdListener
{

    /**
     *  展示成功
     */
    void onAdShow();

    /**
     *  点击
     */
    void onAdClick();

    /**
     *  关闭
     */
    void onAdClose();

    /**
     *  失败
     */
    void onAdFailed();

}
