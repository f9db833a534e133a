package com.miraro.appdata;

import android.text.TextUtils;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.CookieMonitorStat;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import java.net.HttpCookie;

final class CookieMissReporter implements Runnable {
    final String cookieHeader;
    final String url;

    CookieMissReporter(String url, String cookieHeader) {
        this.url = url;
        this.cookieHeader = cookieHeader;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Nothing is monitored while cookieMonitor is unset.
        if (CookieManager2.cookieMonitor == null) {
            return;
        }
        try {
            // Reports only when all of these hold: a cookie name is set, the url's host
            // domain-matches, and a non-empty cookie header lacks "name=". An empty header never
            // reports.
            if (!TextUtils.isEmpty(CookieManager2.cookieMonitor.cookieName) && HttpCookie.domainMatches(CookieManager2.cookieMonitor.domain, HttpUrl.parse(this.url).host()) && !TextUtils.isEmpty(this.cookieHeader) && !this.cookieHeader.contains(CookieManager2.cookieMonitor.cookieName + "=")) {
                CookieMonitorStat cookieMonitorStat = new CookieMonitorStat(this.url);
                cookieMonitorStat.cookieName = CookieManager2.cookieMonitor.cookieName;
                cookieMonitorStat.cookieText = CookieManager2.cookieMonitor.cookieText;
                cookieMonitorStat.setCookie = CookieManager2.cookieMonitor.setCookie;
                cookieMonitorStat.missType = 1;
                AppMonitor.getInstance().commitStat(cookieMonitorStat);
            }
        } catch (Exception e) {
            // Any failure is logged and not rethrown.
            ALog.e("anet.CookieManager", "cookieMonitorReport error.", null, e, new Object[0]);
        }
    }
}
