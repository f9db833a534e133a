package com.welvodor.breader.commonlib.bus;

/**
 * 描述：跳入书架
 */
public class GoToBookShelfEvent {
}
