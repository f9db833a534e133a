/*
 * Callback notified when a refresh layout moves from one RefreshState to another; RestrictTo
 * limits the call to library code and subclasses.
 */
package com.miraro.appdata;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshStateListener {
    /**
     * 状态改变事件
     * @param refreshLayout RefreshLayout
     * @param oldState      原状态
     * @param newState      新状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
