/*
 * A LinearLayout that guesses whether the soft keyboard is shown or hidden from changes in its own
 * height, checked in onSizeChanged, and reports them to a SoftKeyboardListener set through
 * setOnLayoutListener. The first shrink records baseHeight, and later sizes at or below that
 * height still count as shown. Every constructor turns off instance-state saving.
 */
package com.melrevia.common.view.layout;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 
 * <br>类描述: 方便软键盘隐藏或者展开后的响应
 * 
 */
public class ResizeLinearLayout extends LinearLayout {
    /*
     * 设置标志，判断输入法是否弹出，以便layout改变时将它纳入处理
     */
    private boolean keyboardShown = false;
    private SoftKeyboardListener keyboardListener;// 输入法状态监听接口，由调用者实现

    /**
     * Zero means no shrink has been seen yet. Once set, it is never reset, so it keeps the height
     * from the first shrink for the life of the view.
     */
    private int baseHeight;// 首次检测到高度变小时记录的高度

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * 
     * 尺寸变化时判断软键盘的弹出与收起
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener is called only after setOnLayoutListener has set it; until then size
        // changes are tracked without notification.
        super.onSizeChanged(w, h, oldw, oldh);
        // 先重置标志
        keyboardShown = false;
        // 高度首次变小时记录基准高度，疑似输入法弹出
        if (h < oldh && oldh > 0 && baseHeight == 0) {
            baseHeight = h;
        }
        // 高度变小，或不高于基准高度时，视为软键盘弹出
        if (h < oldh || (h <= baseHeight && baseHeight != 0)) {
            keyboardShown = true;
        }
        // 未弹出时通知软键盘收起
        if (!keyboardShown && oldh != 0 && keyboardListener != null) {
            keyboardListener.closeSoftKeyBroad();
        }
        // 高度变小时通知软键盘弹出及缩小的高度
        if (h < oldh && keyboardListener != null) {
            keyboardListener.showSoftKeyBroad(oldh - h);
        }

    }

    public void setOnLayoutListener(SoftKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public interface SoftKeyboardListener {
        /**
         * 
         * 软键盘收起时回调
         */
        public void closeSoftKeyBroad();

        /**
         * 
         * 软键盘弹出时回调
         * @param minKeyBoard 布局缩小的高度
         */
        public void showSoftKeyBroad(int minKeyBoard);
    }

    public ResizeLinearLayout(Context context) {
        super(context);
        // Only this constructor makes the view clickable.
        setSaveEnabled(false);
        setClickable(true);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(false);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setSaveEnabled(false);
    }

}
