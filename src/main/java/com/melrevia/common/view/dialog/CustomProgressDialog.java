/*
 * A bottom-aligned progress dialog that shows itself from its constructor, with an optional
 * message and an optional close button.
 */
package com.melrevia.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrevia.common.R;

/**
 * 加载的dialog
 * 
 *
 */
public class CustomProgressDialog extends CustomDialog {

    private String message = null;

    private boolean cancelable = false;

    private View progressView;

    private View.OnClickListener closeListener = null;

    public CustomProgressDialog(Context context, String message, boolean cancelable, View.OnClickListener listener) {
        super(context);

        if(context == null){
            return;
        }
        // For a destroyed or finishing Activity the constructor returns before show(), so nothing
        // is displayed and the fields keep their defaults.
        if (context instanceof Activity ) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        this.message = message;
        this.cancelable = cancelable;
        this.closeListener = listener;
        // show() runs onCreate on first display, so the fields must be assigned before this call
        // for onCreate to see them.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateToBottomWrapParent(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);
        this.setContentView(R.layout.le_hd_dialog_progress_layout);
        progressView = this.findViewById(R.id.colossus_custom_progress_dialog);
        TextView grogressTextView = (TextView) this.findViewById(R.id.dialog_progress_layout_tv_message);
        if (!TextUtils.isEmpty(message)) {
            grogressTextView.setText(message);
        } else {
            grogressTextView.setVisibility(View.GONE);
        }
        ImageButton cancelButton = (ImageButton) this.findViewById(R.id.dialog_progress_layout_ib_close);
        // The close button appears only when a listener is given and the dialog is cancelable;
        // touching outside does not cancel, and cancelable governs the back key.
        if (closeListener != null && cancelable) {
            cancelButton.setOnClickListener(closeListener);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setTheme(boolean isNight) {

    }
}
