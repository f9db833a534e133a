/*
 * Draws the hollow as an oval that fills the target bounds exactly.
 */
package com.welvodor.breader.commonlib.view.guide.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welvodor.breader.commonlib.view.guide.HollowInfo;

public class CircleShape implements Shape {
    @Override
    public void drawShape(Canvas canvas, Paint paint, HollowInfo hollowInfo) {
        // The oval is a true circle only when the target bounds are square.
        canvas.drawOval(new RectF(hollowInfo.targetBound.left, hollowInfo.targetBound.top,
                hollowInfo.targetBound.right, hollowInfo.targetBound.bottom), paint);
    }
}
