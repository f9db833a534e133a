/*
 * Handles a click on one three-picture row's refresh control in the assist list. Each click builds
 * an animation helper on the row's refresh image and attaches a RefreshAnimCallback, whose
 * onAnimEnd makes the request. The request therefore comes from the callback, not from the click
 * itself. The adapter, row holder and sub-list held here are what that callback chain later reads
 * and updates.
 */
package com.welvodor.breader.bookstore.view;

import android.view.View;

import com.welvodor.breader.bookstore.model.BookListAssistModel;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RefreshClickListener implements View.OnClickListener {
    final BookListAssistActivity.AssistListAdapter assistListAdapter;
    final BookListAssistActivity.ThreePicViewHolder threePicViewHolder;
    final BookListAssistModel.BookInfoSub sub;

    RefreshClickListener(BookListAssistActivity.AssistListAdapter assistListAdapter, BookListAssistActivity.ThreePicViewHolder threePicViewHolder,
                         BookListAssistModel.BookInfoSub sub) {
        this.assistListAdapter = assistListAdapter;
        this.threePicViewHolder = threePicViewHolder;
        this.sub = sub;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        new AnimationHelper(assistListAdapter.activity, threePicViewHolder.refreshImg).setmCallback(new RefreshAnimCallback(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
