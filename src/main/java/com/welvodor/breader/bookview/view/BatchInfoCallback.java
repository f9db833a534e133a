/*
 * Turns the batch-purchase info reply into a purchase panel. A book sold whole gets a BuyBookView.
 * Otherwise a BuyBatchView opens, optionally sliding in while the single-chapter buy view slides
 * out. Both panels are created once and kept on the activity for reuse. The animate flag and
 * chapterNum stored here are read later by MenuDismissListener to run the reverse slide and the
 * reload.
 */
package com.welvodor.breader.bookview.view;

import android.animation.ObjectAnimator;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookview.model.BatchListInfo;
import com.welvodor.breader.bookview.view.menuView.BuyBatchView;
import com.welvodor.breader.bookview.view.menuView.BuyBookView;

class BatchInfoCallback implements RequestCallback {
    final boolean animate;
    final int chapterNum;
    final BKBookViewActivity bookViewActivity;

    BatchInfoCallback(BKBookViewActivity bookViewActivity, boolean animate, int chapterNum) {
        this.bookViewActivity = bookViewActivity;
        this.animate = animate;
        this.chapterNum = chapterNum;
    }

    @Override
    public void fail(String msg) {
        AppCommonUtils.showToast(msg, false);
    }

    @Override
    public void success(Object data) {
        // The reply is assumed to be a BatchListInfo; any other type fails the cast.
        BatchListInfo batchListInfo = (BatchListInfo) data;
        if (batchListInfo.getBookInfo().isBuyBook()) {
            // The name defaults to an empty string when the activity has no BookInfo yet.
            String bookName = "";
            if (bookViewActivity.bookInfo != null) {
                bookName = bookViewActivity.bookInfo.getBookName();
            }
            if (bookViewActivity.buyBookDialog == null) {
                bookViewActivity.buyBookDialog = new BuyBookView(bookViewActivity);
            }
            bookViewActivity.buyBookDialog.showView(bookViewActivity.bookInfo.getBookId(), bookName, batchListInfo.getBookInfo().getBookPrice(), batchListInfo.getAccountInfo());
        } else {
            if (bookViewActivity.accountInfoDialog == null) {
                bookViewActivity.accountInfoDialog = new BuyBatchView(bookViewActivity);
            }
            // The dismiss listener is replaced on every reply so it refers to this callback's
            // animate flag and chapterNum rather than an older one's.
            bookViewActivity.accountInfoDialog.setOnDismissListener(new MenuDismissListener(this));
            bookViewActivity.accountInfoDialog.showView(batchListInfo, bookViewActivity.bookInfo.getBookId(), chapterNum);

            // Both animations run for 300 ms over the screen height. The batch panel moves from
            // screen bottom to 0 while the chapter view moves from 0 down off screen, so one
            // replaces the other.
            if (animate) {
                // The background is hidden during the slide so only the moving panel shows.
                bookViewActivity.accountInfoDialog.hideBg();
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(bookViewActivity.accountInfoDialog.rootView, "translationY", AppCommonUtils.getScreenHeight(), 0);
                animator2.setDuration(300);
                animator2.start();
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(bookViewActivity.buyChapterView.contentView, "translationY", 0, AppCommonUtils.getScreenHeight());
                animator1.setDuration(300);
                animator1.start();
            }
        }
    }
}
