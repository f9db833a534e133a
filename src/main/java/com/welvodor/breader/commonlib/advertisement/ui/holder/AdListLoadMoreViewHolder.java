/*
 * Wraps the list's trailing load-more row; it caches no child views, so it only carries the item
 * view.
 */
package com.welvodor.breader.commonlib.advertisement.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 广告列表底部加载更多
 */
public class AdListLoadMoreViewHolder extends RecyclerView.ViewHolder {

    public AdListLoadMoreViewHolder(View itemView) {
        super(itemView);

    }

}
