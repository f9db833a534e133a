/*
 * Shows a tip dialog that the user cannot cancel, with text built from a red-packet model and
 * optional message templates from AppStaticConfigManager. onCreate installs the layout through
 * setCoverNightView. Then initView logs an exposure event, wires the single button to dismiss, and
 * fills two titles and a description. The first title multiplies the model's red-packet minutes by
 * the ad-free minutes that each packet is worth. Bundled string resources are used when a template
 * is empty. dismiss logs a click event each time the dialog closes.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class AdListUnbackTipDialog extends CustomDialog {

    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvDesc;
    private RedPacketInfoModel redPacketInfo;
    private AppStaticConfigInfo.MessageResInfo messageRes;

    /**
     * For a null context or a finishing or destroyed Activity, redPacketInfo stays null, and
     * initView then stops after wiring the button and finding the views.
     */
    public AdListUnbackTipDialog(Context context,RedPacketInfoModel redPacketInfo) {
        super(context);
        if(context == null){
            return;
        }
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            if(activity.isFinishing() || activity.isDestroyed()){
                return;
            }
        }
        this.redPacketInfo = redPacketInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoverNightView(R.layout.adlist_unback_tip_layout);
        initView();
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    private void initView() {
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TIP_DIALOG_EXPOSURE");
        findViewById(R.id.red_packet_tip_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvTitle1 = findViewById(R.id.red_packet_tip_title_1);
        tvTitle2 = findViewById(R.id.red_packet_tip_title_2);
        tvDesc = findViewById(R.id.red_packet_tip_desc);
        // A null model stops here, so both titles and the description keep the layout's text.
        if (redPacketInfo == null) {
            return;
        }
        RedPacketInfoModel.RedPacketRate rateInfo = redPacketInfo.getRateInfo();
        AppStaticConfigInfo appStaticConfig = AppStaticConfigManager.getInstance().getAppStaticConfig();
        if (rateInfo == null) {
            return;
        }
        int redPacketMin = rateInfo.getRedPacketMin();
        int noAdMinute = rateInfo.getNoAdMinute();
        int redPacketCount = rateInfo.getRedPacketCount();
        // minutePerPacket stays 1 when redPacketCount is 0; otherwise integer division truncates,
        // so noAdMinute 30 with a count of 4 gives 7.
        int minutePerPacket = 1;
        //防止除数为0
        if(redPacketCount != 0){
            minutePerPacket = noAdMinute/redPacketCount;
        }

        // messageRes is assigned only here, so with no static config it stays null and neither
        // title is set below.
        if(appStaticConfig != null){
            messageRes = appStaticConfig.getMessageRes();
            if(messageRes != null){
                String adListUnBackSubTitle = messageRes.getAdListUnBackSubTitle();
                // An empty or missing subtitle falls back to the bundled resource, but only when
                // messageRes itself exists.
                if(!TextUtils.isEmpty(adListUnBackSubTitle)){
                    tvTitle2.setText(adListUnBackSubTitle);
                }else{
                    tvTitle2.setText(AppContextHolder.globalContext.getResources().getString(R.string.red_packet_tip_desc_02));
                }
            }
        }

        if(messageRes != null){
            String adListUnBackTitle = messageRes.getAdListUnBackTitle();
            String string;
            if(!TextUtils.isEmpty(adListUnBackTitle)){
                // MessageFormat fills argument {0} with the product, so redPacketMin 3 and
                // minutePerPacket 10 give "30"; the resource fallback gets redPacketMin alone, not
                // the product.
                string = MessageFormat.format(adListUnBackTitle,String.valueOf(redPacketMin*minutePerPacket));
                tvTitle1.setText(string);
            }else{
                tvTitle1.setText(AppContextHolder.globalContext.getResources().getString(R.string.adlist_unback_tip_desc_01, String.valueOf(redPacketMin)));
            }
        }
        // The description needs the limit info; without it the method returns with only the titles
        // set.
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = redPacketInfo.getRedPacketLimitInfo();
        if (redPacketLimitInfo == null) {
            return;
        }
        float moneyLimitInHour = redPacketLimitInfo.getMoneyLimitInHour();
        int redPacketLimitInHour = redPacketLimitInfo.getRedPacketLimitInHour();
        // String.valueOf on the float money limit always has a decimal part, so 5 becomes "5.0".
        tvDesc.setText(AppContextHolder.globalContext.getResources().getString(R.string.red_packet_tip_desc_03, String.valueOf(redPacketLimitInHour),String.valueOf(moneyLimitInHour)));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void dismiss() {
        // The button handler closes through this method, so every tap on it logs this click event.
        super.dismiss();
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TIP_DIALOG_CLICK");
    }
}
