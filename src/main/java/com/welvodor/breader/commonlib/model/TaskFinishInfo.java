/*
 * Public-field record of one task's progress and reward, with an optional ExtraData message.
 */
package com.welvodor.breader.commonlib.model;

public class TaskFinishInfo {
    /**
     * 当前奖励数量
     */
    public int rewardNum;
    /** 完成次数 */
    public int finishTimes;
    /** 最大限制，如每日5次，则最大限制5 */
    public int maxLimit;
    /** 剩余完成次数，如每日最大限制5次，目前完成2次，剩余值为3 */
    public int remainTimes;
    /** 是否完成任务 1-完成 0-未完成 */
    public int isFinish;
    /** 任务奖励类型，如金币 */
    public String rewardType;
    /** 扩展数据 */
    public ExtraData extraData;

    /**
     * This is a non-static inner class, so creating one needs an enclosing TaskFinishInfo
     * instance.
     */
    public class ExtraData {
        /** 奖励提示语，在完成任务时展示，不同的任务提示不同 */
        public String rewardMsg;
    }
}
