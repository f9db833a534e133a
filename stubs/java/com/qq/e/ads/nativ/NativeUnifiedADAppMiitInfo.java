// Stand-in for the Tencent GDT ad SDK interface NativeUnifiedADAppMiitInfo (not served by any registry): the app details of a
// download ad.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    long getPackageSizeBytes();

    String getPermissionsUrl();

    String getPrivacyAgreement();
}
