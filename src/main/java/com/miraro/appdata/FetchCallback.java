package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * Receives the outcome of one ad fetch: the ad, or an error.
 */
public interface FetchCallback {

    /**
     *  成功回调
     * @param mCachedAds 广告数据模型
     */
    void onFetchSuccess(CachedNativeAd mCachedAds);

    /**
     * 失败回调
     * @param errorCode
     * @param errMsg
     */
    void onFetchFail(int errorCode, Object errMsg);
}
