/*
 * Steps through a two-page first-open guide on the reading menu and records each click for
 * analytics.
 */
package com.welvodor.breader.bookview.view;

import android.view.View;

import com.miraro.appdata.PreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MenuToggleClickListener implements View.OnClickListener {
    final View firstView;
    final View secondView;
    final BookViewCallback bookViewCallback;

    MenuToggleClickListener(BookViewCallback bookViewCallback, View firstView, View secondView) {
        this.bookViewCallback = bookViewCallback;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The first click swaps the first page for the second. A click on the second page hides
        // the placeholder and stores that the menu guide has been seen. With neither page shown,
        // only the click is tracked.
        if (firstView.isShown()) {
            firstView.setVisibility(View.GONE);
            secondView.setVisibility(View.VISIBLE);
        } else if (secondView.isShown()) {
            bookViewCallback.activity.placeholderView.setVisibility(View.GONE);
            PreferenceUtils.setPreferences("KEY_BOOK_VIEW_MENU_FIRST_OPEN", true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
