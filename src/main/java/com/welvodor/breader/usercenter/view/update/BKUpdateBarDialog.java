/*
 * Shows download progress for an update: a message, a number progress view, an animated loading
 * GIF and a bee image that moves along a track. The constructor calls show() only for a usable
 * activity, and show() runs onCreate to inflate the layout and find the views. Callers then set
 * texts and listeners, and drive progress through getPBV and setPos. Most setters check views for
 * null because the views stay unset when the constructor returns before show().
 */
package com.welvodor.breader.usercenter.view.update;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.view.widget.NumberProgressView;
import com.welvodor.breader.usercenter.R;

/**
 * 自定义dialog弹窗
 */
public class BKUpdateBarDialog extends CustomDialog {

    private TextView titleText;
    private TextView messageText;

    private TextView progressValueText;
    private NumberProgressView progressView;
    private TextView certainButton;// 确定按钮
    private Button cancelButton;// 取消按钮
    private ProgressBar progressBar;
    /**
     * Set only when the activity passes the check. setPos needs it for the dp conversion.
     */
    private Context context;
    private ImageView loadingImage;
    private ImageView beeImage;

    public BKUpdateBarDialog(Activity activity) {
        super(activity);
        // A missing, finishing or destroyed activity skips show(), so onCreate never runs and the
        // views and context stay null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.context = activity;
        show();
    }

    /**
     * Converts dp to pixels using the display density and truncates the result. For example, 280
     * dp at density 2.75 gives 770 px.
     */
    public static int dp2px(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, context.getResources().getDisplayMetrics());
    }
    public ProgressBar getPB() {
        return progressBar;
    }
    public NumberProgressView getPBV() {
        return progressView;
    }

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
        setContentView(R.layout.bk_dialog_update_bar_layout);
        messageText = (TextView) findViewById(R.id.dialog_update_layout_tv_content);
        titleText = (TextView) findViewById(R.id.dialog_update_layout_tv_title);
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressBar = (ProgressBar) findViewById(R.id.dialog_update_layout_pb);
        certainButton = (TextView) findViewById(R.id.dialog_update_layout_btn_certain);
        cancelButton = (Button) findViewById(R.id.dialog_update_layout_btn_2);
        loadingImage = (ImageView) findViewById(R.id.iv_progressbar_loading) ;
        progressView = (NumberProgressView) findViewById(R.id.dpv);
        progressValueText = (TextView) findViewById(R.id.progesss_value1);
        beeImage = (ImageView) findViewById(R.id.iv_update_bee);
        // Glide loads the drawable resource as an animated GIF into the loading image, tied to the
        // dialog's context.
        Glide.with(getContext()).load(Integer.valueOf(R.drawable.ic_update_loading_new)).asGif().into(loadingImage);
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets only the listener, so the second button keeps the label from the layout.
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
     * Moves the bee so that its right edge sits at pos percent of a 280 dp track, with margin =
     * track * pos / 100 - bee width, clamped at 0. For example, with an 840 px track, pos 50 and a
     * 60 px bee, the margin is 420 - 60 = 360. At pos 5, the share is 42, which is below 60, so
     * the margin is 0. Before layout the bee width is 0, so the margin is the full share. There
     * are no null checks, so the dialog must have been shown.
     */
    public void setPos(int pos){

        int screenWidth = dp2px(context,280);//view maxWidth
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) beeImage.getLayoutParams();
        int leftMargin =  beeImage.getWidth();
        int marginLeftPercent = screenWidth*pos/100;
        if(marginLeftPercent< leftMargin){
            mlp.leftMargin =0;
        }else{
            mlp.leftMargin =marginLeftPercent-leftMargin;
        }
        beeImage.setLayoutParams(mlp);

    }

    /**
     * Unlike most setters this has no null check, so it must follow onCreate.
     */
    public void setTitle(String title) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    /**
     * Title resource ids are ignored; only the String overload changes the title.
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
