/*
 * Finds the views of a comment block once at construction so the code that binds the row can reach
 * them. These are a nested RecyclerView, a loop indicator, a banner container, a count text for
 * more comments, and containers for more comments, editing and a divider.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.BKInfiniteLoopIndicator;

public class BookDetailCommitViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public BKInfiniteLoopIndicator indicator;
    public View bannerContainer;
    public TextView commentMoreCount;
    public View commentMoreContainer;
    public View commentEditContainer;
    public View dividerContainer;

    /**
     * Each field is null when its id is absent from the inflated layout, since findViewById
     * returns null rather than throwing.
     */
    public BookDetailCommitViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.book_detail_commit_recycler_view);
        indicator = itemView.findViewById(R.id.book_detail_list_banner_indicator);
        bannerContainer = itemView.findViewById(R.id.book_detail_banner_container);
        commentMoreCount = itemView.findViewById(R.id.comment_more_count);
        commentMoreContainer = itemView.findViewById(R.id.comment_more_container);
        commentEditContainer = itemView.findViewById(R.id.comment_edit_container);
        dividerContainer = itemView.findViewById(R.id.book_detail_comment_divider);
    }
}
