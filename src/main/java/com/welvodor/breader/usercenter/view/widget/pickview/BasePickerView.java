package com.welvodor.breader.usercenter.view.widget.pickview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.miraro.appdata.CustomLayoutListener;

/**
 * 底部弹出的选择器：加载布局，交给CustomLayoutListener绑定完成/取消按钮，
 * returnData把选中结果交给回调并关闭。
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final View contentView;
    private final Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomLayoutListener customListener) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 把当前选中项交给选择回调，然后关闭
     */
    public void returnData(View view) {
        onReturnData(view);
        dismiss();
    }

    protected abstract void onReturnData(View view);
}
