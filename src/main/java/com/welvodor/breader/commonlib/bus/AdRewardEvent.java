package com.welvodor.breader.commonlib.bus;

/**
 * 描述：激励视频广告播放成功
 */
public class AdRewardEvent {
}
