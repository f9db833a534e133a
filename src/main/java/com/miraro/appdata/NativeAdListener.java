/*
 * Receives a native ad fetch result: an error code and message, or the cached ad.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public interface NativeAdListener {
    void onFetchFail(int errorCode, String errorMsg);

    void onFetchSucc(CachedNativeAd cachedNativeAd);
}
