/*
 * Moves one or two coordinates from a start value to a final value over a fixed number of
 * milliseconds, following an eased curve. A start method records the endpoints and the start time.
 * The caller then polls computeScrollOffset once per frame and reads getCurrX or getCurrY.
 * abortAnimation jumps straight to the final values. An axis that is not being animated is skipped
 * while polling.
 */
package com.welvodor.breader.bookview.view.bookView.flipAnim;

/**
 * 翻页效果滚动逻辑
 */
public class FlipScroller {
	//是否动画结束
	private boolean finished = true;
	//X坐标点是否滚动中，Y坐标点是否滚动中
	private boolean xAnimating = false;
	private boolean yAnimating = false;

	private double startX;
	private double startY;

	private double finalX;
	private double finalY;

	private double deltaX;
	private double deltaY;

	private double currX;
	private double currY;

	//开始时间，持续时间
	private long startTime;
	private int duration;
	//持续时间的倒数
	private float invDuration;

	public FlipScroller() {
	}

	/**
	 * Scales the time ratio by 16, so the first branch covers only the first sixteenth of the
	 * duration and the exponential branch covers the rest. The two branches give the same value at
	 * t = 1, and the second one flattens as t grows toward 16.
	 */
	private float easeOut(float t) {
		t *= 16.0f;
		if (t < 1.0f)
			return (t - (1 - (float) Math.exp(-t)));
		return 0.63212055f * (1 - (float) Math.exp(1 - t)) + 0.36787945f;
	}

	/**
	 * 终止动画，到达指定坐标点
	 */
	public void abortAnimation() {
		currX = finalX;
		currY = finalY;
		finished = true;
	}

	/**
	 * 计算更新坐标点，并返回是否滚动中
	 */
	public boolean computeScrollOffset() {
		if (finished) {
			//完成动画返回false
			return false;
		} else {
			//计算已进行时间长度
			int timePassed =
					(int) (currentTime() - startTime);

			// A zero duration, whose inverse is infinite, finishes in this branch on the first
			// poll, before invDuration is ever used.
			if (timePassed >= duration) {
				//到达动画指定时间，终止动画
				abortAnimation();
			} else if (((xAnimating && Math.abs(currX - finalX) > 0) ||
					(!xAnimating)) &&
					((yAnimating && Math.abs(currY - finalY) > 0) ||
					(!yAnimating))) {
				//尚未到达终点则继续计算

				//计算缓动，改变X坐标点和Y坐标点，offsetCoeff在0.0-1.0之间改变
				float timePassedRatio = timePassed * invDuration;
				// Example: startX 300, finalX 1080 and a coefficient of 0.5 give currX = 300 +
				// round(390) = 690, so positions stay on whole units.
				float offsetCoeff =
						easeOut(timePassedRatio);

				if (xAnimating) {
					//根据x时间比例，计算当前X坐标点位置
					currX = startX + Math.round(offsetCoeff * deltaX);
				}

				if (yAnimating) {
					//根据y时间比例，计算当前Y坐标点位置
					currY = startY + Math.round(offsetCoeff * deltaY);
				}
			} else {
				// Every animated axis already sits on its final value, so the animation ends
				// before the time runs out.
				abortAnimation();
			}

			// Also returns true on the poll that finished the animation, so callers draw one more
			// frame at the final position; only the next poll returns false.
			return true;
		}
	}

	public double getCurrX() {
		return currX;
	}

	public double getCurrY() {
		return currY;
	}

	public double getFinalX() {
		return finalX;
	}

	public double getStartX() {
		return startX;
	}

	/**
	 * 开始滚动动画
	 *
	 * @param startX            起始X点
	 * @param startY            起始Y点
	 * @param finalX            最终X点
	 * @param finalY            最终Y点
	 * @param duration            持续时间
	 */
	public void startScroll(double startX, double startY,
					  double finalX, double finalY, int duration) {
		// X is always animated here; Y is animated only when it actually changes.
		finished = false;

		//X开始，currX = startX
		currX = this.startX = startX;
		this.finalX = finalX;
		//X改变距离
		deltaX = finalX - startX;

		currY = this.startY = startY;
		this.finalY = finalY;
		deltaY = finalY - startY;

		this.duration = duration;
		//用系统当前的时间（ms）
		startTime = currentTime();
		// Each poll multiplies the elapsed time by this value instead of dividing by the duration.
		invDuration = 1.0f / this.duration;

		xAnimating = true;
		// When Y does not change, currY keeps startY for getCurrY. The stored Y range of 0 to 1 is
		// never used because yAnimating is false.
		if (0 == deltaY) {
			//Y轴不滚动
			yAnimating = false;
			currY = startY;
			this.startY = 0;
			this.finalY = 1;
			deltaY = 1 - 0;
		} else {
			//Y轴滚动中
			yAnimating = true;
		}
	}

	/**
	 * 开始滚动动画，时间单位ms
	 */
	public void startScrollX(double startX, double finalX, int duration) {
		finished = false;

		currX = startX;
		this.startX = startX;
		this.finalX = finalX;
		deltaX = finalX - startX;

		// getCurrY returns 0 here; the 0 to 1 Y range is inert while yAnimating is false.
		currY = 0;
		startY = 0;
		finalY = 1;
		deltaY = 1 - 0;

		this.duration = duration;
		startTime = currentTime();
		invDuration = 1.0f / this.duration;

		xAnimating = true;
		yAnimating = false;
	}

	/**
	 * 开始Y方向滚动动画
	 */
	public void startScrollY(double startY, double finalY, int duration) {
		finished = false;

		// The same applies to the idle X axis: getCurrX returns 0 and the 0 to 1 range is never
		// stepped.
		currX = 0;
		this.startX = 0;
		this.finalX = 1;
		deltaX = 1 - 0;

		currY = 0;
		this.startY = startY;
		this.finalY = finalY;
		deltaY = finalY - startY;

		this.duration = duration;
		startTime = currentTime();
		invDuration = 1.0f / this.duration;

		xAnimating = false;
		yAnimating = true;
	}

	private long currentTime() {
		return System.currentTimeMillis();
	}
}
