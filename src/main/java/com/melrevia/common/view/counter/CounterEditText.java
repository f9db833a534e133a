/*
 * An input field that runs the same one-second countdown as the button, with a default of 5:
 * starting disables the field, each tick reaches the listener on the main thread, and at zero
 * stopTimerTask re-enables it and resets the count.
 */
package com.melrevia.common.view.counter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 带倒计时的输入框
 * 
 */
public class CounterEditText extends EditText {

	public CounterEditText(Context context) {
		super(context);
	}

	public CounterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 计时器
	private Handler handler = null;
	// 计时器
	private Timer timer = null;
	// 计时器
	private TimerTask timerTask = null;

	// 设置倒计的时
	private int totalTime = 5;
	// 用于倒计时倒数
	private int remainingTime = totalTime;

	// 倒计时监听
	private CounterTickListener tickListener = null;

	// 计时器是否准备就绪
	private boolean timerReady = true;

	// 计时器是否停止
	private boolean timerStopped = true;

	public boolean isClickble() {
		/**
		 * 判断按钮是否可以点击 timerReady 当前是否准备就绪 timerStopped 计时器是否停止 这样即保证了同时只能接受一个请求
		 * 并且在倒计时步骤中不能点击该按钮
		 */
		return timerReady && timerStopped;
	}

	/**
	 * 开启计时器
	 */
	public void startTimerTask() {
		// onTimerStart gets the full count; with the default 5 the listener then sees 4 at once,
		// then 3, 2, 1, and 0 about four seconds after start, followed by onTimerFinish.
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

			// Both flags are set before the callback, so isClickble already returns true inside
			// onTimerFinish.
			timerReady = true;
			timerStopped = true;
			// Released before the callback, so a timer the listener starts there is kept.
			releaseTimer();
			if (tickListener != null)
				tickListener.onTimerFinish();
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

		// The Timer thread only posts message 1000; tick runs through the main-looper Handler, so
		// view state changes on the UI thread.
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
			// Pending messages are dropped so no tick runs after the stop.
			handler.removeMessages(1000);
			handler = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching ends any countdown and its Timer thread; when idle this does nothing.
		stopTimerTask();
	}

}
