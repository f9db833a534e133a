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

/**
 * 首次启动时说明要申请的权限及用途。同意后由调用方申请权限，不同意时由调用方再次确认；
 * 返回键和点击外部都不会关闭，只能通过两个按钮离开。
 */
public class BKPermissionDescribeDialog extends CustomDialog {
    private PermissionDescribeListener listener;

    public BKPermissionDescribeDialog(Activity context) {
        super(context);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (listener == null) {
                return;
            }
            if (v.getId() == R.id.dialog_permission_desc_btn_ok) {
                listener.onSureClick();
            } else if (v.getId() == R.id.dialog_tv_layout_btn_cancel) {
                listener.onCancelClick();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_permission_describe_layout);
        findViewById(R.id.dialog_tv_layout_btn_cancel).setOnClickListener(clickListener);
        findViewById(R.id.dialog_permission_desc_btn_ok).setOnClickListener(clickListener);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(wlp);
        }
    }

    public void setOnClickListener(PermissionDescribeListener listener) {
        this.listener = listener;
    }

    public interface PermissionDescribeListener {
        void onCancelClick();

        void onSureClick();
    }
}
