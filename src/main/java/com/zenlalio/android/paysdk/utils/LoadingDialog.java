package com.zenlalio.android.paysdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * 支付页面的加载框：转圈加提示文字，文字由 setTitle 设置
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context, ResIdUtils.getStyleResId("R.style.cp_pay_lib_dialog_fragment"));
        View view = View.inflate(context, ResIdUtils.getLayoutResId("R.layout.cp_pay_loading_dialog"), null);
        messageView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_loading"));
        setContentView(view);
        // Transparent window background, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Sets the text under the spinner instead of a window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        messageView.setText(title);
    }
}
