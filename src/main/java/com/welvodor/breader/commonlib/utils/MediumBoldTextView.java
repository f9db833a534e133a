/*
 * Thickens text less than the large variant: before every draw it sets the view's own text paint
 * to fill-and-stroke with a 0.7-pixel stroke.
 */
package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MediumBoldTextView extends AppCompatTextView {
    private TextPaint mPaint;

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initPaint() {
        mPaint = getPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPaint != null) {
            // mPaint is only set by the two-argument constructor; views built with the other
            // constructors skip this and draw normal-weight text.
            mPaint.setStrokeWidth(0.7f);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        super.onDraw(canvas);
    }
}
