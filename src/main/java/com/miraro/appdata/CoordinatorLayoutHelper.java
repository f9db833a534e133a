/*
 * When the view is a CoordinatorLayout, turns off nested scrolling on the holder's refresh layout.
 * It then listens to each direct AppBarLayout child and turns its vertical offset into top and
 * bottom flags for the caller's listener. Anything thrown is swallowed.
 */
package com.miraro.appdata;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorLayoutHelper {

    public static void checkCoordinatorLayout(View view, RefreshLayoutProvider itemViewHolder, CoordinatorUpdateListener onOffsetChangedListener) {
        try {
            if (view instanceof CoordinatorLayout) {
                itemViewHolder.getRefreshLayout().setEnableNestedScroll(false);
                addOffsetListeners((ViewGroup) view, onOffsetChangedListener);
            }
        } catch (Throwable e) {
        }
    }

    private static void addOffsetListeners(ViewGroup view, final CoordinatorUpdateListener onOffsetChangedListener) {

        // Only direct children are checked. Listeners are added rather than replaced, so each call
        // registers another one.
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            View child = view.getChildAt(i);
            if (child instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) child;
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        boolean isTop = verticalOffset >= 0;
                        // Bottom means fully collapsed: with a scroll range of 300, an offset of
                        // -300 gives 0 and counts as bottom. Top needs an offset of 0 or more.
                        boolean isBottom = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
                        onOffsetChangedListener.onCoordinatorUpdate(isTop, isBottom);
                    }
                });
            }
        }
    }
}
