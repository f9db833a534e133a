package com.miraro.appdata;

import androidx.annotation.NonNull;

/**
 * Called when the user pulls down to refresh.
 */
public interface OnRefreshListener {
    /**
     * refreshLayout is the layout that was pulled down, never null.
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
