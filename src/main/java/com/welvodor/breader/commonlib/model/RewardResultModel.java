package com.welvodor.breader.commonlib.model;

/**
 * status reads 0, the other-error value, when the response lacks it, so a missing status counts as
 * failure.
 */
public class RewardResultModel {
    /**
     * 头部提示文字
     */
    public String title;
    /**
     * 本次领取阅币
     */
    public int coin;
    /** 消耗书币的阅币数 */
    public int count;

    /** 警告文案提醒（红色字体） */
    public String subtitle;
    /** 状态码 1：成功 2：要清除缓存 0:其他错误 */
    public int status;
}
