package com.welvodor.breader.commonlib.bus;

/**
 * 描述：打开日历事件
 */
public class OpenCalendarEvent {
}
