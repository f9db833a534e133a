/*
 * Responds to the batch purchase panel closing. In animate mode it reverses the slide started by
 * BatchInfoCallback. It can also close both buy views and reload the chapter after clearing the
 * book's cached files.
 */
package com.welvodor.breader.bookview.view;

import android.animation.ObjectAnimator;

import com.miraro.appdata.BookFileManager;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.bookview.view.menuView.BuyBatchView;

class MenuDismissListener implements BuyBatchView.DismissListener {
    final BatchInfoCallback batchInfoCallback;

    MenuDismissListener(BatchInfoCallback batchInfoCallback) {
        this.batchInfoCallback = batchInfoCallback;
    }

    @Override
    public boolean onDismiss() {
        // Returns true only in animate mode, after starting the slide-out. Without animation it
        // returns false and starts nothing.
        if (batchInfoCallback.animate) {
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(batchInfoCallback.bookViewActivity.accountInfoDialog.rootView, "translationY", 0, AppCommonUtils.getScreenHeight());
            animator2.setDuration(300);
            animator2.start();
            animator2.addListener(new HideAnimatorListener(this));

            // The chapter buy view comes back from screen height to 0 at the same time as the
            // batch panel leaves.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(batchInfoCallback.bookViewActivity.buyChapterView.contentView, "translationY", AppCommonUtils.getScreenHeight(), 0);
            animator1.setDuration(300);
            animator1.start();
            return true;
        }
        return false;
    }

    @Override
    public void onCLoseAllBuyView() {
        if (batchInfoCallback.bookViewActivity.buyChapterView != null) {
            batchInfoCallback.bookViewActivity.buyChapterView.closeView();
        }
        if (batchInfoCallback.bookViewActivity.accountInfoDialog != null) {
            batchInfoCallback.bookViewActivity.accountInfoDialog.closeView();
        }
        // All cached directories for the book are deleted before the chapter is reloaded at offset
        // 0, so the reload does not use stale content.
        new BookFileManager().deleteAllDirectory(batchInfoCallback.bookViewActivity.bookInfo.bookId);
        batchInfoCallback.bookViewActivity.loadChapter(batchInfoCallback.chapterNum, 0, false, false);
    }

}
