package com.welvodor.breader.bookview.view;

import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.ToolsToast;

/**
 * Handles the chapter pay info reply for the buy button on a locked chapter: closes the loading
 * dialog and, as for a paid chapter opened while reading, loads the reward video info and shows
 * the chapter purchase view.
 */
class BuyChapterCallback implements RequestCallback {
    final BookViewCallback bookViewCallback;
    final int chapterNum;

    BuyChapterCallback(BookViewCallback bookViewCallback, int chapterNum) {
        this.bookViewCallback = bookViewCallback;
        this.chapterNum = chapterNum;
    }

    private void dismissLoading() {
        BKBookViewActivity activity = bookViewCallback.activity;
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void fail(String msg) {
        // The loading dialog is closed on both failure and success.
        dismissLoading();
        ToolsToast.showBlackCenterToastForReadPage(msg, false);
    }

    @Override
    public void success(Object data) {
        dismissLoading();
        // A reply that is not a BookInfo only closes the dialog.
        if (data instanceof BookInfo) {
            BookInfo info = (BookInfo) data;
            // checkBuyChapter gets the open book's id, whatever id the reply carried.
            info.setBookId(bookViewCallback.activity.bookInfo.getBookId());
            bookViewCallback.activity.checkBuyChapter(info, chapterNum);
        }
    }
}
