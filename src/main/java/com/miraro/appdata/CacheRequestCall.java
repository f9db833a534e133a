/*
 * Wraps an OkGo request in a call that chooses a cache policy once, at construction, from the
 * request's cache mode or from a custom policy attached to the request. Every execute, cancel and
 * status query is then forwarded to that policy, and both execute paths ask it to prepare the
 * cache entry before handing that entry to the synchronous or asynchronous request.
 */
package com.miraro.appdata;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class CacheRequestCall<T> implements RequestCall<T> {
    private Request<T, ? extends Request> request;
    private CachePolicy<T> policy = null;

    public CacheRequestCall(Request<T, ? extends Request> request) {
        this.request = request;
        this.policy = createPolicy();
    }

    /**
     * Sets the field as well as returning it. A policy set on the request replaces whichever one
     * the switch chose, and a mode with no matching case leaves policy null unless such a custom
     * policy exists.
     */
    private CachePolicy<T> createPolicy() {
        switch (request.getCacheMode()) {
            case DEFAULT:
                policy = new CacheFallbackRequest<>(request);
                break;
            case NO_CACHE:
                policy = new NoCachePolicy<>(request);
                break;
            case IF_NONE_CACHE_REQUEST:
                policy = new AsyncCacheCallback<>(request);
                break;
            case FIRST_CACHE_THEN_REQUEST:
                policy = new FirstCacheThenRequestPolicy<>(request);
                break;
            case REQUEST_FAILED_READ_CACHE:
                policy = new RequestFailedReadCachePolicy<>(request);
                break;
        }

        //自定义缓存策略
        if (request.getCachePolicy() != null) policy = request.getCachePolicy();
        Preconditions.checkNotNull(policy, "policy == null");
        return policy;
    }

    @Override
    public void cancel() {
        policy.cancel();
    }

    @Override
    public Response<T> execute() {
        CacheEntity<T> cache = policy.prepareCache();
        return policy.requestSync(cache);
    }

    public Request getRequest() {
        return request;
    }

    @Override
    public boolean isCanceled() {
        return policy.isCanceled();
    }

    public boolean isExecuted() {
        return policy.isExecuted();
    }

    /**
     * Builds a new call on the same request object, so the clone gets its own freshly created
     * policy instead of sharing this one's cancelled or executed state.
     */
    @Override
    public RequestCall<T> clone() {
        return new CacheRequestCall<>(request);
    }

    @Override
    public void execute(OkGoCallback<T> callback) {
        Preconditions.checkNotNull(callback, "callback == null");
        CacheEntity<T> cache = policy.prepareCache();
        policy.requestAsync(cache, callback);
    }
}
