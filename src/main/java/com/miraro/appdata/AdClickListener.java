package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * Told when a cached native ad is clicked.
 */
public interface AdClickListener {
    void onClick(CachedNativeAd nativeAd);
}
