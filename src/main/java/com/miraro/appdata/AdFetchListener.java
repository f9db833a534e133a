package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * Callback for one ad fetch. A failure carries the traceId, a message and the ad position item
 * that failed.
 */
public interface AdFetchListener {
    /**
     * 获取失败
     *
     * @param msg 错误消息
     */
    void onFetchFail(int traceId, String msg, AdConfigModel.AdPosItem failOfAdPosItem);

    /**
     * 获取成功
     *
     * @param ad the fetched ad
     */
    void onFetchSucc(CachedNativeAd ad);
}
