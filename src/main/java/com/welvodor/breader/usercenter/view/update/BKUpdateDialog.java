/*
 * A plain update prompt with a title, a scrollable message, an optional progress bar and two
 * buttons whose labels and listeners callers set after construction. The constructor shows it only
 * for a live activity. show() then runs onCreate, which installs the layout through the base
 * class's setCoverNightView and finds the views. Every setter except setTitle(String) skips work
 * while its view is null, that is, when the dialog was never shown.
 */
package com.welvodor.breader.usercenter.view.update;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.usercenter.R;

/**
 * 自定义dialog弹窗(兼容白天模式与黑暗模式)
 */
public class BKUpdateDialog extends CustomDialog {

    private TextView titleText;
    private TextView messageText;

    private TextView certainButton;// 确定按钮
    private Button cancelButton;// 取消按钮
    private ProgressBar progressBar;

    public BKUpdateDialog(Activity activity) {
        super(activity);
        // An unusable activity leaves the dialog unshown and all its views null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
    }

    public ProgressBar getPB() {
        return progressBar;
    }
    /**
     * Toggles between VISIBLE and GONE, so a hidden bar takes no layout space.
     */
    public void isShowPB(boolean isShow){
        if(isShow){
            if(progressBar != null){
                progressBar.setVisibility(View.VISIBLE);
            }
        }else{
            if(progressBar != null){
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is installed through setCoverNightView, not setContentView. The findViewById
        // calls below depend on it being installed first.
        setCoverNightView(R.layout.bk_dialog_update_layout);
        messageText = (TextView) findViewById(R.id.dialog_update_layout_tv_content);
        titleText = (TextView) findViewById(R.id.dialog_update_layout_tv_title);
        // Lets a long message scroll inside its TextView.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressBar = (ProgressBar) findViewById(R.id.dialog_update_layout_pb);
        cancelButton = (Button) findViewById(R.id.dialog_update_layout_btn_2);
        certainButton = (TextView) findViewById(R.id.dialog_update_layout_btn_certain);
        super.onCreate(savedInstanceState);
    }

    /**
     * Applies only the listener, so the second button keeps the label from the layout.
     */
    public void setCancelButton(int textId, final View.OnClickListener listener) {
            if(cancelButton != null){
                cancelButton.setOnClickListener(listener);
            }
    }

    public void setCertainButton(int textId, final View.OnClickListener listener) {
        if(certainButton != null){
            certainButton.setText(textId);
            certainButton.setOnClickListener(listener);
        }
    }


    public void setMessage(String message) {
        if(messageText != null){
            messageText.setText(message);
        }
    }

    /**
     * There is no null check, so calling this on a dialog that was never shown throws.
     */
    public void setTitle(String title) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    /**
     * Resource-id titles are ignored; use setTitle(String) instead.
     */
    @Override
    public void setTitle(int titleId) {
    }

    public void showCertainButton(boolean isShow) {
        if(isShow){
            if(certainButton != null){
                certainButton.setVisibility(View.VISIBLE);
            }
        }else{
            if(certainButton != null){
                certainButton.setVisibility(View.GONE);
            }
        }
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        if(cancelButton != null){
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setMessage(int textId) {
        if(messageText != null){
            messageText.setText(textId);
        }
    }

    public void setCertainButton(String text, View.OnClickListener listener) {
        if(certainButton != null){
            certainButton.setText(text);
            certainButton.setOnClickListener(listener);
        }
    }
}
