/*
 * Shows a bottom dialog in which the user picks one of up to six reward amounts for a book, checks
 * it against the account balance and submits it. show() in the full constructor leads to onCreate,
 * which binds the views in initView, then fills the labels and preselects an option in
 * refreshView. Each selection goes through updatePayView, which records currentPosition, runs
 * verifyPayView to show or hide the recharge prompt, and restyles the six options. The recharge
 * button sets mIsCharging. When the window regains focus, a RewardHandler fetches user info twice
 * to refresh the balance, and dismiss sets mIsDismiss so that late callbacks leave the views
 * alone.
 */
package com.welvodor.breader.commonlib.view.other;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.circle.CircleImageView;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RewardPayRequest;
import com.miraro.appdata.VipExperienceRequest;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.RewardInfo;
import com.welvodor.breader.commonlib.utils.NoLeakHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BKRewardDialog extends CustomDialog implements View.OnClickListener {

    /**
     * Delay in milliseconds before the first balance refresh after returning from recharge; the
     * second refresh waits twice this, 4000 ms.
     */
    public static final int UPDATE_USER_INFO_INTERVAL = 2000;

    /**
     * Routes delayed MSG_UPDATE_USER_INFO messages to updateUserInfo; the dialog is reached
     * through mOuterClass from NoLeakHandler rather than through a field of its own.
     */
    private static class RewardHandler extends NoLeakHandler<BKRewardDialog> {
        public static final int MSG_UPDATE_USER_INFO = 1;

        public RewardHandler(BKRewardDialog outerClass) {
            super(outerClass);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BKRewardDialog rewardDialog = mOuterClass.get();
            // If the dialog is no longer available, the message is dropped.
            if (rewardDialog == null) {
                return;
            }
            if (msg.what == MSG_UPDATE_USER_INFO) {
                // 更新用户信息
                rewardDialog.updateUserInfo();
            }
        }
    }

    protected Activity activity;

    private RewardHandler mHandler;
    private TextView rewardPayAccount;
    private LinearLayout rewardPay1;
    private LinearLayout rewardPay2;
    private LinearLayout rewardPay3;
    private LinearLayout rewardPay4;
    private LinearLayout rewardPay5;
    private LinearLayout rewardPay6;
    private ImageView mBack;
    private View mBg;
    private TextView rewardTv1;
    private TextView rewardTv2;
    private TextView rewardTv3;
    private TextView rewardTv4;
    private TextView rewardTv5;
    private TextView rewardTv6;
    private TextView rewardTo;
    private TextView rewardToPay;

    /**
     * Reward options taken from rewardInfo in refreshView; entry i matches the i-th of the six
     * option views.
     */
    protected List<RewardInfo.FYRewardPay> pays;
    /**
     * Index into pays of the selected option, or -1 when pays is null or empty, so that submit
     * shows a prompt instead of paying.
     */
    protected int currentPosition = 0;
    private List<CircleImageView> rewardCoverList = new ArrayList<CircleImageView>();
    private List<TextView> contentListView = new ArrayList<TextView>();
    private List<TextView> goldListView = new ArrayList<TextView>();
    private List<TextView> rewardPayListTv = new ArrayList<TextView>();
    /**
     * The six option containers in screen order; onClick maps reward_pay_1 to reward_pay_6 onto
     * indexes 0 to 5 of this list.
     */
    private List<View> rewardPayListView;
    protected RewardInfo rewardInfo;
    private String bookId;
    private boolean mIsChangeTheme;
    /**
     * Leaves activity, rewardInfo and bookId unset, so if this dialog is shown, refreshView finds
     * no rewardInfo and dismisses it.
     */
    public BKRewardDialog(Activity activity) {
        super(activity);
    }
    public BKRewardDialog(Activity activity, RewardInfo info, String bookId, boolean isChangeTheme) {

        super(activity);
        this.activity = activity;
        this.rewardInfo = info;
        this.bookId = bookId;
        mIsChangeTheme = isChangeTheme;
        // Showing here runs onCreate, so callers get a visible dialog just by constructing it.
        show();
    }

    private void initView() {

        // The handler is created here, so it exists only after onCreate; onWindowFocusChanged
        // checks it for null.
        mHandler = new RewardHandler(this);
        rewardPayAccount = (TextView) findViewById(R.id.reward_pay_account);
        rewardPay1 = (LinearLayout) findViewById(R.id.reward_pay_1);
        rewardPay1.setOnClickListener(this);
        rewardPay2 = (LinearLayout) findViewById(R.id.reward_pay_2);
        rewardPay2.setOnClickListener(this);
        rewardPay3 = (LinearLayout) findViewById(R.id.reward_pay_3);
        rewardPay3.setOnClickListener(this);
        rewardPay4 = (LinearLayout) findViewById(R.id.reward_pay_4);
        rewardPay4.setOnClickListener(this);
        rewardPay5 = (LinearLayout) findViewById(R.id.reward_pay_5);
        rewardPay5.setOnClickListener(this);
        rewardPay6 = (LinearLayout) findViewById(R.id.reward_pay_6);
        rewardPay6.setOnClickListener(this);
        rewardTv1 = (TextView) findViewById(R.id.reward_pay_tv1);
        rewardTv2 = (TextView) findViewById(R.id.reward_pay_tv2);
        rewardTv3 = (TextView) findViewById(R.id.reward_pay_tv3);
        rewardTv4 = (TextView) findViewById(R.id.reward_pay_tv4);
        rewardTv5 = (TextView) findViewById(R.id.reward_pay_tv5);
        rewardTv6 = (TextView) findViewById(R.id.reward_pay_tv6);
        mBack = (ImageView) findViewById(R.id.dialog_back);
        mBack.setOnClickListener(this);
        mBg = findViewById(R.id.reward_bg);
        rewardPayListTv.add(rewardTv1);
        rewardPayListTv.add(rewardTv2);
        rewardPayListTv.add(rewardTv3);
        rewardPayListTv.add(rewardTv4);
        rewardPayListTv.add(rewardTv5);
        rewardPayListTv.add(rewardTv6);
        if (rewardPayListView == null) {
            rewardPayListView = new ArrayList<>();
        }
        rewardPayListView.add(rewardPay1);
        rewardPayListView.add(rewardPay2);
        rewardPayListView.add(rewardPay3);
        rewardPayListView.add(rewardPay4);
        rewardPayListView.add(rewardPay5);
        rewardPayListView.add(rewardPay6);
        rewardTo = (TextView) findViewById(R.id.reward_tv3);
        rewardToPay = (TextView) findViewById(R.id.reward_topay);
        rewardToPay.setOnClickListener(this);
        // Both reward_topay and custom_submit_tv_btn route to onClick together with the option
        // views.
        findViewById(R.id.custom_submit_tv_btn).setOnClickListener(this);

    }

    /**
     * 是否是夜间模式
     *
     * @return true:夜间，false：日间
     */
    private boolean isNight() {
        boolean model = PreferenceUtils.getPreferences(
                "SettingThemeNight", false);
        return model;
    }


    /**
     * Fills the balance and option labels from rewardInfo, or dismisses when rewardInfo is null or
     * initView has not run. Only the first six entries of pays get a label, and further entries
     * cannot be selected.
     */
    private void refreshView() {
        if (rewardInfo != null && rewardPayListView != null) {
            rewardInfo.getUserInfos();
            rewardPayAccount.setText(rewardInfo.getAccount() + "书币");
            pays = rewardInfo.getRewardPays();
            if (pays != null && pays.size() != 0) {
                for (int i = 0; i < pays.size(); i++) {
                    if (i < rewardPayListTv.size()) {
                        String moneyStr = pays.get(i).getRewardMoney();
                        // Money strings may or may not already end in 书币; the suffix is cut and
                        // re-added, so "100书币" and "100" both show as "100书币".
                        if (moneyStr.contains("书币")) {
                            moneyStr = moneyStr.substring(0, moneyStr.indexOf("书币"));
                        }
                        rewardPayListTv.get(i).setText(moneyStr + "书币");
                    }
                }

            }
            // Preselects option 0. updatePayView reads pays.get(position), so with no entries
            // nothing is selected.
            if (pays != null && !pays.isEmpty()) {
                updatePayView(0);
            } else {
                currentPosition = -1;
            }
        } else {
            dismiss();
        }
    }

    /**
     * Out-of-range positions, such as option 6 tapped when pays holds four entries, are ignored
     * and leave the selection unchanged.
     */
    private void updatePayView(int position) {
        if (pays == null || position < 0 || position >= pays.size()) {
            return;
        }
        currentPosition = position;
        // verifyPayView is run here for its side effect of showing or hiding the recharge prompt
        // for the chosen amount; its result is not used.
        verifyPayView(pays.get(position));
        for (int i = 0; i < rewardPayListView.size(); i++) {
            // The night background depends only on the stored theme and mIsChangeTheme, so it is
            // set the same way on every pass of the loop.
            if (isNight() && mIsChangeTheme) {
                mBg.setVisibility(View.VISIBLE);
            } else {
                mBg.setVisibility(View.GONE);
            }
            // The selected option gets the theme color and the selected background, and every
            // other option is reset, so only one appears selected.
            if (position == i) {
                rewardPayListTv.get(i).setTextColor(getContext().getResources().getColor(R.color.main_theme_color));
                rewardPayListView.get(i).setBackgroundResource(R.drawable.bk_rewardpay_pressed_select_new);
            } else {
                rewardPayListTv.get(i).setTextColor(getContext().getResources().getColor(R.color.bk_text_color_night));
                rewardPayListView.get(i).setBackgroundResource(R.drawable.bk_rewardpay_pressed_no_select_new);
            }
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Requests fresh user info. On success, the balance is read from UserManager, stored into
        // rewardInfo and shown, and the current selection is re-verified against it. Failures are
        // ignored, which leaves the old balance on screen.
        new VipExperienceRequest(new RequestCallback() {
            @Override
            public void success(Object tag) {
                // The request may finish after the dialog closes; this flag stops updates to the
                // views of a dismissed dialog.
                if (mIsDismiss) {
                    return;
                }

                String balance = UserManager.getInstance().getUserInfo().getBalance();
                rewardInfo.setAccount(balance);
                rewardPayAccount.setText(rewardInfo.getAccount() + "书币");
                // Re-running the current selection updates the recharge prompt for the new
                // balance; with currentPosition at -1 it does nothing.
                updatePayView(currentPosition);
            }

            @Override
            public void fail(String errorMsg) {

            }
        });
    }

    /**
     * Set by dismiss and never cleared, so it marks this dialog instance as finished for any
     * pending callbacks.
     */
    private boolean mIsDismiss;
    @Override
    public void dismiss() {
        super.dismiss();
        mIsDismiss = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Each option id maps to its index; indexes past the end of pays are ignored by
        // updatePayView.
        if (v.getId() == R.id.reward_pay_1) {
            updatePayView(0);
        } else if (v.getId() == R.id.reward_pay_2) {
            updatePayView(1);
        } else if (v.getId() == R.id.reward_pay_3) {
            updatePayView(2);
        } else if (v.getId() == R.id.reward_pay_4) {
            updatePayView(3);
        } else if (v.getId() == R.id.reward_pay_5) {
            updatePayView(4);
        } else if (v.getId() == R.id.reward_pay_6) {
            updatePayView(5);
        } else if (v.getId() == R.id.custom_submit_tv_btn) {
            // -1 means no option exists to select, so submitting shows a prompt instead of calling
            // payReward.
            if (currentPosition == -1) {
                AppCommonUtils.showToast("请选择打赏书币", false);
            } else {
                payReward();
            }

        } else if (v.getId() == R.id.reward_topay) {
            // Posts a sticky ChargeThemeEvent with change set to true before opening the recharge
            // screen, so a subscriber that registers later still receives it.
            ChargeThemeEvent event = new ChargeThemeEvent();
            event.setChange(true);
            EventBus.getDefault().postSticky(event);
            NavigationUtils.startChargeActivity();
            EventReporter.onEvent(AppContextHolder.globalContext, "AWARD_TO_CHARGE_IMMEDIATELY");
            // Marks that the user left for recharge, so the next gain of window focus triggers the
            // balance refresh.
            mIsCharging = true;
        } else if (v.getId() == R.id.dialog_back) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // initView must run before refreshView, because refreshView writes to the views that
        // initView looks up.
        setCoverNightView(R.layout.bk_dialog_reward_layout);
        setCanceledOnTouchOutside(true);
        initView();
        refreshView();
        super.onCreateToBottom(savedInstanceState);
    }

    /**
     * 是否正在充值
     */
    private boolean mIsCharging;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain after leaving for recharge schedules a refresh; the flag is
        // cleared here so that later focus changes do not.
        if (mIsCharging && hasFocus) {
            mIsCharging = false;
            // 充值返回后更新用户信息
            if (mHandler != null) {
                // Two refreshes, at 2000 ms and 4000 ms, give the balance more than one chance to
                // reflect the recharge.
                mHandler.sendEmptyMessageDelayed(RewardHandler.MSG_UPDATE_USER_INFO, UPDATE_USER_INFO_INTERVAL);
                mHandler.sendEmptyMessageDelayed(RewardHandler.MSG_UPDATE_USER_INFO, UPDATE_USER_INFO_INTERVAL * 2);
            }
        }
    }

    /**
     * Called from onClick only when currentPosition is not -1. Checks the balance again before
     * sending RewardPayRequest with the selected reward id; success and failure both show a toast
     * and close the dialog.
     */
    protected void payReward() {
        if (verifyPayView(pays.get(currentPosition))) {
            new RewardPayRequest(activity, bookId, pays.get(currentPosition).getRewardId(), new RequestCallback() {
                @Override
                public void success(final Object data) {
                    AppCommonUtils.showToast("成功", false);
                    dismiss();
                }

                @Override
                public void fail(String errorMsg) {
                    AppCommonUtils.showToast(errorMsg + "", false);
                    dismiss();

                }
            });

        } else {
            // When the balance is short, the dialog stays open, and verifyPayView has already made
            // the recharge prompt visible.
            AppCommonUtils.showToast("余额不足,请先充值", false);
        }
    }

    /**
     * Returns true and hides the shortfall text when the account balance covers the selected
     * amount. Otherwise it shows the shortfall text and the recharge button and returns false.
     * When the balance is sufficient, only rewardTo is hidden, and rewardToPay keeps its current
     * visibility.
     */
    protected boolean verifyPayView(RewardInfo.FYRewardPay selectPay) {
        if (!TextUtils.isEmpty(rewardInfo.getAccount())) {
            String amountStr = selectPay.getRewardMoney();
            // Drops the last two characters of the money string, so "100书币" becomes "100". A
            // non-numeric remainder makes parseInt throw NumberFormatException.
            amountStr = amountStr.substring(0, amountStr.length() - 2);
            int accountMoney = Integer.parseInt(rewardInfo.getAccount());
            int payAmount = Integer.parseInt(amountStr);
            // For example, a balance of "50" against "100书币" gives 50 < 100, so the prompt is
            // shown and false is returned.
            if (accountMoney >= payAmount) {
                rewardTo.setVisibility(View.GONE);
                return true;
            } else {
                rewardTo.setVisibility(View.VISIBLE);
                rewardToPay.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty or null balance counts as insufficient.
            rewardTo.setVisibility(View.VISIBLE);
            rewardToPay.setVisibility(View.VISIBLE);
        }
        return false;
    }

}
