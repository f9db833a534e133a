package com.miraro.appdata;

import androidx.annotation.NonNull;

/**
 * Called when the user pulls up to load the next page.
 */
public interface OnLoadMoreListener {
    /**
     * refreshLayout is the layout that was pulled up, never null.
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
