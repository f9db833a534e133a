// Stand-in for the OkGo HTTP library's CacheMode (not served by any registry).
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
