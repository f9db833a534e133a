package com.welvodor.breader.commonlib.bus;

/**
 * 描述：碎片中心 读任务，任务刷新，借助于该事件完成
 */
public class DebrisCenterReadTaskEvent {
}
