/*
 * A ScrollView that replaces the standard touch handling with its own dragging and settling, built
 * around a vertical threshold called topLimit. While unlocked, a release with scrollY at most
 * topLimit snaps to 0 or to topLimit, whichever is nearer. Flings start only past topLimit and
 * stay between it and the bottom. hideTop scrolls down to topLimit and then sets scrollLocked,
 * after which scrollTo never lets scrollY drop below topLimit. The OverScroller drives every
 * animated move through computeScroll, and the intercept and touch methods share lastMotionX/Y,
 * activePointerId and velocityTracker.
 */
package com.welvodor.breader.bookshelf.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.miraro.appdata.CommonUtils;

public class BKScrollLayout extends ScrollView {
    /**
     * Animates hideTop, showTop, snaps and flings; computeScroll applies each position it
     * produces.
     */
    private OverScroller scroller;
    /**
     * Created on the first touch event and recycled on up or cancel in onInterceptTouchEvent and
     * on up in onTouchEvent.
     */
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity, minFlingVelocity, touchSlop;

    private float lastMotionX, lastMotionY;
    private int activePointerId;

    /**
     * The scroll offset at which the top section is hidden; init sets it once from the display and
     * it is not changed later.
     */
    private int topLimit = 0;
    /**
     * While this is true, scrollTo raises any y below topLimit to topLimit, and moveBy and
     * onInterceptTouchEvent treat positions above topLimit as needing correction.
     */
    private boolean scrollLocked = false;

