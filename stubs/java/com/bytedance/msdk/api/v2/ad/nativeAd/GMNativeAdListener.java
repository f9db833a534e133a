// Stand-in for the GroMore mediation ad SDK interface GMNativeAdListener (not served by any registry).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
