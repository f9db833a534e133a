/*
 * Shows a short-lived reward dialog with a task title, a coin count and a frame animation. It
 * closes itself after 1500 ms through a main-thread handler. The constructor shows it only for a
 * live activity, and onCreate fills the views.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;

public class BKTaskFinishDialog extends CustomDialog {
    private String mTitle;
    private int mCoin;
    private TextView mTitleView;
    private TextView mCoinView;
    private Activity mContext;

    /**
     * Static and bound to the main looper, so the delayed dismiss runs on the UI thread whichever
     * instance posts it.
     */
    private static Handler sHanlder = new Handler(Looper.getMainLooper());

    public BKTaskFinishDialog(Activity context, String title, int coin) {
        super(context);

        if(context == null || context.isDestroyed() || context.isFinishing()) {
            return;
        }

        mContext = context;
        mTitle = title;
        mCoin = coin;

        if (context != null) {
            show();
        }
    }

    private void initView() {
        mTitleView = findViewById(R.id.task_title_tv);
        mCoinView = findViewById(R.id.task_coin_tv);

        mTitleView.setText(mTitle);
        // For coin 20 the text is "+20" followed by the coin suffix.
        mCoinView.setText("+"+mCoin+"金币");

        ImageView imageView = findViewById(R.id.iv_finish_loading);
        // The cast requires the layout to give this ImageView an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        drawable.start();

        sHanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(drawable != null) {
                    drawable.stop();
                }

                // Dismiss is skipped once the activity is destroyed; the animation is stopped
                // either way.
                if(!mContext.isDestroyed()) {
                    dismiss();
                }
            }
        }, 1500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bk_dialog_task_finish_layout);
        initView();

        // Unlike the other dialogs here, this one can be closed by touching outside before the
        // timer fires.
        setCanceledOnTouchOutside(true);
        super.onCreate(savedInstanceState);
    }
}
