package com.welvodor.breader.commonlib.model;

/**
 * Both fields read 0, the unclaimed state, when the response leaves them out.
 */
public class TaskBookViewModel {
    /**
     * 当前阅读书籍领取状态 0未领取、1可领取、2已领取 3领取失败（已领过其他任务）
     */
    public int result ;
    /**
     * 下一本书籍的领取状态 0未领取、1可领取、2已领取 3 领取失败（已领过其他任务）
     */
    public int nextResult;
}
