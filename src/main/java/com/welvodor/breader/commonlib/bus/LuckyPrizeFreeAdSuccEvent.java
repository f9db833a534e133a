package com.welvodor.breader.commonlib.bus;

/**
 * 描述：悬浮球免广生效
 * */
public class LuckyPrizeFreeAdSuccEvent {
}
