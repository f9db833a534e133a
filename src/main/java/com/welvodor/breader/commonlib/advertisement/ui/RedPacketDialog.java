/*
 * Shows the red-packet reward dialog, picking one of several layouts from a RedPacketInfoModel and
 * the mode flags, and sends button taps to the caller's Callback. The caller must set the flags
 * and the callback before the dialog is first shown. onCreate runs initView, which wires the
 * listeners and calls bindView once; flags changed after that are never rendered. bindView also
 * saves the hourly and daily remaining counts in fields, and clickListener reads those later to
 * decide whether the main button leads to news or to a book. Exposure and click events go out
 * through EventReporter.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.StoreCheckLoginHelper;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;

import org.aspectj.lang.JoinPoint;

/**
 * 领取红包的弹窗
 */
public class RedPacketDialog extends CustomDialog {

    private TextView maxCountDesc; ///已领取几个红包，距离满额还差几个红包
    private TextView noAdMinuteText; ///免广告时长
    private TextView cashText; ///现金金额
    private TextView noAdDesc; ///分钟内领满红包得免广告
    private TextView todayAdPacketDesc; ///你已经免广告分钟数和获得的现金
    private TextView countInHour; ///红包数量
    private ImageView smallGotoBookImage; ///去看小说小图
    private TextView vipFreeAdText; ///vip免广告
    private ImageView continueGotoBookImage; ///继续去看书图
    private View header;
    private LinearLayout gotoWechatLayout; ///去微信liner
    private TextView gotoWechatText; ///去微信文字
    private TextView actionButton; ///领取红包
    private TextView coinCountText;
    /**
     * Mode flags, set only through the public setters. bindView checks isSpecial first, then
     * isCommonPacket or isUnCommonExit, and reaches the count-based layouts only when all three
     * are false.
     */
    private boolean isCommonPacket = false;
    private boolean isCoinPrize = false; // 章节奖励弹出的弹窗为 true
    private boolean isSpecial = false; //是否弹出特殊奖励弹窗
    private boolean isUnCommonExit = false;
    /**
     * Copied from the model's RemainInfo in bindView and read by clickListener. If bindView
     * returns before copying them, they stay 0, so the main button then calls onContinueReadBook.
     */
    private int remainingPacketsInHour;
    private int remainingPacketsInDay;

    /**
     * Used for the Glide loads and for the destroyed check before each load. It stays null when
     * the constructor returns on a null context.
     */
    private Activity activity;
    /**
     * Stays null when the context is null or the activity is finishing or destroyed, and that
     * makes bindView dismiss the dialog.
     */
    private RedPacketInfoModel infoModel;
    private Callback callback;

    /**
     * AspectJ static join-point description for redPacketContinueGoToBook. It is built once in the
     * static initializer and reused to create a runtime join point on every call.
     */
    private static JoinPoint.StaticPart analyticsJoinPoint = null;

    static {
        initAspectPoints();
    }


    private static void initAspectPoints() {
        Factory poinFactory = new Factory("RedPacketDialog.java", RedPacketDialog.class);

        // Describes redPacketContinueGoToBook with its single String parameter checkSource and its
        // void return. The runtime join point built from it carries the argument to
        // AspectAnalyzer.
        analyticsJoinPoint = poinFactory.makeSJP(
                "method-execution", poinFactory.makeMethodSig("1",
                        "redPacketContinueGoToBook",
                        "com.welvodor.breader.commonlib.advertisement.ui.RedPacketDialog",
                        "java.lang.String", "checkSource", "", "void"), 371);
    }

    /**
     * Implemented by the caller. Every call site in clickListener and redPacketContinueGoToBook
     * first checks that a callback was set.
     */
    public interface Callback {
        void onContinueReadNews(boolean isCommon);

        void onContinueReadBook();

        void onFreeAdAction();
    }

