package com.miraro.appdata;

/**
 * Told, as an AppBarLayout above a refreshable list scrolls, whether the list can be pulled from
 * the top (bar fully expanded) or from the bottom (bar fully collapsed).
 */
public interface CoordinatorUpdateListener {
    /**
     * Neither flag holds while the bar is only partly collapsed.
     */
    void onCoordinatorUpdate(boolean isTop, boolean isBottom);
}
