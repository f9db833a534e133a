/*
 * Cache policy that answers from the cache entry when one is passed in and otherwise goes to the
 * network, in both async and sync forms. Async callbacks run on the UI thread. requestAsync must
 * run first, because it stores the callback that onSuccess and onError later use. Each outcome is
 * followed by onFinish.
 */
package com.miraro.appdata;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class AsyncCacheCallback<T> extends BaseCachePolicy<T> {

    public AsyncCacheCallback(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void onError(final Response<T> rawResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onFinish always runs after the error callback, so listeners can end loading
                // state in one place.
                mCallback.onError(rawResponse);
                mCallback.onFinish();
            }
        });
    }

    @Override
    public void onSuccess(final Response<T> rawResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.onSuccess(rawResponse);
                mCallback.onFinish();
            }
        });
    }

    @Override
    public void requestAsync(final CacheEntity<T> cacheEntity, OkGoCallback<T> callback) {
        // Stored before any other work, because onSuccess and onError read mCallback. Calling them
        // before this would use an unset or stale callback.
        this.mCallback = callback;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.onStart(request);

                Response<T> rawResponse;
                try {
                    // If preparing the call fails, the request ends with an error response and
                    // onFinish, and neither the cache nor the network is tried.
                    prepareRawCall();
                } catch (Throwable t) {
                    rawResponse = Response.error(false, rawCall, null, t);
                    mCallback.onError(rawResponse);
                    mCallback.onFinish();
                    return;
                }

                if (cacheEntity != null) {
                    // When a cache entry is present, it is returned as a successful response
                    // flagged as coming from cache, and no network request is made.
                    rawResponse = Response.success(true, cacheEntity.getData(), rawCall, null);
                    mCallback.onCacheSuccess(rawResponse);
                    mCallback.onFinish();
                } else {
                    requestNetworkAsync();
                }
            }
        });
    }

    @Override
    public Response<T> requestSync(CacheEntity<T> cacheEntity) {
        Response<T> rawResponse;
        try {
            prepareRawCall();
        } catch (Throwable throwable) {
            rawResponse = Response.error(false, rawCall, null, throwable);
            return rawResponse;
        }

        if (cacheEntity != null) {
            rawResponse = Response.success(true, cacheEntity.getData(), rawCall, null);
        } else {
            rawResponse = null;
        }
        // With no cache entry, the result comes from a blocking network request.
        return rawResponse == null ? requestNetworkSync() : rawResponse;
    }
}
