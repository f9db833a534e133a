/*
 * Plays the same role as the native ad callback, but for video ad rows: it clicks the holder's
 * type container and also resumes the ad itself.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

class VideoAdDownloadActionCallback implements AdDownloadFragment.AdDownloadCallback {
    final VideoAdDownloadClickListener clickListener;
    VideoAdDownloadActionCallback(VideoAdDownloadClickListener videoAdDownloadClickListener) {
        clickListener = videoAdDownloadClickListener;
    }

    @Override
    public void performAdAction() {
        try {
            // Any exception from the click is printed and swallowed rather than thrown back to the
            // dialog.
            clickListener.holder.typeContainer.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumeAdRefresh(CachedNativeAd cachedNativeAd) {
        // adResume runs on every resume callback, before the stopped check and whatever its
        // result.
        cachedNativeAd.adResume();
        // The position must be set before onReturnFromTask runs. Clearing stopped afterwards makes
        // repeated calls do nothing.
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
