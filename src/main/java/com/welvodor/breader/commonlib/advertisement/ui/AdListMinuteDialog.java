/*
 * Shows the ad-list red packet dialog, whose layout depends on flags set before it is shown.
 * Callers build it with the packet info, set the status flags and callback through the setters,
 * then show it. onCreate inflates the layout and initView wires the views to one shared click
 * listener. bindView then picks one of five layouts: special, entry or unusual exit, or one of
 * three success cases keyed on the hourly and daily remainders. The remainders that bindView
 * stores in fields later steer the confirm button, which sends the user to news or to a book
 * through the callback, and each layout and click reports analytics events.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AspectAnalyzer;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import org.aspectj.runtime.reflect.Factory;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.StoreCheckLoginHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PopViewExposureEvent;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.utils.AnimationUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.aspectj.lang.JoinPoint;

public class AdListMinuteDialog extends CustomDialog {

    /**
     * Static descriptor for redPacketContinueGoToBook, built once in the static block; each call
     * combines it with its own arguments into a runtime join point.
     */
    private static JoinPoint.StaticPart continueGoToBookJoinPoint;

    private TextView confirmButton;
    private TextView noAdMinuteText;
    private TextView maxCountDescText;
    private TextView maxMoneyText;
    private TextView redPacketCountText;
    private TextView coinCountText;
    private TextView noAdDescText;
    private TextView todayAdPacketDescText;
    private ImageView smallGotoBookImage;
    private TextView vipFreeAdText;
    private ImageView continueGotoBookImage;
    private TextView wechatText;
    private LinearLayout wechatLayout;

    /**
     * Both are set by bindView and read later by the click listener; they stay 0 if bindView
     * returns early, which sends the confirm button down the book path.
     */
    private int remainNoAdMinuteInDay;
    private int remainRedPacketInHour;

    /**
     * Layout flags set through the setters before show; specialStatus outranks all the others, and
     * in the entry layout unCommonExit outranks chapterPrize.
     */
    private boolean newsRedPacket;
    private boolean chapterPrize;
    private boolean specialStatus;
    private boolean unCommonExit;

    private Activity activity;

    private MinuteDialogCallback callback;

    /**
     * Copied from isAdList; it gates the ad-list exposure event and the ElementClickEvent reports.
     */
    private boolean trackEvents;

    private RedPacketInfoModel redPacketInfo;

    static {
        initJoinPoints();
    }

    /**
     * The context must be an Activity, since it is cast without a check. If the context is null,
     * or the activity is finishing or destroyed, the constructor returns before storing the packet
     * info, so bindView dismisses the dialog when it is created.
     */
    public AdListMinuteDialog(Context context, RedPacketInfoModel redPacketInfo, boolean isAdList) {
        super(context);
        if (context == null) return;
        activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        trackEvents = isAdList;
        this.redPacketInfo = redPacketInfo;
    }

    // 切面统计：redPacketContinueGoToBook 的执行连接点
    private static void initJoinPoints() {
        // Describes redPacketContinueGoToBook by name, declaring class, one String parameter named
        // checkSource and a void return, so AspectAnalyzer can tell which method ran.
        Factory factory = new Factory("AdListMinuteDialog.java", AdListMinuteDialog.class);
        continueGoToBookJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "redPacketContinueGoToBook",
                        "com.welvodor.breader.commonlib.advertisement.ui.AdListMinuteDialog", "java.lang.String", "checkSource", "",
                        "void"), 393);
    }

    /**
     * Fills the views from the packet info and the flags. With no packet info it dismisses. If the
     * remain, day or limit block is missing, it returns and leaves the layout's defaults in place,
     * with no event sent.
     */
    private void bindView() {
        if (redPacketInfo == null) {
            dismiss();
            return;
        }
        AppStaticConfigInfo appStaticConfigInfo = AppStaticConfigManager.getInstance().getAppStaticConfig();
        RedPacketInfoModel.RemainInfo remainInfo = redPacketInfo.getRemainInfo();
        RedPacketInfoModel.DayInfo dayInfo = redPacketInfo.getDayInfo();
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = redPacketInfo.getRedPacketLimitInfo();
        if (remainInfo == null || dayInfo == null || redPacketLimitInfo == null) return;
        // The ad-list exposure is sent once per bind, before the branch, so every one of the five
        // layouts counts toward it.
        if (trackEvents) {
            PopViewExposureEvent.trackAdListPopViewEvent();
        }
        int totalRedPacketCount = redPacketInfo.getRedPacketCount();  // 本次获得红包数
        remainRedPacketInHour = remainInfo.getRemainRedPacketInHour();   // 剩余可领红包个数
        int adMinute = redPacketInfo.getNoAdMinute();  // 本次获得时长
        redPacketInfo.getMoney();
        int coin = redPacketInfo.getCoin();
        remainNoAdMinuteInDay = remainInfo.getRemainNoAdMinuteInDay();
        remainInfo.getRemainMoneyInDay();
        int remainCoinInDay = remainInfo.getRemainCoinInDay();
        int totalNoAdMinuteInDay = remainInfo.getRemainNoAdMinuteInDay();
        int totalNoAdMinuteForDay = dayInfo.getNoAdMinuteInDay();
        dayInfo.getMoneyInDay();
        int totalCoinForDay = dayInfo.getCoinInDay();
        int perMaxAdMinuteInHour = redPacketLimitInfo.getRedPacketLimitInHour();

        // Special layout, which wins over every other flag. It shows the daily minutes left and
        // the large continue-to-book image, whose icon comes from static config when a special
        // prize URL is set.
        if (specialStatus) {
            if (chapterPrize) {
                coinCountText.setVisibility(View.VISIBLE);
                String chapterCoin = ConfigManager.getInstance().getChapterPrizeCoinQuantity();
                coinCountText.setText("- 成功领取" + chapterCoin + "金币 -");
            } else {
                coinCountText.setVisibility(View.GONE);
            }
            maxCountDescText.setVisibility(View.VISIBLE);
            maxCountDescText.setText(AppContextHolder.globalContext.getResources().getString(R.string.ad_minute_left_count, String.valueOf(remainNoAdMinuteInDay)));
            noAdDescText.setVisibility(View.GONE);
            todayAdPacketDescText.setVisibility(View.GONE);
            smallGotoBookImage.setVisibility(View.GONE);
            vipFreeAdText.setVisibility(View.GONE);
            continueGotoBookImage.setVisibility(View.VISIBLE);

            // 设置福利专享按钮icon
            if (appStaticConfigInfo != null) {
                AppStaticConfigInfo.LuckyPrizeInfo luckyPrizeInfo = appStaticConfigInfo.getLuckyPrizeInfo();
                if (luckyPrizeInfo != null) {
                    String specialPrizeUrl = luckyPrizeInfo.getSpecialPrizeUrl();
                    if (!TextUtils.isEmpty(specialPrizeUrl)) {
                        // Glide is only started on a live activity; the placeholder and error
                        // images cover both the loading time and a failed load.
                        if (activity != null && !activity.isDestroyed()) {
                            Glide.with(activity).load(specialPrizeUrl).placeholder(R.mipmap.special_prize_goto_book_icon_w).error(R.mipmap.special_prize_goto_book_icon_w).into(continueGotoBookImage);
                        }
                    }
                }
            }

            // In this layout the counters show daily remainders, not what this packet gave.
            noAdMinuteText.setText(totalNoAdMinuteInDay + "分钟免广告");
            maxMoneyText.setText(remainCoinInDay + "金币");
            redPacketCountText.setText(String.valueOf(remainNoAdMinuteInDay));

            EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_DIALOG_EXPOSURE_V2");
        } else {
            // Entry layout, also used for the unusual-exit case. The text line shows the exit
            // notice first, else the chapter coin, else nothing. The VIP button reads "1元免广告" only
            // when AppConfig reports VIP experience as 1.
            if (newsRedPacket || unCommonExit) {  // 领红包入口弹框
                if (unCommonExit) {
                    coinCountText.setVisibility(View.VISIBLE);
                    coinCountText.setText(R.string.red_packet_dialog_umcommon_desc);
                    EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_UMCOMMON_EXPOSURE_V2");
                } else if (chapterPrize) {
                    coinCountText.setVisibility(View.VISIBLE);
                    String chapterCoin = ConfigManager.getInstance().getChapterPrizeCoinQuantity();
                    coinCountText.setText("- 成功领取" + chapterCoin + "金币 -");
                } else {
                    coinCountText.setVisibility(View.GONE);
                }
                maxCountDescText.setVisibility(View.VISIBLE);
                maxCountDescText.setText(AppContextHolder.globalContext.getResources().getString(R.string.ad_minute_max_count, String.valueOf(remainNoAdMinuteInDay)));
                noAdDescText.setVisibility(View.GONE);
                todayAdPacketDescText.setVisibility(View.GONE);
                smallGotoBookImage.setVisibility(View.GONE);
                continueGotoBookImage.setVisibility(View.GONE);
                if (AppConfig.getHasVipExperience() == 1) {
                    vipFreeAdText.setText("1元免广告");
                    EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_ONE_MOENEY_EXPOSURE");
                } else {
                    vipFreeAdText.setText("会员免广告");
                }
                vipFreeAdText.setVisibility(View.VISIBLE);
                noAdMinuteText.setText(totalNoAdMinuteInDay + "分钟免广告");
                maxMoneyText.setText(remainCoinInDay + "金币");
                redPacketCountText.setText(String.valueOf(remainNoAdMinuteInDay));
                // Clears the chapter flag once the entry layout has used it.
                chapterPrize = false;

                EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_EXPOSURE_V2");
            } else {   // 领红包成功弹框
                if (remainRedPacketInHour > 0) {  // 本小时仍有可领红包
                    maxCountDescText.setVisibility(View.GONE);
                    noAdDescText.setVisibility(View.GONE);
                    todayAdPacketDescText.setVisibility(View.GONE);
                    // Only this case shows the small book image. The confirm button here leads to
                    // news, because remainRedPacketInHour is above 0.
                    smallGotoBookImage.setVisibility(View.VISIBLE);
                    continueGotoBookImage.setVisibility(View.GONE);
                    vipFreeAdText.setVisibility(View.GONE);
                    // 通用获取福利 icon
                    if (appStaticConfigInfo != null) {
                        AppStaticConfigInfo.LuckyPrizeInfo luckyPrizeInfo = appStaticConfigInfo.getLuckyPrizeInfo();
                        if (luckyPrizeInfo != null) {
                            String commonPrizeUrl = luckyPrizeInfo.getCommonPrizeUrl();
                            if (!TextUtils.isEmpty(commonPrizeUrl)) {
                                if (activity != null && !activity.isDestroyed()) {
                                    Glide.with(activity).load(commonPrizeUrl).placeholder(R.mipmap.common_prize_goto_book_icon).error(R.mipmap.common_prize_goto_book_icon).into(smallGotoBookImage);
                                }
                            }
                        }
                    }
                    confirmButton.setText("继续看资讯  >>");

                    // Unlike the special and entry layouts, the counters in the success layouts
                    // show what this packet gave: adMinute, coin and the packet count.
                    coinCountText.setText("成功领取" + adMinute + "分钟免广告!");
                    noAdMinuteText.setText(adMinute + "分钟免广告");
                    maxMoneyText.setText(coin + "金币");
                    redPacketCountText.setText(String.valueOf(totalRedPacketCount));

                    EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_DIALOG_EXPOSURE_V2");
                } else if (remainRedPacketInHour <= 0 && remainNoAdMinuteInDay > 0) {                            // 本次获得的红包数达到每小时封顶
                    maxCountDescText.setVisibility(View.GONE);
                    noAdDescText.setVisibility(View.VISIBLE);
                    redPacketCountText.setVisibility(View.VISIBLE);
                    smallGotoBookImage.setVisibility(View.GONE);
                    continueGotoBookImage.setVisibility(View.GONE);
                    todayAdPacketDescText.setVisibility(View.GONE);
                    vipFreeAdText.setVisibility(View.GONE);
                    noAdDescText.setText(AppContextHolder.globalContext.getResources().getString(R.string.ad_minute_no_ad_desc, String.valueOf(perMaxAdMinuteInHour)));
                    confirmButton.setText("去看小说  >>");

                    coinCountText.setText("成功领取" + adMinute + "分钟免广告!");
                    redPacketCountText.setText(String.valueOf(totalRedPacketCount));
                    noAdMinuteText.setText(adMinute + "分钟免广告");
                    maxMoneyText.setText(coin + "金币");

                    EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_DIALOG_EXPOSURE_V2");
                    EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_IN_HOUR_EXPOSURE_V2");
                } else if (remainNoAdMinuteInDay <= 0) {             // 本次获得的红包分钟数达到每日封顶
                    maxCountDescText.setVisibility(View.GONE);
                    noAdDescText.setVisibility(View.VISIBLE);
                    redPacketCountText.setVisibility(View.VISIBLE);
                    smallGotoBookImage.setVisibility(View.GONE);
                    continueGotoBookImage.setVisibility(View.GONE);
                    todayAdPacketDescText.setVisibility(View.VISIBLE);
                    vipFreeAdText.setVisibility(View.GONE);
                    confirmButton.setText("去看小说  >>");

                    coinCountText.setText("成功领取" + adMinute + "分钟免广告!");
                    noAdMinuteText.setText(adMinute + "分钟免广告");
                    maxMoneyText.setText(coin + "金币");
                    noAdDescText.setText(AppContextHolder.globalContext.getResources().getString(R.string.all_red_packet_completed_desc));
                    redPacketCountText.setText(String.valueOf(totalRedPacketCount));
                    todayAdPacketDescText.setText(AppContextHolder.globalContext.getResources().getString(R.string.ad_list_today_completed_desc, String.valueOf(totalNoAdMinuteForDay), String.valueOf(totalCoinForDay)));

                    EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_DIALOG_EXPOSURE_V2");
                    EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_IN_DAY_EXPOSURE_V2");
                }
            }
        }
    }

    /**
     * Must run after the layout is set, because each lookup reads the inflated views. All six
     * clickable views share clickListener. The scale animation runs only for the non-special news
     * entry.
     */
    private void initView() {
        confirmButton = (TextView) findViewById(R.id.red_packet_btn);
        confirmButton.setOnClickListener(clickListener);
        noAdMinuteText = (TextView) findViewById(R.id.red_packet_max_no_ad_time);
        maxCountDescText = (TextView) findViewById(R.id.red_packet_max_count_desc);
        maxMoneyText = (TextView) findViewById(R.id.red_packet_max_money);
        redPacketCountText = (TextView) findViewById(R.id.red_packet_count_in_hour);
        coinCountText = (TextView) findViewById(R.id.red_packet_coin_count);
        noAdDescText = (TextView) findViewById(R.id.red_packet_no_ad_desc);
        todayAdPacketDescText = (TextView) findViewById(R.id.red_packet_today_ad_packet_desc);
        smallGotoBookImage = (ImageView) findViewById(R.id.red_packet_small_goto_book);
        vipFreeAdText = (TextView) findViewById(R.id.red_packet_vip_free_ad);
        smallGotoBookImage.setOnClickListener(clickListener);
        vipFreeAdText.setOnClickListener(clickListener);
        continueGotoBookImage = (ImageView) findViewById(R.id.red_packet_continue_goto_book);
        continueGotoBookImage.setOnClickListener(clickListener);
        wechatText = (TextView) findViewById(R.id.red_packet_goto_wechat);
        wechatLayout = (LinearLayout) findViewById(R.id.red_packet_ll_goto_wechat);
        wechatLayout.setOnClickListener(clickListener);
        wechatText.setOnClickListener(clickListener);
        if (newsRedPacket && !specialStatus) {
            AnimationUtil.showScaleAnim(confirmButton);
        }
        bindView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoverNightView(R.layout.adlist_minute_dialog_layout);
        initView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Dispatches by view id. Every path, including the early returns, reports the click to Sensors
     * exactly once.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            // The confirm button always dismisses first. With a callback set, it then routes on
            // the hourly remainder stored by bindView: above 0 goes to news, 0 or below goes to a
            // book.
            if (id == R.id.red_packet_btn) {
                dismiss();
                if (callback == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (unCommonExit) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "UMCOMMON_EXIT_LUCKY_PRIZE_DIALOG_CLICK");
                }
                if (remainRedPacketInHour > 0) {  // 本小时剩余可领红包数>0
                    callback.onContinueReadNews(newsRedPacket);
                    if (trackEvents) {
                        ElementClickEvent.clickAdListPopWatchAd();
                    }
                    if (specialStatus) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_DIALOG_NEWS_CLICK_V2");
                    } else {
                        if (newsRedPacket) {
                            EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_NEWS_CLICK_V2");
                        } else {
                            EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_DIALOG_NEWS_CLICK_V2");
                        }
                    }
                } else if (remainRedPacketInHour <= 0) {
                    callback.onContinueReadBook();
                    if (trackEvents) {
                        ElementClickEvent.clickAdListPopRead();
                    }
                }
            } else if (id == R.id.red_packet_small_goto_book) {
                if (callback == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                callback.onContinueReadBook();
                EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_PACKET_DIALOG_BOOK_CLICK_V2");
                if (trackEvents) {
                    ElementClickEvent.clickAdListPopRead();
                }
            } else if (id == R.id.red_packet_ll_goto_wechat || id == R.id.red_packet_goto_wechat) {
                // Needs user info, then a passing login-and-charge check from
                // StoreCheckLoginHelper, before it opens the wallet URL in the main browser.
                if (UserManager.getInstance().getUserInfo() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StoreCheckLoginHelper.getInstance().checkUserLoginCharge()) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_DIALOG_WEIXIN_CLICK_V2");
                    NavigationUtils.startMainBrowser(ConfigManager.getInstance().getWalletUrl(), "");
                }
            } else if (id == R.id.red_packet_continue_goto_book) {
                // Goes through redPacketContinueGoToBook so the call reaches AspectAnalyzer with
                // the CONTINUE_READ_POSITION source.
                redPacketContinueGoToBook("CONTINUE_READ_POSITION");
            } else if (id == R.id.red_packet_vip_free_ad && callback != null) {
                callback.onFreeAdAction();
                EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_VIP_FREE_AD_BTN_CLICK_V2");
                if (trackEvents) {
                    ElementClickEvent.clickAdListPopAdFree();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Builds the join point from the static descriptor and this call's argument, then reports it
     * in finally. The analyzer therefore sees the call even when the callback is null and the
     * method returns early, or when the callback throws.
     */
    public void redPacketContinueGoToBook(String checkSource) {
        JoinPoint joinPoint = Factory.makeJP(continueGoToBookJoinPoint, this, this, checkSource);
        try {
            if (callback == null) return;
            callback.onContinueReadBook();
            EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_DIALOG_BOOK_CLICK_V2");
            if (trackEvents) {
                ElementClickEvent.clickAdListPopRead();
            }
        } finally {
            AspectAnalyzer.aspectOf().aroundJoinAspectAnalyze(joinPoint);
        }
    }

    /**
     * Read only at click time, so it may be set after show.
     */
    public void setRedPacketCallback(MinuteDialogCallback callback) {
        this.callback = callback;
    }

    public void setRedPacketStatus(boolean newsRedPacket, boolean isChapterRedPacket) {
        this.newsRedPacket = newsRedPacket;
        this.chapterPrize = isChapterRedPacket;
    }

    public void setSpecialStatus(boolean special) {
        specialStatus = special;
    }

    public void setUnCommonExitDialog(boolean unCommonExit) {
        this.unCommonExit = unCommonExit;
    }

    /**
     * Implemented by the caller. onContinueReadNews receives the newsRedPacket flag as it was set
     * before show.
     */
    public interface MinuteDialogCallback {
        void onContinueReadNews(boolean newsRedPacket);
        void onContinueReadBook();
        void onFreeAdAction();
    }
}
