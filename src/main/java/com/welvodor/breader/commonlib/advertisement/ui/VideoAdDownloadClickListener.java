/*
 * Opens the download dialog when a video ad row in the ad list is clicked. It wires in a
 * VideoAdDownloadActionCallback that keeps this listener, so the dialog can later click the row's
 * type container and restore its position. Before the dialog is shown, it resets the list
 * fragment's install-wait state and reports the page click only if hasReportedClick is still
 * false.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.view.View;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.holder.ADListVideoItemViewHolder;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VideoAdDownloadClickListener implements View.OnClickListener {
    final AdListFragment.AdListAdapter  adapter;
    final CachedNativeAd ad;
    final ADListVideoItemViewHolder holder;
    final int position;
    VideoAdDownloadClickListener (AdListFragment.AdListAdapter adapter,
                                 CachedNativeAd ad,
                                 ADListVideoItemViewHolder holder,
                                 int position) {
        this.adapter = adapter;
        this.ad = ad;
        this.holder = holder;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The ad is marked with isIntercept=1 before anything else, so it already carries this
        // parameter when it is handed to the dialog and to the log call below.
        ad.addStatisticsParams("isIntercept",String.valueOf(1));
        adapter.fragment.handler.removeCallbacks(adapter.fragment.installTimeoutTask);
        adapter.fragment.appInstalled = false;
        if (!adapter.fragment.hasReportedClick) {
            EventReporter.onEvent(AppContextHolder.globalContext,
                    "RED_PACKET_PAGE_CLICK", "coin_range_id",
                    String.valueOf(adapter.fragment.coinRangeId));
            adapter.fragment.hasReportedClick = true;
        }
        if (adapter.fragment.adDownloadFragment != null) {
            adapter.fragment.adDownloadFragment = null;
        }
        adapter.fragment.adDownloadFragment =
                AdDownloadFragment.newInstance(
                        ad,
                        true,
                        new VideoAdDownloadActionCallback(this));
        // The dialog is shown through the fragment's FragmentManager under the tag
        // ad_download_fragment. The old reference was dropped just above, so the fragment's field
        // now holds only this newest dialog.
        adapter.fragment.adDownloadFragment.show(
                adapter.fragment.getFragmentManager(), "ad_download_fragment");
        LogInfoHelper.getInstance().geneLuckyPrizeAdLog(ad,"2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
