/*
 * Receives the result of the push task completion request. On success it shows a reward toast
 * built from the runnable's texts; on failure it does nothing.
 */
package com.welvodor.breader.view;

import android.text.TextUtils;

import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.utils.ToolsToast;

class PushTaskCallback implements RequestCallback {
    final PushTaskRunnable runnable;

    PushTaskCallback(PushTaskRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void success(Object response) {
        // The toast appears when at least one text is non-empty; when both are empty or null,
        // nothing is shown.
        if (!TextUtils.isEmpty(runnable.rewardTip) || !TextUtils.isEmpty(runnable.rewardContent)) {
            ToolsToast.showToastPushTaskFinish(runnable.rewardTip, runnable.rewardContent, true);
        }
    }

    @Override
    public void fail(String code) {

    }
}
