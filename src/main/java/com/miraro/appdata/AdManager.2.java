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
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;
import com.welvodor.breader.commonlib.utils.ToolsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * Runs the reward-video flow: check task quota, pick an ad, play it in the top activity, claim the
 * reward on close, and report events at each step. Task status results are cached per task id in a
 * static map.
 */
public class AdManager extends BaseAdTaskManager {

    // 全书充值任务 详情弹窗 观看激励视频 任务id
    public static final int CHARGE_CLOSE_REWARD_VIDEO_AD = 57;
    // 首页悬挂位置 观看激励视频免广告任务id 任务id
    public static final int FLOAT_REWARD_VIDEO_AD_ID = 45;
    // 首页悬挂位置 观看激励视频开通VIP 任务id
    public static final int FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID = 46;
    // 社区活跃度 观看激励视频
    public static final int COMMUNTITY_REWARD_VIDEO_AD = 48;
    // 音量键翻页 观看激励视频 任务id
    public static final int VOLUME_FLIP_REWARD_VIDEO_AD = 58;

    // 听书激励视频任务
    public static final int LISTEN_BOOK_REWARD_VIDEO_AD = 449;

    // 全书章节尾点击视频 任务id
    public static final int TASK_CHAPTER_END_VIDEO = 39;

    // 章首激励视频广告
    public static final int CHAPTER_HEAD_REWARD_VIDEO_AD_TASK_ID = 474;

    // 作者赠送神秘礼包激励视频广告 任务Id
    public static final int AUTHOR_PACKET_REWARD_VIDEO_AD = 71;

    // 书房挽留弹窗 观看激励视频 任务id
    public static final int BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID = 450;

    // 签到成功弹窗 观看激励视频 任务id
    public static final int SIGN_SUCCESS_REWARD_VIDEO_TASK_ID = 451;

    // 书房金币广告弹窗 观看激励视频 任务id
    public static final int BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID = 452;

    /**
     * This cache is keyed by task id and filled only by the one-argument checkTask. It is static,
     * so it outlives the instance and is shared by all callers.
     */
    private static HashMap<Integer, TaskStatusModel> taskStatusMap = new HashMap<>();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdManager sTask;

    /**
     * This is the lazily created shared instance. The loading and last-failed flags live on it, so
     * all callers share one play at a time.
     */
    public static AdManager getInstance() {
        if (sTask == null) {
            synchronized (AdManager.class) {
                if (sTask == null) {
                    sTask = new AdManager();
                }
            }
        }
        return sTask;
    }

