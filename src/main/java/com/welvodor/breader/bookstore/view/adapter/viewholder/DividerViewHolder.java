/*
 * Holds a divider row; it finds no views and binds nothing, only wrapping itemView.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分隔线viewholder
 */
public class DividerViewHolder extends RecyclerView.ViewHolder {

    public DividerViewHolder(View itemView) {
        super(itemView);
    }
}
