package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * An ad container that takes over horizontal swipes from its children: a swipe of more than a
 * quarter of its width tells the TouchListener it was swiped out, and to which side. Taps still
 * reach the children.
 */
public class MoveInterceptRelativeLayout extends RelativeLayout {

    public interface TouchListener {
        void onOut(boolean isRight);
    }

    private final int touchSlop;
    private TouchListener touchListener;
    private float downX;
    private float downY;
    private boolean moving;

    public MoveInterceptRelativeLayout(Context context) {
        this(context, null);
    }

    public MoveInterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Resets for every new gesture, so an earlier swipe does not carry over.
                moving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Takes the gesture only for a mainly horizontal move past the touch slop.
                // Vertical moves and taps stay with the children.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    moving = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the child gets ACTION_CANCEL and the rest of the gesture comes
        // to onTouchEvent.
        return moving;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claims the gesture when no child took the down, so the later UP arrives here.
                return true;
            case MotionEvent.ACTION_UP:
                // downX is the one recorded in onInterceptTouchEvent when the swipe was taken over
                // from a child.
                float dx = event.getX() - downX;
                moving = false;
                // On a 400 px wide view, a release more than 100 px from the down point counts as
                // swiped out; a positive dx means to the right.
                if (Math.abs(dx) > getWidth() / 4f && touchListener != null) {
                    touchListener.onOut(dx > 0);
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }
}
