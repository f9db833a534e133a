/*
 * Drives a reward-video feature tied to experiment "21". When that experiment's config value is a
 * non-zero integer string, it is the task id, and that task's status is fetched into
 * taskStatusModel. A kill-process count is fetched from the server and kept in the static
 * localKillCount as the highest value seen. checkResetStatus clears it when the stored date
 * changes. The count is compared with a configured threshold to decide membership in the
 * experiment group and whether to sync VIP eligibility. playRewardVideo shows an ad on the top
 * activity, and on close it finishes the task on the server. The two loading flags carry state
 * across the ad callbacks.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.AdResponeStatusModel;
import com.welvodor.breader.commonlib.advertisement.model.AdStatusInfo;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.TerminateEvent;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 杀进程管理类
 *
 */
public class KillProcessManager {

    /**
     * The shared instance returned by getInstance.
     */
    private static KillProcessManager instance;
    /**
     * Task ids checked in the ad callbacks; only 70 and 73 send the unlock tracking events.
     */
    public static final int KILL_PROCESS_NO_AD_REWARD_VIDEO = 69;
    public static final int KILL_PROCESS_VIDEO_LOCK_CHAPTER_AD = 70;
    public static final int KILL_PROCESS_NO_AD_FULL_SCREEN_VIDEO = 72;
    public static final int KILL_PROCESS_FULL_VIDEO_LOCK_CHAPTER_AD = 73;

    /**
     * Set when playRewardVideo starts loading. It is cleared on close, on completion, on failure
     * and on each early exit, and while set any new playRewardVideo call returns at once.
     */
    private boolean rewardVideoLoading;
    /**
     * Set by onFailed and cleared only by onShow; onClose reads it to skip finishing the task
     * after a failed play.
     */
    private boolean rewardVideoFailed;

    /**
     * Used for the delayed re-fetch, the delayed ad-status check and the failure toast, all of
     * which run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 当前杀进程任务详情
     */
    private TaskStatusModel taskStatusModel;

    /**
     * 杀进程次数本地缓存
     */
    private static int localKillCount = -1;

    public static KillProcessManager getInstance() {
        // Creates the instance lazily on the first call.
        if (instance == null) {
            synchronized (KillProcessManager.class) {
                instance = new KillProcessManager();
            }
        }
        return instance;
    }

    /**
     * 实验配置了有效的任务id时可展示杀进程福利视图
     */
    public boolean canShowKillProcessStag() {
        FunctionExperimentEntity experimentEntity = ExperimentManager.getInstance().getExperimentEntity("21");
        if (experimentEntity == null) {
            return false;
        }
        String taskId = experimentEntity.configValue;
        // True only for a non-empty integer other than 0: "5" gives true, while "0" or "" gives
        // false.
        return !TextUtils.isEmpty(taskId) && Integer.parseInt(taskId) != 0;
    }

    public void checkHaveDisplayLuckyPrizeKillProcess() {
        // 首先检查是否要重置
        checkResetStatus();

        // 检查最后一次是否是正常退出书籍的
        boolean haveExitBookView = PreferenceUtils.getPreferences("KEY_COMMON_EXIT_BOOKVIEW", true);
        // 检查最后一次展示杀进程福利是否针对当前用户
        boolean haveDisplayLuckyPrize = PreferenceUtils.getPreferences("KEY_USER_DISPLAY_LUCKY_PRIZE", false);
        String lastChapterNum = PreferenceUtils.getPreferences("KEY_LAST_CHAPTER_NUM");
        String lastBookId = PreferenceUtils.getPreferences("KEY_LAST_BOOK_ID");
        // With no stored exit flag, haveExitBookView defaults to true, so nothing is logged unless
        // a reading session recorded that it hadn't exited. The prize flag is cleared after
        // logging so the same event is reported only once.
        if (!haveExitBookView && haveDisplayLuckyPrize) {
            // 未正常退出书籍，补发杀进程消息
            // 上报杀进程消息
            LogInfoHelper.getInstance().geneKillProcessLog("21", lastBookId, lastChapterNum);
            PreferenceUtils.setPreferences("KEY_USER_DISPLAY_LUCKY_PRIZE", false);
        }
        // Runs whether or not the kill-process event was logged above.
        TerminateEvent.trackAdListEventIfNeeds();
    }

