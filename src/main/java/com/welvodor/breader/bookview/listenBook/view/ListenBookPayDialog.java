/*
 * Shows a purchase prompt for an online voice with the speaker name and price, and passes a WeChat
 * Pay click to the caller's CallBack before dismissing. The constructor stores its arguments and
 * then calls show(), so creating an instance displays it at once.
 */
package com.welvodor.breader.bookview.listenBook.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.bookview.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ListenBookPayDialog extends CustomDialog implements View.OnClickListener {
    private String mSpeakerName;
    private String mPrice;
    private TextView mTvDesc;
    private TextView mTvPrice;
    private TextView mTvWechatPayBtn;
    private ImageView mIvClose;
    private CallBack mCallBack;

    public ListenBookPayDialog(Context context, String speakerName, String price, CallBack callBack) {
        super(context);
        mCallBack = callBack;
        mSpeakerName = speakerName;
        mPrice = price;
        // Must stay after the assignments, because the first show() runs onCreate, which reads
        // mSpeakerName and mPrice.
        show();
    }

    private void initView(){
        mTvDesc = findViewById(R.id.tv_desc);
        mTvDesc.setText("购买在线发音人-" + mSpeakerName);
        mTvPrice = findViewById(R.id.tv_price);
        // The price string is shown as given after a yuan sign, so "6" becomes "¥6". No number
        // formatting is applied.
        mTvPrice.setText("¥" + mPrice);
        mTvWechatPayBtn = findViewById(R.id.tv_wechat_pay);
        mIvClose = findViewById(R.id.iv_close);
        mTvWechatPayBtn.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_wechat_pay) {
            // The callback is optional, and the dialog closes whether or not one was supplied.
            if (mCallBack != null) {
                mCallBack.onWechatPay();
            }
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listen_book_pay_layout);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lparams= dialogWindow.getAttributes();
        // Set in onStart, so each time the dialog starts, the background behind it is dimmed to
        // 80%.
        lparams.dimAmount = 0.8f;
        dialogWindow.setAttributes(lparams);
    }

    public interface CallBack {
        void onWechatPay();
    }
}
