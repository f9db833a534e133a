/*
 * Compound view that shows an ad download as a progress bar and a percent label, next to a
 * spinning windmill image. The layout is inflated and the spin starts as soon as any constructor
 * runs, so the windmill turns before any progress is set. The animation is cancelled when the view
 * leaves the window.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvodor.breader.commonlib.R;

public class AdDownloadProgressBar extends RelativeLayout {
    private ProgressBar progressBar;
    private ImageView windmillView;
    private TextView progressText;

    private ObjectAnimator rotateAnimator;

    public AdDownloadProgressBar(Context context) {
        this(context, null);
    }

    public AdDownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ad_download_progress_bar_layout, this);

        progressBar = findViewById(R.id.progress_bar);
        windmillView = findViewById(R.id.windmill);
        progressText = findViewById(R.id.tv_progress);

        // Rotates linearly from 0 to 359 degrees every 800 ms and repeats forever; stopping one
        // degree short of 360 keeps the wrap-around frame from repeating the start angle.
        rotateAnimator = ObjectAnimator.ofFloat(windmillView, "rotation", 0f, 359f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(800);
        rotateAnimator.start();
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The label shows the value as passed, so 42 becomes "42%".
        progressText.setText(progress + "%");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotateAnimator.cancel();
    }
}
