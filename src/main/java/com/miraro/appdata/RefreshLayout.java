package com.miraro.appdata;

/**
 * The pull-to-refresh layout as its listeners see it; SmartRefreshLayout implements it and passes
 * itself to OnRefreshListener, OnLoadMoreListener and RefreshStateListener.
 */
public interface RefreshLayout {
    /**
     * Turns nested scrolling with the surrounding CoordinatorLayout on or off.
     */
    RefreshLayout setEnableNestedScroll(boolean enabled);
}
