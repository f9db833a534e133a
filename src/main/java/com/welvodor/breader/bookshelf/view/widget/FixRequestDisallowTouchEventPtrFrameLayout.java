/*
 * A pull-to-refresh frame layout that stops its refresh gesture handling once a child asks its
 * parents not to intercept touches. requestDisallowInterceptTouchEvent records the child's
 * request. dispatchTouchEvent then sends events through dispatchTouchEventSupper instead of the
 * layout's own dispatch until the next gesture begins.
 */
package com.welvodor.breader.bookshelf.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 子视图请求不拦截触摸事件时，跳过下拉刷新的触摸处理。
 */
public class FixRequestDisallowTouchEventPtrFrameLayout extends PtrClassicFrameLayout {

    private boolean disallowTouchIntercept = false;

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context) {
        super(context);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs,
                                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with the flag cleared, so a request from the previous
            // gesture cannot carry over.
            disallowTouchIntercept = false;
        }
        if (disallowTouchIntercept) {
            return dispatchTouchEventSupper(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowTouchIntercept) {
        // The flag stays set until a child calls this again with false or a new gesture starts,
        // and every dispatch in between skips the refresh handling.
        this.disallowTouchIntercept = disallowTouchIntercept;
        // The request is still passed to super, so the standard ViewGroup flag is set and the
        // request keeps propagating to ancestors.
        super.requestDisallowInterceptTouchEvent(disallowTouchIntercept);
    }
}
