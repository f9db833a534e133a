package com.welvodor.breader.commonlib.bus;

/**
 * 描述：账号切换
 */
public class SwitchAccountEvent {
}
