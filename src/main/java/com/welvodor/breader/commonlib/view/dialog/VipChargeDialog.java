/*
 * Shows a bottom sheet for buying a monthly VIP item, with its title and price, where the user
 * picks WeChat, Alipay or QQ payment. The constructor shows the dialog at once, which runs
 * onCreate to find the views and bindView to fill them and choose a default payment. Taps on the
 * payment rows update mPaymentType and the selection marks. The charge button passes the chosen
 * type to the ChargePaymentListener and dismisses.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VipChargeDialog extends CustomDialog {
    private TextView mChargePrice;
    private TextView mChargeDesc;
    private ImageView mWxSelect;
    private ImageView mALiSelect;
    private ImageView mQQSelect;
    private LinearLayout vip_dialog_wx_pay;
    private LinearLayout vip_dialog_ali_pay;
    private LinearLayout vip_dialog_qq_pay;

    /**
     * This must be assigned before show() in the constructor, because show triggers onCreate, and
     * bindView reads it there.
     */
    private ChargeInfoMonthlyModel.ChargeInfoItem mChargeInfoItem;
    private Activity mActivity;
    public static final int PAYMENT_TYPE_WECHAT = 0;
    public static final int PAYMENT_TYPE_ALIPAY = 1;
    public static final int PAYMENT_TYPE_QQPAY = 2;

    private int mPaymentType;
    /**
     * False after each show, and true only once charge has called a listener method. It is
     * assigned after dismiss() returns, so code running inside dismiss still sees false.
     */
    protected boolean isGoPayDissDialog = false;
    private ChargePaymentListener mListener;
    private ImageView mQQPayIcon;
    private TextView mQQPayDesc;

    public VipChargeDialog(Activity activity, ChargeInfoMonthlyModel.ChargeInfoItem chargeInfoItem) {
        super(activity);
        mActivity = activity;
        mChargeInfoItem = chargeInfoItem;
        // Showing from the constructor hands callers a visible dialog. setPaymentListener can only
        // be called afterwards, and charge just dismisses if it never was.
        show();
    }

    /**
     * A show flag of 0 makes a row visible and any other value hides it; this method never hides
     * the Alipay row. The default is WeChat when its row is shown and Alipay otherwise, so QQ is
     * chosen only by a tap.
     */
    private void bindView() {
        if (mChargeInfoItem == null) {
            return;
        }
        mChargeDesc.setText(mChargeInfoItem.title);
        mChargePrice.setText("￥" + mChargeInfoItem.money);

        if(mChargeInfoItem.showQQpay==0){
            vip_dialog_qq_pay.setVisibility(View.VISIBLE);
        }else{
            vip_dialog_qq_pay.setVisibility(View.GONE);
        }

        if(mChargeInfoItem.showWXpay==0){
            vip_dialog_wx_pay.setVisibility(View.VISIBLE);
        }else {
            vip_dialog_wx_pay.setVisibility(View.GONE);
        }
        if(mChargeInfoItem.showWXpay==0){
            switchPayment(PAYMENT_TYPE_WECHAT);
        }else {
            switchPayment(PAYMENT_TYPE_ALIPAY);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.vip_dialog_close) {
                // When the host activity is finishing or destroyed, a close tap is only tracked
                // and the dialog stays open.
                if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()
                ) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                dismiss();
            } else if (id == R.id.vip_dialog_wx_pay) {
                switchPayment(PAYMENT_TYPE_WECHAT);
            } else if (id == R.id.vip_dialog_ali_pay) {
                switchPayment(PAYMENT_TYPE_ALIPAY);
            } else if (id == R.id.vip_dialog_qq_pay) {
                switchPayment(PAYMENT_TYPE_QQPAY);
            }
            else if (id == R.id.vip_dialog_charge) {
                charge();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Sets the mark on the matching row and clears the other two, so at most one mark is selected.
     */
    private void switchPayment(int type) {
        mPaymentType = type;
        mALiSelect.setSelected(type == PAYMENT_TYPE_ALIPAY);
        mWxSelect.setSelected(type == PAYMENT_TYPE_WECHAT);
        mQQSelect.setSelected(type == PAYMENT_TYPE_QQPAY);
    }

    private void charge() {
        if (mListener == null) {
            dismiss();
            return;
        }
        // A type matching no case calls no listener method, but the dialog still dismisses and the
        // flag is still set.
        switch (mPaymentType){
            case PAYMENT_TYPE_WECHAT:
                mListener.onWxPay();
                break;
            case PAYMENT_TYPE_ALIPAY:
                mListener.onALiPay();
                break;
            case PAYMENT_TYPE_QQPAY:
                mListener.onQQPay();
                break;
        }
        dismiss();
        isGoPayDissDialog = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_charge_dialog_layout);
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
        findViewById(R.id.vip_dialog_close).setOnClickListener(mOnClickListener);
        mChargePrice = findViewById(R.id.vip_dialog_charge_price);
        mChargeDesc = findViewById(R.id.vip_dialog_charge_desc);
        vip_dialog_wx_pay = findViewById(R.id.vip_dialog_wx_pay);
        vip_dialog_ali_pay = findViewById(R.id.vip_dialog_ali_pay);
        vip_dialog_qq_pay = findViewById(R.id.vip_dialog_qq_pay);
        findViewById(R.id.vip_dialog_charge).setOnClickListener(mOnClickListener);
        mWxSelect = findViewById(R.id.vip_dialog_wx_pay_select);
        mALiSelect = findViewById(R.id.vip_dialog_ali_pay_select);
        mQQSelect = findViewById(R.id.vip_dialog_qq_pay_select);
        mQQPayIcon = findViewById(R.id.vip_dialog_qq_pay_icon);
        mQQPayDesc = findViewById(R.id.vip_dialog_qq_pay_desc);
        vip_dialog_wx_pay.setOnClickListener(mOnClickListener);
        vip_dialog_ali_pay.setOnClickListener(mOnClickListener);
        vip_dialog_qq_pay.setOnClickListener(mOnClickListener);
        bindView();
    }

    public interface ChargePaymentListener {
        void onWxPay();

        void onALiPay();

        void onQQPay();
    }

    public void setPaymentListener(final ChargePaymentListener listener) {
        mListener = listener;
    }


    /**
     * Window attributes change after super.show() so the window exists. The sheet is pinned to the
     * bottom at full width, with no decor padding.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity =  Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        isGoPayDissDialog = false;
    }
}
