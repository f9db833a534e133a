/*
 * A two-button message dialog that shows itself from its constructor. Its onCreate, run by that
 * show(), sets the layout through setCoverNightView, so the night cover and full-screen window
 * apply, and then looks up the text and button views. The setters and setCustomDialogTheme change
 * those views afterwards, and each checks for null, so a call made before the views exist does
 * nothing.
 */
package com.melrevia.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrevia.common.R;

public class CustomTextViewDialog extends CustomDialog {

    public TextView tv_content;
    public Button btn_sure;
    private Button cancelButton;

    private View rootLayout;

    private View firstLayout;

    private View secondLayout;

    public CustomTextViewDialog(Context context) {
        super(context);
        show();
    }

    public CustomTextViewDialog(Context context, boolean cancelable) {
        super(context);
        show();
        // After show(), whose onCreate makes the dialog cancelable again.
        setCancelable(cancelable);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and window setup come from setCoverNightView, so the findViewById calls below
        // only work after it.
        setCoverNightView(R.layout.le_hd_dialog_textview_layout);
        rootLayout = this
                .findViewById(R.id.custom_dialog_parent_view);
        tv_content = (TextView) this.findViewById(R.id.dialog_tv_content);
        // The scrolling movement method lets a long message scroll inside the text view.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        btn_sure = (Button) this.findViewById(R.id.dialog_tv_layout_btn_sure);
        cancelButton = (Button) this
                .findViewById(R.id.dialog_tv_layout_btn_cancel);

        firstLayout = this.findViewById(R.id.dialog_ll_01);
        secondLayout = this.findViewById(R.id.dialog_ll_02);

        // Touching outside dismisses this dialog, unlike CustomProgressDialog, unless the
        // constructor is then told it is not cancelable.
        setCanceledOnTouchOutside(true);

    }

    /**
     * Like every setter here, this reaches the view only after onCreate has found it; the
     * constructors call show() first, so calls made after construction take effect.
     */
    public void setMessage(String msg) {
        if (tv_content != null) {
            tv_content.setText(msg);
        }
    }

    public void setMessage(int resId) {
        if (tv_content != null) {
            tv_content.setText(resId);
        }
    }
    
    /**
     * Text and listener are set together, and the listener replaces any earlier one on the cancel
     * button.
     */
    public void setCancelButton(String text, View.OnClickListener listener){
        if(cancelButton != null){
            cancelButton.setText(text);
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setCancelButton(int resId, View.OnClickListener listener){
        if(cancelButton != null){
            cancelButton.setText(resId);
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setCertainButton(String text, View.OnClickListener listener) {
        if (btn_sure != null) {
            btn_sure.setText(text);
            btn_sure.setOnClickListener(listener);
        }
    }

    public void setCertainButton(int resId,
                                 View.OnClickListener listener) {
        if (btn_sure != null) {
            btn_sure.setText(resId);
            btn_sure.setOnClickListener(listener);
        }
    }

    public void setCustomDialogTheme(boolean isNight) {

        // Night and day branches set the same views in the same order; only the drawables and
        // colors differ.
        if (isNight) {
            if (rootLayout == null || btn_sure == null  || firstLayout == null || secondLayout == null) {
                return;
            }
            rootLayout.setBackgroundResource(R.drawable.le_hd_shape_dialog_bg_night);
            btn_sure.setBackgroundResource(R.drawable.le_hd_selector_btn_right_bg_night);
            cancelButton.setBackgroundResource(R.drawable.le_hd_selector_btn_left_bg_night);

            // The two inner layouts get one fixed color while the message text and both buttons
            // share another.
            firstLayout.setBackgroundColor(Color.parseColor("#444444"));
            secondLayout.setBackgroundColor(Color.parseColor("#444444"));

            tv_content.setTextColor(Color.parseColor("#999999"));
            btn_sure.setTextColor(Color.parseColor("#999999"));
            cancelButton.setTextColor(Color.parseColor("#999999"));
        } else {
            if (rootLayout == null || btn_sure == null  || firstLayout == null || secondLayout == null) {
                return;
            }
            rootLayout.setBackgroundResource(R.drawable.le_hd_shape_dialog_bg);
            btn_sure.setBackgroundResource(R.drawable.le_hd_selector_btn_right_bg);
            cancelButton.setBackgroundResource(R.drawable.le_hd_selector_btn_left_bg);

            firstLayout.setBackgroundColor(Color.parseColor("#D8D8D8"));
            secondLayout.setBackgroundColor(Color.parseColor("#D8D8D8"));

            tv_content.setTextColor(Color.parseColor("#333333"));
            btn_sure.setTextColor(Color.parseColor("#333333"));
            cancelButton.setTextColor(Color.parseColor("#333333"));
        }
    }
}
