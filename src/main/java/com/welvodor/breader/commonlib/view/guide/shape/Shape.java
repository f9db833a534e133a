/*
 * Contract for drawing one hollow's outline into a canvas with the caller's paint.
 */
package com.welvodor.breader.commonlib.view.guide.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvodor.breader.commonlib.view.guide.HollowInfo;

public interface Shape {
    void drawShape(Canvas canvas, Paint mPaint, HollowInfo hollowInfo);
}
