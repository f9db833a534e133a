package com.welvodor.breader.commonlib.bus;

/**
 * 描述：开通列表免广
 */
public class AdListOpenPermissionEvent {
}
