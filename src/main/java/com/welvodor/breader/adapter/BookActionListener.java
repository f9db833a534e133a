/*
 * Callback contract through which NoviceBookAdapter passes cover taps and add-book taps, with the
 * tapped button, to its owner.
 */
package com.welvodor.breader.adapter;

import android.widget.TextView;

import com.welvodor.breader.commonlib.model.RecommendBookResult;

public interface BookActionListener {
    void onClickBookCover(RecommendBookResult.RecommendBook book);

    void onClickAddBook(RecommendBookResult.RecommendBook book, TextView textView);
}
