/*
 * Handles the server reply after a reward video finishes. Failure shows a toast and tracks a
 * failed reward. Success starts the chapter unlock and tracks a successful reward.
 */
package com.welvodor.breader.bookview.view;

import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.model.RewardResultModel;
import com.welvodor.breader.commonlib.utils.ToolsToast;

class RewardResultCallback implements RequestCallback {
    final RewardVideoAdListener rewardVideoAdListener;

    RewardResultCallback(RewardVideoAdListener rewardVideoAdListener) {
        this.rewardVideoAdListener = rewardVideoAdListener;
    }

    @Override
    public void fail(String msg) {
        ToolsToast.showBlackCenterToastForReadPage(msg, false);
        AdConversionEvent.newBookViewChargeVideoReward(3, -2, msg).setupAdPosItem(rewardVideoAdListener.adPosItem).trackVideoPlay();
    }

    @Override
    public void success(Object data) {
        RewardResultModel model = (RewardResultModel) data;
        // buyChapter runs before autoTurnEnabled is set to true, so it posts the unlock only if
        // that flag was already set.
        rewardVideoAdListener.buyChapter();
        rewardVideoAdListener.adRequestCallback.bookViewCallback.autoTurnEnabled = true;
        // Status 0 clears the stored video key and repaints the current page.
        if (model.status == 0) {
            PreferenceUtils.setPreferences("invicativeVideoKey", "");
            rewardVideoAdListener.adRequestCallback.bookViewCallback.activity.bookPageView.repaint(true);
        }
        AdConversionEvent.newBookViewChargeVideoReward(2, 0, null).setupAdPosItem(rewardVideoAdListener.adPosItem).trackVideoPlay();
    }
}
