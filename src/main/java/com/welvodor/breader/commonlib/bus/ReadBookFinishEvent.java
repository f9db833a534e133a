package com.welvodor.breader.commonlib.bus;

/**
 * 描述：阅读结束，关闭阅读页
 */
public class ReadBookFinishEvent {
}
