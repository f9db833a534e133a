/*
 * Asks whether to keep browsing the ad list, with a confirm button and a close button that each
 * dismiss the dialog and notify an optional DialogListener. The constructor only stores the
 * listener and does not show the dialog. An exposure event is reported once onCreate builds the
 * content view, and neither back presses nor outside taps cancel the dialog.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AdListContinueLookDialog extends CustomDialog {

    public interface DialogListener {
        void onClose();
        void onConfirm();
    }

    private DialogListener listener = null;

    public AdListContinueLookDialog(Context context, DialogListener dialogListener) {
        super(context);

        // A null context, or a finishing or destroyed activity, leaves the listener null, so the
        // buttons only dismiss and report. A context that is not an activity is accepted as is.
        if (context == null) {
            return;
        }

        if(context instanceof  Activity) {
            Activity activity = (Activity)context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        listener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adlist_continue_look_layout);
        initView();

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initView(){
        EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_CONTINUE_LOOK_DIALOG_EXPOSURE");
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Confirm reports and calls onConfirm before it dismisses, while close below
                // dismisses first and then reports and calls onClose.
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_CONTINUE_LOOK_DIALOG_STAY");
                if(listener != null){
                    listener.onConfirm();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_LIST_CONTINUE_LOOK_DIALOG_LEAVE");
                if(listener != null){
                    listener.onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
