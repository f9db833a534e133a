package com.melrevia.common.view.counter;

/**
 * 计时的监听器
 */
public interface CounterTickListener {

    /**
     * 定时开始
     *
     * @param totalTime the total of time
     */
    void onTimerStart(int totalTime);

    /**
     * counting
     *
     * @param remainingTime remained time
     */
    void onTicking(int remainingTime);

    /**
     * 计时器停止
     */
    void onTimerFinish();
}
