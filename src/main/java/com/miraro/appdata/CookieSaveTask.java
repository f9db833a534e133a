/*
 * A Runnable that, when a cookie monitor is set on MonitoredCookieManager, parses its stored
 * string as cookie header text. It records the first cookie whose name matches the monitor's
 * cookieName into that monitor, then commits the monitor.
 */
package com.miraro.appdata;

import anet.channel.util.ALog;

import java.net.HttpCookie;
import java.util.Iterator;

final class CookieSaveTask implements Runnable {
    final String url;

    CookieSaveTask(String url) {
        this.url = url;
    }

    public void run() {
        if(MonitoredCookieManager.cookieMonitor == null) {
            return;
        }

        try {
            // HttpCookie.parse throws IllegalArgumentException on text it cannot parse; the catch
            // below logs it, and nothing is committed.
            Iterator e = HttpCookie.parse(this.url).iterator();

            // 只记录第一个名称与监控项相同的 cookie
            HttpCookie cookie;
            do {
                // If no cookie has a matching name, the method returns with the monitor unchanged
                // and no commit.
                if(!e.hasNext()) {
                    return;
                }

                cookie = (HttpCookie)e.next();
            } while(!cookie.getName().equals(MonitoredCookieManager.cookieMonitor.cookieName));
            MonitoredCookieManager.cookieMonitor.cookieText = cookie.toString();
            MonitoredCookieManager.cookieMonitor.domain = cookie.getDomain();
            // setCookie receives the whole parsed string, not only the matching cookie.
            MonitoredCookieManager.cookieMonitor.setCookie = this.url;
            MonitoredCookieManager.cookieMonitor.commit();
        } catch (Exception ex) {
            ALog.e("anet.CookieManager", "cookieMonitorSave error.", null, ex, new Object[0]);
        }

    }
}
