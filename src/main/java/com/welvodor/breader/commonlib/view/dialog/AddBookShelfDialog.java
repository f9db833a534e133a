package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;

/**
 * Asked when leaving a book that is not on the shelf: add it to the shelf, or just leave. Either
 * button closes the dialog and tells the callback; in the night theme the dialog is dark.
 */
public class AddBookShelfDialog extends CustomDialog {

    public interface OnAddBookShelfCallback {
        void onAddBookShelf();

        void onCloseBookShelf();
    }

    private final OnAddBookShelfCallback callback;
    private final boolean night;

    public AddBookShelfDialog(Activity activity, OnAddBookShelfCallback callback, boolean night) {
        super(activity);
        this.callback = callback;
        this.night = night;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWrapContent(savedInstanceState);
        // Sizes below are dp times density. At density 3, the 24dp padding is 72px and the 44dp
        // button row is 132px.
        float density = getContext().getResources().getDisplayMetrics().density;
        int textColor = night ? 0xFF8A8A8A : 0xFF333333;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding((int) (24 * density), (int) (24 * density), (int) (24 * density), (int) (16 * density));
        GradientDrawable background = new GradientDrawable();
        // The panel paints its own rounded, themed background, so the rounded corners come from
        // this drawable.
        background.setColor(night ? 0xFF2A2A2A : 0xFFFFFFFF);
        background.setCornerRadius(10 * density);
        root.setBackground(background);
        // A floor on width of 280dp, which is 840px at density 3. A short message still gives both
        // buttons room.
        root.setMinimumWidth((int) (280 * density));

        TextView message = new TextView(getContext());
        message.setText("喜欢这本书就加入书架吧");
        message.setTextColor(textColor);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The buttons share one row of fixed height, 20dp below the message.
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * density));
        buttonsParams.topMargin = (int) (20 * density);
        root.addView(buttons, buttonsParams);
        buttons.addView(button("取消", textColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs. With a null callback, the button
                // only closes the dialog.
                dismiss();
                if (callback != null) {
                    callback.onCloseBookShelf();
                }
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // The add button keeps this accent colour in both themes; only the cancel button follows
        // the night text colour.
        buttons.addView(button("加入书架", 0xFFFF5A3C, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onAddBookShelf();
                }
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        setContentView(root);
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        return button;
    }
}
