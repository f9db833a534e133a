package com.welvodor.breader.commonlib.bus;

/**
 * 描述：悬浮球广告出现
 */
public class FloatingOuccerEvent {
}
