/*
 * Tracks read-incentive task events. The trigger and completion methods fill the same fields and
 * differ only in event name: each sets the task id, reward count, registration days and a fixed
 * page name, then calls the inherited track().
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class ReadExcitationEvent extends BKBaseEvent {

    /**
     * 任务id
     **/
    @Expose
    @SerializedName("lw_task_id")
    private String taskId;

    /**
     * 奖励数量
     * **/
    @Expose
    @SerializedName("lw_reward_num")
    private int rewardNum;

    /**
     * 注册天数
     * **/
    @Expose
    @SerializedName("lw_register_days")
    private int registerDays;


    /**
     * The event name is supplied by the two static methods, which pass TriggerReadExcitationTask
     * or CompleteReadExcitationTask.
     */
    protected ReadExcitationEvent(String eventName) {
        super(eventName);
    }

    /**
     * 阅读激励任务触发
     **/
    public static void trackTriggerReadExcitationTaskEvent(String task_id,int reward_num,int register_days) {
        // Marks the trigger step; the completion method below mirrors it with
        // CompleteReadExcitationTask.
        ReadExcitationEvent event = new ReadExcitationEvent("TriggerReadExcitationTask");
        event.taskId = task_id;
        event.rewardNum = reward_num;
        event.registerDays = register_days;
        // pageName is fixed to the same literal in both methods, so these events are always tied
        // to one page.
        event.pageName = "阅读页面";
        event.track();
    }
    /**
     * 阅读激励任务完成
     * *
     */
    public static void trackCompleteReadExcitationTaskEvent(String task_id,int reward_num,int register_days) {
        // Same field values and order as the trigger method; only the event name differs.
        ReadExcitationEvent event = new ReadExcitationEvent("CompleteReadExcitationTask");
        event.taskId = task_id;
        event.rewardNum = reward_num;
        event.registerDays = register_days;
        event.pageName = "阅读页面";
        event.track();
    }
}
