package com.welvodor.breader.bookstore.view.adapter;

import android.view.View;

/**
 * "看更多视频" on the end screen: goes back to the video list of the same type.
 */
class SeeMoreClickListener implements View.OnClickListener {
    final VideoDetailCallback callback;

    SeeMoreClickListener(VideoDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // When the adapter has no callback set, the click does nothing.
        if (callback.adapter.callback != null) {
            callback.adapter.callback.onBackSeeMoreVideo(callback.videoModel.type);
        }
    }
}
