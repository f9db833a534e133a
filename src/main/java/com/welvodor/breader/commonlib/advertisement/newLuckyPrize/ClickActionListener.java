/*
 * Handles taps on the lucky-prize fragment's close-ad and continue-read views. onClick builds an
 * AspectJ join point and passes it to aroundOnClick. aroundOnClick runs handleClick only when
 * AspectClickGap's clickGapFilter returns true. onClick then reports the tap to Sensors Data
 * whether or not it was let through. handleClick reads and drives the fragment held since
 * construction.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.view.View;

import com.miraro.appdata.AspectClickGap;
import org.aspectj.runtime.reflect.Factory;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class ClickActionListener implements View.OnClickListener {
    /**
     * Static join-point part, filled once by the static initializer before any instance exists and
     * reused by every onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewSingleLuckyPrizeFragment fragment;

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        aroundOnClick(this, v, makeJP, AspectClickGap.aspectOf(), (ProceedingJoinPoint) makeJP);
        // Tracking runs after the filter, so a tap the filter blocks is still reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    ClickActionListener(NewSingleLuckyPrizeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Picks the action by view id, and any other id does nothing. For continue-read, the event
     * first records both flags, then the first true case wins. A granted reward calls
     * exchangeSingleLuckyPrize with the fixed code 459. Otherwise an allowed exit dismisses the
     * fragment allowing state loss. Otherwise a showing guide gets showNewSingleGuide("tap_quit").
     * With all three false the tap is only logged.
     */
    private static final void handleClick(ClickActionListener clickActionListener, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.new_lucky_prize_large_close_ad) {
            clickActionListener.fragment.showCloseAdDialog("newSingleLuckyPrize");
        } else if (id == R.id.new_lucky_prize_continue_read) {
            ElementClickEvent.trackContinueRead(clickActionListener.fragment.isRewardGranted(), clickActionListener.fragment.isExitAllowed());
            if (clickActionListener.fragment.isRewardGranted()) {
                clickActionListener.fragment.presenter.exchangeSingleLuckyPrize(459);
            } else if (clickActionListener.fragment.isExitAllowed()) {
                clickActionListener.fragment.dismissAllowingStateLoss();
            } else if (clickActionListener.fragment.guideShowing) {
                clickActionListener.fragment.showNewSingleGuide("tap_quit");
            }
        }
    }

    // Runs the click only when the click-gap aspect lets it through.
    private static final void aroundOnClick(ClickActionListener clickActionListener, View view, JoinPoint joinPoint, AspectClickGap aspectClickGap, ProceedingJoinPoint proceedingJoinPoint) {
        if (AspectClickGap.ajc$inlineAccessMethod$com_welvodor_breader_commonlib_statistics_AspectClickGap$com_welvodor_breader_commonlib_statistics_AspectClickGap$clickGapFilter(aspectClickGap)) {
            handleClick(clickActionListener, view, proceedingJoinPoint);
        }
    }

    static {
        ajc$initAjcClinit();
    }

    /**
     * Builds the static part from a method-execution signature for a public void onClick(View v).
     * It must run in the static block so ajc$tjp_0 is non-null when onClick first calls
     * Factory.makeJP.
     */
    private static void ajc$initAjcClinit() {
        Factory joinPointFactory = new Factory("NewSingleLuckyPrizeFragment.java", ClickActionListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewSingleLuckyPrizeFragment$8", "android.view.View", "v", "", "void"), 590);
    }
}
