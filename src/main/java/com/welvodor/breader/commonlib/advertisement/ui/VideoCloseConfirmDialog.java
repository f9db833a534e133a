/*
 * Shown while a rewarded video plays, asking whether to close the video or buy membership. Each of
 * the two buttons dismisses the dialog and then calls the matching Callback method. A selector row
 * only toggles the selected state of its image, and that state stays on the view. Every key is
 * consumed and outside touches are ignored, so the buttons are the only exits, and the window is
 * fixed at 260 by 360 dp.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.R;

/**
 * 播放激励视频广告时关闭视频的提示框
 */
public class VideoCloseConfirmDialog extends CustomDialog {
    public interface Callback {
        /**
         * 点击关闭视频按钮
         */
        void close();

        /**
         * 点击购买会员按钮
         */
        void buyVip();
    }

    /**
     * May be null, since every call is null-checked; setCallback can replace it any time before a
     * click.
     */
    private Callback callback;

    public VideoCloseConfirmDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The three checks are separate ifs, but each view id matches at most one of them.
            if (id == R.id.video_close_confirm_selector_layout) {
                boolean selected = selectorView.isSelected();
                selectorView.setSelected(!selected);
            }
            if (id == R.id.video_close_dialog_confirm) {
                // Dismisses before the callback runs, so the callback sees the dialog already
                // gone.
                dismiss();
                if (callback != null) {
                    callback.close();
                }
            }
            if (id == R.id.video_close_dialog_buy_vip) {
                dismiss();
                if (callback != null) {
                    callback.buyVip();
                }
            }
        }
    };

    private ImageView selectorView;

    private void initView() {
        findViewById(R.id.video_close_confirm_selector_layout).setOnClickListener(clickListener);
        // selectorView is set here in onCreate, before any click can read it.
        selectorView = (ImageView)findViewById(R.id.video_close_confirm_selector);
        findViewById(R.id.video_close_dialog_confirm).setOnClickListener(clickListener);
        findViewById(R.id.video_close_dialog_buy_vip).setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_ad_close_confirm_dialog);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true for every key, not only back, so no key reaches the dialog's
                // default handling.
                return true;
            }
        });
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Both width and height are fixed here, overriding the layout's own size.
        params.width = AppCommonUtils.dipToPixel(260);
        params.height = AppCommonUtils.dipToPixel(360);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
