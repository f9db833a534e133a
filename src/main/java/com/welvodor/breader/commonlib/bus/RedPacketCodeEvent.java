package com.welvodor.breader.commonlib.bus;

/**
 * 描述：红包码事件
 */
public class RedPacketCodeEvent {
}
