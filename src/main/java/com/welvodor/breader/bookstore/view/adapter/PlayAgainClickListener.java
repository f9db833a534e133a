package com.welvodor.breader.bookstore.view.adapter;

import android.view.View;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.EventReporter;

/**
 * "重播一下" on the end screen: hides the end card and plays the video again.
 */
class PlayAgainClickListener implements View.OnClickListener {
    final VideoDetailCallback callback;

    PlayAgainClickListener(VideoDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The end card is hidden before playback restarts, so the replayed video is not covered.
        // The click is then reported.
        callback.viewHolder.endBookInfoLayout.setVisibility(View.GONE);
        callback.viewHolder.player.startVideo();
        EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_BOOK_PLAY_AGAIN_CLICK");
    }
}
