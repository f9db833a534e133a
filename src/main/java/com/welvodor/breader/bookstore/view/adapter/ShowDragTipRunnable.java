package com.welvodor.breader.bookstore.view.adapter;

import android.view.View;

/**
 * Shows the drag-up tip on the end screen.
 */
class ShowDragTipRunnable implements Runnable {
    final VideoDetailCallback callback;

    ShowDragTipRunnable(VideoDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // This only shows the tip. Nothing here hides it again.
        callback.viewHolder.dragUpTipLayout.setVisibility(View.VISIBLE);
    }
}