    public void checkKillProcess() {
        FunctionExperimentEntity experimentEntity = ExperimentManager.getInstance().getExperimentEntity("21");
        if (experimentEntity == null) { // 不在实验里
            return;
        }
        String taskId = experimentEntity.configValue;
        // A non-zero id starts an asynchronous fetch into taskStatusModel; otherwise the
        // video-lock view flag is cleared.
        if (!TextUtils.isEmpty(taskId) && Integer.parseInt(taskId) != 0) {
            checkTask(Integer.parseInt(taskId));
        } else {
            resetKillProcessViewStatus();
        }
    }

    public void checkKillProcessCount(KillProcessCountListener listener) {
        // Does nothing unless the strategy is enabled. When it is, the count is fetched now and
        // again 3000 ms later, so the listener can be called twice.
        if (!SpecialLuckyPrizeConfig.getInstance().userKillProcessStrategy()) {
            return;
        }
        fetchKillProcessCount(listener);
        /*3秒后再获取一次*/
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchKillProcessCount(listener);
            }
        }, 3000L);
    }

    public void checkResetStatus() {
        // On the very first run the date is stored but lastCheckDate stays null, so the comparison
        // below still triggers a reset on that run.
        String lastCheckDate = PreferenceUtils.getPreferences("KEY_KILL_PROCESS_DATE", null);
        if (TextUtils.isEmpty(lastCheckDate)) {
            PreferenceUtils.setPreferences("KEY_KILL_PROCESS_DATE", AppCommonUtils.getCurrentDate());
        }
        String currentDate = AppCommonUtils.getCurrentDate();
        // A new day clears the video-lock view flag and sets localKillCount back to -1, so the
        // next fetch replaces it with the server value.
        if (!currentDate.equals(lastCheckDate)) {
            PreferenceUtils.setPreferences("KEY_KILL_PROCESS_DATE", currentDate);
            resetKillProcessViewStatus();
            // 每天更新一次杀进程数量
            resetLocalKillCount();
        }
    }

    public void checkTask(int taskTypeId) {
        // The result arrives later, and until then getTaskStatusModel and rewardVideoAvailable see
        // the previous model or null. A failure keeps the old model.
        new TaskStatusRequest(taskTypeId, new RequestCallback() {
            @Override
            public void fail(String msg) {
            }

            @Override
            public void success(Object data) {
                taskStatusModel = (TaskStatusModel)data;
            }
        });
    }

    public void failTip() {
        AppCommonUtils.showToast("视频跑丢了,请稍后再试", false);
    }

    public int getShowKillProcessViewStyle() {
        FunctionExperimentEntity experimentEntity = ExperimentManager.getInstance().getExperimentEntity("21");
        if (experimentEntity == null) {
            return -1;
        }

        String extra = experimentEntity.extra;

        // Any missing piece gives -1: no experiment, empty extra, no "style" key, or malformed
        // JSON. An extra of {"style":2} gives 2.
        if (TextUtils.isEmpty(extra)) {
            return -1;
        }

        int showStyle = -1;
        try {
            JSONObject extraJson = new JSONObject(extra);
            showStyle = extraJson.optInt("style", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return showStyle;
    }

    public String getTaskId() {
        FunctionExperimentEntity experimentEntity = ExperimentManager.getInstance().getExperimentEntity("21");
        if (experimentEntity == null) {
            return null;
        }
        String taskId = experimentEntity.configValue;

        // Uses the same rule as canShowKillProcessStag but returns the id string itself, or null.
        if (!TextUtils.isEmpty(taskId) && Integer.parseInt(taskId) != 0) {
            return taskId;
        }
        return null;
    }

    public TaskStatusModel getTaskStatusModel() {
        // Null until the first checkTask request has succeeded.
        return taskStatusModel;
    }

    /**
     * 用户是否达到杀进程策略的临界值
     */
    public boolean isBelongExperGroup() {
        // 首先检查当前是否需要重置
        checkResetStatus();
        // A threshold of 0 means the user isn't in the experiment. Otherwise a cached count of 3
        // against a threshold of 3 gives true. While localKillCount is -1 the result is false for
        // any positive threshold.
        int realKillProcessCount = SpecialLuckyPrizeConfig.getInstance().getUserKillProcessCount();
        if (realKillProcessCount == 0) { // 不在实验里面
            return false;
        }
        return localKillCount >= realKillProcessCount;
    }

    public void logReport(final AdConfigModel.AdPosItem adPosItem) {
        // 打点广告上报上报数据
        LogInfoHelper.getInstance().geneLog(adPosItem, "19", "4");
        /* 5秒后检查广告是否还在 */
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAdStatus(adPosItem);
            }
        }, 5000L);
    }

    public void playRewardVideo(final int taskId, final int adPos, final String bookId, final VideoPlayCompleteListener listener) {
        // A second call while a video is loading is ignored silently. Every early exit below
        // clears the flag again, so a later call can proceed.
        if (rewardVideoLoading) { // 正在加载时直接返回
            return;
        }
        AppCommonUtils.showToast("视频加载中...");
        rewardVideoLoading = true;
        final AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(adPos);
        // Null means no ad item is available for this position; this is tracked with code -3.
        if (adPosItem == null) {
            rewardVideoLoading = false;
            failTip();
            AdDataRequestEvent.newVideoEvent(adPos).trackFailed(-3, "adPosItem is null");
            return;
        }
        Stack<Activity> activityStack = ActivityStackManager.getStack();
        // The ad is attached to the top of the activity stack, so an empty stack, or a top
        // activity that is finishing or destroyed, aborts with the failure toast.
        if (activityStack == null || activityStack.empty()) {
            rewardVideoLoading = false;
            failTip();
            return;
        }
        Activity currentVisibleActivity = activityStack.peek();
        if (currentVisibleActivity == null || currentVisibleActivity.isFinishing() || currentVisibleActivity.isDestroyed()) {
            rewardVideoLoading = false;
            failTip();
            return;
        }
        // 打点广告调用上报数据
        LogInfoHelper.getInstance().geneLog(adPosItem, "19", "2");
        // Task completion happens only in onClose. onPlayCompletion just logs and schedules the
        // status check, so the reward depends on the user closing the ad.
        AdManager.getInstance().attachVideoAd(currentVisibleActivity, adPosItem, new AdVideoCallbackAdapter() {

            @Override
            public void onClose() {
                super.onClose();
                rewardVideoLoading = false;
                // 广告是否播放失败
                if (rewardVideoFailed) {
                    AppCommonUtils.showToast("视频播放失败，请稍后再试！");
                    return;
                }
                completeVideoTask(taskId, adPos, bookId, adPosItem, listener);
            }

            @Override
            public void onShow() {
                super.onShow();
                // A successful show clears any failure left from an earlier attempt, so that
                // onClose can finish the task.
                rewardVideoFailed = false;
                HashMap<String, String> hashedMap = new HashMap<>();
                hashedMap.put("taskId", String.valueOf(taskId));
                hashedMap.put("adPos", String.valueOf(adPos));
                hashedMap.put("adCodeId", adPosItem.adCodeId);
                if (taskId == KILL_PROCESS_VIDEO_LOCK_CHAPTER_AD || taskId == KILL_PROCESS_FULL_VIDEO_LOCK_CHAPTER_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_VIDEO_UNLOCK_START_PLAY", hashedMap);
                }
            }

            @Override
            public void onPlayCompletion() {
                super.onPlayCompletion();
                rewardVideoLoading = false;
                HashMap<String, String> hashedMap = new HashMap<>();
                hashedMap.put("taskId", String.valueOf(taskId));
                hashedMap.put("adPos", String.valueOf(adPos));
                hashedMap.put("adCodeId", adPosItem.adCodeId);
                if (taskId == KILL_PROCESS_VIDEO_LOCK_CHAPTER_AD || taskId == KILL_PROCESS_FULL_VIDEO_LOCK_CHAPTER_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_VIDEO_UNLOCK_PLAY_COMPLETE", hashedMap);
                }
                // Logs the completion and schedules the ad-status check five seconds later.
                logReport(adPosItem);
            }

            @Override
            public void onFailed(@NonNull int errorCode, @NonNull String s, @Nullable AdConfigModel.AdPosItem adPosItem) {
                super.onFailed(errorCode, s, adPosItem);
                rewardVideoLoading = false;
                rewardVideoFailed = true;
                // The toast is posted to the main looper instead of being shown from the callback
                // directly.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        failTip();
                    }
                });

                HashMap<String, String> hashedMap = new HashMap<>();
                hashedMap.put("taskId", String.valueOf(taskId));
                hashedMap.put("adPos", String.valueOf(adPos));
                // Unlike the other callbacks, this map carries no adCodeId.
                if (taskId == KILL_PROCESS_VIDEO_LOCK_CHAPTER_AD || taskId == KILL_PROCESS_FULL_VIDEO_LOCK_CHAPTER_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_VIDEO_UNLOCK_FETCH_FAIL", hashedMap);
                }
            }
        });
    }

    public void resetKillProcessViewStatus() {
        PreferenceUtils.setPreferences("KEY_DISPLAY_VIDEO_LOCK_VIEW", false);
    }

    public void resetLocalKillCount() {
        localKillCount = -1;
    }

    public boolean rewardVideoAvailable() {
        if (taskStatusModel == null) {
            return false;
        }
        TaskStatusModel.UserTaskStatus task = this.taskStatusModel.getUserTaskStatus();
        if (task == null) {
            return false;
        }
        int maxTimes = task.getMaxLimit();
        int finishTimes = task.getFinishTimes();
        // True only while finished runs are below the limit: 2 of 3 gives true and 3 of 3 gives
        // false. It is also false before the status has been fetched.
        return finishTimes < maxTimes;
    }

    private void syncVipExperience() {
        // 达到VIP权益范围后，同步是否有vip资格
        new ChargeInfoRequest(null, true, new RequestCallback() {
            @Override
            public void fail(String msg) {

            }

            @Override
            public void success(Object data) {
                ChargeInfoMonthlyModel chargeInfoMonthlyModel = (ChargeInfoMonthlyModel)data;
                if (chargeInfoMonthlyModel != null) {
                    AppConfig.setHasVipExperience(chargeInfoMonthlyModel.hasVipExperience);
                }
            }
        });
    }

    private void checkAdStatus(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        List<AdStatusInfo> statusInfos = new ArrayList<>();
        AdStatusInfo adStatusInfo = new AdStatusInfo();
        int adPos1 = adPosItem.adPosLocal;
        String adCodeId = adPosItem.adCodeId;
        int sceneType = adPosItem.advertiserId;
        adStatusInfo.setAdCodeId(adCodeId);
        adStatusInfo.setAdPos(adPos1);
        adStatusInfo.setAdvertiserId(sceneType);
        // Builds a one-entry list from the item's local position, code id and advertiser id, and
        // sends it as JSON in the status request.
        statusInfos.add(adStatusInfo);
        if (statusInfos.size() == 0) {
            return;
        }
        String adStatusInfoJson = AppGsonUtils.GsonString(statusInfos);
        new AdStatusRequest(adStatusInfoJson, new RequestCallback() {
            @Override
            public void fail(String msg) {

            }

            @Override
            public void success(Object data) {
                AdResponeStatusModel adResponeStatusModel = (AdResponeStatusModel)data;
                if (adResponeStatusModel == null) {
                    return;
                }
                List<AdStatusInfo> adPosInfoList = adResponeStatusModel.getAdPosInfoList();
                if (adPosInfoList == null || adPosInfoList.size() == 0) {
                    return;
                }
                int size = adPosInfoList.size();
                for (int i = 0; i < size; i++) {
                    AdStatusInfo statusInfo = adPosInfoList.get(i);
                    // A null entry ends the whole loop, so any entries after it are not checked.
                    if (statusInfo == null) {
                        return;
                    }

                    // Status 0 means this ad is no longer served, so the cached reward-video ad
                    // info is cleared and the next play loads a fresh one.
                    if (statusInfo.getStatus() == 0) {
                        // 该广告已经不在投放，需要清理掉广告信息
                        AdConfigManager.clearRewardVideoAdInfo();
                    }
                }
            }
        });
    }

    private void completeVideoTask(final int taskId, final int adPos, final String bookId, final AdConfigModel.AdPosItem adPosItem, final VideoPlayCompleteListener listener) {
        new TaskFinishRequest(taskId, bookId, new RequestCallback() {
            @Override
            public void fail(String msg) {
                reportFailure(msg);
            }

            @Override
            public void success(Object data) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo)data;
                // Only isFinish == 1 counts as success. That calls the listener and tracks a
                // reward with code 2. A null result or any other value is tracked as a failure
                // instead.
                if (taskFinishInfo != null && taskFinishInfo.isFinish == 1) { // 任务成功
                    if (listener != null) {
                        listener.onVideoPlayComplete(taskId, adPos);
                    }

                    HashMap<String, String> hashedMap = new HashMap<>();
                    hashedMap.put("taskId", String.valueOf(taskId));
                    hashedMap.put("adPos", String.valueOf(adPos));
                    if (taskId == KILL_PROCESS_VIDEO_LOCK_CHAPTER_AD || taskId == KILL_PROCESS_FULL_VIDEO_LOCK_CHAPTER_AD) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_VIDEO_UNLOCK_TASK_FINISH");
                    }
                    // 上报成功完成视频激励广告
                    AdConversionEvent.newKillProcessLuckyPrizeChargeVideoReward(2, 0, null)
                            .setBookId(bookId).setTaskId(taskId + "").setupAdPosItem(adPosItem).trackVideoPlay();
                    return;
                }
                // 任务失败上报
                reportFailure("TaskFinishInfo error");
            }

            // Used both for request failures and for an unsuccessful result; it tracks code 3 with
            // -2 and the message.
            private void reportFailure(String errorCode) {
                // 上报任务失败
                AdConversionEvent.newKillProcessLuckyPrizeChargeVideoReward(3, -2, errorCode)
                        .setBookId(bookId).setTaskId(taskId + "").setupAdPosItem(adPosItem).trackVideoPlay();
            }
        });
    }

    /*获取杀进程次数*/
    private void fetchKillProcessCount(final KillProcessCountListener listener) {
        new KillCountRequest(new RequestCallback() {
            @Override
            public void fail(String msg) {
                // A failed request reports -1 to the listener and leaves localKillCount unchanged.
                if (listener != null) {
                    listener.onKillProcessCount(-1);
                }
            }

            @Override
            public void success(Object data) {
                int killProcessCount = (Integer)data;
                // The cached count only grows within a day: a cache of 4 and a server value of 3
                // keeps 4, and a cache of -1 after a reset takes any server value of 0 or more.
                if (localKillCount < killProcessCount) {
                    localKillCount = killProcessCount;
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_COUNT", "kill_process_count", String.valueOf(localKillCount));
                if (listener != null) {
                    listener.onKillProcessCount(localKillCount);
                }
                // 检查是否可以赠送vip
                if (localKillCount >= SpecialLuckyPrizeConfig.getInstance().getUserKillProcessCount() && AppConfig.getHasVipExperience() == 0) {
                    syncVipExperience();
                }
            }
        });
    }

    /**
     * Receives the current count, or -1 when the fetch failed.
     */
    public interface KillProcessCountListener {
        /*回调用户次数数据*/
        void onKillProcessCount(int killProcessCount);
    }

    /**
     * Called only after the server confirms that the task finished.
     */
    public interface VideoPlayCompleteListener {
        void onVideoPlayComplete(int taskId, int adPos);
    }
}
