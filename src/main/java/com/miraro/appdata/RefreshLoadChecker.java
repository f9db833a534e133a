package com.miraro.appdata;

import android.view.View;

/**
 *
 * This interface provides ability to intercept the refresh and load more action.
 * <p/>
 */
public interface RefreshLoadChecker {
    boolean canRefresh(View content);

    /**
     * Counterpart of canRefresh for load-more, given the same content view.
     */
    boolean canLoadMore(View content);

}
