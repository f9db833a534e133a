/*
 * Receives the result of the add-to-bookshelf request started by BookClickListener. On success it
 * shows the added state on the tapped search row and records a page-element click event; on
 * failure it does nothing.
 */
package com.welvodor.breader.bookstore.view;

import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;

class BookshelfAddCallback implements BookshelfCallback {
    final BookClickListener clickListener;

    BookshelfAddCallback(BookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess() {
        clickListener.searchResultAdapter.searchActivity.showAddedBookState(clickListener.holder);
        PageElementClickEvent.trackPageElementClickEvent("搜索加书架点击", "搜索页面");
    }

    @Override
    public void onFailed(String message) {

    }
}
