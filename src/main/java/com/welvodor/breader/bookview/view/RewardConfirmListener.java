/*
 * Acts on the choices in the reward-video confirm dialog: going to the VIP page, or playing a
 * reward video for ad position 22.
 */
package com.welvodor.breader.bookview.view;

import com.miraro.appdata.AdExposureRecorder;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdVideoCallbackAdapter;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.ui.RewardVideoConfirmFragment;
import com.welvodor.breader.commonlib.external.ConfigManager;

class RewardConfirmListener implements RewardVideoConfirmFragment.RewardVideoCallback {
    final BookViewCallback bookViewCallback;

    RewardConfirmListener(BookViewCallback bookViewCallback) {
        this.bookViewCallback = bookViewCallback;
    }

    @Override
    public void buyVip() {
        // The current chapter and its offset are saved as pending before the VIP activity starts
        // with request code 2000, so reading can resume there.
        bookViewCallback.activity.pendingChapterNum = bookViewCallback.activity.bookPageView.getCurrentChapterInfo().getChapterNum();
        bookViewCallback.activity.pendingOffset = bookViewCallback.activity.bookPageView.getCurrentChapterInfo().getChapterOffset();
        NavigationUtils.startVipActivity(bookViewCallback.activity, "source_readview_reward_video_dialog", 2000);
    }

    @Override
    public void startRewardVideo() {
        AdConfigModel.AdPosItem adItemSupplement = AdConfigManager.getAvailableAdPosItemAndSupplement(22);
        // Without an available position no video starts and nothing else happens.
        if (adItemSupplement != null) {
            // The exposure is recorded before the video is attached.
            AdExposureRecorder.getInstance().recordExposuredAd(adItemSupplement);
            AdManager.getInstance().attachVideoAd(bookViewCallback.activity, adItemSupplement, new AdVideoCallbackAdapter() {
                @Override
                public void onPlayCompletion() {
                    // 激励视频播放完成后，清空章节计数
                    ConfigManager.getInstance().getVideoDialogInfo().chapterNumCounter = 0;
                }
            });
        }
    }
}
