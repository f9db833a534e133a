package com.miraro.appdata;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Refresh, load-more and state changes in one listener (SmartRefreshLayout's multi-purpose
 * listener); each does nothing unless overridden, so callers override only what they need.
 */
public class MultiPurposeListenerAdapter implements OnRefreshLoadMoreListener, RefreshStateListener {
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Receives both the old and the new state, so an override can react to particular transitions.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
