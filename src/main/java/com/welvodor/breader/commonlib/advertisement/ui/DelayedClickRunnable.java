/*
 * Runs after an ad click so the adapter can refresh that ad's download status in the clicked text
 * view.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

class DelayedClickRunnable implements Runnable {
    final AdClickListener listener;

    DelayedClickRunnable(AdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.updateDownloadStatus(listener.ad, listener.textView);
    }
}
