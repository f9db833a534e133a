package com.miraro.appdata;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Refresh, load-more and state events seen through RefreshableLayout; each does nothing unless overridden. */
public class RefreshEventListener {
    /**
     * Every method here is empty, so a subclass overrides only the events it needs.
     */
    public void onRefresh(@NonNull RefreshableLayout refreshLayout) {
    }

    public void onLoadMore(@NonNull RefreshableLayout refreshLayout) {
    }

    public void onStateChanged(@NonNull RefreshableLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
