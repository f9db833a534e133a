package com.zenlalio.android.paysdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * 支付页面的确认提示框：标题、内容、取消与确定两个按钮；点击只回调，关闭由回调自己决定
 */
public class PromptDialogHelper {
    private static PromptDialogHelper instance;

    /**
     * Created lazily without locking. The helper itself holds no state.
     */
    public static PromptDialogHelper getInstance() {
        if (instance == null) {
            instance = new PromptDialogHelper();
        }
        return instance;
    }

    /**
     * Returns null without showing anything when the activity is null or finishing, so callers
     * must check the result.
     */
    public Dialog showPrompt(Activity activity, final PromptConfig config) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, ResIdUtils.getStyleResId("R.style.cp_pay_lib_dialog_fragment"));
        View view = View.inflate(activity, ResIdUtils.getLayoutResId("R.layout.cp_pay_prompt_dialog"), null);
        ((TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_title"))).setText(config.title);
        ((TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_msg"))).setText(config.message);
        TextView cancelView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_cancel"));
        TextView okView = (TextView) view.findViewById(ResIdUtils.getIdResId("R.id.tv_ok"));
        // Texts left unset are null and show as empty.
        cancelView.setText(config.cancelText);
        okView.setText(config.okText);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback set, neither button closes the dialog, so the callback must call
                // dismiss. Without a callback, both buttons just dismiss.
                if (config.callback != null) {
                    config.callback.onCancel(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.callback != null) {
                    config.callback.onConfirm(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        // Controls whether the back key closes the dialog. That path calls neither onCancel nor
        // onConfirm.
        dialog.setCancelable(config.cancelable);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        return dialog;
    }

    public interface PromptListener {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }

    public static class PromptConfig {
        private String title;
        private String message;
        private String cancelText;
        private String okText;
        /**
         * Stays true when setCancelable is never called.
         */
        private boolean cancelable = true;
        private PromptListener callback;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public void setOkText(String okText) {
            this.okText = okText;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setCallback(PromptListener callback) {
            this.callback = callback;
        }
    }
}
