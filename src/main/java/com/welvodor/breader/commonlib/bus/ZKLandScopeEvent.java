/*
 * Landscape native-ad message wrapping one NativeAdInfo, which is null until setZkNativeAd assigns
 * it; the getter returns that same reference.
 */
package com.welvodor.breader.commonlib.bus;

import com.miraro.appdata.NativeAdInfo;

/**
 * 描述：横屏原生广告
 */
public class ZKLandScopeEvent {

    private NativeAdInfo zkNativeAd;

    public NativeAdInfo getZkNativeAd() {
        return zkNativeAd;
    }

    public void setZkNativeAd(NativeAdInfo zkNativeAd) {
        this.zkNativeAd = zkNativeAd;
    }
}
