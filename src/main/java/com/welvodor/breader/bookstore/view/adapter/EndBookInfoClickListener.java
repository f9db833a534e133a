package com.welvodor.breader.bookstore.view.adapter;

import android.view.View;

import com.miraro.appdata.VideoLogManager;

/**
 * "立即阅读" on the end screen: opens the video's book and logs the action.
 */
class EndBookInfoClickListener implements View.OnClickListener {
    final VideoDetailCallback callback;

    EndBookInfoClickListener(VideoDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        VideoDetailAdapter adapter = callback.adapter;
        // With no callback set, nothing happens: no book opens and nothing is logged.
        if (adapter.callback != null) {
            adapter.callback.onVideoBookInfoClickCallback(callback.videoModel.book.bookId, 1);
            VideoLogManager.getInstance().geneVideoBookActionLog("11", "9", callback.videoModel.id,
                    callback.videoModel.book.bookId, adapter.source, callback.videoModel.reportInfo);
        }
    }
}
