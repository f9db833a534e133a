/*
 * Runnable that reports a cookie-miss statistic when a request to the monitored domain carried a
 * cookie header lacking the monitored cookie. All settings come from the shared
 * MonitoredCookieManager.cookieMonitor, read when run() executes, not when the reporter is
 * created.
 */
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
        if (MonitoredCookieManager.cookieMonitor == null) {
            return;
        }
        try {
            // Reports only when the monitored name is set, the URL host domain-matches the
            // monitored domain, and the header is non-empty without the text name followed by =;
            // with name sid, a header a=1; b=2 is reported and sid=x; a=1 is not.
            if (!TextUtils.isEmpty(MonitoredCookieManager.cookieMonitor.cookieName) && HttpCookie.domainMatches(MonitoredCookieManager.cookieMonitor.domain, HttpUrl.parse(this.url).host()) && !TextUtils.isEmpty(this.cookieHeader) && !this.cookieHeader.contains(MonitoredCookieManager.cookieMonitor.cookieName + "=")) {
                CookieMonitorStat cookieMonitorStat = new CookieMonitorStat(this.url);
                cookieMonitorStat.cookieName = MonitoredCookieManager.cookieMonitor.cookieName;
                cookieMonitorStat.cookieText = MonitoredCookieManager.cookieMonitor.cookieText;
                cookieMonitorStat.setCookie = MonitoredCookieManager.cookieMonitor.setCookie;
                cookieMonitorStat.missType = 1;
                AppMonitor.getInstance().commitStat(cookieMonitorStat);
            }
        } catch (Exception e) {
            // Any exception in the checks or the commit is logged and no report is sent.
            ALog.e("anet.CookieManager", "cookieMonitorReport error.", null, e, new Object[0]);
        }
    }
}
