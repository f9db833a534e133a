package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.VolumeFlipModel;

/**
 * 音量键翻页: a member privilege that other users unlock for a while by watching the volume flip
 * reward video. The state comes from /task_api/volumeBtn/getRewardInfo.
 */
public class VolumeFlipManager {

    // userRewardInfo.status: 0 reward received, 1 outside the validity period, 2 not started, 3 in progress
    private static final int STATUS_REWARDED = 0;
    private static final int STATUS_NOT_STARTED = 2;
    private static final int STATUS_IN_PROGRESS = 3;

    private static volatile VolumeFlipManager instance;

    private VolumeFlipModel.UserRewardInfo rewardInfo;

    public static VolumeFlipManager getInstance() {
        if (instance == null) {
            // Checked again under the lock so that two first callers share one instance. volatile
            // keeps other threads from seeing it half built.
            synchronized (VolumeFlipManager.class) {
                if (instance == null) {
                    instance = new VolumeFlipManager();
                }
            }
        }
        return instance;
    }

    /**
     * Refreshes the unlock state and the reward video task it depends on. A failed request keeps
     * the state known before.
     */
    public void checkCanVolumeFlip() {
        AdManager.getInstance().checkTask(AdManager.VOLUME_FLIP_REWARD_VIDEO_AD);
        new VolumeRewardTask(new RequestCallback() {
            @Override
            public void success(Object data) {
                VolumeFlipModel model = (VolumeFlipModel) data;
                // A null model clears the state. Both checks then return false until a later
                // refresh succeeds.
                rewardInfo = model == null ? null : model.getUserRewardInfo();
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    /**
     * Members always; others while an unlock received by video has not ended.
     */
    public boolean canVolumeFlip() {
        // Members get their answer first, with no reward state needed.
        if (UserManager.getInstance().isMonthVipUser()) {
            return true;
        }
        // Read once so that a refresh landing mid-check cannot mix two states.
        VolumeFlipModel.UserRewardInfo info = rewardInfo;
        // getEndTime is compared with the wall clock in milliseconds. At or after it, or with any
        // status but 0, there is no unlock.
        return info != null && info.getStatus() == STATUS_REWARDED && System.currentTimeMillis() < info.getEndTime();
    }

    /**
     * Whether the user can still unlock it by video now (the activity is running and not yet
     * rewarded).
     */
    public boolean volumeFlipLeftAvailable() {
        VolumeFlipModel.UserRewardInfo info = rewardInfo;
        // Status 0 (already rewarded) and status 1 (outside the period) both give false.
        return info != null && (info.getStatus() == STATUS_NOT_STARTED || info.getStatus() == STATUS_IN_PROGRESS);
    }

    /** The reward video task that unlocks it. */
    public String getVolumeFlipTaskId() {
        return String.valueOf(AdManager.VOLUME_FLIP_REWARD_VIDEO_AD);
    }
}
