/*
 * A runnable, posted by the lucky-prize guide helper, that lays a full-screen countdown intro over
 * an activity's content frame. It logs an exposure, inflates the guide layout and writes the
 * seconds into its text. It then gives the views and itself to a click listener. That listener
 * removes the overlay and starts the countdown bar, reading this task's fields.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementExposureEvent;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;

import java.lang.ref.WeakReference;

final class CountDownGuideTask implements Runnable {
    final Activity activity;
    final int seconds;
    /**
     * A raw weak reference to the activity, which the dismiss listener passes on when it starts
     * the countdown bar.
     */
    final WeakReference reference;

    CountDownGuideTask(Activity activity, int seconds, WeakReference reference) {
        this.activity = activity;
        this.seconds = seconds;
        this.reference = reference;
    }

    public void run() {
        ElementExposureEvent.trackLuckyPrizeDetailCountDownGuide();
        final FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(android.R.id.content);
        final View guideView = LayoutInflater.from(this.activity).inflate(R.layout.bk_lucky_prize_detail_guide, null);
        ((TextView) guideView.findViewById(R.id.guide_count_down_text_view)).setText("倒计时:" + this.seconds + "S");
        guideView.setOnClickListener(new GuideDismissListener(this, frameLayout, guideView));
        // The intro covers the whole content frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Only the main browser activity gets a top margin the height of the status bar, found by
        // a class-name check, so the overlay starts below the status bar there.
        if ("BKMainBrowserActivity".equals(this.activity.getClass().getSimpleName())) {
            params.topMargin = DeviceScreenUtils.getStatusBarHeight(this.activity);
        }
        guideView.setLayoutParams(params);
        frameLayout.addView(guideView);
    }
}
