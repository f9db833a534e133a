package com.welvodor.breader.bookstore.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 评论长按菜单：复制，自己的评论另有删除。
 */
public class DelDialog extends Dialog {

    /**
     * true shows only the copy item, and false also shows delete.
     */
    private boolean single = false;
    private OnClickBottomListener onClickBottomListener;

    public DelDialog(Context context) {
        super(context);
    }

    /**
     * owner为true时显示复制和删除两项，否则只有复制一项。
     */
    public void setSingle(boolean owner) {
        // The value is stored inverted: an owner gets both items, anyone else gets only copy.
        this.single = !owner;
    }

    /**
     * Returns this so calls can be chained.
     */
    public DelDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.onClickBottomListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        // Items only call the listener and do not dismiss the dialog. The listener has to close
        // it.
        layout.addView(item(context, "复制", density, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onCopy();
                }
            }
        }));
        // Read in onCreate, which runs on the first show, so setSingle must be called before show.
        // Later calls do not rebuild the items.
        if (!single) {
            layout.addView(item(context, "删除", density, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onDel();
                    }
                }
            }));
        }
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background lets only the rounded white layout show.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private TextView item(Context context, String text, float density, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding((int) (20 * density), 0, (int) (20 * density), 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        view.setOnClickListener(listener);
        return view;
    }

    public interface OnClickBottomListener {
        void onCopy();

        void onDel();
    }
}
