package com.welvodor.breader.commonlib.bus;

/**
 * 描述：新手任务完成
 */
public class NewUserTaskFinishEvent {
}
