package com.miraro.appdata;

import android.content.Context;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.HttpHelper;

import anetwork.channel.cookie.CookieManager;

import java.util.List;
import java.util.Map;

/**
 * The request tasks' cookies, kept by the network SDK's CookieManager (the WebView's cookie
 * store). While a cookie is watched (cookieMonitor), each Set-Cookie is checked for it
 * (CookieSaveTask) and each request's cookies are checked for its absence (CookieMissReporter).
 */
class MonitoredCookieManager {
    static volatile CookieMonitor cookieMonitor;

    static String getCookie(String url) {
        String cookie = CookieManager.getCookie(url);
        if (cookieMonitor != null) {
            ThreadPoolExecutorFactory.submitBackupTask(new CookieMissReporter(url, cookie));
        }
        return cookie;
    }

    static void setCookie(String url, Map<String, List<String>> headers) {
        CookieManager.setCookie(url, headers);
        List<String> setCookies = HttpHelper.getHeaderFieldByKey(headers, "Set-Cookie");
        if (cookieMonitor != null && setCookies != null) {
            for (String setCookie : setCookies) {
                ThreadPoolExecutorFactory.submitBackupTask(new CookieSaveTask(setCookie));
            }
        }
    }

    /**
     * The watched cookie: its name and domain, and what the last Set-Cookie carrying it said.
     */
    static class CookieMonitor {
        String cookieName;
        String domain;
        String cookieText;
        String setCookie;

        /** Stores the last sighting of the watched cookie in the app's preferences. */
        void commit() {
            Context context = GlobalAppRuntimeInfo.getContext();
            if (context == null) {
                return;
            }
            context.getSharedPreferences("anet_cookie_monitor", Context.MODE_PRIVATE).edit()
                    .putString("cookieName", cookieName)
                    .putString("domain", domain)
                    .putString("cookieText", cookieText)
                    .putString("setCookie", setCookie)
                    .apply();
        }
    }
}
