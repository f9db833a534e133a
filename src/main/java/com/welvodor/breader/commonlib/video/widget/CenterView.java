package com.welvodor.breader.commonlib.video.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The box in the middle of a player that shows the value being dragged (seek time, volume or
 * brightness) with an optional bar.
 */
public class CenterView extends LinearLayout {

    private final TextView textView;
    private final ProgressBar progressBar;

    public CenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at about 60% opacity (alpha 0x99 of 0xFF).
        background.setColor(0x99000000);
        background.setCornerRadius(dp(6));
        setBackground(background);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a max of 100, setProPercent takes 0..100; ProgressBar clamps values outside that
        // range.
        progressBar.setMax(100);
        LayoutParams barParams = new LayoutParams(dp(100), dp(4));
        barParams.topMargin = dp(8);
        addView(progressBar, barParams);
        // Sized to its content and centered when added to a FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private int dp(float value) {
        // Truncated to whole pixels: dp(12) at density 2.75 gives 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    public void setProPercent(int percent) {
        progressBar.setProgress(percent);
    }

    public void setProVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }
}
