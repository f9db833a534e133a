/*
 * Receives callbacks from the download dialog that a native ad row's click listener opened, and
 * acts on that listener's row container and list fragment.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

class NativeAdDownloadActionCallback implements AdDownloadFragment.AdDownloadCallback {
    final NativeAdDownloadClickListener clickListener;
    NativeAdDownloadActionCallback(NativeAdDownloadClickListener NativeAdDownloadClickListener) {
        clickListener = NativeAdDownloadClickListener;
    }

    @Override
    public void performAdAction() {
        try {
            // Sends a click to the row's container again. Any exception is printed and swallowed,
            // so it does not propagate back to the dialog that called this method.
            clickListener.container.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumeAdRefresh(CachedNativeAd cachedNativeAd) {
        // This only acts if the fragment is stopped. The row position is stored before
        // onReturnFromTask runs, and stopped is cleared afterwards, so a repeated call does
        // nothing until stopped is set again.
        if (clickListener.adapter.fragment.stopped) {
            clickListener.adapter.fragment.currentAdPosition = clickListener.position;
            clickListener.adapter.fragment.onReturnFromTask();
            clickListener.adapter.fragment.stopped = false;
        }
    }

    @Override
    public void onApkInstall(CachedNativeAd cachedNativeAd) {

    }

    @Override
    public void onAppOpen(CachedNativeAd cachedNativeAd) {

    }

}
