package com.welvodor.breader.commonlib.bus;

/**
 * 描述：刷新任务
 */

public class RefreshTaskEnent {
}
