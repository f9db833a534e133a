package com.welvodor.breader.commonlib.bus;

/**
 * 描述：红包雨关闭
 */
public class LuckyPrizeCloseEvent {
}
