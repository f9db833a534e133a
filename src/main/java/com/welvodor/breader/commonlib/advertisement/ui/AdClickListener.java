/*
 * Forwards a click on an ad view to its container, then, one second later, asks the list adapter
 * to refresh the ad's download status text. The adapter, ad, text view and container are fixed at
 * construction and read later by DelayedClickRunnable.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AdClickListener implements View.OnClickListener {
    final AdListAdapter adapter;
    final CachedNativeAd ad;
    final TextView textView;
    final ViewGroup container;

    AdClickListener(AdListAdapter adapter, ViewGroup container, CachedNativeAd ad, TextView textView) {
        this.adapter = adapter;
        this.container = container;
        this.ad = ad;
        this.textView = textView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The container's own click handling runs at once, before the status refresh is scheduled
        // on the adapter's handler.
        container.performClick();
        adapter.handler.postDelayed(new DelayedClickRunnable(this), 1000);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
