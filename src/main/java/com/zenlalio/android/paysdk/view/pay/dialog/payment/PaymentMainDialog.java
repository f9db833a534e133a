/*
 * Runs a bottom-sheet checkout for one order. It shows the payable and original price, the
 * preselected best coupon and points account, and the enabled pay channels, then drives order
 * creation and payment. Points and coupon choices go to PaymentMainPresenter for recalculation,
 * and its callbacks (onCalculateResult, onResultCode, onResultDetail) update the prices and
 * advance the flow. Once an order number arrives, payType picks the route: an external activity,
 * XzPayManager, the UnionPay control or a scan-code dialog. Each route ends in onPaySuccess or
 * onPayFailed. isPaying and the progress bar are the shared repeat-tap guard and must be reset on
 * every exit path.
 */
package com.zenlalio.android.paysdk.view.pay.dialog.payment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miraro.appdata.PayResultReceiver;
import com.miraro.appdata.XzLoading;
import com.miraro.appdata.XzPayManager;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.unionpay.uppay.PayActivity;
import com.zenlalio.android.paysdk.bean.SignInfo;
import com.zenlalio.android.paysdk.config.CPPayResultUtils;
import com.zenlalio.android.paysdk.utils.CalculateCallback;
import com.zenlalio.android.paysdk.utils.CoolpadPayConfig;
import com.zenlalio.android.paysdk.utils.DeviceUtils;
import com.zenlalio.android.paysdk.utils.Logger;
import com.zenlalio.android.paysdk.utils.PackageUtils;
import com.zenlalio.android.paysdk.utils.PayPreferences;
import com.zenlalio.android.paysdk.utils.PaymentMainPresenter;
import com.zenlalio.android.paysdk.utils.PromptDialogHelper;
import com.zenlalio.android.paysdk.utils.ResIdUtils;
import com.zenlalio.android.paysdk.utils.StatisticsUtils;
import com.zenlalio.android.paysdk.utils.PayToastUtils;
import com.zenlalio.android.paysdk.utils.Utils;
import com.zenlalio.android.paysdk.view.appdownload.PayAppDownloadDialog;
import com.zenlalio.android.paysdk.view.base.BaseDialogFragment;
import com.zenlalio.android.paysdk.view.pay.CoolPaySDKActivity;
import com.zenlalio.android.paysdk.view.pay.bean.PaySuccessBean;
import com.zenlalio.android.paysdk.view.pay.bean.SelectAccount;
import com.zenlalio.android.paysdk.view.pay.bean.response.calculate.CalculateResponse;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.Accounts;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.CouponsBean;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.OrderResponseConfig;
import com.zenlalio.android.paysdk.view.pay.bean.response.config.PayChannels;
import com.zenlalio.android.paysdk.view.pay.dialog.PayCouponsDialog;
import com.zenlalio.android.paysdk.view.pay.dialog.PayIntegralDialog;
import com.zenlalio.android.paysdk.view.pay.dialog.PaySuccessDialog;
import com.zenlalio.android.paysdk.view.pay.dialog.scancode.PayScanCodeDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>支付页面-展示支付价格、优惠券、积分、支付渠道等信息</p>
 */

