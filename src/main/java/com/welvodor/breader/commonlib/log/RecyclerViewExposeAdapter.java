package com.welvodor.breader.commonlib.log;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashSet;
import java.util.Set;

/**
 * RecyclerView 条目曝光：滚动停止和布局完成时检查每个可见条目露出的比例，
 * 条目变为可见时回调 (true, position)，离开时回调 (false, position)。
 * 普通列表露出一半算可见；视频流要露出 80% 才算可见。
 */
public class RecyclerViewExposeAdapter {

    private static final float LIST_VISIBLE_RATIO = 0.5f;
    private static final float FEED_VIDEO_VISIBLE_RATIO = 0.8f;

    /**
     * The shared instance tracks one RecyclerView at a time. Attaching another list replaces the
     * previous view, listener and visible set.
     */
    private static volatile RecyclerViewExposeAdapter instance;

    private final Set<Integer> visiblePositions = new HashSet<>();
    private RecyclerView recyclerView;
    private OnItemExposeListener listener;
    private float visibleRatio = LIST_VISIBLE_RATIO;

    /**
     * 共用的一个实例（红包列表用）；其他列表各自 new 一个
     */
    public static RecyclerViewExposeAdapter getInstance() {
        if (instance == null) {
            synchronized (RecyclerViewExposeAdapter.class) {
                if (instance == null) {
                    instance = new RecyclerViewExposeAdapter();
                }
            }
        }
        return instance;
    }

    public void setRecyclerItemExposeListener(RecyclerView recyclerView, OnItemExposeListener listener) {
        attach(recyclerView, listener, LIST_VISIBLE_RATIO);
    }

    public void setFeedVideoRecyclerItemExposeListener(RecyclerView recyclerView, OnItemExposeListener listener) {
        attach(recyclerView, listener, FEED_VIDEO_VISIBLE_RATIO);
    }

    /**
     * Listeners are added on every call and never removed, so attaching the same view twice runs
     * checkExpose twice per event. Clearing visiblePositions makes items already on screen report
     * visible again.
     */
    private void attach(RecyclerView recyclerView, OnItemExposeListener listener, float ratio) {
        if (recyclerView == null || listener == null) {
            return;
        }
        this.recyclerView = recyclerView;
        this.listener = listener;
        visiblePositions.clear();
        this.visibleRatio = ratio;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkExpose();
                }
            }
        });
        // Global layout covers the first display and data changes, where no scroll ever goes idle.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::checkExpose);
    }

    private void checkExpose() {
        // A hidden list, or one under a hidden ancestor (isShown), reports nothing. Items keep
        // their state until a check runs while the list is shown.
        if (recyclerView == null || listener == null || recyclerView.getVisibility() != View.VISIBLE
                || !recyclerView.isShown()) {
            return;
        }
        int[] range = visibleRange(recyclerView.getLayoutManager());
        if (range == null) {
            return;
        }
        Set<Integer> nowVisible = new HashSet<>();
        // The layout manager's range includes items that are barely on screen. isEnoughVisible
        // filters them by the ratio.
        for (int position = range[0]; position <= range[1]; position++) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            View item = manager == null ? null : manager.findViewByPosition(position);
            if (item != null && isEnoughVisible(item)) {
                nowVisible.add(position);
            }
        }
        // Leave events are sent before enter events. A copy is iterated because visiblePositions
        // is changed inside the loop.
        for (Integer position : new HashSet<>(visiblePositions)) {
            if (!nowVisible.contains(position)) {
                visiblePositions.remove(position);
                listener.onItemViewVisible(false, position);
            }
        }
        for (Integer position : nowVisible) {
            // add returns false for an already visible position, so each item reports true once
            // per stay on screen.
            if (visiblePositions.add(position)) {
                listener.onItemViewVisible(true, position);
            }
        }
    }

    private boolean isEnoughVisible(View item) {
        Rect rect = new Rect();
        // false means the item is fully clipped. A zero size would divide by zero.
        if (!item.getLocalVisibleRect(rect) || item.getHeight() == 0 || item.getWidth() == 0) {
            return false;
        }
        // Both directions must reach the ratio. With 0.5, a 400px-tall item showing 240px (0.6)
        // counts, but one showing 180px (0.45) does not.
        float shownHeight = rect.height() / (float) item.getHeight();
        float shownWidth = rect.width() / (float) item.getWidth();
        return shownHeight >= visibleRatio && shownWidth >= visibleRatio;
    }

    private static int[] visibleRange(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            int first = linear.findFirstVisibleItemPosition();
            int last = linear.findLastVisibleItemPosition();
            return first < 0 ? null : new int[]{first, last};
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) manager;
            // Staggered grids report one position per span. The range runs from the smallest first
            // to the largest last, and -1 from empty spans is skipped.
            int[] firsts = grid.findFirstVisibleItemPositions(null);
            int[] lasts = grid.findLastVisibleItemPositions(null);
            int first = Integer.MAX_VALUE;
            int last = -1;
            for (int p : firsts) {
                if (p >= 0) first = Math.min(first, p);
            }
            for (int p : lasts) {
                last = Math.max(last, p);
            }
            return last < 0 ? null : new int[]{first, last};
        }
        // Other layout managers report no range, so nothing is tracked.
        return null;
    }
}
