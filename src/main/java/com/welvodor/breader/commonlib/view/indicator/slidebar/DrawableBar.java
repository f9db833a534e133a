package com.welvodor.breader.commonlib.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable stretched over the mark's rectangle. Its size is the drawable's own size unless
 * setViewWidth / setViewHeight give one; a drawable without an intrinsic size takes the tab's.
 */
public class DrawableBar implements ScrollBar {

    private final Drawable drawable;
    private final Gravity gravity;
    private int viewWidth;
    private int viewHeight;

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        // The drawable is loaded once here and shared by every draw.
        this.drawable = context.getResources().getDrawable(drawableId);
        this.gravity = gravity;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    @Override
    public int getHeight(int tabHeight) {
        // Size order: an explicit setViewHeight, then the drawable's intrinsic height, then the
        // tab's. Drawables with no intrinsic size report -1 and fall through to the tab.
        if (viewHeight > 0) {
            return viewHeight;
        }
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        if (viewWidth > 0) {
            return viewWidth;
        }
        int w = drawable.getIntrinsicWidth();
        return w > 0 ? w : tabWidth;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        // Bounds are set again before every draw because the rectangle moves as the pages scroll.
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }
}
