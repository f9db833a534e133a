/*
 * Shows a reward dialog that back presses and outside taps cannot close. It lists the no-ad
 * minutes and coins left this hour, an optional chapter coin notice, and a countdown to the top of
 * the hour, and it routes its two buttons to the caller's ActionListener. The constructor stores
 * its inputs and calls show(), which drives onCreate, initView and bindView in that order.
 * bindView sets the VIP-experience state that both updateButtons and the click handler read.
 * Exposure and click events always go to EventReporter, and to the PopViewExposure and
 * ElementClick trackers only when tracking is enabled.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.counter.CountDownView;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ThemeUtil;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PopViewExposureEvent;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.utils.AnimationUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

/**
 * 弹窗样式：
 * 1. 有会员体验卡用户，右边按钮为：1元免广告  左边按钮为：看资讯领双重奖励
 * 2.无用户体验卡用户，右边按钮为：看资讯领双重奖励  左边按钮为：会员免广告
 */
public class AdListCommonDialog extends CustomDialog {
    private Activity activity;
    private TextView timeView;
    private TextView coinView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView chapterCoinView;
    private View nightView;
    private CountDownView countDownView;
    /**
     * Set true in bindView only when AppConfig reports 1; it picks the button labels and decides
     * which button reads news and which buys ad-free time.
     */
    private boolean hasVipExperience = false;

    private boolean showChapterCoin;// 是否显示章节成功领取金币提示
    private RedPacketInfoModel redPacketInfo;

    public interface ActionListener {
        public void onReadNews();
        public void onFreeAdAction();
    }

    private ActionListener actionListener;

    private boolean trackEnabled;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     */
    public AdListCommonDialog(Context context, RedPacketInfoModel redPacketInfoModel, boolean isShowChapterCoin, boolean enableTrack, ActionListener listener) {
        super(context);

        // With a null context, or a finishing or destroyed activity, the constructor returns
        // before show(), so the dialog never appears and the listener stays null.
        if(context == null){
            return;
        }

        // Any non-null context must be an Activity; any other Context type throws
        // ClassCastException here.
        activity = (Activity)context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        trackEnabled = enableTrack;
        redPacketInfo = redPacketInfoModel;
        showChapterCoin = isShowChapterCoin;
        actionListener = listener;
        // show() comes last because it triggers onCreate and bindView, which read the fields set
        // just above.
        show();
    }

    private void bindView() {
        // Without red packet data the dialog closes right away. A missing RemainInfo below only
        // returns early, which leaves the dialog open with the texts and button labels from the
        // layout and no countdown.
        if (redPacketInfo == null) {
            dismiss();
            return ;
        }

        RedPacketInfoModel.RemainInfo remainInfo = redPacketInfo.getRemainInfo();
        if(remainInfo == null){
            return;
        }

        int remainCoinInHour = remainInfo.getRemainCoinInHour();
        int remainNoAdMinuteInHour = remainInfo.getRemainNoAdMinuteInHour();

        if(showChapterCoin) {
            chapterCoinView.setVisibility(View.VISIBLE);

            // If the config returns "20", the notice reads "- 成功领取20金币 -".
            String coinAwardPerChapter = ConfigManager.getInstance().getChapterPrizeCoinQuantity();
            chapterCoinView.setText("- 成功领取" + coinAwardPerChapter + "金币 -");
        } else {
            chapterCoinView.setVisibility(View.GONE);
        }

        if(AppConfig.getHasVipExperience() == 1){
            hasVipExperience = true;
            EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_ONE_MOENEY_EXPOSURE");
        }

        // For example, 30 remaining minutes and 500 coins give "x30分钟免广告" and "x500金币".
        timeView.setText("x" + remainNoAdMinuteInHour + "分钟免广告");
        coinView.setText("x" + remainCoinInHour + "金币");
        EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_EXPOSURE_V2");
        EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_EXPOSURE_V3");

        if(trackEnabled) {
            PopViewExposureEvent.trackAdListPopViewEvent();
        }

        // This must follow the VIP check above, since the labels depend on hasVipExperience.
        updateButtons();

        countDownView.destoryCountDownView();
        // The count is in seconds: at 10:45 getRemainingMinute returns 15, so the countdown starts
        // at 900; the hour field is hidden.
        countDownView.setTimeHourVisiable(false)
                .setCountTime(getRemainingMinute() * 60)
                .setUnit() //设置是否显示时刻分秒单位文字
                .setColonTvTextColorHex("#A66240") //设置冒号颜色
                .setTimeTvTextColorHex("#FD563E")  //设置时刻分秒文字字体颜色
                .setTimeTvSize(18)  //设置时刻分秒文字大小
                .setSecondColonTvMargins(14, 0, 14, 0)   //设置左边第一个冒号边距，参数：左，上，右，下
                .setMinuteColonTvMargins(14, 0, 14, 0)  //设置左边第二个冒号边距，参数：左，上，右，下
                .setTimeTvBackgroundRes(R.drawable.adlist_dialog_count_down_bg) //设置时刻分秒文字背景图片
                .startCountDown()
                .setCountDownEndListener(new CountDownView.CountDownEndListener() {
                    @Override
                    public void onCountDownEnd() {
                    }
                });
    }

