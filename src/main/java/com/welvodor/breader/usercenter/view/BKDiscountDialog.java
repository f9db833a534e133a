/*
 * Shows a discount offer from a DiscountInfoModel and lets a logged-in user buy it through
 * KpPayHelper with a CoolpayApi instance. The constructor keeps the activity and the offer only
 * while the activity is alive, and show does nothing without them. The paying flag blocks repeated
 * purchase taps until a pay callback clears it. Show and hide events are reported through
 * EventReporter.
 */
package com.welvodor.breader.usercenter.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.helper.KpPayHelper;
import com.welvodor.breader.commonlib.helper.StoreCheckLoginHelper;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.DiscountInfoModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.android.paysdk.api.CoolpayApi;

public class BKDiscountDialog extends CustomDialog {
    private Activity activity;
    private DiscountInfoModel discountInfo;
    private boolean paying;
    private CoolpayApi payApi;
    /**
     * If the activity is null, finishing or destroyed, activity and discountInfo stay null and
     * show returns without opening the dialog.
     */
    public BKDiscountDialog(Activity activity, DiscountInfoModel info) {
        super(activity);
        if(activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            this.activity = activity;
            this.discountInfo = info;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackHide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCoverNightView(R.layout.bk_dialog_discount_layout);
        findViewById(R.id.iv_discount_close).setOnClickListener(clickListener);
        findViewById(R.id.discount_ku_pay).setOnClickListener(clickListener);
        TextView titleView = findViewById(R.id.discount_title);
        // The title shows discountInfo.money; the two subtitles come from subtitle1 and subtitle2.
        titleView.setText(discountInfo.money);
        TextView subtitle1View = findViewById(R.id.discount_subtitle1);
        subtitle1View.setText(discountInfo.subtitle1);
        TextView subtitle2View = findViewById(R.id.discount_subtitle2);
        subtitle2View.setText(discountInfo.subtitle2);
        setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
    }

    @Override
    public void show() {
        if (activity == null) {
            return;
        }
        super.show();
        EventReporter.onEvent(activity, "CHARGE_DISCOUNT_SHOW");
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            int viewId = view.getId();
            // Closing reports a hide event, as the back key does; the dismiss after a successful
            // payment does not.
            if (viewId == R.id.iv_discount_close) {

                dismiss();
                trackHide();

            } else if (viewId == R.id.discount_ku_pay) {
                // A user who is not logged in ends here; each early return still records the click
                // for tracking.
                boolean bLogin = StoreCheckLoginHelper.getInstance().checkUserLoginCharge();
                if(!bLogin){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if(paying){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // paying stays true from here until a pay callback runs, so later taps return
                // before a second payment starts.
                paying = true;
                if(discountInfo == null || discountInfo.goodsId == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // A new pay API instance is created for each purchase attempt.
                payApi = CoolpayApi.createCoolpayApi(activity, "YOUR_COOLPAY_APP_ID");
                KpPayHelper.getInstance().kpPayRequest(activity, payApi, discountInfo.goodsId, "1",
                        new KpPayHelper.KpPayResultCallback() {
                            @Override
                            public void payFailed() {
                                AppCommonUtils.showToast("支付失败", false);
                                paying = false;
                            }

                            @Override
                            public void paySuccess() {
                                // Success clears the flag and closes the dialog; failure clears it
                                // but leaves the dialog open for another attempt.
                                AppCommonUtils.showToast("支付成功", false);
                                paying = false;

                                dismiss();
                            }
                        });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    private void trackHide(){
        EventReporter.onEvent(activity, "CHARGE_DISCOUNT_HIDE");
    }

}
