package com.melrevia.common.view.counter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count-down shown as hours : minutes : seconds, each in its own box. setCountTime gives the
 * seconds left, startCountDown counts them down once a second, and the CountDownEndListener is
 * told when zero is reached. The setters return the view so that they can be chained.
 */
public class CountDownView extends LinearLayout {

    public interface CountDownEndListener {
        void onCountDownEnd();
    }

    private final TextView hourTv;
    private final TextView hourColonTv;
    private final TextView minuteTv;
    private final TextView minuteColonTv;
    private final TextView secondTv;
    private final TextView secondColonTv;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long countTime;
    private boolean counting;
    private CountDownEndListener countDownEndListener;

    /**
     * Runs on the main looper. It takes a second off before showing, so the first tick after start
     * already shows one less. With countTime 3 the boxes show 2, 1, 0, and the listener is told on
     * the third tick, about three seconds after startCountDown.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countTime--;
            showTime();
            // On reaching zero the tick stops posting itself and clears counting before the
            // listener runs, so isCounting() is false inside onCountDownEnd.
            if (countTime <= 0) {
                counting = false;
                if (countDownEndListener != null) {
                    countDownEndListener.onCountDownEnd();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Children are added in display order: hour, colon, minute, colon, second, unit.
        // setMargins relies on each one having the LayoutParams given here.
        hourTv = addText("00");
        hourColonTv = addText(":");
        minuteTv = addText("00");
        minuteColonTv = addText(":");
        secondTv = addText("00");
        // The unit box after the seconds starts empty and GONE, so it takes no room until setUnit
        // fills it.
        secondColonTv = addText("");
        secondColonTv.setVisibility(GONE);
    }

    private TextView addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * Seconds to count down from; negative counts as 0. The boxes show the value at once.
     */
    public CountDownView setCountTime(long seconds) {
        countTime = Math.max(0, seconds);
        showTime();
        return this;
    }

    public long getCountTime() {
        return countTime;
    }

    /**
     * Starts (or restarts) the count; with nothing left to count the listener is told at once.
     */
    public CountDownView startCountDown() {
        // Dropping a pending tick first keeps at most one tick queued, so a restart does not make
        // the count run twice as fast.
        handler.removeCallbacks(tick);
        // With nothing left, the listener is called at once, inside this call, and nothing is
        // posted.
        if (countTime <= 0) {
            counting = false;
            if (countDownEndListener != null) {
                countDownEndListener.onCountDownEnd();
            }
            return this;
        }
        counting = true;
        handler.postDelayed(tick, 1000);
        return this;
    }

    public boolean isCounting() {
        return counting;
    }

    /**
     * Stops the count; the shown time stays where it was.
     */
    public void destoryCountDownView() {
        // countTime is kept, so a later startCountDown goes on from the shown value.
        handler.removeCallbacks(tick);
        counting = false;
    }

    public CountDownView setCountDownEndListener(CountDownEndListener listener) {
        this.countDownEndListener = listener;
        return this;
    }

    /**
     * Hidden hours are folded into the minutes (e.g. 1h05m shows as 65:00).
     */
    public CountDownView setTimeHourVisiable(boolean visible) {
        hourTv.setVisibility(visible ? VISIBLE : GONE);
        hourColonTv.setVisibility(visible ? VISIBLE : GONE);
        // Redraws at once so that the hours move into or out of the minutes without waiting for
        // the next tick.
        showTime();
        return this;
    }

    /**
     * Shows 时 / 分 / 秒 after the numbers in place of the colons.
     */
    public CountDownView setUnit() {
        hourColonTv.setText("时");
        minuteColonTv.setText("分");
        secondColonTv.setText("秒");
        secondColonTv.setVisibility(VISIBLE);
        return this;
    }

    public CountDownView setTimeTvTextColorHex(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Only the
        // number boxes change colour.
        int c = Color.parseColor(color);
        hourTv.setTextColor(c);
        minuteTv.setTextColor(c);
        secondTv.setTextColor(c);
        return this;
    }

    public CountDownView setColonTvTextColorHex(String color) {
        // Covers the unit box after the seconds as well.
        int c = Color.parseColor(color);
        hourColonTv.setTextColor(c);
        minuteColonTv.setTextColor(c);
        secondColonTv.setTextColor(c);
        return this;
    }

    public CountDownView setTimeTvSize(float sp) {
        hourTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        minuteTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        secondTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public CountDownView setTimeTvBackgroundRes(int resId) {
        hourTv.setBackgroundResource(resId);
        minuteTv.setBackgroundResource(resId);
        secondTv.setBackgroundResource(resId);
        return this;
    }

    public CountDownView setHourColonTvMargins(int left, int top, int right, int bottom) {
        setMargins(hourColonTv, left, top, right, bottom);
        return this;
    }

    public CountDownView setMinuteColonTvMargins(int left, int top, int right, int bottom) {
        setMargins(minuteColonTv, left, top, right, bottom);
        return this;
    }

    public CountDownView setSecondColonTvMargins(int left, int top, int right, int bottom) {
        setMargins(secondColonTv, left, top, right, bottom);
        return this;
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        // The cast holds because addText gave every child LinearLayout.LayoutParams. Setting the
        // params again asks for a new layout.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    private void showTime() {
        // Example: 3725 s shows 01:02:05. With the hours hidden, the 1 hour folds into the minutes
        // and it shows 62:05.
        long hours = countTime / 3600;
        long minutes = (countTime % 3600) / 60;
        long seconds = countTime % 60;
        if (hourTv.getVisibility() != VISIBLE) {
            minutes += hours * 60;
        }
        hourTv.setText(twoDigits(hours));
        minuteTv.setText(twoDigits(minutes));
        secondTv.setText(twoDigits(seconds));
    }

    private static String twoDigits(long value) {
        // Pads only values below 10, so 100 hours or more show three digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the queued tick once the view leaves the window, so the handler no longer runs it.
        destoryCountDownView();
    }
}
