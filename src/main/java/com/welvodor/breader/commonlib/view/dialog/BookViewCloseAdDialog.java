package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.helper.KpPayHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.OpenVipEvent;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.zenlalio.android.paysdk.api.CoolpayApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 免广告会员开通弹框: lists the monthly plans of chargeInfo with the plan at index selected, and
 * pays the chosen plan through KpPayHelper with the caller's pay API. Shows itself on creation;
 * every dismiss reports the open source to the callback.
 */
public class BookViewCloseAdDialog extends CustomDialog {

    public interface Callback {
        void paySuccess();

        void dialogDismiss(String openSource);
    }

    private Activity mActivity;
    private CoolpayApi mPayApi;
    private ChargeInfoMonthlyModel mChargeInfo;
    private int mSelectedIndex;
    private Callback mCallback;
    private String mOpenSource;
    private LinearLayout mItemContainer;
    private TextView mChargePrice;

    public BookViewCloseAdDialog(Activity activity, CoolpayApi payApi, ChargeInfoMonthlyModel chargeInfo, int index, Callback callback) {
        super(activity);
        mActivity = activity;
        mPayApi = payApi;
        mChargeInfo = chargeInfo;
        mSelectedIndex = index;
        mCallback = callback;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mCallback != null) {
                    mCallback.dialogDismiss(mOpenSource);
                }
            }
        });
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
    }

    public void setOpenSource(String openSource) {
        mOpenSource = openSource;
        OpenVipEvent.trackPayExpurseEvent(mChargeInfo, mSelectedIndex, openSource);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.vip_dialog_close) {
                dismiss();
            } else if (id == R.id.vip_dialog_charge) {
                charge();
            } else if (v.getTag() instanceof Integer) {
                selectItem((Integer) v.getTag());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateToBottom(savedInstanceState);
        setCoverNightView(R.layout.book_view_close_ad_dialog_layout);
        mItemContainer = findViewById(R.id.vip_payment_list);
        mChargePrice = findViewById(R.id.vip_dialog_charge_price);
        findViewById(R.id.vip_dialog_close).setOnClickListener(mOnClickListener);
        findViewById(R.id.vip_dialog_charge).setOnClickListener(mOnClickListener);
        bindItems();
    }

    private void bindItems() {
        if (mChargeInfo == null || mChargeInfo.chargeInfoList == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mChargeInfo.chargeInfoList.size(); i++) {
            ChargeInfoMonthlyModel.ChargeInfoItem item = mChargeInfo.chargeInfoList.get(i);
            View itemView = inflater.inflate(R.layout.book_view_close_ad_item_layout, mItemContainer, false);
            ((TextView) itemView.findViewById(R.id.vip_payment_item_title)).setText(item.title);
            TextView originalPrice = itemView.findViewById(R.id.vip_payment_original_price);
            // The server may send the literal text "null" for a plan without an old price.
            if ("null".equals(item.oldCoin) || TextUtils.isEmpty(item.oldCoin)) {
                originalPrice.setVisibility(View.INVISIBLE);
            } else {
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.setText(" ￥" + item.oldCoin + " ");
            }
            ((TextView) itemView.findViewById(R.id.vip_payment_discount_price)).setText("￥" + item.money);
            ImageView pic = itemView.findViewById(R.id.vip_payment_item_pic);
            if (!TextUtils.isEmpty(item.pic)) {
                Glide.with(mActivity).load(item.pic).dontAnimate().into(pic);
            } else {
                pic.setVisibility(View.GONE);
            }
            itemView.setTag(i);
            itemView.setOnClickListener(mOnClickListener);
            mItemContainer.addView(itemView);
        }
        selectItem(mSelectedIndex);
    }

    private void selectItem(int index) {
        if (index < 0 || index >= mChargeInfo.chargeInfoList.size()) {
            return;
        }
        mSelectedIndex = index;
        for (int i = 0; i < mItemContainer.getChildCount(); i++) {
            mItemContainer.getChildAt(i).setSelected(i == index);
        }
        mChargePrice.setText("￥" + mChargeInfo.chargeInfoList.get(index).money);
    }

    /**
     * Without a plan at the selected index nothing happens. A paid plan closes the dialog after
     * the callback; a failed one leaves it open for another try.
     */
    private void charge() {
        if (mChargeInfo == null || mSelectedIndex < 0 || mSelectedIndex >= mChargeInfo.chargeInfoList.size()) {
            return;
        }
        ChargeInfoMonthlyModel.ChargeInfoItem item = mChargeInfo.chargeInfoList.get(mSelectedIndex);
        if (item == null || item.goodsId == null) {
            return;
        }
        OpenVipEvent.trackPayClickEvent(mChargeInfo, mSelectedIndex, mOpenSource);
        KpPayHelper.getInstance().kpPayRequest(mActivity, mPayApi, item.goodsId, "2", new KpPayHelper.KpPayResultCallback() {
            @Override
            public void paySuccess() {
                OpenVipEvent.trackPaySuccessEvent(mChargeInfo, mSelectedIndex, mOpenSource);
                if (mCallback != null) {
                    mCallback.paySuccess();
                }
                if (isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void payFailed() {
                AppCommonUtils.showToast("支付失败", false);
            }
        });
    }
}
