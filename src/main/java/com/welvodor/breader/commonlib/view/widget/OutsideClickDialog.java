package com.welvodor.breader.commonlib.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A dialog that asks its listener first about a tap outside its content; when the listener
 * consumes it, the dialog stays (the listener decides what happens), otherwise the dialog's
 * usual outside-tap handling applies.
 */
public class OutsideClickDialog extends Dialog {

    public interface OnOutsideClickListener {
        boolean consumeOutsideClick();
    }

    private OnOutsideClickListener onOutsideClickListener;

    public OutsideClickDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnOutsideClickListener(OnOutsideClickListener listener) {
        this.onOutsideClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is offered to the listener, so it is asked once per tap. With no
        // listener, or one that returns false, the event goes to the dialog's own handling.
        if (event.getAction() == MotionEvent.ACTION_UP && isOutside(event)
                && onOutsideClickListener != null && onOutsideClickListener.consumeOutsideClick()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutside(MotionEvent event) {
        // Without a window there is no decor to measure against, so nothing counts as outside.
        if (getWindow() == null) {
            return false;
        }
        View decor = getWindow().getDecorView();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The coordinates are relative to the decor view. A point left of or above it, or beyond
        // its width or height, is outside.
        return x < 0 || y < 0 || x > decor.getWidth() || y > decor.getHeight()
                || event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
