package com.welvodor.breader.commonlib.bus;

import com.miraro.appdata.yz;

/**
 * 描述：横屏原生广告
 */
public class ZKLandScopeEvent {

    private yz zkNativeAd;

    /**
     * Returns null until setZkNativeAd is called.
     */
    public yz getZkNativeAd() {
        return zkNativeAd;
    }

    public void setZkNativeAd(yz zkNativeAd) {
        this.zkNativeAd = zkNativeAd;
    }
}
