/*
 * Tracks one ad reward task at a time in a lazily created singleton with four states: idle, in
 * progress, background and app installed. startTask records the ad position, the start time and
 * the top activity. Lifecycle hooks move the state and call checks that either reset the task or
 * request a reward. A reward is requested only when the task window of 20 minutes has not passed
 * and the configured delay in seconds has elapsed. The result is stored for getRewardResultModel,
 * an AdRewardEvent is posted, and shouldRefresh is set.
 */
package com.miraro.appdata;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.bus.AdRewardEvent;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.RewardResultModel;

import org.greenrobot.eventbus.EventBus;

public class RewardTaskManager {

    public static final int STATUS_IDEL = 0;
    public static final int STATUS_IN_PROGRESS = 1;
    public static final int STATUS_BACKGROUND = 2;
    public static final int STATUS_APP_INSTALLED = 3;

    private static RewardTaskManager instance;
    private int status = STATUS_IDEL;
    /**
     * 具体的奖励任务的时间
     */
    private long taskStartTime;
    /**
     * 安装下载的时间
     */
    private long installTime;
    private AdConfigModel.AdPosItem adPosItem;
    private RewardResultModel rewardResult;
    private long lastRequestTime;
    @Nullable
    private String activityName;
    private boolean shouldRefresh;

    private RewardTaskManager() {}