    /**
     * When the context is null or its activity is finishing or destroyed, the constructor returns
     * before storing infoModel, so bindView later dismisses the dialog instead of rendering it.
     */
    public RedPacketDialog(Context context, RedPacketInfoModel infoModel) {
        super(context);
        if (context == null) {
            return;
        }

        activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        this.infoModel = infoModel;
    }

    /**
     * Fills the views for the chosen layout. If the model lacks remain, day or limit info, it
     * returns and leaves the layout's default contents and the remaining-count fields unchanged.
     */
    private void bindView() {
        if (infoModel == null) {
            dismiss();
            return;
        }

        AppStaticConfigInfo appStaticConfigInfo = AppStaticConfigManager.getInstance().getAppStaticConfig();

        RedPacketInfoModel.RemainInfo remainInfo = infoModel.getRemainInfo();
        RedPacketInfoModel.DayInfo dayInfo = infoModel.getDayInfo();
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = infoModel.getRedPacketLimitInfo();
        if (remainInfo == null || dayInfo == null || redPacketLimitInfo == null) {
            return;
        }
        int redPacketCount = infoModel.getRedPacketCount(); // 领取红包数
        remainingPacketsInHour = remainInfo.getRemainRedPacketInHour();
        int minute = infoModel.getNoAdMinute();
        float money = infoModel.getMoney();
        remainingPacketsInDay = remainInfo.getRemainRedPacketInDay();
        float remainMoney = remainInfo.getRemainMoneyInDay();
        int remainTime = remainInfo.getRemainNoAdMinuteInDay();
        int noAdMinuteInDay = dayInfo.getNoAdMinuteInDay();
        float moneyInDay = dayInfo.getMoneyInDay();
        // The hourly limit, used only in the text of the hour-exhausted layout.
        int redpacketInHour = redPacketLimitInfo.getRedPacketLimitInHour();

        // The special layout shows what is still available today (remaining packets, no-ad minutes
        // and money) rather than the amounts just received. It also swaps the continue-to-book
        // image for a configured URL when one is set.
        if (isSpecial) {//是否是特殊奖励场景
            if (isCoinPrize) {
                coinCountText.setVisibility(View.VISIBLE);
                String coinQuatity = ConfigManager.getInstance().getChapterPrizeCoinQuantity();
                coinCountText.setText("- 成功领取" + coinQuatity + "金币 -");
            } else {
                coinCountText.setVisibility(View.GONE);
            }
            header.setVisibility(View.VISIBLE);
            maxCountDesc.setVisibility(View.VISIBLE);
            maxCountDesc.setText(AppContextHolder.globalContext.getResources().getString(R.string.red_packet_left_count, String.valueOf(remainingPacketsInDay)));
            noAdDesc.setVisibility(View.GONE);
            todayAdPacketDesc.setVisibility(View.GONE);
            smallGotoBookImage.setVisibility(View.GONE);
            vipFreeAdText.setVisibility(View.GONE);
            continueGotoBookImage.setVisibility(View.VISIBLE);
            // Glide shows the bundled image as placeholder and on error. The load is skipped when
            // the activity is gone, which leaves the layout's own image.
            if (appStaticConfigInfo != null) {
                AppStaticConfigInfo.LuckyPrizeInfo prizeInfo = appStaticConfigInfo.getLuckyPrizeInfo();
                if (prizeInfo != null) {
                    String specialLuckyPrize = prizeInfo.getSpecialPrizeUrl();
                    if (!TextUtils.isEmpty(specialLuckyPrize)) {
                        if (!(activity == null || activity.isDestroyed())) {
                            Glide.with(activity).load(specialLuckyPrize).placeholder(R.mipmap.special_prize_goto_book_icon_w).error(R.mipmap.special_prize_goto_book_icon_w).into(continueGotoBookImage);
                        }
                    }
                }
            }
            noAdMinuteText.setText(remainTime + "分钟免广告");
            cashText.setText(roundMoney(remainMoney) + "元现金");
            countInHour.setText(String.valueOf(remainingPacketsInDay));
            EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_DIALOG_EXPOSURE");
        } else {
            // The common or uncommon-exit layout, also built from the day's remaining totals.
            // isUnCommonExit wins over isCoinPrize for the coin line, and only this layout shows
            // the VIP free-ad link.
            if (isCommonPacket || isUnCommonExit) {
                if (isUnCommonExit) {
                    coinCountText.setVisibility(View.VISIBLE);
                    coinCountText.setText(R.string.red_packet_dialog_umcommon_desc);
                    EventReporter.onEvent(AppContextHolder.globalContext, "RED_PACKET_UMCOMMON_EXPOSURE");
                } else if (isCoinPrize) {
                    coinCountText.setVisibility(View.VISIBLE);
                    String coinQuatity = ConfigManager.getInstance().getChapterPrizeCoinQuantity();
                    coinCountText.setText("- 成功领取" + coinQuatity + "金币 -");
                } else {
                    coinCountText.setVisibility(View.GONE);
                }
                maxCountDesc.setVisibility(View.VISIBLE);
                maxCountDesc.setText(AppContextHolder.globalContext.getResources().getString(R.string.red_packet_max_count, String.valueOf(remainingPacketsInDay)));
                header.setVisibility(View.VISIBLE);
                noAdDesc.setVisibility(View.GONE);
                todayAdPacketDesc.setVisibility(View.GONE);
                smallGotoBookImage.setVisibility(View.GONE);
                continueGotoBookImage.setVisibility(View.GONE);
                vipFreeAdText.setVisibility(View.VISIBLE);
                noAdMinuteText.setText(remainTime + "分钟免广告");
                cashText.setText(roundMoney(remainMoney) + "元现金");
                countInHour.setText(String.valueOf(remainingPacketsInDay));
                isCoinPrize = false;
                EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_EXPOSURE");
            } else if (remainingPacketsInHour > 0) {
                header.setVisibility(View.VISIBLE);
                maxCountDesc.setVisibility(View.GONE);
                noAdDesc.setVisibility(View.GONE);
                todayAdPacketDesc.setVisibility(View.GONE);
                smallGotoBookImage.setVisibility(View.VISIBLE);
                continueGotoBookImage.setVisibility(View.GONE);
                vipFreeAdText.setVisibility(View.GONE);
                if (appStaticConfigInfo != null) {
                    AppStaticConfigInfo.LuckyPrizeInfo prizeInfo = appStaticConfigInfo.getLuckyPrizeInfo();
                    if (prizeInfo != null) {
                        String commonLuckyPrize = prizeInfo.getCommonPrizeUrl();
                        if (!TextUtils.isEmpty(commonLuckyPrize)) {
                            if (!(activity == null || activity.isDestroyed())) {
                                Glide.with(activity).load(commonLuckyPrize).placeholder(R.mipmap.common_prize_goto_book_icon).error(R.mipmap.common_prize_goto_book_icon).into(smallGotoBookImage);
                            }
                        }
                    }
                }
                actionButton.setText("继续领红包  >>");
                coinCountText.setText("成功领取" + redPacketCount + "个红包!");
                noAdMinuteText.setText(minute + "分钟免广告");
                cashText.setText(roundMoney(money) + "元现金");
                countInHour.setText(String.valueOf(redPacketCount));
                EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_DIALOG_EXPOSURE");
            } else if (remainingPacketsInHour <= 0 && remainingPacketsInDay > 0) {
                header.setVisibility(View.VISIBLE);
                maxCountDesc.setVisibility(View.GONE);
                noAdDesc.setVisibility(View.VISIBLE);
                countInHour.setVisibility(View.VISIBLE);
                smallGotoBookImage.setVisibility(View.GONE);
                continueGotoBookImage.setVisibility(View.GONE);
                todayAdPacketDesc.setVisibility(View.GONE);
                vipFreeAdText.setVisibility(View.GONE);
                noAdDesc.setText(AppContextHolder.globalContext.getResources().getString(R.string.red_packet_no_ad_desc, String.valueOf(redpacketInHour)));
                actionButton.setText("去看小说  >>");
                coinCountText.setText("成功领取" + redPacketCount + "个红包!");
                countInHour.setText(String.valueOf(redPacketCount));
                noAdMinuteText.setText(minute + "分钟免广告");
                cashText.setText(roundMoney(money) + "元现金");
                EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_DIALOG_EXPOSURE");
                EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_IN_HOUR_EXPOSURE");
            } else if (remainingPacketsInDay <= 0) {
                maxCountDesc.setVisibility(View.GONE);
                noAdDesc.setVisibility(View.VISIBLE);
                header.setVisibility(View.VISIBLE);
                countInHour.setVisibility(View.VISIBLE);
                smallGotoBookImage.setVisibility(View.GONE);
                continueGotoBookImage.setVisibility(View.GONE);
                todayAdPacketDesc.setVisibility(View.VISIBLE);
                vipFreeAdText.setVisibility(View.GONE);
                actionButton.setText("去看小说  >>");
                coinCountText.setText("成功领取" + redPacketCount + "个红包!");
                noAdMinuteText.setText(minute + "分钟免广告");
                cashText.setText(roundMoney(money) + "元现金");
                noAdDesc.setText(AppContextHolder.globalContext.getResources().getString(R.string.all_red_packet_completed_desc));
                countInHour.setText(String.valueOf(redPacketCount));
                todayAdPacketDesc.setText(AppContextHolder.globalContext.getResources().getString(R.string.red_packet_today_completed_desc,
                        String.valueOf(noAdMinuteInDay), String.valueOf(roundMoney(moneyInDay))));
                EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_DIALOG_EXPOSURE");
                EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_IN_DAY_EXPOSURE");
            }

        }


    }

