package com.welvodor.breader.commonlib.utils.timedown;

/**
 * 倒计时回调，均在主线程调用
 */
public interface OnCountDownTimerListener {

    /**
     * @param millisUntilFinished 剩余毫秒数
     */
    void onTick(long millisUntilFinished);

    /**
     * Called once when the time runs out; stop and reset do not call it.
     */
    void onFinish();
}
