/*
 * Shows the details of a completed payment from a PaySuccessBean passed in the arguments, in a
 * bottom dialog that cannot be cancelled. initData reads the bean, and initListeners writes the
 * amount (prefixed with ¥), order number, type and date into text views, then sends exposure
 * events. The confirm button is the only control: it notifies the listener and then dismisses.
 */
package com.zenlalio.android.paysdk.view.pay.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.android.paysdk.utils.ResIdUtils;
import com.zenlalio.android.paysdk.utils.StatisticsUtils;
import com.zenlalio.android.paysdk.view.base.BaseDialogFragment;
import com.zenlalio.android.paysdk.view.pay.CoolPaySDKActivity;
import com.zenlalio.android.paysdk.view.pay.bean.PaySuccessBean;

/**
 * 支付成功的dialog
 */
public class PaySuccessDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * 消息监听
     */
    public interface PaySuccessListener {
        /**
         * 点击了确定按钮
         */
        void onConfirm();
    }

    public TextView payAmountView;

    public TextView orderNumberView;

    public TextView payTypeView;

    public TextView payDateView;

    public TextView confirmView;

    /**
     * Null if the arguments lack mPaySuccessBean. initListeners then throws on first use and its
     * catch leaves the fields blank and sends no exposure events.
     */
    public PaySuccessBean bean;

    public PaySuccessListener listener;

    public PaySuccessDialog() {
        super(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, CoolPaySDKActivity.dialogHeightDp);
        setWindowAnimations(ResIdUtils.getStyleResId("R.style.cp_pay_lib_No_DialogAnimation"));
        // Not cancelable, so back press or an outside tap does not close it; the user has to press
        // confirm.
        setCancelable(false);
    }

    public static PaySuccessDialog newInstance(PaySuccessBean successBean, PaySuccessListener listener) {
        PaySuccessDialog dialog = new PaySuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mPaySuccessBean", successBean);
        dialog.setListener(listener);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initViews(View view) {
        payAmountView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_pay_amount"));
        orderNumberView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_order_number"));
        payTypeView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_pay_type"));
        payDateView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_pay_date"));
        confirmView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_confirm"));
        confirmView.setOnClickListener(this);
    }

    public void setListener(PaySuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {
        bean = getArguments().getParcelable("mPaySuccessBean");
    }

    @Override
    public String getHeaderTag() {
        return "PaySuccessPage";
    }

    @Override
    public int getLayoutId() {
        return ResIdUtils.getLayoutResId("R.layout.cp_pay_pay_success_dialog");
    }

    @Override
    public void initListeners() {
        try {
            // Example: an amount of 12.50 is shown as ¥12.50.
            payAmountView.setText("¥" + bean.getPayAmount());
            orderNumberView.setText(bean.getOrderNumber());
            payTypeView.setText(bean.getPayType());
            payDateView.setText(bean.getPayDate());
            // Sits inside the try, so exposure events are sent only when all four fields were
            // filled without an exception.
            reportExposure();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportExposure() {
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "PayAmount");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "OrderNumber");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "PayType");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "PayDate");
        StatisticsUtils.sendPayExposureWidget(getHeaderTag(), "Confirm_Btn");
        bindHeader(confirmView, "Confirm_Btn", "");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // confirmView is the only view given this click listener. The listener is notified before
        // dismiss, and nothing happens for it when none was set.
        if (listener != null) listener.onConfirm();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
