package com.welvodor.breader.commonlib.bus;

/**
 * 描述：阅读页关闭信号
 */
public class BookViewCloseSignalEvent {
}
