/*
 * A CustomDialog that offers red-packet rewards after repeated failures, built from a
 * RedPacketInfoModel. onCreate sets the layout through setCoverNightView, and initView finds the
 * three text views and calls bindView, which fills them from the model's remain and limit info and
 * wires their clicks. initView then reports an exposure event with the coin range id. Back presses
 * and outside touches cannot cancel the dialog. Tapping the red-news text dismisses it and reports
 * an event; tapping the complete text calls the optional SeriesFailCallback, then dismisses and
 * reports. When data is missing, bindView posts a dismiss instead of wiring the clicks.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 连续失败时领取红包的提示框
 */
public class SeriesFailRedPacketDialog extends CustomDialog {

    /**
     * Stays null when the constructor gets a finishing or destroyed activity. bindView then closes
     * the dialog, and coinRangeId stays 0.
     */
    private RedPacketInfoModel redPacketInfo;
    private TextView titleView;
    private TextView completeView;
    private TextView redNewsView;
    /**
     * Read from the limit info in bindView and attached to every reported event. It also stays 0
     * when the remain or limit info is missing, so the exposure event then reports 0.
     */
    private int coinRangeId;

    /**
     * Optional. When it is null, the complete button only dismisses the dialog.
     */
    private SeriesFailCallback callback;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.series_fail_red_packet_red_news) {
                SeriesFailRedPacketDialog.this.dismiss();
                EventReporter.onEvent(AppContextHolder.globalContext, "SERIES_FAIL_DIALOG_RED_NEWS", "coin_range_id", String.valueOf(coinRangeId));
            } else if (id == R.id.series_fail_red_packet_complete) {
                // With no callback, the click still dismisses and is tracked but reports no
                // SERIES_FAIL_DIALOG_RED_BOOK event. The early return skips the tracking call at
                // the end, so it needs its own.
                if (callback == null) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                callback.onTakeSeriesFailRedPacket();
                SeriesFailRedPacketDialog.this.dismiss();
                EventReporter.onEvent(AppContextHolder.globalContext, "SERIES_FAIL_DIALOG_RED_BOOK", "coin_range_id", String.valueOf(coinRangeId));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Unlike SignSuccessDialog, this constructor does not call show(); the caller shows the
     * dialog. The activity check only decides whether the model is kept.
     */
    public SeriesFailRedPacketDialog(Activity ctx, RedPacketInfoModel redPacketInfo) {
        super(ctx);

        if (ctx == null || ctx.isFinishing() || ctx.isDestroyed()) {
            return;
        }

        this.redPacketInfo = redPacketInfo;
    }

    private void bindView() {
        if (redPacketInfo == null) {
            // Uses the same posted dismiss as below, for the case where the constructor did not
            // store the model.
            titleView.post(this::dismiss);
            return;
        }

        RedPacketInfoModel.RemainInfo remainInfo = redPacketInfo.getRemainInfo();
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = redPacketInfo.getRedPacketLimitInfo();

        // If either part is missing, the dialog closes once shown (a dismiss inside show() is
        // ignored) and no click listeners are set.
        if (remainInfo == null || redPacketLimitInfo == null) {
            titleView.post(this::dismiss);
            return;
        }

        // Each value is turned into text with String.valueOf before formatting, so the money shows
        // in float form: 1.5f becomes "1.5" and 2f becomes "2.0".
        int noAdShowTime = remainInfo.getRemainNoAdMinuteInHour();
        float noAdCoinCount = remainInfo.getRemainMoneyInHour();
        int newsCount = remainInfo.getRemainRedPacketInHour();
        int completeCount = redPacketLimitInfo.getContinuousIncompleteReward();
        coinRangeId = redPacketLimitInfo.getCoinRangeId();

        // The title format string takes the minutes first and then the money amount.
        titleView.setText(AppContextHolder.globalContext.getResources().getString(R.string.series_fail_title, String.valueOf(noAdShowTime), String.valueOf(noAdCoinCount)));
        redNewsView.setText(AppContextHolder.globalContext.getResources().getString(R.string.series_red_news_desc, String.valueOf(newsCount)));
        completeView.setText(AppContextHolder.globalContext.getResources().getString(R.string.series_complete_red_packet, String.valueOf(completeCount)));
        redNewsView.setOnClickListener(clickListener);
        completeView.setOnClickListener(clickListener);

    }

    private void initView() {
        titleView = findViewById(R.id.series_fail_red_packet_title);
        completeView = findViewById(R.id.series_fail_red_packet_complete);
        redNewsView = findViewById(R.id.series_fail_red_packet_red_news);

        // bindView must run after the lookups above, because it posts on titleView and sets text
        // on all three views.
        bindView();

        // Reported after bindView so that coinRangeId holds the bound value. It is also reported
        // when the dialog is about to dismiss itself.
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_SERIES_DIALOG_FAIL_EXPOSURE", "coin_range_id", String.valueOf(coinRangeId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, whose findViewById calls need this layout.
        setCoverNightView(R.layout.series_fail_red_packet_dialog_layout);

        initView();

        // With both settings off, the dialog closes only through its two text buttons or a posted
        // dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setSeriesFailCallback(SeriesFailCallback callback) {
        this.callback = callback;
    }

    public interface SeriesFailCallback {

        /**
         * 领取连续失败的红包
         */
        void onTakeSeriesFailRedPacket();
    }
}
