package com.welvodor.breader.commonlib.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The mark under (or behind) the selected tab of a ScrollIndicatorView. The indicator works out
 * where the mark goes while the pages scroll, and the bar draws itself into that rectangle.
 */
public interface ScrollBar {

    /**
     * Only CENTENT_BACKGROUND is documented as drawn before the tabs.
     */
    enum Gravity {
        TOP, BOTTOM, CENTENT,
        /**
         * Centred and drawn before the tabs, so it lies behind their text.
         */
        CENTENT_BACKGROUND
    }

    /**
     * Height of the mark for a tab strip of the given height.
     */
    int getHeight(int tabHeight);

    /**
     * Width of the mark for a tab of the given width.
     */
    int getWidth(int tabWidth);

    Gravity getGravity();

    /**
     * The bounds are already sized from getWidth and getHeight and placed by the indicator, so an
     * implementation only fills them.
     */
    void draw(Canvas canvas, Rect bounds);
}
