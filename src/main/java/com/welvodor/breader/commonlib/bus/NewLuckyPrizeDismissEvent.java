package com.welvodor.breader.commonlib.bus;

/**
 * 描述：新手悬浮球消失事件
 * **/
public class NewLuckyPrizeDismissEvent {
}
