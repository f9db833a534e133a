package com.welvodor.breader.commonlib.bus;

/**
 * 描述：App配置读取完成事件
 */
public class AppConfigArrivedEvent {
}
