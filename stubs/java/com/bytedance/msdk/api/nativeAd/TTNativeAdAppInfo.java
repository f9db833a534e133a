// Stand-in for the GroMore mediation ad SDK interface TTNativeAdAppInfo (not served by any registry): the app details of a download ad.
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdAppInfo {
    String getAppName();

    String getAuthorName();

    long getPackageSizeBytes();

    String getPermissionsUrl();

    String getPrivacyAgreement();
}
