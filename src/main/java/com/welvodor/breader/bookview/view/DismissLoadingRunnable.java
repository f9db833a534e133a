/*
 * Closes and clears the activity's loading dialog. RewardVideoAdListener posts it to the activity
 * handler when a video fails.
 */
package com.welvodor.breader.bookview.view;

class DismissLoadingRunnable implements Runnable {
    final RewardVideoAdListener rewardVideoAdListener;

    DismissLoadingRunnable(RewardVideoAdListener rewardVideoAdListener) {
        this.rewardVideoAdListener = rewardVideoAdListener;
    }

    @Override
    public void run() {
        if (rewardVideoAdListener.adRequestCallback.bookViewCallback.activity.progressDialog != null) {
            rewardVideoAdListener.adRequestCallback.bookViewCallback.activity.progressDialog.dismiss();
            // Clearing the field makes later null checks in the ad listeners skip the already
            // closed dialog.
            rewardVideoAdListener.adRequestCallback.bookViewCallback.activity.progressDialog = null;
        }
    }
}
