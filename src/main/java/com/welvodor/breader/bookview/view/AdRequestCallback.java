/*
 * Handles the reply to a request made before a reward video. Failure shows the message as a toast.
 * Success stores any returned BookInfo on the shared BookViewCallback, closes the loading dialog
 * and attaches the video for ad position 11. The video gets a RewardVideoAdListener that keeps
 * this callback's chapterNum.
 */
package com.welvodor.breader.bookview.view;

import com.miraro.appdata.AdManager;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.ToolsToast;

class AdRequestCallback implements RequestCallback {
    final BookViewCallback bookViewCallback;
    final int chapterNum;

    AdRequestCallback(BookViewCallback bookViewCallback, int chapterNum) {
        this.bookViewCallback = bookViewCallback;
        this.chapterNum = chapterNum;
    }

    @Override
    public void fail(String msg) {
        ToolsToast.showBlackCenterToastForReadPage(msg, false);
    }

    @Override
    public void success(Object data) {
        if (data instanceof BookInfo) {
            bookViewCallback.bookInfo = (BookInfo) data;
        }
        if (bookViewCallback.activity.progressDialog != null && bookViewCallback.activity.progressDialog.isShowing()) {
            bookViewCallback.activity.progressDialog.dismiss();
        }
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(11);
        // A missing position is only tracked as a failed video event. Execution still goes on to
        // build the listener and attach it.
        if (adPosItem == null) {
            AdDataRequestEvent.newVideoEvent(11).trackFailed(-3, "adPosItem is null");
        }

        RewardVideoAdListener rewardVideoAdListener = new RewardVideoAdListener(this, adPosItem);
        // readFinished is true only for a found position whose adType is 6. RewardVideoAdListener
        // reads it at close to decide on the no-reward toast.
        bookViewCallback.readFinished = (adPosItem != null && adPosItem.adType == 6);
        AdManager.getInstance().attachVideoAd(bookViewCallback.activity, adPosItem, rewardVideoAdListener);
    }
}
