package com.welvodor.breader.commonlib.bus;

/**
 * 描述：书架引导
 */
public class BookShelfGuideEvent {
}