    /**
     * The inner null check stops a thread that waited on the lock from creating a second instance.
     */
    public static RewardTaskManager getInstance() {
        if (instance == null) {
            synchronized (RewardTaskManager.class) {
                if (instance == null) {
                    instance = new RewardTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始一个奖励任务，记录开始时间和当前页面
     * @param adPosItem
     */
    public void startTask(AdConfigModel.AdPosItem adPosItem) {
        // A null item or adPosLocal 16 never starts a task.
        if (adPosItem == null || 16 == adPosItem.adPosLocal) {
            return;
        }

        // Users outside the unlimited group never start a task either.
        if (!ConfigManager.getInstance().isUnlimitedGroup()) {
            return ;
        }

        this.adPosItem = adPosItem;
        status = STATUS_IN_PROGRESS;
        taskStartTime = System.currentTimeMillis();
        // Remembers the simple class name of the top activity, so that onResume checks rewards
        // only when that same screen returns.
        activityName = ActivityStackManager.getStack().peek().getClass().getSimpleName();
        // lastRequestTime is the baseline from which the reward delay is counted.
        lastRequestTime = System.currentTimeMillis();
    }

    public void onResume(Activity activity) {
        // no task or app already installed
        if (status == STATUS_IDEL || status == STATUS_APP_INSTALLED) {
            return;
        }

        // Other screens resuming are ignored.
        if (activity.getClass().getSimpleName().equals(activityName)){
            checkAndReward();
        }
    }

    public void onPause(Activity activity) {

    }

    public void onClose() {
        // While waiting on an installed app, closing does nothing; that case is checked from
        // onForeground.
        if (status != STATUS_APP_INSTALLED) {
            checkAndReward();
        }
    }

    /**
     * 校验是否给奖励
     */
    private void checkAndReward() {
        // Example: a task started at time t is discarded when checked at t + 21 min, while at t +
        // 19 min the delay check follows. After a reset, taskStartTime is 0, so any later check
        // resets again.
        if (System.currentTimeMillis() > taskStartTime + 20 * 60 * 1000) {
            // 验证是否超过20min，超过则直接重置视为任务无效，20分钟内有效
            reset();
            return;
        }

        // Example: with a landing delay of 15 s, a check 10 s after startTask shows a warning
        // toast (skipped for adType 6) and resets, so the task is lost.
        if (System.currentTimeMillis() < lastRequestTime + getRewardDelay()) {
            // 验证是否达到固定时间，未达到则不给奖励
            if (adPosItem != null && adPosItem.adType != 6) {
                AppCommonUtils.showToast("请选择喜欢的内容，并认真浏览才能获得奖励", true);
            }

            reset();
            return;
        }
        requestReward();
    }

    private void requestReward() {
        // The view type is landing, unless the call came through the installed-app path.
        int viewType = ChapterEndVideoRewardTask.VIEW_TYPE_LANDING;
        if (status == STATUS_APP_INSTALLED) {
            viewType = ChapterEndVideoRewardTask.VIEW_TYPE_INSTALLED;
        }

        RequestCallback callback = new RequestCallback() {
            @Override
            public void success(Object object) {
                // shouldRefresh stays true until a caller clears it through setShouldRefresh.
                shouldRefresh = true;
                rewardResult = (RewardResultModel) object;
                EventBus.getDefault().post(new AdRewardEvent());
            }

            @Override
            public void fail(String err) {
                AppCommonUtils.showToast(err, false);
            }
        };
        // Book-view positions, or position 25, with adType 2 build a FloatAdGiftTask. Otherwise a
        // ChapterEndVideoRewardTask is built only when isPostReward is set, so other items build
        // no reward task.
        if ((AdPosUtil.isBookViewAdPos(adPosItem.adPosLocal) || adPosItem.adPosLocal == 25)
                && adPosItem.adType == 2) {
            new FloatAdGiftTask(null, adPosItem, viewType, callback);
        } else if(adPosItem.isPostReward){
            new ChapterEndVideoRewardTask(null, adPosItem, viewType, callback);
        }
        // The reset runs right after the task is built, before the callback arrives. Zeroing
        // lastRequestTime drops the delay baseline until startTask sets it again.
        reset();
        lastRequestTime = 0;
    }

    public RewardResultModel getRewardResultModel() {
        return rewardResult;
    }

    public void clearRewardResultModel(){
        rewardResult = null;
    }

    private int getRewardDelay(){
        // Gives the delay in milliseconds: the download delay when an app was installed, the
        // landing delay otherwise. For example, a configured value of 10 becomes 10000.
        int delay = (status == STATUS_APP_INSTALLED ?
                AdConfigManager.getDlRewardDelayTime() : AdConfigManager.getLdRewardDelayTime()) * 1000;
        return delay;
    }

    private void reset() {
        status = STATUS_IDEL;
        taskStartTime = 0;
        installTime = 0;
    }

    public void onForeground() {
        if (status == STATUS_APP_INSTALLED) {
            checkInstalledReward();
        } else {
            checkAndReward();
        }
    }

    public void onBackground() {
        // Only an in-progress task survives backgrounding; any other state is cleared.
        if (status != STATUS_IN_PROGRESS) {
            reset();
            return;
        }
        status = STATUS_BACKGROUND;
    }

    public void onAppInstall(String appName) {
        // An install counts only if the app went to the background with a task running; otherwise
        // the task is dropped. appName is not checked.
        if (status != STATUS_BACKGROUND) {
            reset();
            return;
        }
        installTime = System.currentTimeMillis();
        status = STATUS_APP_INSTALLED;
    }

    /**
     * 每次回到前台，校验ad类型和安装的时间
     * 如果大于20分钟，任务清空
     */
    private void checkInstalledReward() {
        if (status != STATUS_APP_INSTALLED) {
            reset();
            return;
        }

        // Both windows here are measured from installTime rather than from taskStartTime.
        if (System.currentTimeMillis() > installTime + 20 * 60 * 1000) {
            reset();
            return;
        }

        if (System.currentTimeMillis() < installTime + getRewardDelay()) {
            if (adPosItem != null && adPosItem.adType != 6) {
                AppCommonUtils.showToast("请选择喜欢的内容，并认真浏览才能获得奖励", true);
            }
            reset();
            return;
        }

        requestReward();
    }

    public boolean isShouldRefresh() {
        return shouldRefresh;
    }

    public void setShouldRefresh(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }
}
