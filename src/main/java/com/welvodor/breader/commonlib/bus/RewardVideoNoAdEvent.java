package com.welvodor.breader.commonlib.bus;

/**
 * 描述：激励视频无广告
 */
public class RewardVideoNoAdEvent {
}
