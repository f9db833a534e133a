/*
 * Listener for the guide overlay's click area. It logs a guide click with the source and the
 * fragment's flags, closes the overlay, and then performs a click on one of the fragment's ad
 * views, which runs whatever listener that view holds.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.view.View;

import com.welvodor.breader.commonlib.log.sensorDataEvent.AdBaseElementClickEvent;
import com.welvodor.breader.commonlib.view.guide.IGuide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class GuideClickListener implements View.OnClickListener {
    final GuideCallBack guideCallBack;
    final IGuide val$guide;

    GuideClickListener(GuideCallBack guideCallBack, IGuide iGuide) {
        this.guideCallBack = guideCallBack;
        this.val$guide = iGuide;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Logged before the overlay closes and the click is forwarded, so the flags reflect the
        // state at the moment of the tap.
        AdBaseElementClickEvent.trackLuckyPrizeAdGuide(this.guideCallBack.source, this.guideCallBack.fragment.cachedAd, this.guideCallBack.fragment.isExitAllowed(), this.guideCallBack.fragment.isRewardGranted());
        this.val$guide.dismissGuide();
        // Assumes cachedAd and its adPosItem are set, since a null here throws. Advertiser id 4096
        // goes to mLargeVideoMAdContainer for a native video ad and to mLargeMAdImg otherwise; any
        // other id clicks adContentContainer.
        if (guideCallBack.fragment.cachedAd.adPosItem.advertiserId == 4096) {
            if (guideCallBack.fragment.cachedAd.isNativeVideoAd()) {
                guideCallBack.fragment.mLargeVideoMAdContainer.performClick();
            } else {
                guideCallBack.fragment.mLargeMAdImg.performClick();
            }
        } else {
            guideCallBack.fragment.adContentContainer.performClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
