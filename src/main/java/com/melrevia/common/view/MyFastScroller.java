package com.melrevia.common.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The draggable scroll thumbs of FastScrollRecyclerView: a thumb on a track along the right edge
 * (and along the bottom for horizontal lists), shown only when the content is at least
 * scrollbarMinimumRange longer than the list. Dragging a thumb scrolls the list in proportion;
 * the thumb drawables show the pressed state while dragged.
 */
public class MyFastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    private static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    private static final int[] EMPTY_STATE_SET = new int[]{};

    private final RecyclerView recyclerView;
    private final StateListDrawable verticalThumbDrawable;
    private final Drawable verticalTrackDrawable;
    private final StateListDrawable horizontalThumbDrawable;
    private final Drawable horizontalTrackDrawable;
    private final int verticalThickness;
    private final int horizontalThickness;
    private final int scrollbarMinimumRange;
    private final int margin;

    private int verticalThumbTop;
    private int verticalThumbLength;
    private int horizontalThumbLeft;
    private int horizontalThumbLength;
    private boolean verticalVisible;
    private boolean horizontalVisible;
    /**
     * 0 not dragging, 1 dragging the vertical thumb, 2 the horizontal one.
     */
    private int dragging;
    /**
     * The y of the last event for a vertical drag, the x for a horizontal one; each move scrolls
     * by the change since it.
     */
    private float lastTouch;

    public MyFastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable,
                          Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable,
                          Drawable horizontalTrackDrawable, int defaultWidth,
                          int scrollbarMinimumRange, int margin) {
        this.recyclerView = recyclerView;
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        // A drawable with no intrinsic size reports -1, so defaultWidth is then the thickness and
        // the minimum thumb length.
        this.verticalThickness = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        this.horizontalThickness = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicHeight());
        this.scrollbarMinimumRange = scrollbarMinimumRange;
        this.margin = margin;
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                updateThumbs();
            }
        });
    }

    private void updateThumbs() {
        int width = recyclerView.getWidth();
        int height = recyclerView.getHeight();
        int verticalRange = recyclerView.computeVerticalScrollRange();
        // Shown only when the content is longer than the view and the view itself is at least
        // scrollbarMinimumRange; otherwise the old thumb values are kept but not drawn.
        verticalVisible = verticalRange - height > 0 && height >= scrollbarMinimumRange;
        if (verticalVisible) {
            // Thumb length is view/content of the view, never below the thickness. Height 1000 and
            // range 4000 give 250.
            verticalThumbLength = Math.max(verticalThickness, height * height / verticalRange);
            // Top is the free track times the fraction scrolled: offset 1500 of 3000 with a 250
            // thumb gives 750 × 0.5 = 375.
            verticalThumbTop = (int) ((height - verticalThumbLength)
                    * ((float) recyclerView.computeVerticalScrollOffset() / (verticalRange - height)));
        }
        int horizontalRange = recyclerView.computeHorizontalScrollRange();
        horizontalVisible = horizontalRange - width > 0 && width >= scrollbarMinimumRange;
        if (horizontalVisible) {
            horizontalThumbLength = Math.max(horizontalThickness, width * width / horizontalRange);
            horizontalThumbLeft = (int) ((width - horizontalThumbLength)
                    * ((float) recyclerView.computeHorizontalScrollOffset() / (horizontalRange - width)));
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        updateThumbs();
        int width = parent.getWidth();
        int height = parent.getHeight();
        if (verticalVisible) {
            int left = width - verticalThickness;
            verticalTrackDrawable.setBounds(left, 0, width, height);
            verticalTrackDrawable.draw(canvas);
            verticalThumbDrawable.setState(dragging == 1 ? PRESSED_STATE_SET : EMPTY_STATE_SET);
            verticalThumbDrawable.setBounds(left, verticalThumbTop, width, verticalThumbTop + verticalThumbLength);
            verticalThumbDrawable.draw(canvas);
        }
        if (horizontalVisible) {
            int top = height - horizontalThickness;
            horizontalTrackDrawable.setBounds(0, top, width, height);
            horizontalTrackDrawable.draw(canvas);
            horizontalThumbDrawable.setState(dragging == 2 ? PRESSED_STATE_SET : EMPTY_STATE_SET);
            horizontalThumbDrawable.setBounds(horizontalThumbLeft, top, horizontalThumbLeft + horizontalThumbLength, height);
            horizontalThumbDrawable.draw(canvas);
        }
    }

    private boolean onVerticalThumb(MotionEvent e) {
        // The hit area is the thumb grown by margin; on the x side it reaches to the right edge.
        return verticalVisible && e.getX() >= recyclerView.getWidth() - verticalThickness - margin
                && e.getY() >= verticalThumbTop - margin && e.getY() <= verticalThumbTop + verticalThumbLength + margin;
    }

    private boolean onHorizontalThumb(MotionEvent e) {
        return horizontalVisible && e.getY() >= recyclerView.getHeight() - horizontalThickness - margin
                && e.getX() >= horizontalThumbLeft - margin && e.getX() <= horizontalThumbLeft + horizontalThumbLength + margin;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Only ACTION_DOWN starts a drag; where both thumbs are hit, the vertical one wins.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (onVerticalThumb(e)) {
                dragging = 1;
                lastTouch = e.getY();
            } else if (onHorizontalThumb(e)) {
                dragging = 2;
                lastTouch = e.getX();
            }
            if (dragging != 0) {
                rv.invalidate();
            }
        }
        // True routes the rest of the gesture to onTouchEvent, so the list does not scroll by
        // itself meanwhile.
        return dragging != 0;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE && dragging == 1) {
            int range = rv.computeVerticalScrollRange() - rv.getHeight();
            int track = rv.getHeight() - verticalThumbLength;
            // A thumb filling the view leaves no track; dividing by it would give an unbounded
            // scroll.
            if (track > 0) {
                // Scales the finger move by range/track so the thumb follows the finger: range
                // 3000, track 750, a 10 px move scrolls the list 40.
                rv.scrollBy(0, (int) ((e.getY() - lastTouch) * range / track));
            }
            lastTouch = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && dragging == 2) {
            int range = rv.computeHorizontalScrollRange() - rv.getWidth();
            int track = rv.getWidth() - horizontalThumbLength;
            if (track > 0) {
                rv.scrollBy((int) ((e.getX() - lastTouch) * range / track), 0);
            }
            lastTouch = e.getX();
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = 0;
            rv.invalidate();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            // A parent or child taking the gesture drops the drag; the thumb looks normal again at
            // the next draw.
            dragging = 0;
        }
    }
}
