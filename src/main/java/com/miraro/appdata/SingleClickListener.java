/*
 * Drops clicks that arrive within intervalMillis (1000 by default) of the last accepted click, and
 * passes the rest to onSingleClick.
 */
package com.miraro.appdata;

import android.os.SystemClock;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class SingleClickListener implements View.OnClickListener {
    private long lastClickTime;
    private long intervalMillis = 1000;

    public SingleClickListener(){}

    public SingleClickListener(long intervalMillis){
        this.intervalMillis = intervalMillis;
    }

    public abstract void onSingleClick(View v);

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long newTime = SystemClock.elapsedRealtime();
        // Dropped clicks leave lastClickTime unchanged: after a click accepted at 5000, a click at
        // 5600 is dropped and one at 6000 runs. Both paths still report the click for tracking.
        if(newTime - lastClickTime < intervalMillis){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        lastClickTime = newTime;
        onSingleClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
