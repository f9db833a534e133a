// Stand-in for the IPayNow payment plugin's obfuscated loading dialog h (not served by any registry; the plugin ships
// with these names): a spinner with a label.
package com.ipaynow.plugin.view.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class h {
    private final Dialog dialog;
    private final TextView label;
    private j style = j.SPIN_INDETERMINATE;

    public h(Context context) {
        dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        label = new TextView(context);
        content.addView(spinner);
        content.addView(label);
        dialog.setContentView(content);
    }

    public h setStyle(j style) {
        this.style = style;
        return this;
    }

    public h setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public h setLabel(String text) {
        label.setText(text);
        return this;
    }

    public h show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
