/*
 * Plain holder of an on/off switch, an int status code and two long times.
 */
package com.welvodor.breader.commonlib.model.newuser;

public class ValidModel {
    // 是否开启
    public boolean enable;
    // 新手任务状态
    public int taskStatus;

    // 新手任务截止时间
    public long taskEndTime;
    // 用户注册时间
    public long registrationDate;
}
