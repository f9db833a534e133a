/*
 * Shows a one-button tip about red packets, with text built from the model's rate and limit info
 * and from optional configured titles. onCreate sets the layout, fills the text once in initView
 * and blocks outside-touch and back cancellation, so the button's dismiss is the usual way out.
 * onStart makes the background dimmer. Exposure is reported when the views are set up, and a click
 * event on every dismiss.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

public class RedPacketTipDialog extends CustomDialog {

    private AppStaticConfigInfo.MessageResInfo messageRes;

    private RedPacketInfoModel infoModel;
    private TextView title1Text;
    private TextView title2Text;
    private TextView descText;

    /**
     * Unlike RedPacketDialog, this accepts a non-Activity context. infoModel stays null when the
     * context is null or the activity is finishing or destroyed, and initView then leaves the text
     * as laid out.
     */
    public RedPacketTipDialog(Context context, RedPacketInfoModel infoModel) {
        super(context);
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }


        this.infoModel = infoModel;
    }

    private void initView() {
        // Reported before any null check, so exposure counts even when the model is missing.
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TIP_DIALOG_EXPOSURE");
        findViewById(R.id.red_packet_tip_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        title1Text = findViewById(R.id.red_packet_tip_title_1);
        title2Text = findViewById(R.id.red_packet_tip_title_2);
        descText = findViewById(R.id.red_packet_tip_desc);
        if (infoModel == null) {
            return;
        }
        RedPacketInfoModel.RedPacketRate rateModel = infoModel.getRateInfo();
        AppStaticConfigInfo appStaticConfigInfo = AppStaticConfigManager.getInstance().getAppStaticConfig();
        if (rateModel == null) {
            return;
        }
        int minRedPacket = rateModel.getRedPacketMin();
        // The subtitle uses the configured text when it is non-empty and the string resource
        // otherwise. With no config or no message resources, messageRes stays null and both titles
        // keep the layout's text.
        if (appStaticConfigInfo != null) {
            messageRes = appStaticConfigInfo.getMessageRes();
            if (messageRes != null) {
                String title02 = messageRes.getRedPacketUnOpenSubtitle();
                if (!TextUtils.isEmpty(title02)) {
                    title2Text.setText(title02);
                } else {
                    title2Text.setText(AppContextHolder.globalContext.getResources().getString(R.string.red_packet_tip_desc_02));
                }
            }
        }
        // Example: a configured title containing {0}, with a minimum of 3, goes through
        // MessageFormat and comes out with 3 in place of the placeholder. Without a configured
        // title, the string resource takes the same value.
        if (messageRes != null) {
            String title01 = messageRes.getRedPacketUnOpenTitle();
            if (!TextUtils.isEmpty(title01)) {
                title1Text.setText(MessageFormat.format(title01, String.valueOf(minRedPacket)));
            } else {
                title1Text.setText(AppContextHolder.globalContext.getResources().getString(R.string.red_packet_tip_desc_01, String.valueOf(minRedPacket)));
            }

        }
        // The description needs the hourly limits; without them it keeps its layout text, while
        // the titles above are already set.
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = infoModel.getRedPacketLimitInfo();
        if (redPacketLimitInfo == null) {
            return;
        }
        float limitMoneyPerHour = redPacketLimitInfo.getMoneyLimitInHour();
        int limitRedPacketPerHour = redPacketLimitInfo.getRedPacketLimitInHour();
        descText.setText(AppContextHolder.globalContext.getResources().getString(
                R.string.red_packet_tip_desc_03, String.valueOf(limitRedPacketPerHour), String.valueOf(limitMoneyPerHour)));
    }

    /**
     * Every dismiss reports the click event, including dismisses that the button did not trigger.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TIP_DIALOG_CLICK");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_packet_tip_layout);
        initView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Sets the dim behind the dialog to 0.8 each time the dialog starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.8f;
        window.setAttributes(wlp);
    }
}
