package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;

/**
 * The address the payment plugin's requests go to, on the app's configured host.
 */
final class UrlProvider {
    private static final String PATH = "/api/pay/ipaynow";

    private UrlProvider() {
    }

    static String getUrl() {
        // The address is rebuilt on every call and is not cached here.
        return AppConfig.getApiHost() + PATH;
    }
}
