/*
 * Handles the reply to a chapter request. The activity's loading dialog is closed on both
 * outcomes. A failure shows its message as a toast. A BookInfo reply goes to checkBuyChapter with
 * the requested chapter number.
 */
package com.welvodor.breader.bookview.view;

import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.ToolsToast;

class ChapterLoadCallback implements RequestCallback {
    final int chapterNum;
    final BookViewCallback bookViewCallback;

    ChapterLoadCallback(BookViewCallback bookViewCallback, int chapterNum) {
        this.bookViewCallback = bookViewCallback;
        this.chapterNum = chapterNum;
    }

    @Override
    public void fail(String msg) {
        if (bookViewCallback.activity.progressDialog != null) {
            bookViewCallback.activity.progressDialog.dismiss();
        }
        ToolsToast.showBlackCenterToastForReadPage(msg, false);
    }

    @Override
    public void success(Object data) {
        if (bookViewCallback.activity.progressDialog != null) {
            bookViewCallback.activity.progressDialog.dismiss();
        }
        // Any other reply type is ignored after the dialog is closed.
        if (data instanceof BookInfo) {
            bookViewCallback.activity.checkBuyChapter((BookInfo) data, chapterNum);
        }
    }
}
