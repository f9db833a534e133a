/*
 * Follows one reward video from show to close for the reading page. The loading dialog is closed
 * once the video shows or fails. Completion asks the server for the reward through
 * RewardResultCallback. Close and the reward reply each call buyChapter, and the unlock is posted
 * only when both shared flags are set.
 */
package com.welvodor.breader.bookview.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miraro.appdata.AdVideoCallbackAdapter;
import com.miraro.appdata.ChapterEndVideoRewardTask;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.utils.ToolsToast;

class RewardVideoAdListener extends AdVideoCallbackAdapter {
    final AdConfigModel.AdPosItem adPosItem;
    final AdRequestCallback adRequestCallback;

    RewardVideoAdListener(AdRequestCallback adRequestCallback, AdConfigModel.AdPosItem adPosItem) {
        this.adRequestCallback = adRequestCallback;
        this.adPosItem = adPosItem;
    }

    /**
     * Needs both adShowing, set by onClose, and autoTurnEnabled, set by RewardResultCallback, plus
     * a known BookInfo. The unlock then runs 500 ms later on the activity handler.
     */
    final void buyChapter() {
        if (adRequestCallback.bookViewCallback.adShowing && adRequestCallback.bookViewCallback.autoTurnEnabled) {
            if (adRequestCallback.bookViewCallback.bookInfo != null) {
                adRequestCallback.bookViewCallback.activity.handler.postDelayed(new ChapterUnlockRunnable(this), 500);
            }
        }
    }

    @Override
    public void onClose() {
        if (adRequestCallback.bookViewCallback.activity.progressDialog != null) {
            adRequestCallback.bookViewCallback.activity.progressDialog.dismiss();
            adRequestCallback.bookViewCallback.activity.progressDialog = null;
        }

        adRequestCallback.bookViewCallback.adShowing = true;
        // With readFinished set and no completion seen, closing the video earns nothing. The toast
        // says so and readFinished is reset.
        if (adRequestCallback.bookViewCallback.readFinished && !adRequestCallback.bookViewCallback.chapterLoading) {
            ToolsToast.showBlackCenterToastForReadPage(adRequestCallback.bookViewCallback.activity.getString(R.string.close_video_no_reward_desc), false);
            adRequestCallback.bookViewCallback.readFinished = false;
            adRequestCallback.bookViewCallback.chapterLoading = false;
        }
        buyChapter();
    }

    @Override
    public void onPlayCompletion() {
        // Setting chapterLoading marks completion, so a later onClose skips the no-reward toast.
        if (adRequestCallback.bookViewCallback.readFinished) {
            adRequestCallback.bookViewCallback.chapterLoading = true;
        }
        // Creating the task starts the reward request; its result goes to RewardResultCallback.
        new ChapterEndVideoRewardTask(adRequestCallback.bookViewCallback.activity, adPosItem, ChapterEndVideoRewardTask.VIEW_TYPE_PLAY_CPLPLETE, new RewardResultCallback(this));
        EventReporter.onEvent(adRequestCallback.bookViewCallback.activity, "AD_BOOKVIEW_REWARD_VIDEO_COMPLETION");
    }

    @Override
    public void onShow() {
        if (adRequestCallback.bookViewCallback.activity.progressDialog != null) {
            adRequestCallback.bookViewCallback.activity.progressDialog.dismiss();
            adRequestCallback.bookViewCallback.activity.progressDialog = null;
        }
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onFailed(@NonNull int errorCode, @NonNull String errorMsg, @Nullable AdConfigModel.AdPosItem adPosItem) {
        // The dialog is closed through the handler instead of directly in this callback.
        adRequestCallback.bookViewCallback.activity.handler.post(new DismissLoadingRunnable(this));
    }
}
