package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading spinner of the list pages: a turning arc in the app colour, animated only while the
 * view is shown.
 */
public class BKLoadingView extends View {

    /**
     * Opaque, with the alpha in the top byte.
     */
    private static final int COLOR = 0xFFFF5A3C;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float startAngle;

    public BKLoadingView(Context context) {
        this(context, null);
    }

    public BKLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(COLOR);
        // A 3 dp stroke, scaled to pixels by the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 36 dp is the preferred size. resolveSize lets an exact or smaller parent size win.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke so the stroke stays inside the view. For example, 36 dp at
        // density 3 is 108 px with a 9 px stroke, so the arc's box is 99 px.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        arcRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        // A 270-degree arc leaves a 90-degree gap, which makes the turning visible.
        canvas.drawArc(arcRect, startAngle, 270, false, paint);
        // The next frame is scheduled only while the view is shown. At 10 degrees per frame, one
        // turn takes 36 frames.
        if (isShown()) {
            startAngle = (startAngle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restarts the loop, which stopped once onDraw found the view hidden.
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
