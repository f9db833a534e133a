package com.miraro.appdata;

/**
 * Refresh and load-more in one listener.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
