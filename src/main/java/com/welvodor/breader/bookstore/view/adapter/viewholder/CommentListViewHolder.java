/*
 * Holds three comment slot layouts and a text view for more comments, each found by id once when
 * the holder is built. Filling or hiding the slots is done by whatever code binds this holder.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;

public class CommentListViewHolder extends RecyclerView.ViewHolder {
    public View commentLayou1;
    public View commentLayou2;
    public View commentLayou3;
    public TextView moreTextView;

    public CommentListViewHolder(View itemView) {
        super(itemView);
        commentLayou1 = itemView.findViewById(R.id.layout_comment1);
        commentLayou2 = itemView.findViewById(R.id.layout_comment2);
        commentLayou3 = itemView.findViewById(R.id.layout_comment3);
        moreTextView = itemView.findViewById(R.id.tv_more_comment);
    }
}
