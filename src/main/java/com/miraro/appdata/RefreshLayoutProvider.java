package com.miraro.appdata;

/**
 * Gives access to the refresh layout a view belongs to.
 */
public interface RefreshLayoutProvider {
    /**
     * The layout returned here is the one whose nested scrolling can be switched.
     */
    RefreshLayout getRefreshLayout();
}
