package com.welvodor.breader.commonlib.utils.timedown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可暂停的倒计时：start 开始或从暂停处继续，pause 暂停，stop 停止，reset 停止并恢复到初始时长。
 */
public class CountDownTimerSupport {

    /**
     * Ticks and listener calls run on the main thread, whichever thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture;
    private final long countDownInterval;
    private long millisUntilFinished;
    /**
     * Based on elapsedRealtime, which keeps counting in deep sleep and ignores wall-clock changes.
     */
    private long stopTimeInFuture;
    private boolean started;
    private boolean finished;
    private OnCountDownTimerListener listener;

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // A tick that was already running or queued when pause or stop came does nothing.
            if (!started) {
                return;
            }
            // The time left is recomputed from the clock on every tick, so late ticks do not add
            // up to drift.
            millisUntilFinished = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisUntilFinished <= 0) {
                millisUntilFinished = 0;
                started = false;
                finished = true;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
            // The next tick never comes after the end: with a 1000 ms interval and 400 ms left, it
            // runs in 400 ms, so onFinish is not late.
            long delay = Math.min(countDownInterval, millisUntilFinished);
            handler.postDelayed(this, delay);
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (started) {
            return;
        }
        // After a finish or stop, start counts the full duration again. After a pause it goes on
        // from what was left.
        if (finished) {
            millisUntilFinished = millisInFuture;
            finished = false;
        }
        started = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisUntilFinished;
        // Removing first keeps a single tick chain. The first tick is posted at once, so onTick
        // fires right after start.
        handler.removeCallbacks(tickTask);
        handler.post(tickTask);
    }

    public void pause() {
        if (!started) {
            return;
        }
        // The time left is saved so the next start resumes from it.
        millisUntilFinished = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
        started = false;
        handler.removeCallbacks(tickTask);
    }

    public void stop() {
        // stop does not call onFinish.
        started = false;
        finished = true;
        handler.removeCallbacks(tickTask);
    }

    public void reset() {
        stop();
        // finished is cleared because the duration is already restored here.
        finished = false;
        millisUntilFinished = millisInFuture;
    }

    public long getMillisUntilFinished() {
        // While running, the value is read from the clock, so it is current between ticks.
        return started ? Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime()) : millisUntilFinished;
    }

    public boolean isStart() {
        return started;
    }
}
