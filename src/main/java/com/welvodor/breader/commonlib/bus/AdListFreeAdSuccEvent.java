package com.welvodor.breader.commonlib.bus;

/**
 * 描述：列表免广生效
 */
public class AdListFreeAdSuccEvent {
}
