package com.miraro.appdata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie store kept in memory per host and written to SharedPreferences, so cookies outlive the
 * process. A cookie is stored under its name and domain; expired cookies are dropped on load.
 */
public class PrefsCookieStore implements CookieStore {
    private static final String PREFS_NAME = "okgo_cookie";
    private static final String HOST_PREFIX = "host_";
    /**
     * Each cookie is written as a Cookie.toString() line ending in a newline. The trailing
     * separator leaves an empty last line, which is skipped on load.
     */
    private static final String SEPARATOR = "\n";

    private final SharedPreferences prefs;
    /**
     * Only the synchronized methods touch this map after the constructor has filled it.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PrefsCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Other keys in the file, and values that are not strings, are ignored.
            if (!entry.getKey().startsWith(HOST_PREFIX) || !(entry.getValue() instanceof String)) {
                continue;
            }
            String host = entry.getKey().substring(HOST_PREFIX.length());
            // Only the host is stored, so lines are parsed again against an http URL for it. A
            // line Cookie.parse rejects gives null and is skipped.
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (String line : ((String) entry.getValue()).split(SEPARATOR)) {
                Cookie cookie = line.isEmpty() ? null : Cookie.parse(url, line);
                if (cookie != null) {
                    hostCookies.put(key(cookie), cookie);
                }
            }
            cookies.put(host, hostCookies);
        }
    }

    private static String key(Cookie cookie) {
        // Path is not part of the key, so cookies with the same name and domain but different
        // paths replace each other.
        return cookie.name() + "@" + cookie.domain();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : newCookies) {
            // An already expired cookie deletes the stored cookie with that key instead of being
            // stored.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                hostCookies.remove(key(cookie));
            } else {
                hostCookies.put(key(cookie), cookie);
            }
        }
        // The whole host entry is rewritten on every save.
        persist(url.host(), hostCookies);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // Lookup uses the exact host, so cookies saved under another host are never returned here.
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        boolean changed = false;
        Iterator<Cookie> iterator = hostCookies.values().iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            // Expired cookies are pruned while reading, and the file is rewritten only if any were
            // removed.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                iterator.remove();
                changed = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (changed) {
            persist(url.host(), hostCookies);
        }
        return result;
    }

    private void persist(String host, Map<String, Cookie> hostCookies) {
        StringBuilder value = new StringBuilder();
        for (Cookie cookie : hostCookies.values()) {
            // Session cookies stay in memory only.
            if (cookie.persistent()) {
                value.append(cookie.toString()).append(SEPARATOR);
            }
        }
        // apply() writes in the background, and callers are not told if it fails.
        prefs.edit().putString(HOST_PREFIX + host, value.toString()).apply();
    }
}
