package com.welvodor.breader.commonlib.view.guide;

import android.graphics.Rect;
import android.view.View;

import com.welvodor.breader.commonlib.view.guide.shape.Shape;

/**
 * One hole of a guide mask: the target view, its bounds on screen and the shape cut out there
 * (a rectangle when shape is null).
 */
public class HollowInfo {

    public final View targetView;
    /**
     * Written by the mask before each draw, in the mask view's coordinates; it is empty until the
     * first draw.
     */
    public final Rect targetBound = new Rect();
    public Shape shape;

    public HollowInfo(View targetView, Shape shape) {
        this.targetView = targetView;
        this.shape = shape;
    }
}
