/*
 * Draws a pill whose left end is a half-disc with the target's height as diameter and whose right
 * end is square.
 */
package com.welvodor.breader.commonlib.view.guide.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welvodor.breader.commonlib.view.guide.HollowInfo;

public class HalfRoundShape implements Shape {
    /**
     * For bounds 0,0,100,40, the filled wedge sweeps 90 to 270 degrees inside box 0..40, and the
     * rectangle spans x 20..100, meeting at the disc's centre.
     */
    @Override
    public void drawShape(Canvas canvas, Paint paint, HollowInfo hollowInfo) {
        //绘制圆弧
        canvas.drawArc(new RectF(hollowInfo.targetBound.left, hollowInfo.targetBound.top,
                hollowInfo.targetBound.left + (hollowInfo.targetBound.bottom - hollowInfo.targetBound.top),
                hollowInfo.targetBound.bottom), 90, 180, true, paint);
        //绘制矩形
        canvas.drawRect(new RectF(hollowInfo.targetBound.left + (hollowInfo.targetBound.bottom - hollowInfo.targetBound.top) / 2,
                hollowInfo.targetBound.top, hollowInfo.targetBound.right,
                hollowInfo.targetBound.bottom), paint);
    }
}
