package com.miraro.appdata;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Storage contract for okhttp3 cookies, saved and loaded per HttpUrl.
 */
public interface CookieStore {
    /**
     * 保存cookie
     *
     * @param url     cookie所对应的url
     * @param cookies 要保存的cookie列表
     */
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /**
     * 加载对应url的cookie列表
     *
     * @param url url
     * @return cookie列表
     */
    List<Cookie> loadCookie(HttpUrl url);
}
