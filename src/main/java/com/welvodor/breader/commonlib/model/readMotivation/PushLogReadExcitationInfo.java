/*
 * Holds the data for one triggered reading-incentive event: user id, task id, trigger type, and
 * reward type and amount.
 */
package com.welvodor.breader.commonlib.model.readMotivation;

public class PushLogReadExcitationInfo {
    public long userId;
    public int id;
    public int trigger;//任务触发类型
    public int rewardType;
    public int rewardNum;
}
