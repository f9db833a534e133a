/*
 * Listener for the guide overlay's notice text, handled the same way as the click area. It logs a
 * guide click with the stored source and flags, dismisses the overlay, then fires performClick on
 * the fragment's matching ad view so that view's own listener takes the tap.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.view.View;

import com.welvodor.breader.commonlib.log.sensorDataEvent.AdBaseElementClickEvent;
import com.welvodor.breader.commonlib.view.guide.IGuide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class GuideNoticeClickListener implements View.OnClickListener {
    final GuideCallBack guideCallBack;
    final IGuide val$guide;

    GuideNoticeClickListener(GuideCallBack guideCallBack, IGuide iGuide) {
        this.guideCallBack = guideCallBack;
        this.val$guide = iGuide;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Tracking comes first, so the exit and reward flags are read before the forwarded click
        // can act on the fragment.
        AdBaseElementClickEvent.trackLuckyPrizeAdGuide(this.guideCallBack.source, this.guideCallBack.fragment.cachedAd, this.guideCallBack.fragment.isExitAllowed(), this.guideCallBack.fragment.isRewardGranted());
        this.val$guide.dismissGuide();
        // Needs a non-null cachedAd.adPosItem. With advertiser id 4096, a native video ad clicks
        // mLargeVideoMAdContainer and any other ad clicks mLargeMAdImg; every other advertiser id
        // clicks adContentContainer.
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
