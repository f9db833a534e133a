/*
 * Posted by BKPushActivity with a 3000 ms delay, this asks BKTaskFinishManager to complete the
 * numeric task. PushTaskCallback then reads the reward texts from this object.
 */
package com.welvodor.breader.view;

import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishManager;

class PushTaskRunnable implements Runnable{
    /**
     * Holds the activity past its finish until this runnable has run.
     */
    final BKPushActivity activity;
    final int taskId;
    final String rewardTip;
    final String rewardContent;

    PushTaskRunnable(BKPushActivity activity, int taskId, String rewardTip, String rewardContent) {
        this.activity = activity;
        this.taskId = taskId;
        this.rewardTip = rewardTip;
        this.rewardContent = rewardContent;
    }

    @Override
    public void run() {
        BKTaskFinishManager.getInstance().pushTaskComplete(activity, taskId, new PushTaskCallback(this));
    }
}
