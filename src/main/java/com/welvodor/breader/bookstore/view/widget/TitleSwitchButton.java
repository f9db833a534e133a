package com.welvodor.breader.bookstore.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏左右切换按钮："小编推荐"/"小编信息"。isSelected()为true时右边高亮；
 * 点击左边回调onSelected(true)，点击右边回调onSelected(false)。
 */
public class TitleSwitchButton extends LinearLayout {

    /**
     * One color drives the border, the active tab's fill and the inactive tab's text, so changing
     * it recolors all three.
     */
    private static final int COLOR = Color.parseColor("#FF5A5F");
    private TextView leftText;
    private TextView rightText;
    private OnSwitchListener onSwitchListener;

    public TitleSwitchButton(Context context) {
        this(context, null);
    }

    public TitleSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        // The stroke width is density truncated to whole pixels. At density 2.75 it is 2 px.
        border.setStroke((int) density, COLOR);
        // This radius must equal the one in updateTabs, so the filled tab corners follow the
        // rounded border.
        border.setCornerRadius(14 * density);
        setBackground(border);
        leftText = tab(context, "小编推荐", density, true);
        rightText = tab(context, "小编信息", density, false);
        addView(leftText);
        addView(rightText);
        updateTabs();
    }

    private TextView tab(Context context, String text, float density, final boolean left) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (14 * density), (int) (4 * density), (int) (14 * density), (int) (4 * density));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes before the listener runs, so the listener already sees the new
                // isSelected(). Tapping the tab that is already active still fires it.
                setSelected(!left);
                if (onSwitchListener != null) {
                    onSwitchListener.onSelected(left);
                }
            }
        });
        return view;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateTabs();
    }

    private void updateTabs() {
        // setSelected is overridden, so a call can arrive before both tabs are assigned. This
        // check makes that call do nothing. The constructor paints the first state itself.
        if (leftText == null || rightText == null) {
            return;
        }
        float radius = 14 * getResources().getDisplayMetrics().density;
        boolean right = isSelected();
        // The radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. The left tab rounds only its outer corners, and the right tab mirrors it.
        highlight(leftText, !right, new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        highlight(rightText, right, new float[]{0, 0, radius, radius, radius, radius, 0, 0});
    }

    private void highlight(TextView view, boolean on, float[] radii) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadii(radii);
        bg.setColor(on ? COLOR : Color.TRANSPARENT);
        view.setBackground(bg);
        view.setTextColor(on ? Color.WHITE : COLOR);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.onSwitchListener = listener;
    }

    public interface OnSwitchListener {
        /**
         * selected is true when the left tab was tapped, which is the opposite of isSelected()
         * afterwards.
         */
        void onSelected(boolean selected);
    }
}
