/*
 * Shows a reward dialog after signing in, with the ticket count in the body and a title chosen by
 * type. A static flag lets only one instance display at a time. It is set in the constructor and
 * cleared on dismiss or on window detach. Dismissing also notifies the callback with (null, 0,
 * null).
 */
package com.welvodor.breader.usercenter.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.external.BKBookCallBack;
import com.welvodor.breader.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SignSuccessDialog extends CustomDialog implements View.OnClickListener {
    private BKBookCallBack callback;
    private Activity activity;
    private String bookCount;//抽到的券数
    private int type;//1:补签 2：满签
    private TextView successText;
    private TextView titleText;
    /**
     * Static, so it is shared by every instance in the process rather than kept per dialog.
     */
    private static boolean showing = false;//定义一个静态成员，其dialog显示则为ture，dismiss则为fasle

    public SignSuccessDialog(Activity context, int type, String num, BKBookCallBack callBack) {
        super(context);
        // When another instance is showing, this one returns before show() and stores no fields,
        // so it never displays or calls back.
        if (showing) {
            return;//如果该dialog已经存在
        }
        showing = true;
        activity = context;
        this.type = type;
        bookCount = num;
        this.callback = callBack;
        show();
    }

    private void initView() {
        successText = (TextView) findViewById(R.id.sign_success_tv);
        titleText = (TextView) findViewById(R.id.sign_success_top_iv);
        findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // For example, num "5" gives "+5书券".
        String text = String.format("+%s书券", bookCount);
        successText.setText(text);//设置数量
        // Any type other than 1 or 2 leaves the title as the layout sets it.
        if (type == 1) {
            titleText.setText("补签成功");
        } else if (type == 2) {
            titleText.setText("满签礼包");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            callback.callback(null, 0, null);
        }
        showing = false;
    }

    /**
     * Also clears the flag when the window detaches without dismiss, so a later dialog is not
     * blocked.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        showing = false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // This handler only reports the click to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bk_sign_success_layout);
        initView();
        setCanceledOnTouchOutside(true);
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // The window spans the full width and is only as tall as its content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (WindowManager.LayoutParams.MATCH_PARENT);   //宽度 
        lp.height = (WindowManager.LayoutParams.WRAP_CONTENT);    //高度 
        dialogWindow.setAttributes(lp);
    }
}
