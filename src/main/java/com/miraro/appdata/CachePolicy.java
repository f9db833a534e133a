package com.miraro.appdata;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;

/**
 * How one request combines its cached answer with the network: the cache entry to use, the
 * blocking and the callback ways to run, and the outcome hooks.
 */
public interface CachePolicy<T> {
    void onSuccess(Response<T> success);

    void onError(Response<T> error);

    /** The usable cached entry for the request, or null. */
    CacheEntity<T> prepareCache();

    /**
     * Blocks the calling thread until the answer or the error is in.
     */
    Response<T> requestSync(CacheEntity<T> cacheEntity);

    /**
     * Reports the outcome through callback instead of returning it.
     */
    void requestAsync(CacheEntity<T> cacheEntity, OkGoCallback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();
}
