/*
 * Adapts PullToRefreshBase to a vertically listed RecyclerView: pull-down is allowed only when the
 * list is at its top, while pull-up is always allowed.
 */
package com.welvodor.breader.bookstore.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.view.PullRefresh.PullToRefreshBase;

public class PullToRefreshRecycleView extends PullToRefreshBase<RecyclerView> {

    RecyclerView recyclerView;

    public PullToRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // recyclerView is assigned only in createRefreshableView, so this line needs that method
        // to have run during super(context, attrs).
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        recyclerView = new RecyclerView(context);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Passing -1 checks upward scrolling; false means the list is already at its top.
        return !recyclerView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return true;
    }


    public void closeRefresh(){
        this.setRefreshingLabel("刷新完成");
    }
}
