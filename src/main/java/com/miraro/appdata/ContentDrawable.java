/*
 * Content that paints onto a canvas under a parent matrix and alpha, and reports its bounds.
 */
package com.miraro.appdata;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ContentDrawable extends ContentNode {
    public abstract void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    public abstract void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
