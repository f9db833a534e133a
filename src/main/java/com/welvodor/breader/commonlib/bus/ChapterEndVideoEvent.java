package com.welvodor.breader.commonlib.bus;

/**
 * 描述：章末视频
 */
public class ChapterEndVideoEvent {
}
