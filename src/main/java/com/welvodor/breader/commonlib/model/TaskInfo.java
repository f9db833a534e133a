package com.welvodor.breader.commonlib.model;

/**
 * rewardType here is an int while TaskFinishInfo.rewardType is a String, so the two cannot be
 * compared directly. Every field reads 0 or null when unset.
 */
public class TaskInfo {
    /** 任务id */
    public int id;
    /** 任务描述 */
    public String description;
    /** 任务图标 */
    public String icon;
    /** 任务名称 */
    public String name;
    /** 按钮文字提示 */
    public String buttonHint;
    /** 任务完成跳转链接 */
    public String scheme;
    /** 完成次数 */
    public int finishTimes;
    /** 最大限制，如每日5次，则最大限制5 */
    public int maxLimit;
    /** 是否完成任务 1-完成 0-未完成 */
    public int isFinish;
    /**
     * 任务类型，如分享任务
     * type=1表示周期新手任务，type=2表示周期活动，type=0表示新人总任务
     *
     */
    public int type;

    public int sub_type;


    /**
     * 0-不可领取 1-可先领取 2-已领取 3-远期任务still可领 （分享任务以外的任务）
     */
    public int rewardStatus;
    /** 任务奖励数量 */
    public int rewardNum;
    /** 任务奖励类型，如金币 */
    public int rewardType;


}