public class PaymentMainDialog extends BaseDialogFragment implements CalculateCallback,
        DialogInterface.OnKeyListener, View.OnClickListener, PayIntegralDialog.IntegralSelectListener
        , PayCouponsDialog.CouponSelectListener, PayResultReceiver {
    /**
     * View references are bound in initViews and are null before it; initListeners and every UI
     * method below assume they are already set.
     */
    public TextView payPriceText;
    public TextView originalPriceText;
    public RelativeLayout integralLayout;
    public TextView integralMoneyText;
    public ImageView integralArrow;
    public TextView noIntegralText;
    public RelativeLayout couponsLayout;
    public TextView couponsHintText;
    public TextView couponsMoneyText;
    public ImageView couponsArrow;
    public TextView noCouponsText;
    public LinearLayout channelsLayout;
    public TextView noChannelsText;
    public LinearLayout alipayLayout;
    public CheckBox alipayCheckBox;
    public LinearLayout wechatLayout;
    public CheckBox wechatCheckBox;
    public LinearLayout yinlianLayout;
    public CheckBox yinlianCheckBox;
    public TextView payTextView;
    public LinearLayout payLayout;
    public ProgressBar progressBar;

    public PayCouponsDialog couponsDialog;
    public PayIntegralDialog integralDialog;
    public PaySuccessDialog successDialog;
    /**
     * Set only through setListener, so it is not kept in the arguments Bundle; onDismiss checks it
     * for null before use.
     */
    public PayResultListener resultListener;

    public PaymentMainPresenter paymentPresenter;
    public PayAppDownloadDialog appDownloadDialog;
    /**
     * Read from the arguments in initData. Its payAmount is overwritten by each calculate result,
     * so it always holds the current payable amount, while getAmount keeps the original price.
     */
    public OrderResponseConfig orderConfig;
    public SignInfo signInfo = null;
    /**
     * Points choice returned by PayIntegralDialog; cleared when a coupon is chosen and passed to
     * calculatePrice, createOrder and every statistics call.
     */
    public SelectAccount selectAccount;
    public CalculateResponse calculateResponse;
    /**
     * Preset by setCouponsView to the best-policy coupon and replaced by onCouponSelected, which
     * may set it to null.
     */
    public CouponsBean selectedCoupon;
    /**
     * First account whose type equals PayIntegralDialog.accountType, found in
     * setIntegralMoneyView; its maxUseValue is refreshed from each calculate result.
     */
    public Accounts integralAccount = null;
    /**
     * Channel code chosen by getSelectPayChannel when payment starts; used to route the payment,
     * label the success page and tag statistics.
     */
    public String payType;

    /**
     * Created lazily on the first startXZPay call and reused afterwards, together with its default
     * loading view.
     */
    public XzPayManager xzPayManager;
    public XzLoading xzLoading;

    // 防重复点击
    public boolean isPaying = false;
    // 当前订单号
    public String orderNumber = "";
    /**
     * Non-null means a payment succeeded and the local success page should be shown; onResume
     * checks it and onPayFailed clears it.
     */
    public PaySuccessBean paySuccessBean = null;
    public PayScanCodeDialog scanCodeDialog;

    /**
     * 弹窗位于底部
     */
    public PaymentMainDialog() {
        // The height is read from the static CoolPaySDKActivity.dialogHeightDp at construction
        // time.
        super(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, CoolPaySDKActivity.dialogHeightDp);
        // The style is resolved by name at runtime through ResIdUtils, like every resource used in
        // this class.
        setWindowAnimations(ResIdUtils.getStyleResId("R.style.cp_pay_lib_Bottom_DialogAnimation"));
    }

    /**
     * 创建Dialog实例
     *
     * @param listener    支付结果回调
     * @param orderConfig 待展示的订单参数
     * @param signInfo    支付应用信息参数
     * @return PaymentMainDialog实例对象
     */
    public static PaymentMainDialog newInstance(PayResultListener listener,
                                                OrderResponseConfig orderConfig, SignInfo signInfo) {
        // The order and sign info travel in the arguments Bundle so initData can read them, while
        // the listener is set directly on the instance.
        PaymentMainDialog paymentMainDialog = new PaymentMainDialog();
        paymentMainDialog.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mOrderResponseConfig", orderConfig);
        bundle.putParcelable("mSignInfo", signInfo);
        paymentMainDialog.setArguments(bundle);

        return paymentMainDialog;
    }

    @Override
    public void hideLoadingView() {
        // Presenter callbacks call this to close the loading view opened by showLoadingView.
        dismissLoading();
    }

    @Override
    public void initViews(View view) {
        // The close icon is routed to onClick, which opens the cancel prompt instead of closing at
        // once.
        setCloseListener(view, this);
        setTitle(view, "");

        // Main Price
        payPriceText = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_pay_price"));
        originalPriceText = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_original_price"));

        // Account
        integralLayout = (RelativeLayout) view.findViewById(ResIdUtils.getIdResId("R.id.rl_choose_integral"));
        integralMoneyText = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_integral_money"));
        integralArrow = (ImageView) view.findViewById(ResIdUtils.getIdResId("R.id.iv_integral_right"));
        noIntegralText = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_no_integral"));

        // Coupon
        couponsLayout = (RelativeLayout) view.findViewById(ResIdUtils.getIdResId("R.id.rl_choose_coupons"));
        couponsHintText = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_coupons_hint"));
        couponsMoneyText = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_coupons_money"));
        couponsArrow = (ImageView) view.findViewById(ResIdUtils.getIdResId("R.id.iv_coupons_right"));
        noCouponsText = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_no_coupons"));

        // Pay Channels
        channelsLayout = (LinearLayout) view.findViewById(ResIdUtils.getIdResId("R.id.ll_channels_layout"));
        noChannelsText = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_no_channels"));
        alipayLayout = (LinearLayout) view.findViewById(ResIdUtils.getIdResId("R.id.ll_alipay_layout"));
        alipayCheckBox = (CheckBox) view.findViewById(ResIdUtils.getIdResId("R.id.checkbox_alipay"));
        wechatLayout = (LinearLayout) view.findViewById(ResIdUtils.getIdResId("R.id.ll_wechat_layout"));
        wechatCheckBox = (CheckBox) view.findViewById(ResIdUtils.getIdResId("R.id.checkbox_wechat"));
        yinlianLayout = (LinearLayout) view.findViewById(ResIdUtils.getIdResId("R.id.ll_yinlian_layout"));
        yinlianCheckBox = (CheckBox) view.findViewById(ResIdUtils.getIdResId("R.id.checkbox_yinlian"));

        // Pay Button
        payTextView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_pay"));
        payLayout = (LinearLayout) view.findViewById(ResIdUtils.getIdResId("R.id.ll_pay_layout"));

        progressBar = (ProgressBar) view.findViewById(ResIdUtils.getIdResId("R.id.pay_progressbar"));
        // Hidden at start; only startPay shows it, and every result or failure path hides it
        // again.
        progressBar.setVisibility(View.GONE);

        // Listeners are bound only after all views are found. bindListeners also calls
        // getDialog(), so the dialog must exist when initViews runs.
        bindListeners();
    }

    @Override
    public void initData() {
        // Requires the arguments written by newInstance; both parcelables are dereferenced by the
        // log lines, so neither may be null.
        Bundle bundle = getArguments();
        orderConfig = bundle.getParcelable("mOrderResponseConfig");
        signInfo = bundle.getParcelable("mSignInfo");

        Logger.d("PaymentMainDialog", "initVariables orderConfig:" + orderConfig.toString());
        Logger.d("PaymentMainDialog", "initVariables mSignInfo:" + signInfo.toString());
    }

    /**
     * 初始化页面数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initListeners() {
        // 初始化支付处理类
        paymentPresenter = new PaymentMainPresenter(this, signInfo);

        // The payable amount is shown as given, while the original amount gets the currency-symbol
        // string prepended.
        payPriceText.setText(orderConfig.getPayAmount());
        originalPriceText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_base_money_symbol")) + orderConfig.getAmount());
        setIntegralMoneyView();
        setCouponsView();
        // Must run before trackExposure, which reports channel exposure from the layout visibility
        // set here.
        setPayChannelsView();

        // Starts with the config amount; the original price is struck through when it differs from
        // getAmount.
        updatePayButton(orderConfig.getPayAmount());

        // 上报曝光事件
        trackExposure();
    }

    /**
     * Wires the three check boxes as a radio group that can never be left empty, and sends row
     * clicks to onClick.
     */
    public final void bindListeners() {
        integralLayout.setOnClickListener(this);
        couponsLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        yinlianLayout.setOnClickListener(this);
        wechatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // A newly checked box stores its channel index (0 here) for setPayChannelsView to
                // restore, then unchecks the other two.
                if (checked) {
                    PayPreferences.getInstance().putInt(PayPreferences.PAY_TYPE_KEY, 0);
                    StatisticsUtils.sendPayClickWidget(getHeaderTag(), "check_Wechat");
                    alipayCheckBox.setChecked(false);
                    yinlianCheckBox.setChecked(false);
                } else if (!alipayCheckBox.isChecked() && !yinlianCheckBox.isChecked()) {
                    wechatCheckBox.setChecked(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        alipayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    // Index 1 is read back as the ali channel by the switch in setPayChannelsView.
                    PayPreferences.getInstance().putInt(PayPreferences.PAY_TYPE_KEY, 1);
                    StatisticsUtils.sendPayClickWidget(getHeaderTag(), "check_Ali");
                    wechatCheckBox.setChecked(false);
                    yinlianCheckBox.setChecked(false);
                } else if (!wechatCheckBox.isChecked() && !yinlianCheckBox.isChecked()) {
                    alipayCheckBox.setChecked(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        yinlianCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    // Index 2 is read back as the yinlian channel by the switch in
                    // setPayChannelsView.
                    PayPreferences.getInstance().putInt(PayPreferences.PAY_TYPE_KEY, 2);
                    StatisticsUtils.sendPayClickWidget(getHeaderTag(), "check_Union");
                    wechatCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                } else if (!wechatCheckBox.isChecked() && !alipayCheckBox.isChecked()) {
                    yinlianCheckBox.setChecked(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });

        // Dialog Cancel Listener
        getDialog().setOnKeyListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Ids are resolved by name on each click and compared one after another; the first match
        // wins.
        if (view.getId() == ResIdUtils.getIdResId("R.id.iv_head_close")) {
            showCancelPrompt();
        } else if (view.getId() == ResIdUtils.getIdResId("R.id.ll_pay_layout")) {
            // isPaying is set by startPay and cleared by the result callbacks, so a second tap
            // during payment only shows a toast.
            if (!isPaying) {
                startPay();
            } else {
                PayToastUtils.showToastRes(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_pay_in"));
            }
        } else if (view.getId() == ResIdUtils.getIdResId("R.id.rl_choose_integral")) {
            // 打开积分选择框
            showIntegralDialog();
        } else if (view.getId() == ResIdUtils.getIdResId("R.id.rl_choose_coupons")) {
            // 打开优惠券选择框
            showCouponsDialog();
        } else if (view.getId() == ResIdUtils.getIdResId("R.id.ll_alipay_layout")) {
            // Tapping a row only checks its box; the check listener then stores the choice and
            // unchecks the others.
            alipayCheckBox.setChecked(true);
        } else if (view.getId() == ResIdUtils.getIdResId("R.id.ll_wechat_layout")) {
            wechatCheckBox.setChecked(true);
        } else if (view.getId() == ResIdUtils.getIdResId("R.id.ll_yinlian_layout")) {
            yinlianCheckBox.setChecked(true);
        }
        // Runs for every click, including ones that match no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showIntegralDialog() {
        // Without a matching points account, a placeholder with an empty type and zero balance and
        // limit is passed, so the dialog always opens.
        Accounts account = integralAccount;
        if (account == null) {
            account = new Accounts();
            account.setAccountType("");
            account.setLeftValue(0);
            account.setMaxUseValue(0);
        }
        integralDialog = PayIntegralDialog.newInstance(account, this);
        Utils.showDialogFragment(getFragmentManager(), integralDialog, "PayIntegralDialog");
    }

    @Override
    public void onAccountSelected(SelectAccount accounts) {
        // Each points choice starts a recalculation; the result arrives in onCalculateResult.
        this.selectAccount = accounts;
        requestCalculate();
    }

    @Override
    public void onCalculateResult(CalculateResponse calculateResponse) {
        // A null response counts as a failed calculation: only a toast is shown and the earlier
        // prices stay on screen.
        if (calculateResponse != null) {
            this.calculateResponse = calculateResponse;
            payPriceText.setText(calculateResponse.getPayAmount());
            // Writing the new amount back into orderConfig makes startPay, the "0.00" free-order
            // check and the scan-code dialog all use the recalculated price.
            orderConfig.setPayAmount(this.calculateResponse.getPayAmount());
            updatePayButton(orderConfig.getPayAmount());
            Logger.d("PaymentMainDialog", "mCalculateResponse:" + this.calculateResponse);
            Logger.d("PaymentMainDialog", "mSelectAccounts:" + selectAccount);
            if (selectAccount != null) {
                // Copies the points reduction from the response into the chosen account.
                selectAccount.setReducePrice(calculateResponse.getPointReducePrice());
            }
            if (integralAccount != null) {
                // The next PayIntegralDialog then opens with the deductible limit from this
                // calculation instead of the original config value.
                integralAccount.setMaxUseValue(calculateResponse.getMaxDeductiblePoints());
            }

            updatePriceViews();
        } else {
            PayToastUtils.showToastRes(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_use_fail"));
        }
    }

    public final void showCouponsDialog() {
        // A null coupon list becomes an empty one so the dialog can still open.
        List<CouponsBean> couponsBeans = orderConfig.getCoupons();
        if (couponsBeans == null) {
            couponsBeans = new ArrayList<>();
        }
        couponsDialog = PayCouponsDialog.newInstance(couponsBeans, this);
        Utils.showDialogFragment(getFragmentManager(), couponsDialog, "PayCouponsDialog");
    }

    @Override
    public void onCouponSelected(CouponsBean couponsBean) {
        // A null coupon clears the coupon and keeps points. A real coupon also drops the points
        // choice, so the two are never sent together.
        this.selectedCoupon = couponsBean;
        // 如果选中了优惠券，则取消积分的使用
        if (couponsBean != null) {
            selectAccount = null;
        }

        requestCalculate();
    }

    /**
     * 重新计算支付价格
     */
    public final void requestCalculate() {
        // Loading is shown before the request; the presenter's callbacks close it.
        showLoadingView(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_computing")));
        paymentPresenter.calculatePrice(orderConfig, selectAccount, selectedCoupon);
    }

    /**
     * 更新支付按钮金额及原价删除线
     */
    public final void updatePayButton(String currentPrice) {
        // The pay string is formatted with the current price. setFlags replaces all paint flags,
        // so anti-aliasing is set again in both branches.
        payTextView.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_pay"), currentPrice));
        // Example: amount "10.00" and current "8.00" strikes the original price through; "10.00"
        // and "10.00" shows it plain.
        if (orderConfig != null && !currentPrice.equals(orderConfig.getAmount())) {
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            originalPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        originalPriceText.invalidate();
    }

    @Override
    public String getHeaderTag() {
        // Used as the page name in every statistics call from this class.
        return "PaymentMainPage";
    }

    public void setListener(PayResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is handed to the base fragment so it is tied to the fragment's
        // lifetime.
        addDisposable(d);
    }

    @Override
    public void onSuccess(String message) {
        hideLoadingView();
        PayToastUtils.showToastText(message);
    }

    @Override
    public void onResult(boolean isOk, String info) {
        // Resets all paying state and clears the order number, so the next tap starts a fresh
        // order.
        dismissLoading();
        isPaying = false;
        progressBar.setVisibility(View.GONE);
        orderNumber = "";
    }

    @Override
    public void onResultCode(boolean isOk, String code, String info) {
        // On success, code is the new order number. It is stored before use because every later
        // statistics call and the cancel request read orderNumber.
        if (isOk) {
            orderNumber = code;
            StatisticsUtils.reportPayOrderCreate(signInfo, orderConfig, selectedCoupon, selectAccount, code);

            // Exact string match: a payable amount of "0.00" skips the payment step, while "0"
            // would not match and would go to orderPay.
            if (orderConfig.getPayAmount().equals("0.00")) {
                // 免费订单 不需要支付处理 但本地需要显示
                onPaySuccess();
                showLoadingThenSuccess();
            } else {
                StatisticsUtils.sendPayPayFetchStart(orderNumber, signInfo, orderConfig, selectedCoupon, selectAccount, payType);
                // Fetches the channel's pay parameters; the answer arrives in onResultDetail.
                paymentPresenter.orderPay(code, payType);
            }
        } else {
            // Order creation failed: the guard and progress bar are reset so the user can try
            // again.
            isPaying = false;
            progressBar.setVisibility(View.GONE);
            PayToastUtils.showToastText(info);
        }
    }

    @Override
    public void onResultDetail(boolean isOk, String data, String info, String payType) {
        if (isOk) {
            StatisticsUtils.sendPayPayFetchEnd(orderNumber, signInfo, orderConfig, selectedCoupon, selectAccount, this.payType, "successful!");
            StatisticsUtils.sendPayPayStart(orderNumber, signInfo, orderConfig, selectedCoupon, selectAccount, payType);
            Logger.d("PaymentMainDialog", "onOrderPayStatus:data:" + data);
            // Picks the payment route from the channel code; each route later reports success or
            // failure through its own callback.
            switch (payType) {
                case "now_wx":
                case "now_ali":
                    // XzPayManager handles both now_* codes; its result arrives in
                    // onIpaynowTransResult.
                    startXZPay(data);
                    break;
                case "ali_app":
                    // The external pay activity receives payTypeCode 1 for ali_app and 0 for
                    // wx_app.
                    startCoolPayActivity(data, 1);
                    break;
                case "wx_app":
                    startCoolPayActivity(data, 0);
                    break;
                case "yl_app":
                    startUnionPay(data);
                    break;
                case "wx_native":
                    // wx_native comes from getSelectPayChannel when the wechat package is not
                    // enabled; the data is shown for scanning.
                    showScanCodeDialog(data);
                    break;
                default:
                    // An unmatched code is only logged.
                    Logger.d("PaymentMainDialog", "Not found:" + payType);
                    break;
            }
        } else {
            // Fetching pay parameters failed: toast, reset the guard, report, then cancel the
            // order through onPayFailed.
            PayToastUtils.showToastText(info);
            isPaying = false;
            progressBar.setVisibility(View.GONE);
            StatisticsUtils.sendPayPayFetchEnd(orderNumber, signInfo, orderConfig, selectedCoupon, selectAccount, this.payType, "获取支付参数失败:" + info);
            onPayFailed();
        }
    }

    @Override
    public void showLoadingView(String info) {
        showLoading(info);
    }

    /**
     * 显示扫码弹窗
     *
     * @param data String
     */
    public final void showScanCodeDialog(String data) {
        // Passes the order number, the pay data and the current amount; the callback maps to the
        // same success and failure paths as the other routes.
        scanCodeDialog = PayScanCodeDialog.newInstance(orderNumber, data, orderConfig.getPayAmount(), new PayScanCodeDialog.ResultCallback() {
            @Override
            public void onSuccess() {
                // 展示本地成功页面
                onPaySuccess();
                showLoadingThenSuccess();
            }

            @Override
            public void onFailure() {
                onPayFailed();
            }
        });
        Utils.showDialogFragment(getFragmentManager(), scanCodeDialog, "PayScanCodeDialog");
    }

    /**
     * 启动酷派支付页面
     *
     * @param data        String
     * @param payTypeCode int
     */
    public final void startCoolPayActivity(String data, int payTypeCode) {
        // Builds an explicit intent with the caller's package name, the pay info and the type
        // code, and starts the activity with request code 9064, which onActivityResult checks.
        try {
            Logger.d("PaymentMainDialog", "[initCoolPayPay][mPayInfo:" + data + "] payType:" + payTypeCode);
            Bundle bundle = new Bundle();
            bundle.putString("packageName", PackageUtils.getPackageName2());
            bundle.putString("mPayInfo", data);
            bundle.putInt("mPayType", payTypeCode);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setComponent(new ComponentName("com.miraro.pay", "com.miraro.pay.privatepay.PrivatePayActivity"));
            startActivityForResult(intent, 9064);
        } catch (Exception ec) {
            // Any exception while starting the activity is logged and shown as a toast with the
            // type code.
            Logger.e("PaymentMainDialog", "[initCoolPayPay] e:", ec);
            PayToastUtils.showToastText("支付异常:[" + payTypeCode + "]:" + ec.getMessage());
        }
    }

    public final void startXZPay(String data) {
        try {
            // The first call sets up the singleton with the host activity, turns off its
            // environment check and keeps the default loading; later calls reuse all three.
            if (null == xzPayManager) {
                xzPayManager = XzPayManager.getInstance().init(getActivity());
                xzPayManager.unCkeckEnvironment();
                xzLoading = xzPayManager.getDefaultLoading();
            }
            // Registers this fragment as the result receiver so the outcome reaches
            // onIpaynowTransResult.
            xzPayManager.setMiniProgramEnv(0)
                    .setCustomLoading(xzLoading)
                    .setCallResultReceiver(this)
                    .pay(data);
        } catch (Exception e) {
            Logger.e("PaymentMainDialog", "[initXZPay] error:", e);
            PayToastUtils.showToastText("支付异常:" + e.getMessage());
        }
    }

    public final void startUnionPay(String data) {
        Logger.d("PaymentMainDialog", "[startYLPay][mPayInfo:" + data + "] 00");
        try {
            // Starts the UnionPay control with CoolpadPayConfig.serverMode; its result comes back
            // through onActivityResult as the pay_result extra.
            com.unionpay.UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class, null, null, data, CoolpadPayConfig.serverMode);
        } catch (Exception e) {
            Logger.e("PaymentMainDialog", "[startYLPay]Exception:", e);
            PayToastUtils.showToastText("银联支付异常:" + e.getMessage());
        }
    }

    /**
     * 本地显示支付成功页面
     */
    public final void showLoadingThenSuccess() {
        // Shows loading, then opens the success dialog after 1200 ms. new Handler() binds to the
        // calling thread's Looper, so this must be called on the main thread.
        showLoadingView(getString(ResIdUtils.getStringResId("R.string.cp_pay_base_loading")));
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the success dialog if the fragment is being removed by the time the delay
                // ends.
                if (!isRemoving()) {
                    hideLoadingView();
                    showPaySuccessDialog();
                }
            }
        }, 1200);
    }

    public final void showPaySuccessDialog() {
        // Reads paySuccessBean, so onPaySuccess must have filled it first. Confirming dismisses
        // this payment dialog, which also calls resultListener.onDismiss.
        successDialog = PaySuccessDialog.newInstance(paySuccessBean,
                new PaySuccessDialog.PaySuccessListener() {
                    @Override
                    public void onConfirm() {
                        // 确认后关闭支付页面
                        dismiss();
                    }
                });
        // Not cancelable, so only the confirm button closes the success page.
        successDialog.setCancelable(false);
        Utils.showDialogFragment(getFragmentManager(), successDialog, "PaySuccessDialog");
    }

    /**
     * Resets the guard, disables the pay button, notifies the merchant and builds the success-page
     * data. It does not open the dialog: callers either call showLoadingThenSuccess or rely on
     * onResume seeing a non-null bean.
     */
    public final void onPaySuccess() {
        String payDate = PackageUtils.getCurrentTime();
        isPaying = false;
        progressBar.setVisibility(View.GONE);
        payLayout.setEnabled(false);
        payTextView.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_pay_success_dialog_pay_ok")));
        // 通知商户页面 支付成功
        resultListener.onResult(CPPayResultUtils.ResultCode.RESULT_PAY_OK.getReturnCode(), "支付成功");

        StatisticsUtils.sendPayPaySucc(orderNumber, signInfo, orderConfig, selectedCoupon, selectAccount, payType);

        // 展示本地成功页面
        paySuccessBean = new PaySuccessBean();
        // The amount comes from the price text, so it reflects the last successful recalculation.
        paySuccessBean.setPayAmount(payPriceText.getText().toString());
        // Maps the channel code to a display label; a code not listed leaves the label unset.
        switch (payType) {
            case "now_wx":
            case "wx_app":
            case "wx_native":
                paySuccessBean.setPayType(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_channel_wechat")));
                break;
            case "now_ali":
            case "ali_app":
                paySuccessBean.setPayType(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_channel_ali_pay")));
                break;
            case "yl_app":
                paySuccessBean.setPayType(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_channel_union")));
                break;
        }
        paySuccessBean.setOrderNumber(orderNumber);
        paySuccessBean.setPayDate(payDate);
    }

    public final void onPayFailed() {
        // Clearing the bean stops onResume from showing a success page; the order is then reported
        // and cancelled through the presenter.
        paySuccessBean = null;
        StatisticsUtils.sendPayOrderCancel(signInfo, orderConfig, selectedCoupon, selectAccount, orderNumber);
        paymentPresenter.cancelOrder(orderNumber);
    }

    /**
     * Asks before leaving: the cancel button keeps the user on this page, and the ok button closes
     * the payment dialog.
     */
    public final void showCancelPrompt() {
        PromptDialogHelper.PromptConfig promptConfig = new PromptDialogHelper.PromptConfig();
        promptConfig.setTitle(getString(ResIdUtils.getStringResId("R.string.cp_pay_app_down_prompt")));
        promptConfig.setMessage(getString(ResIdUtils.getStringResId("R.string.cp_pay_give_pay_msg")));
        promptConfig.setCancelText(getString(ResIdUtils.getStringResId("R.string.cp_pay_scan_code_dialog_again")));
        promptConfig.setOkText(getString(ResIdUtils.getStringResId("R.string.cp_pay_base_confirm")));
        promptConfig.setCancelable(true);

        promptConfig.setCallback(new PromptDialogHelper.PromptListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                StatisticsUtils.sendPayClickWidget(getHeaderTag(), "Prompt_Cancel");
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                StatisticsUtils.sendPayClickWidget(getHeaderTag(), "Prompt_confirm");
                // Dismissing the payment dialog triggers onDismiss, which forwards to
                // resultListener.onDismiss.
                dismiss();
            }
        });

        PromptDialogHelper.getInstance().showPrompt(getActivity(), promptConfig);
    }

    /**
     * Fixed widgets are always reported, while channel rows are reported only when visible. This
     * needs setPayChannelsView to have run first.
     */
    public void trackExposure() {
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Close");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "PayPrice");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "OriginalPrice");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Integral");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Coupons");
        if (alipayLayout.getVisibility() == View.VISIBLE) {
            StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Ali_pay");
        }
        if (wechatLayout.getVisibility() == View.VISIBLE) {
            StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Wechat_pay");
        }
        if (yinlianLayout.getVisibility() == View.VISIBLE) {
            StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Union_pay");
        }
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Payment_btn");

        // bindHeader from the base class is given the closeView it holds plus three rows of this
        // page, each with its widget name.
        bindHeader(closeView, "Close", "");
        bindHeader(integralLayout, "Integral", "");
        bindHeader(couponsLayout, "Coupons", "");
        bindHeader(payLayout, "Payment_btn", "");
    }

    /**
     * 返回具体的支付方式
     */
    public final String getSelectPayChannel() {
        // Checks run in order and later ones overwrite earlier ones; the check listeners keep at
        // most one box checked. The result is null when none is checked.
        String payStyle = null;
        int supportPayNow = orderConfig.getSupportPayNow();
        // supportPayNow 0 selects the *_app codes; any other value selects now_*. The yinlian box
        // maps to yl_app in both cases.
        if (supportPayNow == 0) {
            if (wechatCheckBox.isChecked()) {
                payStyle = "wx_app";
            }
            if (alipayCheckBox.isChecked()) {
                payStyle = "ali_app";
            }
        } else {
            if (wechatCheckBox.isChecked()) {
                payStyle = "now_wx";
            }
            if (alipayCheckBox.isChecked()) {
                payStyle = "now_ali";
            }
        }

        if (yinlianCheckBox.isChecked()) {
            payStyle = "yl_app";
        }

        // 微信未安装时改走扫码支付
        if ((TextUtils.equals(payStyle, "wx_app")
                || TextUtils.equals(payStyle, "now_wx"))
                && !PackageUtils.isAppEnabled("com.tencent.mm")) {
            // Example: supportPayNow 1 with wechat checked gives now_wx; if the wechat package is
            // not enabled, this turns it into wx_native.
            payStyle = "wx_native";
        }

        Logger.d("PaymentMainDialog", "getSelectPayChannel:PayType:" + payStyle);

        return payStyle;
    }

    public final void startPay() {
        // The guard is set before anything else, so every early return below must clear it or call
        // a path that does.
        isPaying = true;
        payType = getSelectPayChannel();
        // No channel checked: toast, then reset the guard and progress bar.
        if (TextUtils.isEmpty(payType)) {
            PayToastUtils.showToastRes(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_choose_pay_channel"));
            isPaying = false;
            progressBar.setVisibility(View.GONE);
            return;
        }

        // 显示loading动画
        progressBar.setVisibility(View.VISIBLE);
        // Only the *_app route (supportPayNow 0) needs the external pay package, so the install
        // and version checks apply only there.
        int supportPayNow = orderConfig.getSupportPayNow();
        if (supportPayNow == 0) {
            // Package missing: the download dialog opens, and its dismiss listener resets the
            // paying state.
            if (!PackageUtils.isAppEnabled("com.miraro.pay")) {
                // 支付包未安装
                showAppDownloadDialog();

                // installStarted is a static flag set outside this class; seeing it while the
                // package is still missing is reported as a cancelled install and then cleared.
                if (PayAppDownloadDialog.installStarted) {
                    StatisticsUtils.sendPayInstallFail("PayAppDownloadPage", "用户取消安装!");
                    PayAppDownloadDialog.installStarted = false;
                }

                return;
            }

            // A version code below 129 is handled like a missing package.
            if (PackageUtils.getVersionCode("com.miraro.pay") < 129) {
                // 支付包版本过低
                showAppDownloadDialog();
                return;
            }

            // Reaching here with the flag still set means the install finished, so the install end
            // is reported once and the flag cleared.
            if (PayAppDownloadDialog.installStarted) {
                StatisticsUtils.sendPayInstallEnd(getHeaderTag());
                PayAppDownloadDialog.installStarted = false;
            }
        }
        // Creates the order with the current points, coupon and channel; the result arrives in
        // onResultCode.
        paymentPresenter.createOrder(orderConfig, selectAccount, selectedCoupon, payType);
    }

    public final void showAppDownloadDialog() {
        // The dismiss listener clears isPaying and hides the progress bar so the user can tap pay
        // again after closing the download prompt.
        appDownloadDialog = PayAppDownloadDialog.newInstance();
        appDownloadDialog.setDismissListener(new PayAppDownloadDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPaying = false;
                progressBar.setVisibility(View.GONE);
            }
        });
        Utils.showDialogFragment(getFragmentManager(), appDownloadDialog, "PayAppDownloadDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("PaymentMainDialog", "[requestCode:" + requestCode + "][resultCode:" + resultCode + "]");
        // Only resultCode 9065 for request 9064 is read as the external pay activity's answer;
        // returnCode 0 means success.
        if (9065 == resultCode && requestCode == 9064) {
            // returnCode:返回码,0=成功，其他为失败；
            int returnCode = data.getIntExtra("returnCode", -1);
            // returnMsg: 返回消息提示，如果失败会给出具体失败信息
            String returnMsg = data.getStringExtra("returnMsg");

            Logger.d("PaymentMainDialog", "[returnCode:" + returnCode + "][returnMsg:" + returnMsg + "]");

            if (returnCode == 0) {
                // Success
                onPaySuccess();
            } else {
                // Failed
                PayToastUtils.showToastText(returnMsg);
                StatisticsUtils.sendPayPayFail(orderNumber, signInfo, orderConfig, selectedCoupon, selectAccount, payType, returnMsg);
                onPayFailed();
            }
        }

        // Checked separately from the branch above: for yl_app the UnionPay control's pay_result
        // extra decides, and only "success" in any letter case counts as paid.
        if (null != data) {
            if (TextUtils.equals(payType, "yl_app")) {
                // 处理银联支付控件返回的支付结果
                String str = data.getExtras().getString("pay_result", "");
                if (str.equalsIgnoreCase("success")) {
                    onPaySuccess();
                } else {
                    StatisticsUtils.sendPayPayFail(orderNumber, signInfo, orderConfig, selectedCoupon, selectAccount, payType, str);
                    PayToastUtils.showToastRes(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_union_pay_fail"));
                    onPayFailed();
                }
            }
        }
        // The base class is called last, after both result sources are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases XzPayManager's hold on the activity only if startXZPay ever created it.
        if (null != xzPayManager) {
            xzPayManager.onActivityDestroy();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The merchant is told about every dismissal: after success, after a confirmed cancel, or
        // any other way the dialog closes.
        super.onDismiss(dialog);
        if (null != resultListener) {
            resultListener.onDismiss();
        }
    }

    @Override
    public void onIpaynowTransResult(ResponseParams result) {
        // respCode "00" is success, "02" shows a cancel toast, and any other code shows a failure
        // message. Every non-success code is reported and cancels the order.
        String errorCode = result.errorCode;
        String errorMsg = result.respMsg;
        String data = result.respCode;
        if (data.equals("00")) {
            onPaySuccess();
        } else {
            if (data.equals("02")) {
                PayToastUtils.showToastRes(ResIdUtils.getStringResId("R.string.cp_pay_status_pay_cancel"));
            } else {
                PayToastUtils.showToastText(getString(ResIdUtils.getStringResId("R.string.cp_pay_status_pay_fail_msg"), errorMsg));
            }
            StatisticsUtils.sendPayPayFail(orderNumber, signInfo, orderConfig, selectedCoupon, selectAccount, payType, "[errorCode:" + errorCode + "][errorMsg:" + errorMsg + "]");
            onPayFailed();
        }

        // Builds a log line only; it has no effect on payment state.
        StringBuilder str = new StringBuilder();
        if (data.equals("00")) {
            str.append("交易状态:成功");
        } else if (data.equals("02")) {
            str.append("交易状态:取消");
        } else if (data.equals("01")) {
            str.append("交易状态:失败").append("\n");
            str.append("错误码:").append(errorCode);
            str.append("原因:").append(errorMsg);
        } else if (data.equals("03")) {
            str.append("交易状态:未知").append("\n");
            str.append("原因:").append(errorMsg);
        } else {
            str.append("respCode=").append(data).append("\n");
            str.append("respMsg=").append(errorMsg);
        }
        Logger.d("PaymentMainDialog", "[onIpaynowTransResult][" + str.toString() + "]");
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up of back is consumed, so the dialog is not cancelled by back and the
        // prompt decides instead; other keys pass through.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelPrompt();
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        // Returning from an external pay app or control with a recorded success shows the local
        // success page, which covers the onActivityResult paths that only call onPaySuccess.
        super.onResume();
        Logger.d("PaymentMainDialog", "onResume call：mPaySuccessBean=" + this.paySuccessBean);
        if (null != paySuccessBean) {
            showLoadingThenSuccess();
        }
    }

    /**
     * 设置优惠券额度信息
     */
    public final void setCouponsView() {
        try {
            // Preselects a coupon only when the best policy, its coupon codes and the config's
            // coupon list are all present; any gap or exception shows the no-coupon state.
            if (orderConfig.getBestPolicy() == null) {
                showNoCoupons();
                return;
            }

            List<String> couponTypes = orderConfig.getBestPolicy().getCoupons();
            if (couponTypes == null || couponTypes.size() == 0) {
                showNoCoupons();
                return;
            }

            List<CouponsBean> couponsBeans = orderConfig.getCoupons();
            if (couponsBeans == null) {
                showNoCoupons();
                return;
            }

            boolean hasCouponsChoose = false;
            // Only the first best-policy code is used. Example: codes ["A"] with coupons [B, A]
            // preselects A; codes ["C"] selects nothing.
            String couponString = couponTypes.get(0);
            for (CouponsBean couponsBean : couponsBeans) {
                // A coupon with a null code throws here, and the catch below turns that into the
                // no-coupon state.
                if (couponsBean.getCouponCode().equals(couponString)) {
                    selectedCoupon = couponsBean;
                    couponsHintText.setText(couponsBean.getCouponName());
                    couponsMoneyText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_base_money_reduce"), couponsBean.getReducePrice()));
                    hasCouponsChoose = true;
                    showCouponsSelected();
                    break;
                }
            }

            if (!hasCouponsChoose) {
                showNoCoupons();
            }

        } catch (Exception e) {
            Logger.e("PaymentMainDialog", "setCouponsView ERROR:", e);
            showNoCoupons();
        }
    }

    /**
     * 设置积分额度信息
     */
    public final void setIntegralMoneyView() {
        try {
            // Without a best policy, no points are offered even if accounts exist.
            if (orderConfig.getBestPolicy() == null) {
                showNoIntegral();
                return;
            }

            List<Accounts> accounts = orderConfig.getAccounts();
            if (accounts == null || accounts.size() == 0) {
                showNoIntegral();
                return;
            }

            for (Accounts account : accounts) {
                // The first account with a matching type wins; a null type throws and ends in
                // showNoIntegral via the catch.
                if (account.getAccountType().equals(PayIntegralDialog.accountType)) {
                    integralAccount = account;
                    break;
                }
            }

            // A balance above zero is needed to offer points; the money text stays hidden until a
            // calculation returns a reduction.
            if (integralAccount != null && integralAccount.getLeftValue() > 0) {
                noIntegralText.setVisibility(View.VISIBLE);
                integralArrow.setVisibility(View.VISIBLE);
                integralMoneyText.setVisibility(View.GONE);

                // A free order ("0.00") or a maxUseValue of zero or less shows the "no usable
                // points" text; otherwise the "use points" hint is shown.
                if (!orderConfig.getPayAmount().equals("0.00")) {
                    if (integralAccount.getMaxUseValue() > 0) {
                        noIntegralText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_use_integral")));
                    } else {
                        noIntegralText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_use_no_integral")));
                    }
                } else {
                    noIntegralText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_use_no_integral")));
                }
            } else {
                showNoIntegral();
            }

        } catch (Exception e) {
            Logger.e("PaymentMainDialog", "setIntegralMoneyView ERROR:", e);
            showNoIntegral();
        }
    }

    /**
     * 设置支付方式 如果没有复合条件的 则让“支付”按钮变为灰色 且无法点击
     */
    public final void setPayChannelsView() {
        List<PayChannels> channelsList;
        try {
            // Only the codes ali_app, wx_app and yl_app are recognized; for duplicates the last
            // one in the list wins, and a row is shown only when getShow() is 1.
            channelsList = orderConfig.getPayChannels();
            if (channelsList == null || channelsList.size() == 0) {
                disablePayButton();
                return;
            }

            // 支持的支付方式可能有三种 微信 支付宝 银联
            PayChannels aliPay = null;
            PayChannels wechat = null;
            PayChannels yinlian = null;
            for (PayChannels channels : channelsList) {
                if (channels.getCode().equals("ali_app")) {
                    aliPay = channels;
                } else if (channels.getCode().equals("wx_app")) {
                    wechat = channels;
                } else if (channels.getCode().equals("yl_app")) {
                    yinlian = channels;
                }
            }

            boolean aliPayShow = aliPay != null && aliPay.getShow() == 1;
            alipayLayout.setVisibility(aliPayShow ? View.VISIBLE : View.GONE);
            boolean wechatShow = wechat != null && wechat.getShow() == 1;
            wechatLayout.setVisibility(wechatShow ? View.VISIBLE : View.GONE);
            boolean yinlianShow = yinlian != null && yinlian.getShow() == 1;
            yinlianLayout.setVisibility(yinlianShow ? View.VISIBLE : View.GONE);

            // With no channel visible, the pay button is disabled and a message replaces the
            // channel list.
            if (!wechatShow && !aliPayShow && !yinlianShow) {
                disablePayButton();
                return;
            }

            // 恢复上次选择的支付方式
            int type = PayPreferences.getInstance().getInt(PayPreferences.PAY_TYPE_KEY, -1);
            // Restores the index stored by the check listeners. If the stored channel is now
            // hidden, nothing is checked and startPay asks the user to choose. Checking fires the
            // listener, which stores the index again and sends a click event.
            switch (type) {
                case 1:
                    if (aliPayShow) {
                        alipayCheckBox.setChecked(true);
                    }
                    break;
                case 0:
                    if (wechatShow) {
                        wechatCheckBox.setChecked(true);
                    }
                    break;
                case 2:
                    if (yinlianShow) {
                        yinlianCheckBox.setChecked(true);
                    }
                    break;
                // Nothing stored (-1) or an unknown index falls back in the order wechat, ali,
                // yinlian.
                default:
                    if (wechatShow) {
                        wechatCheckBox.setChecked(true);
                    } else if (aliPayShow) {
                        alipayCheckBox.setChecked(true);
                    } else if (yinlianShow) {
                        yinlianCheckBox.setChecked(true);
                    }
                    break;
            }
            enablePayButton();
        } catch (Exception e) {
            Logger.e("PaymentMainDialog", "setPayChannelsView ERROR:", e);
            // Any exception while reading channels leaves the pay button disabled.
            disablePayButton();
        }
    }

    /**
     * 展示优惠券额度信息
     */
    public final void showCouponsSelected() {
        couponsHintText.setVisibility(View.VISIBLE);
        couponsMoneyText.setVisibility(View.VISIBLE);
        couponsArrow.setVisibility(View.VISIBLE);
        noCouponsText.setVisibility(View.GONE);
    }

    /**
     * 展示无优惠券信息
     */
    public final void showNoCoupons() {
        couponsHintText.setVisibility(View.GONE);
        couponsMoneyText.setVisibility(View.GONE);
        // The arrow stays visible, so the row can still be tapped to open the coupon dialog.
        couponsArrow.setVisibility(View.VISIBLE);
        noCouponsText.setVisibility(View.VISIBLE);

        // On tablets the coupon row is forced visible; elsewhere its visibility is left as the
        // layout set it.
        if (DeviceUtils.isTablet()) {
            couponsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示积分信息
     */
    public final void showIntegralSelected() {
        noIntegralText.setVisibility(View.GONE);
        integralMoneyText.setVisibility(View.VISIBLE);
        integralArrow.setVisibility(View.VISIBLE);
    }

    /**
     * 展示无积分
     */
    public final void showNoIntegral() {
        integralMoneyText.setVisibility(View.GONE);
        integralArrow.setVisibility(View.VISIBLE);
        noIntegralText.setVisibility(View.VISIBLE);
    }

    /**
     * 使支付按钮变灰
     */
    public final void disablePayButton() {
        // Hides the channel list, shows the no-channel text, grays the button and disables clicks.
        channelsLayout.setVisibility(View.GONE);
        noChannelsText.setVisibility(View.VISIBLE);
        payLayout.setBackgroundResource(ResIdUtils.getDrawableResId("R.drawable.cp_pay_shape_button_gray"));
        payLayout.setEnabled(false);
    }

    /**
     * 打开支付按钮
     */
    public final void enablePayButton() {
        // Undoes disablePayButton: shows the channel list, hides the message and makes the button
        // clickable again.
        channelsLayout.setVisibility(View.VISIBLE);
        noChannelsText.setVisibility(View.GONE);
        payLayout.setBackgroundResource(ResIdUtils.getDrawableResId("R.drawable.cp_pay_shape_button_blue"));
        payLayout.setEnabled(true);
    }

    /**
     * 使用积分或优惠券 更新价格显示
     */
    public final void updatePriceViews() {
        // Called only from onCalculateResult after calculateResponse is set. An empty or "0.00"
        // points reduction means no points were applied, and the hint is chosen from three texts:
        // max deductible above zero, then balance above zero, then none.
        if (TextUtils.isEmpty(calculateResponse.getPointReducePrice()) ||
                calculateResponse.getPointReducePrice().equals("0.00")) {
            if (calculateResponse.getMaxDeductiblePoints() > 0) {
                noIntegralText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_use_integral")));
            } else {
                if (integralAccount != null && integralAccount.getLeftValue() > 0) {
                    noIntegralText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_use_no_integral")));
                } else {
                    noIntegralText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_payment_dialog_no_integral")));
                }
            }
            showNoIntegral();
        } else {
            // A real reduction is shown as the money-reduce string, for example "1.50" formatted
            // into it, and the selected-points views are made visible.
            integralMoneyText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_base_money_reduce"), calculateResponse.getPointReducePrice()));
            showIntegralSelected();
        }

        // The coupon row always mirrors selectedCoupon, so clearing the coupon in the dialog
        // switches the row back to its empty state.
        if (selectedCoupon != null) {
            couponsHintText.setText(selectedCoupon.getCouponName());
            couponsMoneyText.setText(getString(ResIdUtils.getStringResId("R.string.cp_pay_base_money_reduce"), selectedCoupon.getReducePrice()));
            showCouponsSelected();
        } else {
            showNoCoupons();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout is resolved by name through ResIdUtils like the other resources.
        return ResIdUtils.getLayoutResId("R.layout.cp_pay_payment_dialog");
    }

    /**
     * 支付结果回调
     */
    public interface PayResultListener {
        /**
         * Receives the CPPayResultUtils return code with a message; this class calls it only from
         * onPaySuccess.
         */
        void onResult(int resultCode, String message);

        /**
         * Called from onDismiss whenever this payment dialog closes, whether after success or
         * after a cancel.
         */
        void onDismiss();
    }
}
