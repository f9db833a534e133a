/*
 * Text view that counts up from its current number to a target, one step of +1 at a time. Each
 * step starts three 80 ms animators: the new number slides up into the centre, the old number
 * slides up and out, and a crossfade swaps their alpha. Every animator update invalidates the
 * view. Every onDraw reposts scrollTicker, which calls advanceScroll again, so steps follow draws
 * until the target is reached. The finish listener is then called once per setScrollNum(int) call.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NumberScrollView extends AppCompatTextView {
    private Paint paint;
    private int currentNumber;
    private int previousNumber;
    private Rect textBounds;
    /**
     * This is the slide distance in pixels, set to 60 dp in the constructor, for example 180 px at
     * density 3.
     */
    private float digitHeight;
    private float incomingOffset;
    private float outgoingOffset;
    /**
     * Runs from 0 to 1. The outgoing number is drawn with alpha (1 - p) * 255 and the incoming one
     * with p * 255, so at 0.5 both use 127.
     */
    private float fadeProgress;
    private int targetNumber = 0;
    private ValueAnimator incomingAnimator;
    private ValueAnimator outgoingAnimator;
    private ValueAnimator fadeAnimator;
    private boolean scrollPending;
    private ScrollFinishListener scrollCallback;
    /**
     * Stops advanceScroll from calling the listener again while the number stays at its target.
     */
    private boolean finishNotified;
    /**
     * Posted from onDraw through the view's message queue, so each next step runs on the UI thread
     * after a draw.
     */
    Runnable scrollTicker = new Runnable() {
        public void run() {
            NumberScrollView.this.advanceScroll();
        }
    };

    public NumberScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        currentNumber = 0;
        previousNumber = 0;
        textBounds = new Rect();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        digitHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bounds of the current number are used to centre both numbers. Each baseline is at
        // height / 2 + offset + boundsHeight / 2, with integer halves.
        paint.getTextBounds(String.valueOf(currentNumber), 0, String.valueOf(currentNumber).length(), textBounds);

        paint.setAlpha((int) ((1 - fadeProgress) * 255));
        canvas.drawText(String.valueOf(previousNumber), getWidth() / 2, getHeight() / 2 + outgoingOffset + textBounds.height() / 2, paint);

        paint.setAlpha((int) (255 * fadeProgress));
        canvas.drawText(String.valueOf(currentNumber), getWidth() / 2, getHeight() / 2 + incomingOffset + textBounds.height() / 2, paint);
        // Removing the ticker before posting keeps at most one ticker queued, even when several
        // invalidations lead to several draws.
        removeCallbacks(scrollTicker);
        post(scrollTicker);
    }

    /**
     * Cancels and drops all three animators and zeroes the numbers. With the target at 0,
     * advanceScroll starts no further steps.
     */
    public void release() {
        if (incomingAnimator != null) {
            incomingAnimator.cancel();
            incomingAnimator = null;
        }

        if (outgoingAnimator != null) {
            outgoingAnimator.cancel();
            outgoingAnimator = null;
        }

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        currentNumber = 0;
        previousNumber = 0;
        targetNumber = 0;
    }

    public void setFortSize(Context context, int size) {
        // A size of 0 falls back to 14 sp. The sp value is converted with the display's scaled
        // density and truncated, for example 14 sp at scale 3 gives 42 px.
        if (size == 0) {
            size = 14;
        }
        int scaledSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        paint.setTextSize(scaledSize);
    }

    public void setNumScrollCallback(ScrollFinishListener scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public void setNumberColor(@NonNull int color) {
        paint.setColor(color);
    }

    /**
     * The step runs through the non-fast path first. finishNotified is then cleared so that the
     * listener can be told when the new target is reached.
     */
    public void setScrollNum(int num) {
        targetNumber = num;
        setScrollNum(num, false);
        finishNotified = false;
    }

    private void scheduleScroll() {
        advanceScroll();
    }

    /**
     * Example: current 5, target 8. Each call moves previous and current up by one (5→6, then 6→7,
     * then 7→8) and restarts the animators. At 8 the listener is called once. A target of 0, or a
     * current number above the target, returns without a step or a callback.
     */
    private void advanceScroll() {
        int current = currentNumber;
        if (current == targetNumber) {
            if (scrollCallback != null) {
                if (finishNotified) {
                    return;
                }
                scrollCallback.onNumberScrollFinish();
                finishNotified = true;
            }
            return;
        } else if (targetNumber == 0 || current > targetNumber) {
            return;
        }
        previousNumber = current;
        currentNumber = current + 1;
        // The new number starts digitHeight below its resting position and rises to 0 offset,
        // while the old one rises from 0 to -digitHeight.
        incomingAnimator = ValueAnimator.ofFloat(digitHeight, 0);
        incomingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                incomingOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        incomingAnimator.setDuration(80);
        incomingAnimator.start();

        fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fadeProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        fadeAnimator.setDuration(80);
        fadeAnimator.start();

        outgoingAnimator = ValueAnimator.ofFloat(0, -digitHeight);
        outgoingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                outgoingOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        outgoingAnimator.setDuration(80);
        outgoingAnimator.start();
    }

    public void setScrollNum(int num, boolean fast) {
        // The target is stored before either branch, so a pending fast step still sees the latest
        // value when it runs.
        targetNumber = num;
        if (fast) {
            // In fast mode a step runs at once unless one is pending, and running it clears the
            // pending flag.
            if (!scrollPending) {
                scheduleScroll();
                scrollPending = false;
            }
        } else {
            scheduleScroll();
        }
    }

    /**
     * Called from advanceScroll, either directly inside setScrollNum or from the ticker that
     * onDraw posts.
     */
    public interface ScrollFinishListener {
        void onNumberScrollFinish();
    }
}
