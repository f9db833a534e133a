/*
 * When the guide overlay appears, this callback lays out the guide against the fragment's large ad
 * container and records an exposure with the stored source, ad and flags. It reports a red-packet
 * guide exposure, then binds the overlay's click view and notice text to listeners that carry the
 * tap on to the ad. Nothing is done on dismiss.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.widget.LinearLayout;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdBaseElementExposureEvent;
import com.welvodor.breader.commonlib.view.guide.Curtain;
import com.welvodor.breader.commonlib.view.guide.IGuide;

class GuideCallBack implements Curtain.CallBack {
    final NewSingleLuckyPrizeFragment fragment;
    /**
     * Origin label handed to the exposure event here and to the click events of both listeners, so
     * all of them share it.
     */
    final String source;

    GuideCallBack(NewSingleLuckyPrizeFragment fragment, String source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onShow(IGuide iGuide) {
        // Views are looked up from the overlay's top view on each show, so the listeners bind to
        // the overlay actually on screen.
        LinearLayout ll_guide = (LinearLayout) iGuide.findViewByIdInTopView(R.id.ll_guide_view);
        this.fragment.setGuidePadding(this.fragment.largeAdContainer, ll_guide, 1);
        AdBaseElementExposureEvent.trackLuckyPrizeAdGuide(this.source, this.fragment.cachedAd, this.fragment.isExitAllowed(), this.fragment.isRewardGranted());
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_GUIDE_EXPOSURE_V2");
        iGuide.findViewByIdInTopView(R.id.click_view).setOnClickListener(new GuideClickListener(this, iGuide));
        iGuide.findViewByIdInTopView(R.id.tv_pop_notice).setOnClickListener(new GuideNoticeClickListener(this, iGuide));
    }

    @Override
    public void onDismiss(IGuide iGuide) {
    }
}