    private void initView(){
        timeView = findViewById(R.id.tv_time);
        coinView = findViewById(R.id.tv_coin);
        chapterCoinView = findViewById(R.id.tv_get_coin);
        leftButton = findViewById(R.id.tv_btn_left);
        leftButton.setOnClickListener(clickListener);
        rightButton = findViewById(R.id.tv_btn_right);
        rightButton.setOnClickListener(clickListener);
        countDownView = findViewById(R.id.count_view);
        nightView = findViewById(R.id.view_night);

        // The night overlay follows the current theme each time the views are built.
        if (ThemeUtil.isNight()) {
            nightView.setVisibility(View.VISIBLE);
        } else {
            nightView.setVisibility(View.GONE);
        }

        // bindView runs only after every view has been looked up, since it writes to them.
        bindView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoverNightView(R.layout.adlist_common_dialog_layout);
        initView();

        // Back presses and outside taps cannot close the dialog; it closes through the read-news
        // path, through missing red packet data, or through an outside dismiss call.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Returns the minutes left in the current clock hour, from 60 down to 1: at minute 0 it
     * returns 60 and at minute 59 it returns 1. Seconds within the current minute are not counted.
     */
    private int getRemainingMinute() {
        Calendar calendar = Calendar.getInstance();
        int currentMinuts = calendar.get(Calendar.MINUTE);
        int remaingMinute = 60 - currentMinuts;
        if(remaingMinute < 1) {// 最小值为1分钟
            return 1;
        }
        return remaingMinute;
    }

    /**
     * Swaps roles between the buttons: with VIP experience the right button offers paid ad removal
     * and the left reads news; otherwise the left offers membership and the right reads news. Only
     * the right button gets the scale animation.
     */
    private void updateButtons() {
        if(hasVipExperience){
            rightButton.setText("1元免广告");
            leftButton.setText("看资讯领双重奖励");
        } else {
            leftButton.setText("会员免广告");
            rightButton.setText("看资讯领双重奖励");
        }

        AnimationUtil.showScaleAnim(rightButton);
    }

    /**
     * Both buttons share this handler. The read-news branch always dismisses before calling
     * onReadNews, while the free-ad branch leaves the dialog open. With no listener, nothing is
     * reported to EventReporter, but the click is still auto-tracked.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();

            // On the left button, VIP experience means read news and its absence means the free-ad
            // action, matching the labels set in updateButtons.
            if (id == R.id.tv_btn_left) {
                if (actionListener != null) {
                    if (hasVipExperience) {
                        dismiss();
                        actionListener.onReadNews();
                        // 资讯领双重奖励
                        EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_NEWS_CLICK_V2");
                        EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_NEWS_CLICK_V3");

                        if (trackEnabled) {
                            ElementClickEvent.clickAdListPopWatchAd();
                        }

                    } else {
                        actionListener.onFreeAdAction();
                        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_VIP_FREE_AD_BTN_CLICK_V2");
                        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_VIP_FREE_AD_BTN_CLICK_V3");

                        if (trackEnabled) {
                            ElementClickEvent.clickAdListPopAdFree();
                        }
                    }
                }
            } else if (id == R.id.tv_btn_right) {
                // The right button mirrors the left: VIP experience means the free-ad action,
                // otherwise read news.
                if (actionListener != null) {
                    if (hasVipExperience) {
                        actionListener.onFreeAdAction();
                        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_VIP_FREE_AD_BTN_CLICK_V2");
                        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_VIP_FREE_AD_BTN_CLICK_V3");

                        if (trackEnabled) {
                            ElementClickEvent.clickAdListPopAdFree();
                        }
                    } else {
                        dismiss();
                        actionListener.onReadNews();
                        // 资讯领双重奖励
                        EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_NEWS_CLICK_V2");
                        EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_NEWS_CLICK_V3");

                        if (trackEnabled) {
                            ElementClickEvent.clickAdListPopWatchAd();
                        }
                    }
                }

            }
            // Sends the click to the SensorsData auto-track helper for either button.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
