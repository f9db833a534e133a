package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit, with a
 * gap between children and between lines. After measuring it knows how many lines it has and how
 * many children fit in the first two.
 */
public class ZFlowLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }

    private final int spacing;
    private int lineCount;
    private int twoLineViewCount;
    private OnTagClickListener onTagClickListener;

    public ZFlowLayout(Context context) {
        this(context, null);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp, used both between children on a line and between lines.
        spacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * Replaces the children; a tap on one reports it with its index, unless it has a click listener of its own.
     */
    public void setChildren(List<View> children) {
        removeAllViews();
        for (int i = 0; i < children.size(); i++) {
            final View child = children.get(i);
            // A final copy of the index, so each listener reports its own child's position.
            final int position = i;
            // A view may have only one parent, and addView fails on a view that still has one. It
            // is detached from its old parent first.
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            if (!child.hasOnClickListeners()) { // a button of its own (expand, collapse) keeps its listener
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after setChildren still
                        // receives taps.
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(child, position);
                        }
                    }
                });
            }
            // Children are added in list order, so a reported position is the index in the given
            // list. GONE children keep their index.
            addView(child);
        }
    }

    public int getLineCount() {
        return lineCount;
    }

    /**
     * How many children the first two lines hold.
     */
    public int getTwoLineViewCount() {
        return twoLineViewCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width nothing ever wraps, so every child lands on one line.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        // Reset on each pass. getLineCount and getTwoLineViewCount hold their values only after a
        // measure.
        lineCount = 0;
        twoLineViewCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (lineCount == 0 || (x > 0 && x + w > maxWidth)) {
                height += lineCount == 0 ? 0 : lineHeight + spacing;
                lineCount++;
                x = 0;
                lineHeight = 0;
            }
            x += w + spacing;
            // widest leaves out the trailing spacing added just above.
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // Five 100px children, maxWidth 250 and spacing 10 fit two per line (110 + 100 = 210,
            // then 320 > 250). That gives 3 lines and a twoLineViewCount of 4.
            if (lineCount <= 2) {
                twoLineViewCount++;
            }
        }
        // The last line's height is added here. With no visible child the height is just the
        // padding and lineCount stays 0.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrap rule as onMeasure, shifted by paddingLeft, so lines break at the same
        // children.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // A child wider than the row keeps its measured width, so its bounds extend past the
            // right padding edge.
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
