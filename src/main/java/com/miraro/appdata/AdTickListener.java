package com.miraro.appdata;

/**
 * 计时器广告时间回调
 */
public interface AdTickListener extends SplashAdListener{
    /**
     * 计时器回调
     * @param millisUntilFinished 剩余时间
     */
    void onAdSecondTick(long millisUntilFinished);
}
