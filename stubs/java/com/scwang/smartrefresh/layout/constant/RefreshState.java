// Stand-in for SmartRefreshLayout 1.x's RefreshState (not served by any registry): the states the
// stand-in layout passes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * Lacks the library's finish, canceled and two-level states.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    RefreshReleased,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading;

    public boolean isHeader() {
        return this == PullDownToRefresh || this == ReleaseToRefresh || this == RefreshReleased || this == Refreshing;
    }
}
