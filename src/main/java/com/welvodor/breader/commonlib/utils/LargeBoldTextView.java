/*
 * Makes text look heavier by switching the view's own text paint to fill-and-stroke with a
 * 1.2-pixel stroke before every draw.
 */
package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class LargeBoldTextView extends AppCompatTextView {
    private TextPaint mPaint;

    public LargeBoldTextView(Context context) {
        super(context);
    }

    public LargeBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the one used for XML inflation, fetches the paint; the other two
        // leave mPaint null, so their text draws unstroked.
        initPaint();
    }

    public LargeBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initPaint() {
        mPaint = getPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPaint != null) {
            mPaint.setStrokeWidth(1.2f);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        super.onDraw(canvas);
    }
}
