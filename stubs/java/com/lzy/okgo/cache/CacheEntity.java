// Stand-in for the OkGo HTTP library's CacheEntity (not served by any registry): one cached answer under its key.
package com.lzy.okgo.cache;

public class CacheEntity<T> {
    private String key;
    private long localExpire;
    private T data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getLocalExpire() {
        return localExpire;
    }

    public void setLocalExpire(long localExpire) {
        this.localExpire = localExpire;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** True once cacheTime millis (negative: never) have passed since the entry was stored. */
    public boolean checkExpire(long cacheTime, long now) {
        return cacheTime >= 0 && localExpire + cacheTime < now;
    }
}
