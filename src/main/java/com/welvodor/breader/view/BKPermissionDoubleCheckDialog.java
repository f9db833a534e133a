/*
 * Shows a full-screen dialog with a transparent window background and two buttons, confirm and
 * cancel. A tap on either button is passed to the PermissionDialogListener and then the dialog is
 * dismissed. The back key is swallowed and outside touches are ignored, so these two buttons are
 * the only way to close it.
 */
package com.welvodor.breader.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bikann.coolpad.R;
import com.melrevia.common.view.dialog.CustomDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BKPermissionDoubleCheckDialog extends CustomDialog {
    /**
     * Set through setOnClickListener and may stay null, in which case both buttons only dismiss
     * the dialog.
     */
    private PermissionDialogListener listener;

    public BKPermissionDoubleCheckDialog(Activity mContext) {
        super(mContext);
        if (mContext != null && !mContext.isFinishing() && mContext.isDestroyed()) {

        }
    }

    /**
     * Both buttons share this listener and are told apart by view id. The callback runs before
     * dismiss. The tracking call after the switch runs for every click, including ids that match
     * no case.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_permission_desc_btn_ok:
                    if (listener != null) {
                        listener.onSureClick();
                    }
                    BKPermissionDoubleCheckDialog.this.dismiss();
                    break;
                case R.id.dialog_tv_layout_btn_cancel:
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                    BKPermissionDoubleCheckDialog.this.dismiss();
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Must run after setContentView in onCreate, because before that findViewById has no layout to
     * search.
     */
    private void initView() {
        findViewById(R.id.dialog_tv_layout_btn_cancel).setOnClickListener(clickListener);
        findViewById(R.id.dialog_permission_desc_btn_ok).setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_permission_doublecheck_layout);
        initView();
        // Together with the back-key handler set in onStart, this leaves the two buttons as the
        // only way out.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the key code is checked, so both the down and up events of back are consumed and
        // the dialog is never cancelled by back.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // Stretches the window to fill the screen, centred, with a transparent background, so only
        // the layout's own drawing is visible.
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wlp);
    }

    /**
     * Despite the name, this stores a PermissionDialogListener rather than a View listener, and
     * replaces any earlier one.
     */
    public void setOnClickListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    public interface PermissionDialogListener {
        void onSureClick();

        void onCancelClick();
    }
}
