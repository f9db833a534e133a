/*
 * Picks and completes video reward tasks, meaning tasks with subType 5, from the chapter task list
 * held by ReadRewardHelper. getNextVideoRewardTask re-inits that list when the date changes
 * between calls, then returns the first incomplete video task and reports a show event.
 * updateVideoRewardTaskToComplete marks a task complete locally before completeServerTask tells
 * the server. If the server call fails, the flag is set back to false so the task can be offered
 * again.
 */
package com.welvodor.breader.commonlib.utils;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.TaskFinishRequest;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.model.readMotivation.ChapterTaskListModel;
import com.welvodor.breader.commonlib.model.readMotivation.ExtraResultModel;

import java.util.HashMap;
import java.util.Iterator;

/**
 *  视频奖励任务逻辑:
 *  日期变化时重新拉取任务列表，取未完成的视频奖励任务
 */
public class VideoRewardTaskManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static VideoRewardTaskManager instance = null;
    /**
     * Date seen on the previous getNextVideoRewardTask call. It is empty until the first call, so
     * the first call never triggers a reload.
     */
    private String currentDateStr="";

    private VideoRewardTaskManager() {
    }

    public static VideoRewardTaskManager getInstance() {
        if (instance == null) {
            synchronized (VideoRewardTaskManager.class) {
                if (instance == null) {
                    instance =
                            new VideoRewardTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     *  完成收益任务,发放奖励
     */
    public void completeServerTask(int taskId, int rewardNum){
        // Both callbacks capture taskId and rewardNum from this call: success only reports an
        // event, and fail undoes the local completion mark.
        new TaskFinishRequest(taskId, new RequestCallback() {
            @Override
            public void success(Object data) {
               HashMap<String,String> map = new HashMap<>();
               map.put("taskId",String.valueOf(taskId));
               map.put("rewardNum", String.valueOf(rewardNum));
                EventReporter.onEvent(AppContextHolder.globalContext,"VIDEO_TASK_REWWARD_COMPLETE",map);
            }

            @Override
            public void fail(String errMsg) {
                try {
                    ChapterTaskListModel taskListModel = ReadRewardHelper.getInstance().getChapterTaskList();
                    if (taskListModel != null && taskListModel.taskVOS != null) {
                        for (ChapterTaskListModel.TaskVOS model : taskListModel.taskVOS) {
                            // Only video tasks with this id are reset; exceptions while reading
                            // the list are ignored.
                            if (model.subType == 5 && model.id == taskId) {
                                model.isCompleted = false;
                            }
                        }
                    }
                } catch (Exception e) {}
            }
        });
    }


    /**
     *   获取任务需观看的秒数
     */
    public int getCurrentTaskNeedPlaySeconds(ChapterTaskListModel.TaskVOS model){
        // Returns needPlaySeconds from the task's extraResult JSON, or 0 when the model, the
        // parsed result or its finishCondition is null.
        if(model != null){
            ExtraResultModel extraResultModel = AppGsonUtils.GsonToBean(model.extraResult, ExtraResultModel.class);
            if(extraResultModel != null && extraResultModel.finishCondition!=null){
               return extraResultModel.finishCondition.needPlaySeconds;
            }
        }
        return 0;
    }


    /**
     * 视频奖励任务,取第一个未完成的任务
     */
    public ChapterTaskListModel.TaskVOS getNextVideoRewardTask(){
        try {
            //取到服务端任务列表
            ChapterTaskListModel taskListModel = null;
            // This local shadows the field, and the field still holds the previous date until it
            // is updated below.
            String currentDateStr = AppCommonUtils.getCurrentDate();
            // Reloads only when a previous date exists and differs; for example, yesterday's
            // stored date against today's.
            if(!TextUtils.isEmpty(this.currentDateStr) && !this.currentDateStr.equals(currentDateStr)){
                ReadRewardHelper.getInstance().initReadTaskList();
            }
            this.currentDateStr = currentDateStr;
            taskListModel = ReadRewardHelper.getInstance().getChapterTaskList();
            if (taskListModel == null || taskListModel.taskVOS == null || taskListModel.userInfoBO == null) {
                return null;
            }

            // Returns the first match in list order and reports a show event each time. A failure
            // while reporting does not stop the task from being returned.
            for(ChapterTaskListModel.TaskVOS task: taskListModel.taskVOS){
                if(task.subType == 5 && !task.isCompleted){
                    try {
                        HashMap<String,String> map = new HashMap<>();
                        map.put("taskId",String.valueOf(task.id));
                        map.put("rewardNum", String.valueOf(task.rewardNum));
                        EventReporter.onEvent(AppContextHolder.globalContext,"VIDEO_TASK_REWWARD_SHOW",map);
                    }catch (Exception e1){}
                    return task;
                }
            }
        }catch (Exception e){}
        // Reached when there is no list, no incomplete video task, or any exception.
        return null;
    }

    /**
     * 视频奖励点击领取时，将任务置为完成并通知服务端
     */
    public void updateVideoRewardTaskToComplete(int id){
        try {
            //取到服务端任务列表
            ChapterTaskListModel taskListModel = ReadRewardHelper.getInstance().getChapterTaskList();
            if (taskListModel == null || taskListModel.taskVOS == null || taskListModel.userInfoBO == null) {
                return;
            }
            // Only an incomplete video task with this id is changed, so a repeated call for an
            // already completed task sends nothing to the server.
            for(ChapterTaskListModel.TaskVOS model :taskListModel.taskVOS){
                if(model.subType == 5 && !model.isCompleted){
                    if(model.id == id){
                        model.isCompleted = true;
                        completeServerTask(id, model.rewardNum);
                        break;
                    }
                }
            }
        }catch (Exception e){}


    }
}
