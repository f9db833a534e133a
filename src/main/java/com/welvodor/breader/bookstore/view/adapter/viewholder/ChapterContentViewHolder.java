/*
 * Caches the chapter title text view and the custom chapter content view of a row, each found once
 * by id when the holder is created.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.ChapterContentTextView;

public class ChapterContentViewHolder extends RecyclerView.ViewHolder {

    public ChapterContentTextView mChapterContent;
    public TextView mChapterTitle;

    public ChapterContentViewHolder(View itemView) {
        super(itemView);
        mChapterContent = itemView.findViewById(R.id.tv_chapter_content);
        mChapterTitle = itemView.findViewById(R.id.tv_chapter_title);
    }
}
