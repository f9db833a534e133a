package com.welvodor.breader.commonlib.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A solid line of one colour at the bottom of the selected tab. Without setWidth it is as wide as
 * the tab.
 */
public class ColorBar implements ScrollBar {

    /**
     * Anti-aliased so the rectangle's edges are smoothed when it lands on fractional positions.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight(int tabHeight) {
        // The mark's height is fixed by the constructor and does not depend on the tab strip's
        // height.
        return height;
    }

    @Override
    public int getWidth(int tabWidth) {
        // A width of 0 or less, the default before setWidth, makes the mark span the whole tab.
        return width > 0 ? width : tabWidth;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        canvas.drawRect(bounds, paint);
    }
}
