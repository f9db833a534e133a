package com.welvodor.breader.commonlib.bus;

/**
 * 描述：章首广告
 */
public class ChapterHeadAdEvent {
}
