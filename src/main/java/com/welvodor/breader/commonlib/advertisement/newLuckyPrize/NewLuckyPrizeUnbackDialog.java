/*
 * Dialog shown when the user tries to leave the red packet. On creation it reports two exposure
 * events and shows a night overlay if the theme is dark. It fills the description with the
 * packet's minimum amount, then pulses the continue button. Back and outside taps cannot close it.
 * Only the continue button or the content area do so: either tap dismisses it, logs a click and
 * calls the listener when one is set.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ThemeUtil;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PopViewExposureEvent;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.utils.AnimationUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 红包挽留弹窗
 */

public class NewLuckyPrizeUnbackDialog extends CustomDialog implements View.OnClickListener {
    /**
     * Stays null when the constructor returns early; initView then leaves the description unfilled
     * and skips the button animation.
     */
    private RedPacketInfoModel redPacketInfo;
    private TextView continueButton, descText;
    private View nightView;
    private ContinueLookListener listener;

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The content area shares the button's handling, so a tap anywhere on the card counts as
        // continuing.
        if (i == R.id.tv_btn_continue || i == R.id.rv_content) {
            dismiss();
            ElementClickEvent.trackLuckyPrizeQuitPopContinueRead();
            if (listener != null) {
                listener.onContinueLook();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up its views; setCancelable(false)
        // also makes the back key not close it.
        setContentView(R.layout.dialog_new_lucky_prize_unback_layout);
        initView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initView() {
        //红包挽留
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TIP_DIALOG_EXPOSURE_V2");
        PopViewExposureEvent.trackLuckyPrizeQuitPop();
        nightView = findViewById(R.id.view_night);
        if (ThemeUtil.isNight()) {
            nightView.setVisibility(View.VISIBLE);
        } else {
            nightView.setVisibility(View.GONE);
        }

        continueButton = findViewById(R.id.tv_btn_continue);
        continueButton.setOnClickListener(this);

        View rvContent = findViewById(R.id.rv_content);
        rvContent.setOnClickListener(this);

        descText = findViewById(R.id.tv_desc);
        // Both checks return before the animation, so the continue button only pulses when rate
        // info exists. For example, a minimum of 5 is passed as the string "5" into
        // ad_list_unback_desc.
        if (redPacketInfo == null) return;
        RedPacketInfoModel.RedPacketRate rateInfo = redPacketInfo.getRateInfo();
        if (rateInfo == null) return;
        int redPacketMin = rateInfo.getRedPacketMin();
        descText.setText(Html.fromHtml(AppContextHolder.globalContext.getResources().getString(
                R.string.ad_list_unback_desc, redPacketMin + "")));

        AnimationUtil.showScaleAnim(continueButton);
    }

    public NewLuckyPrizeUnbackDialog(Context context, RedPacketInfoModel redPacketInfo, ContinueLookListener listener) {
        super(context);
        // A null context, or an Activity that is finishing or destroyed, skips storing the model
        // and listener, so a later click dismisses without a callback.
        if (context == null) return;
        if (context instanceof Activity && (((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed())) {
            return;
        }
        this.redPacketInfo = redPacketInfo;
        this.listener = listener;
    }

    public interface ContinueLookListener {
        void onContinueLook();
    }
}