    /**
     * Rounds to two decimals, half-up, through BigDecimal. new BigDecimal(float) takes the float's
     * exact binary value, so 0.125f, which is exact, becomes 0.13. The result goes back to float,
     * so concatenation prints its shortest form: 0.5f prints as 0.5, not 0.50.
     */
    private float roundMoney(float money) {
        return new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * One listener serves every clickable view and dispatches on the view id. Each path makes
     * exactly one trackViewOnClick call, either just before an early return or at the end.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.red_packet_btn) {
                // Dismisses before looking at the callback, so the dialog closes even when no
                // callback is set.
                dismiss();
                if (callback != null) {
                    if (isUnCommonExit) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "UMCOMMON_EXIT_LUCKY_PRIZE_DIALOG_CLICK");
                    }
                    // Routes on the hourly count saved by bindView, whichever layout was shown,
                    // and passes isCommonPacket through to onContinueReadNews.
                    if (remainingPacketsInHour > 0) {
                        callback.onContinueReadNews(isCommonPacket);
                        if (isSpecial) {
                            EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_DIALOG_NEWS_CLICK");
                        } else if (isCommonPacket) {
                            EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_DIALOG_NEWS_CLICK");
                        } else {
                            EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_DIALOG_NEWS_CLICK");
                        }
                    } else if (remainingPacketsInHour <= 0) {
                        callback.onContinueReadBook();
                    }
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            } else if (viewId == R.id.red_packet_small_goto_book) {
                if (callback != null) {
                    callback.onContinueReadBook();
                    dismiss();
                    EventReporter.onEvent(AppContextHolder.globalContext, "SUCCESS_TAKE_RED_PACKET_DIALOG_BOOK_CLICK");
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            } else if (viewId == R.id.red_packet_ll_goto_wechat || viewId == R.id.red_packet_goto_wechat) {
                if (isSpecial) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_TAKE_CASH_CLICK");
                } else if (isCommonPacket) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_RED_PACKET_TAKE_CASH_CLICK");
                }
                if (UserManager.getInstance().getUserInfo() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StoreCheckLoginHelper.getInstance().checkUserLoginCharge()) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_DIALOG_WEIXIN_CLICK");
                    NavigationUtils
                            .startMainBrowser(ConfigManager.getInstance().getWalletUrl(), "");
                }

            } else if (viewId == R.id.red_packet_continue_goto_book) {
                // Goes through the instrumented method so that AspectAnalyzer also records the
                // click with this source string.
                redPacketContinueGoToBook("CONTINUE_READ_POSITION");
            } else if (viewId == R.id.red_packet_vip_free_ad) {
                // Does not dismiss the dialog, unlike the other callback paths.
                if (callback != null) {
                    callback.onFreeAdAction();
                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_VIP_FREE_AD_BTN_CLICK");
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    /**
     * Needs the layout set by onCreate, because every field comes from findViewById. It wires the
     * listeners first and then renders through bindView.
     */
    private void initView() {
        actionButton = findViewById(R.id.red_packet_btn);
        actionButton.setOnClickListener(clickListener);
        noAdMinuteText = findViewById(R.id.red_packet_max_no_ad_time);
        header = findViewById(R.id.red_packet_dialog_header_2);
        maxCountDesc = findViewById(R.id.red_packet_max_count_desc);
        cashText = findViewById(R.id.red_packet_max_money);
        countInHour = findViewById(R.id.red_packet_count_in_hour);
        coinCountText = findViewById(R.id.red_packet_coin_count);
        noAdDesc = findViewById(R.id.red_packet_no_ad_desc);
        todayAdPacketDesc = findViewById(R.id.red_packet_today_ad_packet_desc);
        smallGotoBookImage = findViewById(R.id.red_packet_small_goto_book);
        vipFreeAdText = findViewById(R.id.red_packet_vip_free_ad);
        smallGotoBookImage.setOnClickListener(clickListener);
        // Draws the VIP text underlined with anti-aliased paint so it reads as a link.
        vipFreeAdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vipFreeAdText.getPaint().setAntiAlias(true);
        vipFreeAdText.setOnClickListener(clickListener);
        continueGotoBookImage = findViewById(R.id.red_packet_continue_goto_book);
        continueGotoBookImage.setOnClickListener(clickListener);
        gotoWechatText = findViewById(R.id.red_packet_goto_wechat);
        gotoWechatLayout = findViewById(R.id.red_packet_ll_goto_wechat);
        gotoWechatLayout.setOnClickListener(clickListener);
        // The text's id shares the row's branch in clickListener, so taps landing on the text itself
        // are handled like taps on the row.
        gotoWechatText.setOnClickListener(clickListener);
        bindView();
    }


    /**
     * Sets the layout, binds the views, then ignores outside touches and back presses. The dialog
     * therefore closes only through dismiss calls from the click handlers or from the caller.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoverNightView(R.layout.red_packet_dialog_layout);
        initView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds a runtime join point holding this dialog and checkSource, then runs the body. It
     * hands the join point to AspectAnalyzer in finally, so the analysis runs even with no
     * callback or when the callback throws.
     */
    public void redPacketContinueGoToBook(String checkSource) {
        JoinPoint jointPoint = Factory.makeJP(analyticsJoinPoint, this, this, checkSource);
        try {
            if (callback != null) {
                callback.onContinueReadBook();
                dismiss();
                EventReporter.onEvent(AppContextHolder.globalContext, "SPECIAL_RED_PACKET_DIALOG_BOOK_CLICK");
            }
        } finally {
            AspectAnalyzer.aspectOf().aroundJoinAspectAnalyze(jointPoint);
        }
    }

    public void setRedPacketCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Read only by bindView, so set these before the dialog is first shown.
     */
    public void setRedPacketStatus(boolean isCommon, boolean isCoinPrize) {
        this.isCommonPacket = isCommon;
        this.isCoinPrize = isCoinPrize;
    }

    /**
     * Checked before every other flag in bindView, and it also selects the special events on
     * clicks.
     */
    public void setSpecialStatus(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    /**
     * Wins over isCommonPacket and isCoinPrize for the coin line, and adds an extra event to
     * main-button clicks.
     */
    public void setUnCommonExitDialog(boolean isUnCommonExit) {
        this.isUnCommonExit = isUnCommonExit;
    }
}
