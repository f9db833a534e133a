/*
 * Carries out the choices made in the single-chapter buy panel for the book open in the activity:
 * buying a chapter, opening the VIP page, reading after a video, or switching to batch purchase. A
 * stored free-ad expiry time changes how a chapter purchase is handled.
 */
package com.welvodor.breader.bookview.view;

import com.miraro.appdata.BookFileManager;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.commonlib.view.buyView.BuyListener;

class BuyEventListener implements BuyListener {
    final BuyInfoCallback buyInfoCallback;

    BuyEventListener(BuyInfoCallback buyInfoCallback) {
        this.buyInfoCallback = buyInfoCallback;
    }

    @Override
    public void buyChapter(int chapterNum, String chapterId, boolean prefer) {
        // A stored value of 0 means no free-ad period is recorded.
        long expiryTime = PreferenceUtils.getPreferences("rewardVideoFreeAdKey", 0L);
        if (expiryTime > 0) {
            // Once the expiry has passed, the key is reset to 0 and the chapter is bought
            // normally. For example, an expiry of 1000 with a current time of 1500 takes this
            // branch.
            if (AppCommonUtils.getCurrentTimeMillis() > expiryTime) {
                PreferenceUtils.setPreferences("rewardVideoFreeAdKey", 0L);
                buyInfoCallback.bookViewActivity.buyChapter(buyInfoCallback.bookViewActivity.bookInfo.getBookId(), chapterNum, chapterId, prefer);
            } else {
                // 免广告期未过：删除VIP章节缓存并重新加载该章节
                if (buyInfoCallback.bookViewActivity.buyChapterView != null) {
                    buyInfoCallback.bookViewActivity.buyChapterView.closeView();
                }

                BookFileManager fileManager = new BookFileManager();
                fileManager.deleteVipChapter(buyInfoCallback.bookViewActivity.bookInfo.bookId);
                buyInfoCallback.bookViewActivity.loadChapter(chapterNum, 0, false, false);
            }
        } else {
            buyInfoCallback.bookViewActivity.buyChapter(buyInfoCallback.bookViewActivity.bookInfo.getBookId(), chapterNum, chapterId, prefer);
        }
    }

    @Override
    public void buyVip(int chapterNum) {
        // The chapter is stored as pending before the VIP activity starts with request code 2000,
        // so the activity can return to it.
        buyInfoCallback.bookViewActivity.pendingChapterNum = chapterNum;
        NavigationUtils.startVipActivity(buyInfoCallback.bookViewActivity, "soure_readview_vip_buy", 2000);
    }

    @Override
    public void readWithAd(int chapterNum, String chapterId, boolean isAdReward) {
        buyInfoCallback.bookViewActivity.requestAdChapter(buyInfoCallback.bookViewActivity.bookInfo.getBookId(), chapterNum, chapterId, isAdReward);
    }

    @Override
    public void openBuyBatchView() {
        // Passing true requests the book detail with the slide animation that BatchInfoCallback
        // runs.
        buyInfoCallback.bookViewActivity.requestBookDetail(true, buyInfoCallback.chapterNum);
    }
}
