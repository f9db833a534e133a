/*
 * Shows the dialog offered after a streak of red packets is broken, listing what this hour still
 * offers and the reward for completing the streak. The constructor stores the packet info, and
 * onCreate inflates the layout and runs initView, which binds the texts and sends the exposure
 * event. The click listener either just dismisses or hands the completion choice to the callback.
 * coinRangeId, read from the limit info in bindView, tags every event the dialog sends.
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

public class AdListSeriesFailDialog extends CustomDialog {
    private TextView titleText;
    private TextView redNewsText;
    private TextView completeText;

    /**
     * Stays 0 when bindView returns early, and is still sent with the exposure event in that case.
     */
    private int coinRangeId;

    private SeriesFailCallback callback;

    private RedPacketInfoModel redPacketInfo;

    /**
     * If the activity is unusable, redPacketInfo stays null and bindView closes the dialog at its
     * first check.
     */
    public AdListSeriesFailDialog(Activity activity, RedPacketInfoModel redPacketInfo) {
        super(activity);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        this.redPacketInfo = redPacketInfo;
    }

    /**
     * Sets coinRangeId before initView sends the exposure event. Null packet info or a null remain
     * or limit block closes the dialog once shown, as a dismiss inside show() is ignored.
     */
    private void bindView() {
        if (redPacketInfo == null) {
            titleText.post(this::dismiss);
            return;
        }
        RedPacketInfoModel.RemainInfo remainInfo = redPacketInfo.getRemainInfo();
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = redPacketInfo.getRedPacketLimitInfo();
        if (remainInfo == null || redPacketLimitInfo == null) {
            titleText.post(this::dismiss);
            return;
        }
        int remainNoAdMinuteByHour = remainInfo.getRemainNoAdMinuteInHour();
        float remainMoneyByHour = remainInfo.getRemainMoneyInHour();
        remainInfo.getRemainRedPacketInHour();
        int rewardNoAdMinute = redPacketLimitInfo.getContinuousIncompleteReward(); // 断签的奖励内容（几个红包）
        coinRangeId = redPacketLimitInfo.getCoinRangeId();
        RedPacketInfoModel.RedPacketRate rate = redPacketInfo.getRateInfo();
        // Minutes per packet, by integer division: a rate of 30 minutes for 3 packets gives 10, so
        // a reward of 2 packets shows as 20. Without rate info, each packet counts as 1.
        int multiple = rate == null ? 1 : (rate.getNoAdMinute() / rate.getRedPacketCount());

        // String.valueOf on the float gives, for example, "1.5", and "2.0" for a whole amount.
        titleText.setText(AppContextHolder.globalContext.getResources().getString(R.string.series_fail_title,
                String.valueOf(remainNoAdMinuteByHour), String.valueOf(remainMoneyByHour)));
        redNewsText.setText(AppContextHolder.globalContext.getResources().getString(R.string.adlist_series_red_news_desc, String.valueOf(remainNoAdMinuteByHour)));
        completeText.setText(AppContextHolder.globalContext.getResources().getString(R.string.adlist_series_complete_red_packet,
                String.valueOf(rewardNoAdMinute * multiple)));

        // Listeners are attached only after a successful bind, so an early return leaves both
        // texts unclickable.
        redNewsText.setOnClickListener(clickListener);
        completeText.setOnClickListener(clickListener);
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.series_fail_red_packet_title);
        completeText = (TextView) findViewById(R.id.series_fail_red_packet_complete);
        redNewsText = (TextView) findViewById(R.id.series_fail_red_packet_red_news);

        bindView();

        // Sent after bindView so it carries the range id; it is still sent on the early-return
        // paths.
        EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_SERIES_DIALOG_FAIL_EXPOSURE_V2", "coin_range_id", String.valueOf(coinRangeId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoverNightView(R.layout.series_fail_red_packet_dialog_layout);
        // Runs on first show, while the callback is read only at click time. Back presses and
        // outside taps cannot cancel, so only the two texts close the dialog.
        initView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Every path reports the click to Sensors exactly once. The news text only dismisses; the
     * complete text calls the callback before dismissing, or just dismisses when no callback is
     * set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.series_fail_red_packet_red_news) {
                dismiss();
                EventReporter.onEvent(AppContextHolder.globalContext, "SERIES_FAIL_DIALOG_RED_NEWS_V2", "coin_range_id", String.valueOf(coinRangeId));
            } else if (id == R.id.series_fail_red_packet_complete) {
                if (callback == null) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                callback.onTakeSeriesFailRedPacket();
                dismiss();
                EventReporter.onEvent(AppContextHolder.globalContext, "SERIES_FAIL_DIALOG_RED_BOOK_V2", "coin_range_id", String.valueOf(coinRangeId));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setSeriesFailCallback(SeriesFailCallback callback) {
        this.callback = callback;
    }

    public interface SeriesFailCallback{
        void onTakeSeriesFailRedPacket();
    }
}
