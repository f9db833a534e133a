/*
 * Its onAnimEnd requests the next set of books for the shared sub-list. It passes the sub-list's
 * type, its reference book, changePageNum + 1 and the activity's channel. The reply goes to an
 * AssistChangeCallback, which reaches the sub-list through this object.
 */
package com.welvodor.breader.bookstore.view;

import com.miraro.appdata.AssistBookListChangeTask;
import com.welvodor.breader.commonlib.helper.AnimationHelper;

class RefreshAnimCallback implements AnimationHelper.OnAnimCallback {
    final RefreshClickListener refreshClickListener;

    RefreshAnimCallback(RefreshClickListener refreshClickListener) {
        this.refreshClickListener = refreshClickListener;
    }

    @Override
    public void onAnimEnd() {
        new AssistBookListChangeTask(refreshClickListener.assistListAdapter.activity, refreshClickListener.sub.subType,
                refreshClickListener.sub.accordingToBookId, refreshClickListener.sub.changePageNum + 1,
                refreshClickListener.assistListAdapter.activity.mChannelId, new AssistChangeCallback(this));
    }
}
