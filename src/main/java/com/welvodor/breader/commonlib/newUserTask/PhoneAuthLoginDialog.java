/*
 * Shows a dialog with a confirm button and a close button and reports the choice through a
 * Callback. Clicking either button first calls the matching callback method, then dismisses the
 * dialog, and every click is passed to the analytics tracker. The callback is kept only if the
 * activity was still alive when the dialog was built; otherwise the buttons just dismiss.
 */
package com.welvodor.breader.commonlib.newUserTask;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PhoneAuthLoginDialog extends CustomDialog {
    private Callback mCallback;
    private String mContent;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int viewId = v.getId();
            // Calls onConfirm before dismiss, so the callback runs while the dialog is still
            // showing.
            if (viewId == R.id.iv_get_money) {
                if (mCallback != null){
                    mCallback.onConfirm();
                }
                dismiss();
            } else if (viewId == R.id.iv_close) {
                if (mCallback != null){
                    mCallback.onClose();
                }
                dismiss();
            }
            // Runs for every click, including clicks on views other than the two buttons.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public PhoneAuthLoginDialog(Activity context, Callback callback) {
        super(context);
        // If the activity is finishing or destroyed, mCallback stays null, and later clicks
        // dismiss the dialog without notifying anyone.
        if (context != null && !context.isFinishing() && !context.isDestroyed()){
            mCallback = callback;
        }

    }

    private void initView() {
        findViewById(R.id.iv_get_money).setOnClickListener(mOnClickListener);
        findViewById(R.id.iv_close).setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds the buttons once
        // the content view exists.
        setCoverNightView(R.layout.dialog_phone_auth_login);
        // A touch outside the dialog closes it without calling onClose or onConfirm.
        setCanceledOnTouchOutside(true);
        initView();
    }

    public interface Callback{
        void onClose();
        void onConfirm();
    }
}
