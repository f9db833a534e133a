// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): a
// ViewGroup that holds one content view with a header above it and a footer below it. Pulling the
// content down past its top refreshes; pulling it up past its bottom, or scrolling it to its bottom,
// loads more. The listeners hear each action until finishRefresh/finishLoadMore ends it.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.miraro.appdata.MultiPurposeListenerAdapter;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.OnRefreshListener;
import com.miraro.appdata.OnRefreshLoadMoreListener;
import com.miraro.appdata.RefreshEventListener;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RefreshableLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshableLayout {
    private static final float DRAG_RATE = 0.5f;

    private View content;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetByUser;
    private boolean noMoreData;
    private boolean footerFollowWhenNoMoreData;
    private int reboundDuration = 300;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private MultiPurposeListenerAdapter multiPurposeListener;
    private RefreshEventListener refreshEventListener;
    private int offset;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = () -> {
        // Auto load-more: the content was scrolled to its end.
        if (content != null && state == RefreshState.None && canLoadMore()
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && content == null; i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            if (child == content && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            if (child == content) {
                contentHeight = child.getMeasuredHeight();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(left, top - h, left + w, top);
            } else if (child == footer) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    dragging = (dy > 0 && enableRefresh && !content.canScrollVertically(-1))
                            || (dy < 0 && canLoadMore() && !content.canScrollVertically(1));
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (pulled > 0 && enableRefresh) {
                    moveTo(pulled);
                    setState(pulled >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (pulled < 0 && canLoadMore()) {
                    moveTo(pulled);
                    setState(-pulled >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    moveTo(0);
                    setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    setState(RefreshState.RefreshReleased);
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateTo(0, 0);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private int headerHeight() {
        return header != null && header.getHeight() > 0 ? header.getHeight() : dp(60);
    }

    private int footerHeight() {
        return footer != null && footer.getHeight() > 0 ? footer.getHeight() : dp(60);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(child == footer && noMoreData && !footerFollowWhenNoMoreData ? 0 : offset);
        }
    }

    private void animateTo(int target, int delay) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(reboundDuration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(newState);
        }
        if (footer != null) {
            footer.onStateChanged(newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
        if (refreshEventListener != null) {
            refreshEventListener.onStateChanged(this, oldState, newState);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(headerHeight(), 0);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
        if (refreshEventListener != null) {
            refreshEventListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateTo(-footerHeight(), 0);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
        if (refreshEventListener != null) {
            refreshEventListener.onLoadMore(this);
        }
    }

    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        // Passes through the pull states and calls the listeners at once, before returning; the
        // library first animates the header open.
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        setState(RefreshState.RefreshReleased);
        startRefresh();
        return true;
    }

    public boolean autoRefresh(int delayed) {
        // Answers whether the post was queued, even when refresh is off or busy; the library
        // checks that first.
        return postDelayed(this::autoRefresh, delayed);
    }

    public SmartRefreshLayout finishRefresh() {
        if (state.isHeader()) {
            if (header != null) {
                header.onFinish(true);
            }
            setState(RefreshState.None);
            animateTo(0, 0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        if (delayed > 0) {
            postDelayed(this::finishLoadMore, delayed);
            return this;
        }
        if (!state.isHeader() && state != RefreshState.None) {
            if (footer != null) {
                footer.onFinish();
            }
            setState(RefreshState.None);
            animateTo(0, footer != null ? footer.getFinishDuration() : 0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (footer != null) {
            footer.setNoMoreData(true);
        }
        return finishLoadMore();
    }

    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        // Only sets the view's flag: this layout handles no nested scrolling, unlike the
        // library's.
        setNestedScrollingEnabled(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByUser = true;
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean follow) {
        footerFollowWhenNoMoreData = follow;
        return this;
    }

    public SmartRefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = newFooter;
        footer.setNoMoreData(noMoreData);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // A null listener turns load-more off unless it was set by hand; the library only ever
        // turns it on here.
        if (!loadMoreSetByUser) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public SmartRefreshLayout setOnMultiPurposeListener(MultiPurposeListenerAdapter listener) {
        multiPurposeListener = listener;
        if (!loadMoreSetByUser) {
            enableLoadMore = listener != null || loadMoreListener != null;
        }
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(RefreshEventListener listener) {
        refreshEventListener = listener;
        if (!loadMoreSetByUser) {
            enableLoadMore = listener != null || loadMoreListener != null;
        }
        return this;
    }

    // The forms below are the ones some callers use; each does what its plain-named twin does.

    public SmartRefreshLayout finishRefresh_2() {
        return finishRefresh();
    }

    public SmartRefreshLayout finishLoadMore_2() {
        return finishLoadMore();
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData_2() {
        return finishLoadMoreWithNoMoreData();
    }

    public SmartRefreshLayout setEnableRefresh_2(boolean enabled) {
        return setEnableRefresh(enabled);
    }

    public SmartRefreshLayout setEnableLoadMore_2(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished_2(boolean follow) {
        return setEnableFooterFollowWhenLoadFinished(follow);
    }

    public SmartRefreshLayout setRefreshHeader_2(ClassicsHeader newHeader) {
        return setRefreshHeader(newHeader);
    }

    public SmartRefreshLayout setRefreshFooter_2(ClassicsFooter newFooter) {
        return setRefreshFooter(newFooter);
    }

    public SmartRefreshLayout setOnRefreshListener_2(OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    public SmartRefreshLayout setOnLoadMoreListener_2(OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }
}
