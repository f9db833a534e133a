/*
 * Handles a tap on a search result. When the book has an id and no reading-history entry, it asks
 * the bookshelf service to add that one book. It passes a BookshelfAddCallback that updates the
 * tapped row on success. The adapter, book and holder are kept so the callback can reach the
 * search activity and the row.
 */
package com.welvodor.breader.bookstore.view;

import android.text.TextUtils;
import android.view.View;

import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.HistoryDao;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

class BookClickListener implements View.OnClickListener {
    final BookInfo bookInfo;
    final SearchActivity.SearchResultViewHolder holder;
    final SearchActivity.SearchResultAdapter searchResultAdapter;

    BookClickListener(SearchActivity.SearchResultAdapter searchResultAdapter, BookInfo bookInfo, SearchActivity.SearchResultViewHolder holder) {
        this.searchResultAdapter = searchResultAdapter;
        this.bookInfo = bookInfo;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A book without an id skips the bookshelf request, but the click is still tracked before
        // returning.
        if (TextUtils.isEmpty(bookInfo.bookId)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only books not yet in the reading history get added to the bookshelf
        if (new HistoryDao().findHistory(bookInfo.bookId) == null) {
            // The service takes a list of ids; here it always holds exactly one.
            List<String> bookIds = new ArrayList<>();
            bookIds.add(bookInfo.bookId);
            NavigationUtils.callAddBookshelfService(searchResultAdapter.searchActivity,
                bookIds, new BookshelfAddCallback(this));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
