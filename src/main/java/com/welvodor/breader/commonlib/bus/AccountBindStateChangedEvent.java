package com.welvodor.breader.commonlib.bus;

/**
 * 绑定状态改变
 */
public class AccountBindStateChangedEvent {
}
