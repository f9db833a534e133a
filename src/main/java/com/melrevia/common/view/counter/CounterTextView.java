/*
 * A text view with a one-second countdown, default 60, driven the same way: a Timer thread posts
 * message 1000 to a main-looper Handler whose tick decrements remainingTime and reports it. Unlike
 * the other counters there is no separate total, so the count is not restored when a run ends.
 */
package com.melrevia.common.view.counter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器
 */
public class CounterTextView extends TextView {

    private Handler handler = null;
    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * The only count; setTotalTime overwrites it even during a run, which changes the live
     * countdown.
     */
    private int remainingTime = 60;
    private CounterTickListener tickListener = null;
    private boolean timerReady = true;
    private boolean timerStopped = true;

    public CounterTextView(Context context) {
        super(context);
    }

    public CounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开启计时器
     */
    public void startTimerTask() {
        if (timerReady && timerStopped) {
            scheduleTimer();

            timerReady = false;
            timerStopped = false;
            setEnabled(false);

            if (tickListener != null) {
                tickListener.onTimerStart(remainingTime);
            }
        }
    }

    /**
     * 停止计时器
     */
    public void stopTimerTask() {
        // remainingTime is left as is: after a run that reached 0, a new start reports
        // onTimerStart(0), its first tick goes to -1, reports nothing and stops, so setTotalTime
        // must come first; after an early stop the next start resumes where it ended.
        if (!timerStopped) {
            setEnabled(true);

            timerReady = true;
            // timerStopped is still false during onTimerFinish, so a restart from the listener is
            // refused.
            if (tickListener != null) {
                tickListener.onTimerFinish();
            }

            timerStopped = true;
            releaseTimer();
        }
    }

    /**
     * 设置倒计时监听器
     *
     * @param tickListener
     */
    public void setOnTickListener(CounterTickListener tickListener) {
        this.tickListener = tickListener;
    }

    /**
     * 设置倒计时时间
     *
     * @param time
     */
    public void setTotalTime(int time) {
        if (time <= 0) {
            throw new IllegalStateException("Time can not be less than or equal to 0");
        } else {
            this.remainingTime = time;
        }
    }

    /**
     * 开始计时
     */
    private void scheduleTimer() {
        timer = new Timer();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000:
                        tick();
                        break;
                }
                super.handleMessage(msg);
            }
        };
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        };

        // The first tick fires without delay, so from 60 the listener sees 59 at once.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 每秒调用一次
     */
    private void tick() {
        remainingTime--;
        if (tickListener != null && remainingTime >= 0)
            tickListener.onTicking(remainingTime);
        if (remainingTime <= 0) {
            stopTimerTask();
        }
    }

    /**
     * 释放计时资源
     */
    private void releaseTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeMessages(1000);
            handler = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the countdown, firing onTimerFinish if one is running.
        stopTimerTask();
    }
}