    /**
     * Only config value "2" of experiment "28" turns on the new chapter-end style. A missing
     * entry, an empty value, "1" or anything else keeps the old style.
     */
    public static boolean isUseNewChapterEndStyle() {
        FunctionExperimentEntity experimentEntity = ExperimentManager.getInstance().getExperimentEntity("28");
        if (experimentEntity == null) {
            return false;
        }
        String configValue = experimentEntity.configValue;
        if (TextUtils.isEmpty(configValue)) {
            return false;
        }
        switch (configValue) {
            case "1":
                return false;
            case "2":
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps experiment "29" in two steps. Config "1" to "5" becomes index 0 to 4, which becomes a
     * colour label. For example, "3" gives index 2, which gives "orange zebra". An empty or
     * unknown value gives "default".
     */
    private static String getButtonStyle() {
        int expVersion = -1; // 实验版本
        String configValue = ExperimentManager.getInstance()
                .getExperimentEntity("29").configValue;
        if (TextUtils.isEmpty(configValue)) {
            configValue = "-1";
        }
        switch (configValue) {
            case "1":
                expVersion = 0;
                break;
            case "2":
                expVersion = 1;
                break;
            case "3":
                expVersion = 2;
                break;
            case "4":
                expVersion = 3;
                break;
            case "5":
                expVersion = 4;
                break;
            default:
                break;
        }
        switch (expVersion) {
            case 0:
                return "orange hand";
            case 1:
                return "blue";
            case 2:
                return "orange zebra";
            case 3:
                return "purple";
            case 4:
                return "orange";
            default:
                return "default";
        }
    }

    /**
     * Builds the parameter map for the floating reward-video events. Channel, app version and
     * button style are always present. The ad keys are added only for a non-null item.
     */
    public static HashMap<String, String> getFloatRewardVideoBtnUMParams(@Nullable AdConfigModel.AdPosItem adPosItem) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelId", AppConfig.getChannel());
        map.put("appVersion", AppUtils2.getVersionName());
        // 上传当前按钮样式
        map.put("buttonStyle", getButtonStyle());
        if (adPosItem != null) {
            map.put("adCodeId", adPosItem.adCodeId);
            map.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        }
        return map;
    }

    /**
     * Only checks that the position has a non-empty ad list in config. It does not check whether
     * any entry can be served right now.
     */
    public boolean adPosItemEffective(int adPosId) {
        AdConfigModel.AdPosInfo adPosInfo = AdConfigManager.getAdPosInfo(adPosId);
        if (adPosInfo == null) {
            return false;
        }
        List<AdConfigModel.AdPosItem> adPosItemList = adPosInfo.adList;
        if (adPosItemList == null || adPosItemList.size() == 0
                || adPosItemList.size() <= 0) {
            return false;
        }

        return true;
    }

    private boolean loadingVideo = false;

    /**
     * Returns maxLimit - finishTimes from the cached status, for example 5 - 3 = 2. It returns 0
     * when nothing is cached, and can go negative if finishTimes passes maxLimit.
     */
    public int getLeftRewardVideoCount(int taskId) {
        int leftCount = 0;
        TaskStatusModel taskStatusModel = taskStatusMap.get(taskId);
        if (taskStatusModel == null) {
            return 0;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return 0;
        }

        int maxLimit = userTaskStatus.getMaxLimit();
        int finishTimes = userTaskStatus.getFinishTimes();
        leftCount = maxLimit - finishTimes;
        return leftCount;
    }

    public void failTip() {
        AppUtils2.showToast("视频跑丢了,请稍后再试", false);
    }

    public interface VideoPlayCompleteListener {
        void onVideoPlayComplete(int taskId, int adPos);
    }

    /**
     * This is the only checkTask overload that stores the result in taskStatusMap. getRewardNum,
     * getLeftRewardVideoCount, rewardVideoAvailable and getTaskModel read from that cache. A
     * failed request leaves the previous entry in place.
     */
    public void checkTask(int taskId) {
        TaskStatusRequest taskStatusRequest = new TaskStatusRequest(taskId, new RequestCallback() {
            @Override
            public void success(Object o) {
                TaskStatusModel statusModel = (TaskStatusModel) o;
                taskStatusMap.put(taskId, statusModel);
            }

            @Override
            public void fail(String errMsg) {
            }
        });
    }

    public interface TaskAvailableListener {
        void onTaskAvailable(TaskStatusModel taskStatusModel);
    }

    /**
     * Returns -1 when no status is cached for the task or it has no user status. Callers use -1 to
     * mean the amount is unknown.
     */
    public int getRewardNum(int taskId) {
        TaskStatusModel taskStatusModel = taskStatusMap.get(taskId);
        if (taskStatusModel == null) {
            return -1;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return -1;
        }
        return userTaskStatus.getRewardNum();
    }

    public TaskStatusModel getTaskModel(int taskId) {
        return taskStatusMap.get(taskId);
    }

    /**
     * This uses the same rule as the listener checks, finishTimes < maxLimit, but reads the cache.
     * It is false until a one-argument checkTask has succeeded for this id.
     */
    public boolean rewardVideoAvailable(int taskId) {
        boolean available = false;
        TaskStatusModel taskStatusModel = taskStatusMap.get(taskId);
        if (taskStatusModel == null) {
            return available;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return false;
        }
        int maxLimit = userTaskStatus.getMaxLimit();
        int finishTimes = userTaskStatus.getFinishTimes();
        if (finishTimes < maxLimit) {
            available = true;
        }
        return available;
    }

    /**
     * The listener fires only when the task still has attempts left, with finishTimes < maxLimit.
     * It is not called on failure, on a null model or on an exhausted task, and the result is not
     * cached.
     */
    public void checkTask(int taskId, TaskAvailableListener listener) {
        TaskStatusRequest taskStatusRequest = new TaskStatusRequest(taskId, new RequestCallback() {
            @Override
            public void success(Object o) {
                TaskStatusModel statusModel = (TaskStatusModel) o;
                if (statusModel == null) {
                    return;
                }
                TaskStatusModel.UserTaskStatus userTaskStatus = statusModel.getUserTaskStatus();
                if (userTaskStatus == null) {
                    return;
                }
                int maxLimit = userTaskStatus.getMaxLimit();
                int finishTimes = userTaskStatus.getFinishTimes();
                if (finishTimes < maxLimit) {
                    if (listener != null) {
                        listener.onTaskAvailable(statusModel);
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
            }
        });
    }

    /**
     * This is the same as the two-argument check, but scoped to a book. It also requires ad
     * position 180 to have a configured ad list before the listener is called.
     */
    public void checkTask(int taskId, String bookId, TaskAvailableListener listener) {
        TaskStatusRequest taskStatusRequest = new TaskStatusRequest(taskId, bookId, new RequestCallback() {
            @Override
            public void success(Object o) {
                TaskStatusModel statusModel = (TaskStatusModel) o;
                if (statusModel == null) {
                    return;
                }
                TaskStatusModel.UserTaskStatus userTaskStatus = statusModel.getUserTaskStatus();
                if (userTaskStatus == null) {
                    return;
                }
                int maxLimit = userTaskStatus.getMaxLimit();
                int finishTimes = userTaskStatus.getFinishTimes();
                if (finishTimes < maxLimit && adPosItemEffective(180)) {
                    if (listener != null) {
                        listener.onTaskAvailable(statusModel);
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
            }
        });
    }

    /**
     * Claims the reward for a finished video. Nothing below runs unless the server answers
     * isFinish == 1, and a failed request is dropped without a toast or retry. The listener is
     * notified before any toast, event or cache refresh.
     */
    private void onRewardTaskFinished(int taskId, int adPos, AdConfigModel.AdPosItem adPosItem, VideoPlayCompleteListener listener) {
        // 领取任务
        new TaskFinishRequest(taskId, new RequestCallback() {
            @Override
            public void success(Object o) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo) o;
                if (taskFinishInfo != null && taskFinishInfo.isFinish == 1) {
                    if (listener != null) {
                        listener.onVideoPlayComplete(taskId, adPos);
                    }

                    //特殊处理
                    if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID
                            || taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                        AppUtils2.showToast("已开启免广告时长");
                        checkTask(taskId);
                    } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                        int rewardVideoNum = getRewardNum(CHARGE_CLOSE_REWARD_VIDEO_AD);
                        // -1 means no cached status for this task, so the toast leaves out the
                        // amount.
                        if (rewardVideoNum == -1) {
                            AppUtils2.showToast("恭喜获得书券");

                        } else {
                            AppUtils2.showToast("恭喜获得" + rewardVideoNum + "书券");
                        }
                        checkTask(taskId);
                    } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
                        AppUtils2.showToast("领取成功");
                    } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                        checkTask(taskId);
                    }

                    if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                        HashMap<String, String> stringHashMap = getFloatRewardVideoBtnUMParams(adPosItem);
                        EventReporter.onEvent(AppContextHolder.globalContext, "EXP_FLOAT_REWARD_VIDEO_TASK_COMPLETE", stringHashMap);
                        EventReporter.onEvent(AppContextHolder.globalContext, "FLOAT_REWARD_VIDEO_TASK_COMPLETE");
                    } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_TASK_COMPLETE");
                    } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_TASK_COMPLETE");
                    } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                        if (isUseNewChapterEndStyle()) {
                            EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CHAPTER_END_TASK_COMPLETED");
                        }
                        EventReporter.onEvent(AppContextHolder.globalContext, "CHAPTER_END_TASK_COMPLETED");
                    } else if (taskId == 69 || taskId == 72) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_VIDEO_TASK_FINISH");
                    } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_TASK_COMPLETE");
                        ToolsToast.showToastCenterWithIconAndContentTask("观看激励视频", -1, taskFinishInfo.rewardNum, true, false);
                        checkTask(taskId);
                    } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_TASK_COMPLETE");
                        ToolsToast.showToastCenterWithIconAndContentTask("观看激励视频", -1, taskFinishInfo.rewardNum, true, false);
                        checkTask(taskId);
                    } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_DIALOG_TASK_COMPLETE");
                        // This reads the cached status from the last one-argument checkTask. The
                        // refresh below is asynchronous, so the toast shows the value from before
                        // this claim. If nothing is cached, it gets -1 and no toast appears.
                        int leftAdFreeTime = getRewardNum(BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID);
                        if (leftAdFreeTime > 0) {
                            AppUtils2.showToast(" 已成功开启" + leftAdFreeTime + "分钟免广告~");
                        }
                        checkTask(taskId);
                    } else if (taskId == CHAPTER_HEAD_REWARD_VIDEO_AD_TASK_ID) {
                        checkTask(taskId);
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("taskId", String.valueOf(taskId));
                        map.put("adPos", String.valueOf(adPos));
                        EventReporter.onEvent(AppContextHolder.globalContext,
                                "VOLUME_FLIP_REWARD_VIDEO_TASK_COMPLETE", map);
                    }
                    // The conversion event is tracked for every finished task, whatever branch ran
                    // above.
                    AdConversionEvent.newEvent()
                            .setAdPos(adPos)
                            .setupAdPosItem(adPosItem)
                            .setReward(taskFinishInfo.rewardType, taskFinishInfo.rewardNum)
                            .setTaskId("" + taskId)
                            .track();
                }
            }

            @Override
            public void fail(String errMsg) {

            }
        });
    }

    /**
     * This is the book-scoped claim. The bookId goes into the finish request and the conversion
     * event, and only task 71 gets a toast and a named event.
     */
    private void onBookRewardTaskFinished(int taskId, String bookId, int adPos, AdConfigModel.AdPosItem adPosItem, VideoPlayCompleteListener listener) {
        // 领取任务
        new TaskFinishRequest(taskId, bookId, new RequestCallback() {
            @Override
            public void success(Object o) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo) o;
                if (taskFinishInfo != null && taskFinishInfo.isFinish == 1) {
                    if (listener != null) {
                        listener.onVideoPlayComplete(taskId, adPos);
                    }

                    if (taskId == AUTHOR_PACKET_REWARD_VIDEO_AD) {
                        ToolsToast.showToastCenterWithIconAndContentTask("观看激励视频", -1, taskFinishInfo.rewardNum, true, false);
                        EventReporter.onEvent(AppContextHolder.globalContext, "AUTHOR_PACKET_VIDEO_TASK_COMPLETE");
                    }
                    // Unlike the non-book path, the conversion event is skipped for task ids of
                    // zero or below.
                    if (taskId > 0) {
                        AdConversionEvent.newEvent()
                                .setAdPos(adPos)
                                .setupAdPosItem(adPosItem)
                                .setReward(taskFinishInfo.rewardType, taskFinishInfo.rewardNum)
                                .setBookId(bookId)
                                .setTaskId("" + taskId)
                                .track();
                    }
                }
            }

            @Override
            public void fail(String errMsg) {

            }
        });
    }

    /**
     * Sends one ad's code, position and advertiser to the status endpoint. Any returned entry with
     * status 0 clears the cached reward-video ad info, which affects every reward-video position
     * and not just this one.
     */
    private void reportAdStatus(AdConfigModel.AdPosItem adPosItem) {
        if(adPosItem == null) {
            return;
        }
        List<AdStatusInfo> adsList = new ArrayList<>();
        AdStatusInfo adStatusInfo = new AdStatusInfo();
        int adPosId = adPosItem.adPosLocal;
        String adCodeId = adPosItem.adCodeId;
        int advertiserId = adPosItem.advertiserId;
        adStatusInfo.setAdCodeId(adCodeId);
        adStatusInfo.setAdPos(adPosId);
        adStatusInfo.setAdvertiserId(advertiserId);
        adsList.add(adStatusInfo);
        if (adsList.size() == 0) {
            return;
        }
        String adsStr = GsonUtils2.GsonString(adsList);
        AdStatusRequest adResponeStatusModelRequestCallback = new AdStatusRequest(adsStr, new RequestCallback() {
            @Override
            public void success(Object o) {
                AdResponeStatusModel adResponeStatusModel = (AdResponeStatusModel) o;
                if (adResponeStatusModel == null) {
                    return;
                }
                List<AdStatusInfo> adPosInfoList = adResponeStatusModel.getAdPosInfoList();
                if (adPosInfoList == null || adPosInfoList.size() == 0) {
                    return;
                }
                int size = adPosInfoList.size();
                for (int i = 0; i < size; i++) {
                    AdStatusInfo adStatusInfo = adPosInfoList.get(i);
                    if (adStatusInfo == null) {
                        return;
                    }
                    int status = adStatusInfo.getStatus();
                    if (status == 0) {
                        AdConfigManager.clearRewardVideoAdInfo();
                    }
                }
            }

            @Override
            public void fail(String errMsg) {

            }
        });
    }

    /**
     * 请求广告状态
     *
     * @param adPosItem
     */
    public void logReport(AdConfigModel.AdPosItem adPosItem) {
        LogInfoHelper.getInstance().geneLog(adPosItem, "19", "4");
        // 5s 后请求广告状态
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportAdStatus(adPosItem);
            }
        }, 5000);
    }

    /**
     * 可见到的地方都是激励视频
     *
     * @param taskId
     * @param adPos
     * @param listener
     */
    public void playRewardVideo(int taskId, int adPos, VideoPlayCompleteListener listener) {
        if (loadingVideo) {
            return;
        }
        // The loading toast appears before the availability checks. On any early return the user
        // sees it followed by failTip.
        AppUtils2.showToast("视频加载中...");
        // loadingVideo blocks a second play while one is pending. Every early return below and the
        // onClose, onFailed and onPlayCompletion callbacks must clear it. If any exit path skips
        // that, every later call returns silently at the check above.
        loadingVideo = true;
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(adPos);
        if (adPosItem == null) {
            loadingVideo = false;
            failTip();
            AdDataRequestEvent adDataRequestEvent = AdDataRequestEvent.newVideoEvent(adPos);
            // The -3 failure event is tracked only here. The book variant returns without it.
            adDataRequestEvent.trackFailed(-3, "adPosItem is null");
            return;
        }
        // The video is attached to the activity on top of the stack. There is no video when the
        // stack is empty or the top activity is finishing or destroyed.
        Stack<Activity> activityStack = ActivityStackManager.getStack();
        if (activityStack == null || activityStack.empty()) {
            loadingVideo = false;
            failTip();
            return;
        }
        Activity activity = activityStack.peek();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            loadingVideo = false;
            failTip();
            return;
        }
        LogInfoHelper.getInstance().geneLog(adPosItem, "19", "2");
        // Both lastPlayFailed and loadingVideo are instance fields shared by this method and the
        // book variant. onShow clears lastPlayFailed, onFailed sets it, and onClose reads it. The
        // reward is claimed only when no failure was reported after the last onShow.
        AdManager2Holder.getInstance().attachVideoAd(activity, adPosItem, new AdVideoCallbackAdapter() {
            @Override
            public void onClose() {
                // loadingVideo is cleared before the claim request, so a new play can start while
                // the reward for this one is still being confirmed.
                super.onClose();
                loadingVideo = false;
                if (!lastPlayFailed) {
                    onRewardTaskFinished(taskId, adPos, adPosItem, listener);
                } else {
                    AppUtils2.showToast("视频播放失败，请稍后再试！");
                }
            }

            @Override
            public void onFailed(@NonNull int code, @NonNull String message, @Nullable AdConfigModel.AdPosItem adPosItem) {
                super.onFailed(code, message, adPosItem);
                loadingVideo = false;
                lastPlayFailed = true;
                // The toast is posted to the main looper instead of being shown directly. That way
                // it runs on the main thread whichever thread delivers onFailed.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        failTip();
                    }
                });
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                // The ids 69 and 72 in these chains have no named constant. They share the
                // kill-process event names.
                if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                    HashMap<String, String> stringHashMap = getFloatRewardVideoBtnUMParams(adPosItem);
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXP_FLOAT_REWARD_VIDEO_FETCH_FAIL", stringHashMap);
                    EventReporter.onEvent(AppContextHolder.globalContext, "FLOAT_REWARD_VIDEO_FETCH_FAIL", map);
                } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_FETCH_FAIL", map);
                } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_FETCH_FAIL", map);
                } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COMMUNTITY_VIDEO_TASK_FAIL");
                } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                    if (isUseNewChapterEndStyle()) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CHAPTER_END_VIDEO_ATTACH_FAIL", map);
                    }
                    EventReporter.onEvent(AppContextHolder.globalContext, "CHAPTER_END_ATTACH_FAIL", map);
                } else if (taskId == 69 || taskId == 72) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_FETCH_FAIL", map);
                } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_VIDEO_FETCH_FAIL", map);
                } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_VIDEO_FETCH_FAIL", map);
                } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_DIALOG_VIDEO_FETCH_FAIL", map);
                } else {
                    EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_REWARD_VIDEO_FETCH_FAIL", map);
                }
            }

            @Override
            public void onPlayCompletion() {
                super.onPlayCompletion();
                loadingVideo = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                map.put("adCodeId", adPosItem.adCodeId);
                if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                    HashMap<String, String> stringHashMap = getFloatRewardVideoBtnUMParams(adPosItem);
                    stringHashMap.put("taskId", String.valueOf(taskId));
                    map.put("adPos", String.valueOf(adPos));
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXP_FLOAT_REWARD_VIDEO_PLAY_COMPLETE", stringHashMap);
                    EventReporter.onEvent(AppContextHolder.globalContext, "FLOAT_REWARD_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COMMUNTITY_VIDEO_TASK_COMPLETION", map);
                } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                    if (isUseNewChapterEndStyle()) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CHAPTER_END_VIDEO_COMPLETED", map);
                    }
                    EventReporter.onEvent(AppContextHolder.globalContext, "CHAPTER_END_VIDEO_COMPLETED", map);
                } else if (taskId == 69 || taskId == 72) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_VIDEO_PLAY_COMPLETE", map);
                } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_DIALOG_VIDEO_PLAY_COMPLETE", map);
                } else {
                    EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_REWARD_VIDEO_PLAY_COMPLETE", map);
                }
                // The follow-up status check is started only from play completion, not from close
                // or failure.
                logReport(adPosItem);
            }

            @Override
            public void onShow() {
                super.onShow();
                // A new show resets the failure flag, so an earlier onFailed does not block the
                // reward for this video.
                lastPlayFailed = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                map.put("adCodeId", adPosItem.adCodeId);
                if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                    HashMap<String, String> stringHashMap = getFloatRewardVideoBtnUMParams(adPosItem);
                    stringHashMap.put("taskId", String.valueOf(taskId));
                    map.put("adPos", String.valueOf(adPos));
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXP_FLOAT_REWARD_VIDEO_START_PLAY", stringHashMap);
                    EventReporter.onEvent(AppContextHolder.globalContext, "FLOAT_REWARD_VIDEO_START_PLAY", map);
                } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_VIP_REWARD_VIDEO_START_PLAY", map);
                } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                    if (isUseNewChapterEndStyle()) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "NEW_CHAPTER_END_VIDEO_START", map);
                    }
                    EventReporter.onEvent(AppContextHolder.globalContext, "CHAPTER_END_VIDEO_START", map);
                } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COMMUNTITY_VIDEO_TASK_START", map);
                } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_START_PLAY", map);
                } else if (taskId == 69 || taskId == 72) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "KEY_KILL_PROCESS_VIDEO_START_PLAY", map);
                } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_VIDEO_START_PLAY", map);
                } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "SIGN_SUCCESS_DIALOG_VIDEO_START_PLAY", map);
                } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "COIN_AD_DIALOG_VIDEO_START_PLAY", map);
                } else {
                    EventReporter.onEvent(AppContextHolder.globalContext, "VOLUME_FLIP_REWARD_VIDEO_START_PLAY", map);
                }
            }
        });
    }

    /**
     * This flag is shared with the book variant. Its value carries over from the last video,
     * whichever method played it.
     */
    private boolean lastPlayFailed = false;

    /**
     * This book-scoped play follows the same guards as the method above. Only task 71 reports
     * named events, and the claim goes through onBookRewardTaskFinished with the bookId.
     */
    public void playRewardVideo(int taskId, String bookId, int adPos, VideoPlayCompleteListener listener) {
        if (loadingVideo) {
            return;
        }
        AppUtils2.showToast("视频加载中...");
        loadingVideo = true;
        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(adPos);
        if (adPosItem == null) {
            loadingVideo = false;
            failTip();
            return;
        }
        Stack<Activity> activityStack = ActivityStackManager.getStack();
        if (activityStack == null || activityStack.empty()) {
            loadingVideo = false;
            failTip();
            return;
        }
        Activity activity = activityStack.peek();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            loadingVideo = false;
            failTip();
            return;
        }
        AdManager2Holder.getInstance().attachVideoAd(activity, adPosItem, new AdVideoCallbackAdapter() {
            @Override
            public void onFailed(@NonNull int code, @NonNull String message, @Nullable AdConfigModel.AdPosItem adPosItem) {
                super.onFailed(code, message, adPosItem);
                loadingVideo = false;
                lastPlayFailed = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        failTip();
                    }
                });
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                if (taskId == AUTHOR_PACKET_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "AUTHOR_PACKET_VIDEO_FETCH_FAIL", map);
                }
            }

            @Override
            public void onPlayCompletion() {
                super.onPlayCompletion();
                loadingVideo = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                map.put("adCodeId", adPosItem.adCodeId);
                if (taskId == AUTHOR_PACKET_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "AUTHOR_PACKET_VIDEO_PLAY_COMPLETE", map);
                }
                logReport(adPosItem);
            }

            @Override
            public void onClose() {
                super.onClose();
                loadingVideo = false;
                if (!lastPlayFailed) {
                    onBookRewardTaskFinished(taskId, bookId, adPos, adPosItem, listener);
                } else {
                    AppUtils2.showToast("视频播放失败，请稍后再试！");
                }
            }

            @Override
            public void onShow() {
                super.onShow();
                lastPlayFailed = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", String.valueOf(taskId));
                map.put("adPos", String.valueOf(adPos));
                map.put("adCodeId", adPosItem.adCodeId);
                if (taskId == AUTHOR_PACKET_REWARD_VIDEO_AD) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "AUTHOR_PACKET_VIDEO_START_PLAY", map);
                }
            }
        });
    }
}
