/*
 * A RelativeLayout whose first child can be dragged within the layout's bounds through
 * ViewDragHelper. A touch is handed to the helper only when it lands inside that child, and the
 * callback clamps the child's position to the parent. contentView is set in onFinishInflate, so
 * the inflated layout needs at least one child before touches arrive.
 */
package com.welvodor.breader.bookview.view.coinDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

public class MyDragView extends RelativeLayout {
    private ViewDragHelper dragHelper;
    private View contentView;

    public MyDragView(Context context, AttributeSet attrs) {
        super(context, attrs);

        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child may be captured, but onTouchEvent has already filtered touches to
                // contentView's area.
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamping example: with parent width 1080 and child width 200, left stays within
                // 0..880, so a drag to 950 returns 880.
                if (left > getWidth() - child.getMeasuredWidth()) {
                    left = getWidth() - child.getMeasuredWidth();
                } else if (left < 0) {
                    left = 0;
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (top > getHeight() - child.getMeasuredHeight()) {
                    top = getHeight() - child.getMeasuredHeight();
                } else if (top < 0) {
                    top = 0;
                }
                return top;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // The range is the free space around the child on that axis; it is 0 when the
                // child fills the parent.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }
        });

        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public void computeScroll() {
        // Each frame advances any settle animation, and invalidate triggers computeScroll again
        // until settling ends.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int rectX = (int) contentView.getX();
        int rectY = (int) contentView.getY();
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        // Hit test against the child's current position, with the right and bottom edges
        // inclusive. Touches outside return false and are not consumed.
        if(x >= rectX && y >= rectY && x <= rectX + width && y <= rectY + height) {
            try {
                dragHelper.processTouchEvent(event);
                return true;
            } catch (IllegalArgumentException exception) {
                return false;
            }
        }
        return false;
    }
}
