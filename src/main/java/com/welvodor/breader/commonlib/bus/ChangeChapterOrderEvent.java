package com.welvodor.breader.commonlib.bus;

/**
 * 描述：修改章节排序
 */
public class ChangeChapterOrderEvent {
}
