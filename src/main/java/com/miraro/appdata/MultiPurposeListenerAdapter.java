package com.miraro.appdata;

/**
 * Refresh, load-more and state changes in one listener (SmartRefreshLayout's multi-purpose
 * listener).
 */
public interface MultiPurposeListenerAdapter extends OnRefreshLoadMoreListener, RefreshStateListener {
}
