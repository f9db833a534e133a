/*
 * Tracks the server status of two lucky-prize tasks and decides which lucky-prize screen to open.
 * requestLuckyPrizeTask fetches a TaskStatusModel per task id without waiting for it. On success
 * the model is cached in taskStatusModels, and taskShowStatus records whether the task still has
 * finishes left. On failure the id is kept in failTaskIds until checkFailTaskIdList retries it.
 * showNewLuckyPrize reads those flags to pick the single task, then the double task, then the
 * general list, but only when useNewLuckyPrize approves by registration time and an experiment
 * switch; otherwise it opens the ad list activity. updateTaskStatus and the guide checks read and
 * refresh the same cached models.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import androidx.fragment.app.FragmentActivity;

import com.miraro.appdata.ExperimentManager;
import com.miraro.appdata.LuckyPrizeEventReporter;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.SpecialLuckyPrizeConfig;
import com.miraro.appdata.TaskStatusRequest;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewDoubleLuckyPrizeFragment;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewLuckyPrizeFragment;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewSingleLuckyPrizeFragment;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.model.TaskStatusModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LuckyPrizeManager {

    /**
     * Sentinel for "no specific task": checkNewLuckyPrize(false, ...) sends no request when given
     * it.
     */
    public static final int INVAILED_LUCKY_PRIZE_TASK_ID = -1;

    public static final int NEW_SINGLE_LUCKY_PRIZE_TASK_ID = 459;
    public static final int NEW_DOUBLE_LUCKY_PRIZE_TASK_ID = 460;

    public static long luckyPrizeDetailCountDown = 10;
    //boolean of status on entering lucky prize pop
    public static boolean isInLuckyPrizePop = false;

    /**
     * Per task id, whether its screen may be shown; showNewLuckyPrize treats a missing entry as
     * false, so nothing shows before a request or update sets it.
     */
    private Map<Integer, Boolean> taskShowStatus = new ConcurrentHashMap<>();
    /**
     * Filled only by a successful request, so updateTaskStatus and the guide checks find nothing
     * for an id that has never loaded.
     */
    private Map<Integer, TaskStatusModel> taskStatusModels = new ConcurrentHashMap<>();
    /**
     * Ids whose request failed, each held at most once; an id leaves the list only when a later
     * request for it returns a non-null model.
     */
    private List<Integer> failTaskIds = new ArrayList<>();

    private static LuckyPrizeManager instance;

    /**
     * The second null check runs under the class lock, so a thread that waited for the lock does
     * not replace an instance another thread already built.
     */
    public static LuckyPrizeManager getInstance() {
        if (instance == null) {
            synchronized (LuckyPrizeManager.class) {
                if (instance == null) {
                    instance = new LuckyPrizeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads false until markHasShowedBookViewTopLuckyPrizeGuide stores true under the same key.
     */
    public static boolean hasShowedBookViewTopLuckyPrizeGuide() {
        return PreferenceUtils.getPreferences("BOOK_VIEW_TOP_LUCKY_PRIZE_ENTER_GUIDE", false);
    }

    public static void markHasShowedBookViewTopLuckyPrizeGuide() {
        PreferenceUtils.setPreferences("BOOK_VIEW_TOP_LUCKY_PRIZE_ENTER_GUIDE", true);
    }

    /**
     * Returns true only when switch "52" is on and the registration time is later than a cutoff.
     * The cutoff is the old-user start time when that is positive and earlier than the new start
     * time; otherwise it is the new start time. Example: new 2000, old-user 1000, registered 1500,
     * switch on gives 1500 > 1000, so true. With old-user 0, the check is 1500 > 2000, so false.
     */
    public static boolean useNewLuckyPrize() {
        CommonLogData commonLogData = CommonDataCenter.getInstance().getCommonData();
        if (commonLogData == null) {
            return false;
        }
        long registTime = commonLogData.registryTime;
        long newLuckyPrizeStartTime = SpecialLuckyPrizeConfig.getInstance().getNewLuckyPrizeStartTime();
        // A zero time counts as unset, and no cutoff can be applied.
        if (newLuckyPrizeStartTime == 0 || registTime == 0) {
            return false;
        }
        //获得老用户兼容单双次福利时间
        long oldUserNewLuckyPrizeStartTime = SpecialLuckyPrizeConfig.getInstance().getOldUserNewLuckyPrizeStartTime();
        boolean experimentSwitch = ExperimentManager.getInstance().getExperimentSwitch("52");
        // When the old-user time is valid, this branch decides alone and never falls through to
        // the later cutoff.
        if (oldUserNewLuckyPrizeStartTime > 0 && oldUserNewLuckyPrizeStartTime < newLuckyPrizeStartTime) {
            if (experimentSwitch && registTime > oldUserNewLuckyPrizeStartTime) {
                return true;
            }
            return false;
        }
        //register time is later than lucky prize setting time
        if (experimentSwitch && registTime > newLuckyPrizeStartTime) {
            return true;
        }
        return false;
    }

    /**
     * Clears the flag that firstEnterAndFinish reads; that flag reads true until this runs.
     */
    public void changeEnterSingleLuckyPrizeStatus() {
        PreferenceUtils.setPreferences("NEW_SINGLE_LUCKY_PRIZE_FIRST_ENTER", false);
    }

    /**
     * Re-requests every failed id. A retry that fails again does not add a second entry, because
     * fail skips ids already present.
     */
    public void checkFailTaskIdList() {
        if (failTaskIds.isEmpty()) {
            return;
        }
        for (Integer taskId : failTaskIds) {
            LuckyPrizeEventReporter.newSingleOrDoubleTaskRequestEvent(String.valueOf(taskId), "TASK_RETRY");
            requestLuckyPrizeTask(taskId);
        }
    }

    public void checkNewLuckyPrize(boolean event) {
        checkNewLuckyPrize(event, INVAILED_LUCKY_PRIZE_TASK_ID);
    }

    /**
     * With event true both tasks are refreshed and taskID is ignored; with false only taskID is
     * refreshed, and nothing happens for the sentinel.
     */
    public void checkNewLuckyPrize(boolean event, int taskID) {
        if (event) {
            requestLuckyPrizeTask(NEW_SINGLE_LUCKY_PRIZE_TASK_ID);
            requestLuckyPrizeTask(NEW_DOUBLE_LUCKY_PRIZE_TASK_ID);
        } else {
            if (taskID == INVAILED_LUCKY_PRIZE_TASK_ID) {
                return;
            }
            requestLuckyPrizeTask(taskID);
        }
    }

    public boolean firstEnterAndFinish() {
        return PreferenceUtils.getPreferences("NEW_SINGLE_LUCKY_PRIZE_FIRST_ENTER", true);
    }

    /**
     * Returns a boxed value, null when no model is cached or it has no user status, so callers
     * must check before unboxing.
     */
    public Integer getFinishTime(int taskId) {
        TaskStatusModel statusModel = getLuckyPrizeTaskModel(taskId);
        if (statusModel == null) {
            return null;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = statusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return null;
        }
        return userTaskStatus.getFinishTimes();
    }

    public TaskStatusModel getLuckyPrizeTaskModel(int taskID) {
        return taskStatusModels.get(taskID);
    }

    /**
     * True only when all three times are non-zero and registration lies strictly between the
     * old-user start and the new start. Example: old-user 1000, new 2000, registered 1500 gives
     * true; registered 2000 gives false.
     */
    public boolean isOldUserForNewLuckyPrize() {
        CommonLogData commonLogData = CommonDataCenter.getInstance().getCommonData();
        if (commonLogData == null) {
            return false;
        }
        long registTime = commonLogData.registryTime;
        long newLuckyPrizeStartTime = SpecialLuckyPrizeConfig.getInstance().getNewLuckyPrizeStartTime();
        long oldUserNewLuckyPrizeStartTime = SpecialLuckyPrizeConfig.getInstance().getOldUserNewLuckyPrizeStartTime();
        if (newLuckyPrizeStartTime == 0 || registTime == 0 || oldUserNewLuckyPrizeStartTime == 0) {
            return false;
        }
        if (registTime > oldUserNewLuckyPrizeStartTime && registTime < newLuckyPrizeStartTime) {
            return true;
        }
        return false;
    }

    /**
     * The guide shows while finishes are below the configured guide count, lowered to the task's
     * max limit. Example: guide 5, max 3 caps it at 3; finished 2 gives true, finished 3 gives
     * false. No cached model gives false.
     */
    public boolean showNewDoubleLuckyPrizeGuide() {
        int doubleLuckyPrizeGuideCount = SpecialLuckyPrizeConfig.getInstance().getDoubleLuckyPrizeGuideCount();
        TaskStatusModel statusModel = getLuckyPrizeTaskModel(NEW_DOUBLE_LUCKY_PRIZE_TASK_ID);
        if (statusModel == null) {
            return false;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = statusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return false;
        }
        int finishTimes = userTaskStatus.getFinishTimes();
        int maxLimit = userTaskStatus.getMaxLimit();
        if (doubleLuckyPrizeGuideCount > maxLimit) {
            doubleLuckyPrizeGuideCount = maxLimit;
        }
        if (finishTimes < doubleLuckyPrizeGuideCount) {
            return true;
        }
        return false;
    }

    /**
     * Old users go straight to the list even when the single or double task is showable. Otherwise
     * single comes before double, and an unknown flag counts as false. The three view and finish
     * flags are used only by the ad list activity path.
     */
    public void showNewLuckyPrize(FragmentActivity fragmentActivity, String openSource, boolean canShowClose, boolean canHideStartView, boolean canHideBackView, boolean isTaskFinish) {
        if (useNewLuckyPrize()) {
            if (this.isOldUserForNewLuckyPrize()) {
                LuckyPrizeEventReporter.newLuckyPrizeDisplayOrder("LuckyPrizeList");
                NewLuckyPrizeFragment fragment = NewLuckyPrizeFragment.getInstance(openSource, canShowClose);
                fragment.show(fragmentActivity.getSupportFragmentManager(), "");
                return;
            }
            Boolean showNewSingleLuckyPrize = taskShowStatus.get(LuckyPrizeManager.NEW_SINGLE_LUCKY_PRIZE_TASK_ID);
            if (showNewSingleLuckyPrize != null && showNewSingleLuckyPrize) {
                LuckyPrizeEventReporter.newLuckyPrizeDisplayOrder("singleLuckyPrize");
                NewSingleLuckyPrizeFragment singleP = NewSingleLuckyPrizeFragment.getInstance(openSource, canShowClose);
                singleP.show(fragmentActivity.getSupportFragmentManager(), "");
            } else {
                Boolean showNewDoubleLuckyPrize = taskShowStatus.get(LuckyPrizeManager.NEW_DOUBLE_LUCKY_PRIZE_TASK_ID);
                if (showNewDoubleLuckyPrize != null && showNewDoubleLuckyPrize) {
                    LuckyPrizeEventReporter.newLuckyPrizeDisplayOrder("doubleLuckyPrize");
                    NewDoubleLuckyPrizeFragment doubleP = NewDoubleLuckyPrizeFragment.getInstance(openSource, canShowClose);
                    doubleP.show(fragmentActivity.getSupportFragmentManager(), "");
                } else {
                    LuckyPrizeEventReporter.newLuckyPrizeDisplayOrder("LuckyPrizeList");
                    NewLuckyPrizeFragment fragment = NewLuckyPrizeFragment.getInstance(openSource, canShowClose);
                    fragment.show(fragmentActivity.getSupportFragmentManager(), "");
                }
            }
        } else {
            // Opens the ad list activity with fixed false and empty-string values in the other
            // arguments.
            NavigationUtils.startAdListActivity(fragmentActivity, canShowClose, canHideStartView, canHideBackView, false, isTaskFinish, false, "", openSource);
        }
    }

    /**
     * Same capping rule as showNewDoubleLuckyPrizeGuide, using the single task's model and its
     * configured guide count.
     */
    public boolean showNewSingleLuckyPrizeGuide() {
        int singleLuckyPrizeGuideCount = SpecialLuckyPrizeConfig.getInstance().getSingleLuckyPrizeGuideCount();
        TaskStatusModel statusModel = getLuckyPrizeTaskModel(NEW_SINGLE_LUCKY_PRIZE_TASK_ID);
        if (statusModel == null) {
            return false;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = statusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return false;
        }
        int finishTimes = userTaskStatus.getFinishTimes();
        int maxLimit = userTaskStatus.getMaxLimit();
        if (singleLuckyPrizeGuideCount > maxLimit) {
            singleLuckyPrizeGuideCount = maxLimit;
        }
        if (finishTimes < singleLuckyPrizeGuideCount) {
            return true;
        }
        return false;
    }

    /**
     * Here the show flag comes from remainTimes > 0, while a request result compares finishTimes
     * with maxLimit. The counts are copied into the cached model only if one exists with a user
     * status; no model is created here.
     */
    public void updateTaskStatus(int taskID, TaskFinishInfo taskFinishInfo) {
        if (taskFinishInfo == null) { return; }
        int finishTimes = taskFinishInfo.finishTimes;
        int maxTimes = taskFinishInfo.maxLimit;

        if (taskFinishInfo.remainTimes > 0) {
            taskShowStatus.put(taskID, true);
        } else {
            taskShowStatus.put(taskID, false);
        }
        TaskStatusModel statusModel = taskStatusModels.get(taskID);
        if (statusModel != null) {
            if (statusModel.getUserTaskStatus() != null) {
                TaskStatusModel.UserTaskStatus userTaskStatus = statusModel.getUserTaskStatus();
                userTaskStatus.setFinishTimes(finishTimes);
                userTaskStatus.setMaxLimit(maxTimes);
            }
            // Stores the same object again; its fields were already changed in place.
            taskStatusModels.put(taskID, statusModel);
        }
    }

    private void removeFailTaskId(int taskId) {
        if (failTaskIds.isEmpty()) {
            return;
        }
        // Integer.valueOf makes this remove the matching value, not the element at index taskId.
        failTaskIds.remove(Integer.valueOf(taskId));
    }

    /**
     * Reports REQUEST, then handles the result in the callback. A null success marks the task
     * hidden and reports ERROR. It returns before removeFailTaskId, so an id that is already
     * listed stays there for the next retry.
     */
    private void requestLuckyPrizeTask(final int taskId) {
        LuckyPrizeEventReporter.newSingleOrDoubleTaskRequestEvent(String.valueOf(taskId), "REQUEST");
        new TaskStatusRequest(taskId, new RequestCallback() {
            @Override
            public void success(Object object) {
                if (object == null) {
                    updateTaskShowStatus(taskId, null);
                    LuckyPrizeEventReporter.newSingleOrDoubleTaskRequestEvent(String.valueOf(taskId), "ERROR");
                    return;
                }
                TaskStatusModel statusModel = (TaskStatusModel) object;
                // The model is cached and the id is cleared from the fail list before the show
                // flag is worked out from the same model.
                taskStatusModels.put(taskId, statusModel);
                removeFailTaskId(taskId);
                updateTaskShowStatus(taskId, statusModel);
                LuckyPrizeEventReporter.newSingleOrDoubleTaskRequestEvent(String.valueOf(taskId), "SERVER_SUCCESS");
            }

            @Override
            public void fail(String errorMsg) {
                LuckyPrizeEventReporter.newSingleOrDoubleTaskRequestEvent(String.valueOf(taskId), "SERVER_FAIL");
                // Autoboxed contains check, so the same id is never queued twice.
                if (failTaskIds.contains(taskId)) {
                    return;
                }
                failTaskIds.add(taskId);
            }
        });
    }

    /**
     * A task can be shown only while finishTimes < maxLimit. Example: 2 of 3 gives true, 3 of 3
     * gives false. A null model or a missing user status gives false.
     */
    private void updateTaskShowStatus(int taskID, TaskStatusModel taskStatusModel) {
        if (taskStatusModel == null) {
            taskShowStatus.put(taskID, false);
            return;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            taskShowStatus.put(taskID, false);
            return;
        }
        int finishTimes = userTaskStatus.getFinishTimes();
        int maxTimes = userTaskStatus.getMaxLimit();
        if (finishTimes < maxTimes) {
            taskShowStatus.put(taskID, true);
        } else {
            taskShowStatus.put(taskID, false);
        }
    }
}
