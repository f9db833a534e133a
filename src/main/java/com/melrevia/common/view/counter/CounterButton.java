/*
 * A button that runs a one-second countdown and can animate its own width. startTimerTask disables
 * the button and schedules a Timer whose task posts message 1000 to a main-looper Handler, so
 * tick, the counter and every listener call run on the UI thread. stopTimerTask re-enables it,
 * resets the count and releases the Timer, task and Handler. The timerReady and timerStopped flags
 * gate both starting and isClickble, so only one countdown runs at a time. startAnim ends any
 * countdown, then animates the layout-params width between two values and reports start and end to
 * an ExpandAnimListener.
 */
package com.melrevia.common.view.counter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.melrevia.common.view.ExpandAnimListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时按钮
 *
 */
public class CounterButton extends Button {

    public CounterButton(Context context) {
        super(context);
    }

    public CounterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 计时器
    private Handler handler = null;
    // 计时器
    private Timer timer = null;
    // 计时器
    private TimerTask timerTask = null;

    // 设置倒计的时
    private int totalTime = 180;
    // 用于倒计时倒数
    private int remainingTime = totalTime;

    // 倒计时监听
    private CounterTickListener tickListener = null;

    //计时器是否准备就绪
    private boolean timerReady = true;

    //计时器是否停止
    private boolean timerStopped = true;

    /**
     * Both flags are false for the whole countdown; inside onTimerFinish only timerReady is back
     * to true, so this still returns false during that callback.
     */
    public boolean isClickble() {
    	/**
    	 * 判断按钮是否可以点击
    	 * timerReady 当前是否准备就绪
    	 * timerStopped 计时器是否停止
    	 * 这样即保证了同时只能接受一个请求
    	 * 并且在倒计时步骤中不能点击该按钮
    	 */
        return timerReady && timerStopped;
    }

    /** 当前动画是否为收起动画 */
	private boolean retracting = false;

    /** 动画是否正在执行 */
	private boolean animating = false;

    public void closeButton(int original, int target, ExpandAnimListener listener) {
        // Only a width other than original starts the animation, and startAnim then runs from
        // target back to original: with original 200, target 400 and a width of 400 it animates
        // 400 to 200 and calls onRetractAnimStart, then onRetractAnimStop. At width 200 nothing
        // happens.
        if (getLayoutParams().width != original) {
            startAnim(original, target, listener);
        }
    }

    /**
     * 设置相关的开始动画
     *
     * @param original      原始值
     * @param target        执行大小
     * @param listener      相关回调监听器
     */
    public void startAnim(final int original, final int target, final ExpandAnimListener listener) {

        // Calls made while an animation runs are ignored. The flag is cleared only in the update
        // callback, and only when the end value arrives.
        if (animating) {
            return;
        } else {
            animating = true;
        }

        // A running countdown ends before the resize, which re-enables the button and fires
        // onTimerFinish.
        stopTimerTask();

        ValueAnimator valueAnimator = null;
        // At original the width grows toward target; at any other width the animation starts from
        // target, not from the current width, and ends at original.
        if (getLayoutParams().width == original) {
            valueAnimator = ValueAnimator.ofInt(original, target);
        } else {
            valueAnimator = ValueAnimator.ofInt(target, original);
        }

        valueAnimator.setInterpolator(new DecelerateInterpolator());

        final int width = this.getWidth();
        // Retract versus expand follows the same layout-params width that picked the direction.
        retracting = getLayoutParams().width != original;
        if (listener != null) {
            if (retracting) {
                listener.onRetractAnimStart();
            } else {
                listener.onExpandAnimStart();
            }
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newWidth = (int) (animation.getAnimatedValue());
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = newWidth;
                setLayoutParams(layoutParams);

                if (!retracting && newWidth == target) {
                    if (listener != null) listener.onExpandAnimStop();
                    animating = false;
                } else if (retracting && newWidth == original) {
                    if (listener != null) listener.onRetractAnimStop();
                    animating = false;
                }
            }
        });

        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * 开启计时器
     */
    public void startTimerTask() {
        // remainingTime equals totalTime whenever the timer is stopped, so onTimerStart always
        // receives the full count.
        if (timerReady && timerStopped) {
            scheduleTimer();

            timerReady = false;
            timerStopped = false;
            setEnabled(false);

            if (tickListener != null)
                tickListener.onTimerStart(remainingTime);
        }
    }

    /**
     * 停止计时器
     */
    public void stopTimerTask() {
        if (!timerStopped) {

            remainingTime = totalTime;
            setEnabled(true);

            //当定时器停止后需要做的事情
            timerReady = true;
            
            // timerStopped is still false while onTimerFinish runs, so a startTimerTask call made
            // from the listener is refused.
            if (tickListener != null){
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
        if (time <= 0)
            throw new IllegalStateException("Time can not be less than or equal to 0");
        else {
            // While counting only totalTime changes; the running count goes on, and the new value
            // applies once stopTimerTask resets remainingTime.
            this.totalTime = time;
            // 未在计时时同步剩余时间
            if (timerStopped)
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

        // No initial delay, so the first tick comes at once: with the default 180, onTicking
        // reports 179 immediately and 0 about 179 seconds after start, which then stops the timer.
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
            // Dropping queued messages keeps a tick already posted before the cancel from running
            // after the stop.
            handler.removeMessages(1000);
            handler = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimerTask();
    }

}
