package com.melrevia.common.view.PullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Scroller;

import com.melrevia.common.R;

/**
 * A header above a scrolling view (createRefreshableView) that is pulled down from the top of the
 * content. Pulled past the header's height and let go, it stays open and the listener's onRefresh
 * runs until onRefreshComplete; a shorter pull springs back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The header moves half as far as the finger: a 200 px drag opens it 100 px.
     */
    private static final float FRICTION = 2.0f;

    protected final T refreshableView;
    private final View headerView;
    private final TextView headerText;
    private final View headerProgress;
    private final View headerImage;
    private final Scroller scroller;
    private final int touchSlop;
    private int headerHeight;
    private boolean pullToRefreshEnabled = true;
    /**
     * While true, both touch methods return false at once, so nothing can be pulled until
     * onRefreshComplete.
     */
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;
    private float lastY;
    private PullRefreshListener pullRefreshListener;
    private final String pullLabel;
    private final String releaseLabel;
    private String refreshingLabel;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        headerView = LayoutInflater.from(context).inflate(R.layout.le_hd_view_pull_refresh_header_layout, this, false);
        headerText = headerView.findViewById(R.id.pull_to_refresh_text);
        headerProgress = headerView.findViewById(R.id.pull_to_refresh_progress);
        headerImage = headerView.findViewById(R.id.pull_to_refresh_image);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs inside this constructor, before any subclass field initialisers, so an override
        // must not rely on its own fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        showHeaderState(false);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setPullToRefreshListener(PullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        if (refreshing && headerText != null) {
            headerText.setText(refreshingLabel);
        }
    }

    /**
     * Closes the header after a refresh.
     */
    public void onRefreshComplete() {
        // Cleared first so touch handling resumes; the header then closes over 250 ms.
        refreshing = false;
        smoothScrollTo(0);
        showHeaderState(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 0 until the first layout; the refresh check below needs it above 0.
        headerHeight = headerView.getHeight();
        // The header lies above the visible area; the whole strip is shifted up by its height.
        headerView.layout(headerView.getLeft(), -headerHeight, headerView.getRight(), 0);
        // The content takes the full height from 0, whatever the weights gave it, so the header
        // never shrinks it.
        refreshableView.layout(refreshableView.getLeft(), 0, refreshableView.getRight(), b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pullToRefreshEnabled || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // Only a downward move past the slop from the down point, and only when the
                // content is at its top, starts a pull.
                if (dy > touchSlop && isReadyForPullDown()) {
                    lastY = event.getY();
                    beingDragged = true;
                    if (pullRefreshListener != null) {
                        pullRefreshListener.onStartPull();
                    }
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        // True cancels the content view's touch and sends later events to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullToRefreshEnabled || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return isReadyForPullDown();
            case MotionEvent.ACTION_MOVE:
                // Only a drag started in onInterceptTouchEvent moves the header.
                if (!beingDragged) {
                    return false;
                }
                lastY = event.getY();
                // Measured from initialY, so the slop distance counts; an upward move clamps to 0.
                int pull = (int) Math.max(0, (lastY - initialY) / FRICTION);
                // A negative scroll brings the header, laid out above 0, into view.
                scrollTo(0, -pull);
                showHeaderState(pull >= headerHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                // headerHeight > 0 keeps an unmeasured or empty header from refreshing on any
                // release.
                if (-getScrollY() >= headerHeight && headerHeight > 0) {
                    refreshing = true;
                    if (headerText != null) {
                        headerText.setText(refreshingLabel);
                    }
                    if (headerProgress != null) {
                        headerProgress.setVisibility(VISIBLE);
                    }
                    if (headerImage != null) {
                        headerImage.setVisibility(GONE);
                    }
                    // The header stays open at its full height until onRefreshComplete.
                    smoothScrollTo(-headerHeight);
                    if (pullRefreshListener != null) {
                        // Called after refreshing is set, so isRefreshing is already true inside
                        // onRefresh.
                        pullRefreshListener.onRefresh();
                    }
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void showHeaderState(boolean releaseToRefresh) {
        if (headerText != null) {
            headerText.setText(releaseToRefresh ? releaseLabel : pullLabel);
        }
        if (headerProgress != null) {
            headerProgress.setVisibility(GONE);
        }
        if (headerImage != null) {
            headerImage.setVisibility(VISIBLE);
        }
    }

    private void smoothScrollTo(int y) {
        scroller.forceFinished(true);
        // 250 ms from the current scroll to y; computeScroll steps it each frame.
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
