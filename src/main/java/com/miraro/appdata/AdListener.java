package com.miraro.appdata;

/**
 * 自定义广告监听器
 */
public interface AdListener {

    /**
     * 广告展示
     */
    void onAdShow();

    /**
     * 广告关闭
     */
    void onAdClose();

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告加载失败
     */
    void onAdFailed();
}
