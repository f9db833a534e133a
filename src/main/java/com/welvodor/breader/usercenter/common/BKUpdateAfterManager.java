/*
 * Builds an after-update reward dialog from an UpdateInfo and shows it. It does nothing unless the
 * info carries a reward object and the activity is non-null and not destroyed.
 */
package com.welvodor.breader.usercenter.common;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.usercenter.model.UpdateInfo;
import com.welvodor.breader.usercenter.view.update.BKUpdateAfterNewDialog;

public class BKUpdateAfterManager {
    public void showUpdateDialog(Activity activity, UpdateInfo info, int tab) {
        // info must be non-null, because it is dereferenced before the activity check.
        if (info.getSoftwareUpdateRewardVO() != null && activity != null && !activity.isDestroyed()) {
            BKUpdateAfterNewDialog dialog = new BKUpdateAfterNewDialog(activity, tab);
            dialog.setMessage(info.getContent());
            dialog.setTitle(info.getSoftwareUpdateRewardVO().getTitle());
            // Content and button lists are set only when their strings are non-empty, so empty
            // ones keep the dialog defaults.
            if (!TextUtils.isEmpty(info.getSoftwareUpdateRewardVO().getContentDesc())) {
                dialog.setContentList(info.getSoftwareUpdateRewardVO().getContentDesc());
            }
            if (!TextUtils.isEmpty(info.getSoftwareUpdateRewardVO().getBtnObj())) {
                dialog.setBtnList(info.getSoftwareUpdateRewardVO().getBtnObj());
            }
            dialog.show();
        }
    }
}
