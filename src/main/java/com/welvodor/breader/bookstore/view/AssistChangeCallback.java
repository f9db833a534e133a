/*
 * Handles the reply to a request for another set of assist books. On failure it shows the message
 * as a toast. On success it replaces the shared sub-list's books with the returned content and
 * keeps the returned page number, which the next request adds one to, then redraws the activity's
 * list.
 */
package com.welvodor.breader.bookstore.view;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookstore.model.BookChangeAssistModel;

class AssistChangeCallback implements RequestCallback {
    final RefreshAnimCallback refreshAnimCallback;

    AssistChangeCallback(RefreshAnimCallback refreshAnimCallback) {
        this.refreshAnimCallback = refreshAnimCallback;
    }

    @Override
    public void fail(String s) {
        AppCommonUtils.showToast(s, false);
    }

    @Override
    public void success(Object o) {
        BookChangeAssistModel responseModel = ((BookChangeAssistModel) o);
        if (responseModel != null) {
            refreshAnimCallback.refreshClickListener.sub.bookInfoList.clear();
            refreshAnimCallback.refreshClickListener.sub.bookInfoList.addAll(responseModel.contentList);
            refreshAnimCallback.refreshClickListener.sub.changePageNum = responseModel.pageNum;
        }
        // This runs even when the reply is null, so the old books are simply drawn again.
        refreshAnimCallback.refreshClickListener.assistListAdapter.activity.assistAdapter.notifyDataSetChanged();
    }
}
