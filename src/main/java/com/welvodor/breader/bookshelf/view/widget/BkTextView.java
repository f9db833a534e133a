/*
 * A text view that paints a filled rounded rectangle behind its text, with an 8 dp corner radius
 * converted to pixels.
 */
package com.welvodor.breader.bookshelf.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.miraro.appdata.CommonUtils;

/**
 * 带圆角背景的文本控件。
 */
public class BkTextView extends AppCompatTextView {

    private Paint paint;
    /**
     * init replaces this with 8 dp in pixels, so the initial 10 is never drawn.
     */
    private int cornerRadius = 10;

    public BkTextView(Context context) {
        super(context);
        init(context);
    }

    public BkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        // The background rectangle's fill color is fixed here and is not read from attributes.
        paint.setColor(Color.parseColor("#454534"));
        cornerRadius = CommonUtils.dipToPix(context, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制一个圆角矩形
        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // The rectangle covers the full measured size and is drawn before super.onDraw, so the
        // text is painted on top of it.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        //绘制文本内容
        super.onDraw(canvas);
    }
}
