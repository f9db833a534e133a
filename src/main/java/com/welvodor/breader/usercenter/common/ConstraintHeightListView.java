/*
 * A ListView whose measured height is capped by the maxHeight styleable attribute, defaulting to
 * 100 pixels. The constructors chain into the three-argument one, which reads the attribute once,
 * and onMeasure rewrites the height spec before ListView measures normally.
 */
package com.welvodor.breader.usercenter.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.welvodor.breader.usercenter.R;

public class ConstraintHeightListView extends ListView {
    /**
     * Held in pixels; a value of -1 or less turns the cap off.
     */
    private float mMaxHeight = 100.0f;

    public ConstraintHeightListView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintHeightListView, 0, defStyleAttr);
        int n = a.getIndexCount();
        // getIndex yields only attributes that have a value, so leaving maxHeight unset keeps the
        // 100-pixel default.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ConstraintHeightListView_maxHeight) {
                this.mMaxHeight = a.getDimension(attr, -1.0f);
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Integer maxHeigth;
        int heightMeasureSpec2;
        // Cap the height at mMaxHeight (AT_MOST) when the limit is set and does not exceed the offered size
        if (View.MeasureSpec.getSize(heightMeasureSpec) < this.mMaxHeight || this.mMaxHeight <= -1.0f) {
            heightMeasureSpec2 = heightMeasureSpec;
        } else {
            float f = this.mMaxHeight;
            maxHeigth = Integer.valueOf((int) f);
            // Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST, so the list may end up
            // shorter than the cap but never taller.
            heightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(maxHeigth.intValue(), Integer.MIN_VALUE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec2);
    }
}
