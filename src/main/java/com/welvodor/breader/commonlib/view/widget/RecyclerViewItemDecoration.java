package com.welvodor.breader.commonlib.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a grid with spanCount columns: horizontalSpace between the columns, verticalSpace
 * between the rows, none along the outer edges.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int spanCount;

    public RecyclerViewItemDecoration(int horizontalSpace, int verticalSpace, int spanCount) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        // A spanCount below 1 becomes 1, so the modulo below never divides by zero.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that has no adapter position (NO_POSITION is -1) gets no offsets set here.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each item gives up the same share of the gaps, so the columns stay equally wide.
        outRect.left = column * horizontalSpace / spanCount;
        // Space 30 with 3 columns gives left/right of 0/20, 10/10 and 20/0. Each item gives up 20
        // and the outer edges stay at 0.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        // Only the first spanCount positions, the top row, get no top gap. This assumes one column
        // per item.
        outRect.top = position >= spanCount ? verticalSpace : 0;
    }
}
