/*
 * Shows a dialog that the user cannot cancel, describing a red-packet reward as a number of
 * ad-free minutes and passing the user's choice to an OnUnbackActionListener. The constructor
 * keeps the model and listener only for a usable context. onCreate inflates the layout, and
 * initView wires every button to onClick, fills the description from the model's rate info, and
 * picks between a single button and a two-button row using AppConfig's VIP-experience flag. A
 * button click logs an event, notifies the listener if one is set, and dismisses, and dismiss logs
 * its own event on each close.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ThemeUtil;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.utils.AnimationUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AdListUnbackDialog extends CustomDialog implements View.OnClickListener {

    private RedPacketInfoModel redPacketInfo;
    private TextView tvDesc;
    private View viewNight;
    private TextView tvBtn;
    private TextView tvBtnContinue,tvBtnFreeAd;
    private LinearLayout llBtnBottom;
    private OnUnbackActionListener actionListener;

    /**
     * When context is null, or is an Activity that is finishing or destroyed, both fields stay
     * null, so the description keeps the layout's text and clicks reach no listener.
     */
    public AdListUnbackDialog(Context context,RedPacketInfoModel redPacketInfo,OnUnbackActionListener actionListener) {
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
        this.actionListener = actionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adlist_unback_layout);
        initView();
        // Back presses and outside taps cannot close the dialog, so it closes through the buttons
        // in onClick or a direct dismiss call.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    private void initView() {
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TIP_DIALOG_EXPOSURE_V2");
        viewNight = findViewById(R.id.view_night);
        if (ThemeUtil.isNight()) {
            viewNight.setVisibility(View.VISIBLE);
        } else {
            viewNight.setVisibility(View.GONE);
        }
        tvBtn = findViewById(R.id.tv_btn);
        tvBtnContinue = findViewById(R.id.tv_btn_continue);
        tvBtnFreeAd = findViewById(R.id.tv_btn_free_ad);
        llBtnBottom = findViewById(R.id.ll_btn_bottom);

        tvBtn.setOnClickListener(this);
        tvBtnContinue.setOnClickListener(this);
        tvBtnFreeAd.setOnClickListener(this);
        // Listeners are attached before the null checks below, so the buttons still work when the
        // model or its rate info is missing.
        findViewById(R.id.iv_close).setOnClickListener(this);

        tvDesc = findViewById(R.id.tv_desc);
        // On a missing model or rate info, the visibility of the single button and the bottom row
        // is left as the layout sets it.
        if (redPacketInfo == null) {
            return;
        }
        RedPacketInfoModel.RedPacketRate rateInfo = redPacketInfo.getRateInfo();
        if (rateInfo == null) {
            return;
        }
        int redPacketMin = rateInfo.getRedPacketMin();
        // The format argument is the minute count joined to a fixed suffix, so redPacketMin 5
        // starts with "5"; the resource text is parsed as HTML so its markup renders.
        tvDesc.setText(Html.fromHtml(AppContextHolder.globalContext.getResources().getString(R.string.ad_list_unback_desc, redPacketMin+"分钟免广告")));

        // A flag of 1 shows the two-button row and logs its exposure; any other value shows the
        // single button with a scale animation.
        if(AppConfig.getHasVipExperience() == 1){
            llBtnBottom.setVisibility(View.VISIBLE);
            tvBtn.setVisibility(View.GONE);
            EventReporter.onEvent(AppContextHolder.globalContext, "ADLIST_UNBACK_DIALOG_ONE_MONEY_EXPOSURE");
        }else{
            tvBtn.setVisibility(View.VISIBLE);
            llBtnBottom.setVisibility(View.GONE);
            AnimationUtil.showScaleAnim(tvBtn);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_TIP_DIALOG_CLICK_V2");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The single button and the continue button both call onContinueReadBook; only the
        // continue button logs its own event first.
        if(id == R.id.tv_btn){
            if(actionListener != null){
                actionListener.onContinueReadBook();
            }
            dismiss();
        }else if(id == R.id.tv_btn_continue){
            //继续浏览
            EventReporter.onEvent(AppContextHolder.globalContext, "ADLIST_UNBACK_DIALOG_LOOKNEWS_CLICK");
            if(actionListener != null){
                actionListener.onContinueReadBook();
            }
            dismiss();
        }else if(id == R.id.tv_btn_free_ad){
            //一元免广告
            EventReporter.onEvent(AppContextHolder.globalContext, "ADLIST_UNBACK_DIALOG_ONE_MONEY_CLICK");
            if(actionListener != null){
                actionListener.onFreeAd();
            }
            dismiss();
        }else if(id == R.id.iv_close){
            // The close icon only dismisses, with no listener callback.
            dismiss();
        }
        // Runs on every click, after dismiss, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
    public interface OnUnbackActionListener {
        void onContinueReadBook();
        void onFreeAd();
    }
}