    public BKScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public BKScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BKScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new OverScroller(context);
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int height = getHeight();
        // When verifyScreen1080w1800 returns true the factor passed to
        // CommonUtils.getDisplayHeight is 0.5f; otherwise it is 0.6f.
        if (CommonUtils.verifyScreen1080w1800(context)) {
            topLimit = CommonUtils.getDisplayHeight(context, 0.5f);
        } else {
            topLimit = CommonUtils.getDisplayHeight(context, 0.6f);
        }
    }

    public BKScrollLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void computeScroll() {
        // While the scroller is running, each frame moves to its current Y and schedules another
        // frame. Once it finishes, no further frame is posted.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    public void hideTop() {
        if (getScrollY() < topLimit) {
            // Scrolls by the remaining distance: at scrollY 200 with topLimit 1000 it scrolls 800
            // down. If the view is already at or past topLimit it stays put but still gets locked.
            scroller.startScroll(0, getScrollY(), 0, (topLimit - getScrollY()));
            invalidate();
        }

        // The lock is set 300 ms later, after OverScroller's default 250 ms startScroll has
        // finished. Locking earlier would make scrollTo clamp the animation's first frames
        // straight to topLimit.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLocked = true;
            }
        }, 300);
    }

    /**
     * offsetY is the finger's upward travel in pixels since the last event, so positive values
     * increase scrollY.
     */
    public void moveBy(int offsetX, int offsetY) {
        // offsetX is ignored; only vertical movement scrolls.
        if (Math.abs(offsetY) > 0) {
            int scrollY = getScrollY();
            if (scrollLocked) {
                // When locked, a position above topLimit is pulled back to topLimit instead of
                // applying the delta. For example, scrollY 600 with topLimit 1000 jumps to 1000.
                if (scrollY < 0) {
                    scrollTo(0, 0);
                } else if (scrollY < topLimit) {
                    scrollTo(0, topLimit);
                } else {
                    scrollBy(0, offsetY);
                }
            } else {
                if (scrollY < 0) {
                    scrollTo(0, 0);
                } else {
                    scrollBy(0, offsetY);
                }
            }
        } else {
            // With no vertical delta, only a locked view is corrected; the scrollBy(0, 0) branch
            // changes nothing.
            int scrollY = getScrollY();
            if (scrollLocked) {
                if (scrollY < 0) {
                    scrollTo(0, 0);
                } else if (scrollY < topLimit) {
                    scrollTo(0, topLimit);
                } else {
                    scrollBy(0, offsetY);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        boolean intercepted = false;

        // A down on a screen edge is never intercepted.
        if (action == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);
                final int yDiff = (int) Math.abs(lastMotionY - y);
                // Touch slop should be calculated using ViewConfiguration
                // constants.
                if (yDiff >= touchSlop) {
                    // yDiff is measured from the down point or from the last intercepted position.
                    // A drag of at least touchSlop takes the gesture from the children.
                    intercepted = true;
                }
                // When locked and not yet at topLimit, any move is taken so that moveBy can pull
                // the view back.
                if (scrollLocked && getScrollY() < topLimit) {
                    intercepted = true;
                }
                // Remember where the motion event started
                if (intercepted) {
                    // Resetting the reference here makes onTouchEvent's first delta start from the
                    // intercept point, so the slop distance is not applied as a jump.
                    lastMotionX = x;
                    lastMotionY = y;
                }
                break;
            }
            // A down during a running animation is intercepted so that onTouchEvent can stop it.
            // Otherwise the children get the gesture until a move passes touchSlop.
            case MotionEvent.ACTION_DOWN: {
                /*
                 * Remember location of down touch. ACTION_DOWN always refers to
                 * pointer index 0.
                 */
                intercepted = !scroller.isFinished();

                activePointerId = ev.getPointerId(0);
                lastMotionX = ev.getX();
                lastMotionY = ev.getY();
                break;
            }
            // Recycles the tracker when the gesture ends before this view took it.
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // Keeps activePointerId valid when a second finger lifts.
                handlePointerUp(ev);
                break;
            default:
        }

        return intercepted;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();

        // Every event, including the down, feeds the tracker so the velocity is available on
        // ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                /*
                 * Remember location of down touch. ACTION_DOWN always refers to
                 * pointer index 0.
                 */
                activePointerId = ev.getPointerId(0);
                lastMotionX = ev.getX();
                lastMotionY = ev.getY();
                // Touching stops a running fling or snap at its current position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(activePointerIndex);
                final float y = ev.getY(activePointerIndex);
                // Both deltas are the previous position minus the current one. Moving the finger
                // up by 30 px gives a deltaY of 30, which scrolls 30 px further down.
                final int deltaX = (int) (lastMotionX - x);
                final int deltaY = (int) (lastMotionY - y);
                moveBy(deltaX, deltaY);
                // Remember this touch position for the next move event
                lastMotionX = x;
                lastMotionY = y;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP: {
                // Units of 1000 give pixels per second, capped at maxFlingVelocity. The sign is
                // flipped so that a finger moving up gives a positive, scrollY-increasing
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = -velocityTracker.getYVelocity(activePointerId);
                float velocityX = -velocityTracker.getXVelocity(activePointerId);
                settleScroll(velocityX, velocityY);
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
            default:
        }
        // Always consumes the event, so the ScrollView's own touch scrolling never runs.
        return true;
    }

    /**
     * If the lifting finger was the tracked one, the other of indices 0 and 1 takes over and its
     * position becomes the new reference, so the next delta does not jump. The tracker is also
     * cleared so the switch is not read as velocity. A lift of any other finger changes nothing.
     */
    private void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (activePointerId == pointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
            lastMotionX = ev.getX(newPointerIndex);
            lastMotionY = ev.getY(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * Settle the scroll based on velocity
     *
     * @param velocityX the velocity in x axis
     * @param velocityY the velocity in y axis
     */
    private void settleScroll(float velocityX, float velocityY) {
        final int scrollY = getScrollY();
        final int height = getHeight();
        // Needs the ScrollView's child at index 0, and scrollHeight is how far that child
        // overflows. A 3000 px child in an 1800 px view gives 1200; content shorter than the view
        // gives 0.
        final int childHeight = getChildAt(0).getHeight();
        final int scrollHeight = Math.max(0, childHeight - height);

        // At or past the bottom, animates back to scrollHeight.
        if (scrollY >= scrollHeight) {
            scroller.startScroll(0, scrollY, 0, (scrollHeight - scrollY));
            invalidate();
        } else if (scrollY <= topLimit && !scrollLocked) {
            // snap to the nearer of the top or the top limit
            int halfLimit = topLimit / 2;
            // For topLimit 1000 the midpoint is 500. A release at 700 scrolls 300 down to 1000, a
            // release at 300 scrolls back to 0, and a release at 0 needs nothing. Velocity is
            // ignored in this band.
            if (scrollY > halfLimit) {
                scroller.startScroll(0, scrollY, 0, (topLimit - scrollY));
                invalidate();
            } else if (scrollY <= halfLimit && scrollY > 0) {
                scroller.startScroll(0, scrollY, 0, -scrollY);
                invalidate();
            }
        } else if ((scrollY > topLimit || !scrollLocked) && Math.abs(velocityY) >= minFlingVelocity && scrollHeight > 0) {
            // This branch is reached only when scrollY is past topLimit, because the unlocked band
            // is handled above and a locked view at or above topLimit fails the condition. The
            // fling velocity is multiplied by 1.2 and bounded between topLimit and scrollHeight. A
            // release slower than minFlingVelocity just stops.
            scroller.fling(0, scrollY, 0, (int) (velocityY * 1.2f), 0, 0, topLimit, scrollHeight);
            invalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (scrollLocked) {
            if (y < topLimit) {
                y = topLimit;
            }
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    public void setNeedLock(boolean need) {
        // Unlocking lets the view move above topLimit again; showTop can only reach 0 after this
        // has been set to false.
        this.scrollLocked = need;
    }

    public void showTop() {
        // Animates from the current offset back to 0; while the view is locked, scrollTo stops it
        // at topLimit.
        scroller.startScroll(0, getScrollY(), 0, -getScrollY());
        invalidate();
    }
}
