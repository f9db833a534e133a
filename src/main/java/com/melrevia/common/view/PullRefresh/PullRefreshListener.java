package com.melrevia.common.view.PullRefresh;

/**
 * Told by a PullToRefreshBase when a pull begins and when it was pulled far enough to refresh.
 */
public interface PullRefreshListener {

    /**
     * Called on release past header height; end with onRefreshComplete.
     */
    void onRefresh();

    void onStartPull();
}
