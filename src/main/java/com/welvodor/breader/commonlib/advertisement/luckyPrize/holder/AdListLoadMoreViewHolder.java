/*
 * Holds no views of its own; the row is just the load-more view handed to RecyclerView.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdListLoadMoreViewHolder extends RecyclerView.ViewHolder {

    public AdListLoadMoreViewHolder(View itemView) {
        super(itemView);
    }
}
