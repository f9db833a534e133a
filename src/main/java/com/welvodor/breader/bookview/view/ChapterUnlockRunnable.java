/*
 * Unlocks the chapter after a reward video. It is posted with a delay by
 * RewardVideoAdListener.buyChapter and runs later on the activity's handler.
 */
package com.welvodor.breader.bookview.view;

import com.miraro.appdata.BookFileManager;
import com.miraro.appdata.PreferenceUtils;

class ChapterUnlockRunnable implements Runnable {
    final RewardVideoAdListener rewardVideoAdListener;
    ChapterUnlockRunnable(RewardVideoAdListener rewardVideoAdListener) {
        this.rewardVideoAdListener = rewardVideoAdListener;
    }

    @Override
    public void run() {
        // Clearing both flags stops later buyChapter calls from posting another unlock until
        // onClose and RewardResultCallback set them again.
        rewardVideoAdListener.adRequestCallback.bookViewCallback.adShowing = false;
        rewardVideoAdListener.adRequestCallback.bookViewCallback.autoTurnEnabled = false;
        long expiryTime = PreferenceUtils.getPreferences("rewardVideoFreeAdKey", 0L);
        // With any stored expiry above 0, the cached VIP chapter is removed and the chapter is
        // reloaded at offset 0. Otherwise the chapter is bought, passing true as the prefer flag.
        if (expiryTime > 0) { // 已记录免广告期：删除VIP章节缓存并重新加载该章节
            BookFileManager fileManager = new BookFileManager();
            fileManager.deleteVipChapter(rewardVideoAdListener.adRequestCallback.bookViewCallback.activity.bookInfo.bookId);
            rewardVideoAdListener.adRequestCallback.bookViewCallback.activity.loadChapter(rewardVideoAdListener.adRequestCallback.chapterNum, 0, false, false);
        } else {
            rewardVideoAdListener.adRequestCallback.bookViewCallback.activity.buyChapter(rewardVideoAdListener.adRequestCallback.bookViewCallback.activity.bookInfo.getBookId(), rewardVideoAdListener.adRequestCallback.chapterNum, rewardVideoAdListener.adRequestCallback.bookViewCallback.bookInfo.getChapterId(), true);
        }
    }

}
