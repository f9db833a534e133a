/*
 * Copies the app version, session id, visitor id and an encoded client value into WebView cookies
 * for two domains, so pages loaded from them receive these values. syncCookie reads each value
 * and, when it is present, calls setDomainCookie once per domain. setDomainCookie writes one
 * name=value pair through the shared CookieManager and then persists it.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.miraro.appdata.BytesEncoder;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.external.UserManager;

public class CookieSyncHelper {
    /**
     * 为指定域名写入一条 cookie 并同步
     *
     * @param host  cookie 所属域名
     * @param key   cookie 名
     * @param value cookie 值
     */
    private static void setDomainCookie(String host, String key, String value) {
        // The sync manager is created first because the pre-Lollipop branch below calls
        // CookieSyncManager.getInstance, which needs createInstance to have run.
        CookieSyncManager.createInstance(com.melrevia.common.AppContextHolder.globalContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.getCookie(host);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(host, key +"="+ value);
        // Below API 21, cookies are persisted through CookieSyncManager.sync; from Lollipop on,
        // CookieManager.flush does it directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    public static void syncCookie() {
        String sessionId = UserManager.getSession();
        String version = AppConfig.getVersion();
        // A null or empty value is skipped, so any cookie already stored under that name keeps its
        // old value.
        if (!TextUtils.isEmpty(version)) {
            setDomainCookie(".site-one.example", "version", version);
            setDomainCookie(".site-two.example", "version", version);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            setDomainCookie(".site-one.example", "sessionid", sessionId);
            setDomainCookie(".site-two.example", "sessionid", sessionId);
        }
        String vid = UserManager.getVisitorId();
        if (!TextUtils.isEmpty(vid)) {
            setDomainCookie(".site-one.example", "vId", vid);
            setDomainCookie(".site-two.example", "vId", vid);
        }

        // xclient is written only when a visitor id exists and the client value is non-empty; its
        // bytes use the platform default charset and are encoded again for each domain.
        if (!TextUtils.isEmpty(vid)) {
            String xClient = CommonRequest.getXClient();
            if (!TextUtils.isEmpty(xClient)) {
                setDomainCookie(".site-one.example", "xclient", new String(BytesEncoder.encode(xClient.getBytes())));
                setDomainCookie(".site-two.example", "xclient", new String(BytesEncoder.encode(xClient.getBytes())));
            }
        }
    }
}
