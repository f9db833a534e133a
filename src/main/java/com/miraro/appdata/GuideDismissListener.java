/*
 * Click handler for the countdown intro overlay. On a tap it logs the click, removes the overlay
 * from its frame and asks the guide helper to show the countdown bar, reusing the seconds and
 * activity reference held by the task that created it.
 */
package com.miraro.appdata;

import android.view.View;
import android.widget.FrameLayout;

import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 点击关闭引导
 */
class GuideDismissListener implements View.OnClickListener {
    final CountDownGuideTask task;
    final FrameLayout guideLayout;
    final View guideView;
    GuideDismissListener(CountDownGuideTask countDownGuideTask, FrameLayout frameLayout, View view) {
        task = countDownGuideTask;
        guideLayout = frameLayout;
        guideView = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ElementClickEvent.trackLuckyPrizeDetailCountDownGuide();
        // The countdown bar is started only when both views are present, so a missing overlay
        // shows nothing further.
        if (guideLayout != null && guideView != null) {
            guideLayout.removeView(guideView);
            LuckyPrizeGuideHelper.showLuckyPrizeDetailCountDownStartGuide(task.reference, task.seconds);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
