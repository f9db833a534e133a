package com.miraro.appdata;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * What every cache policy shares: the one network call of the request (retried on a timeout up to
 * the request's retry count), converting and caching its answer, and the answers kept in memory
 * under the request's cache key.
 */
public abstract class BaseCachePolicy<T> implements CachePolicy<T> {
    /**
     * The cache is shared by every policy in the process and lives in memory only. Requests with
     * the same cache key overwrite each other's entry.
     */
    private static final Map<String, CacheEntity<?>> CACHE = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Request<T, ? extends Request> request;
    /**
     * volatile because cancel can come from a thread other than the one running the call.
     */
    protected volatile boolean canceled;
    protected volatile int currentRetryCount = 0;
    protected boolean executed;
    protected Call rawCall;
    protected OkGoCallback<T> mCallback;
    protected CacheEntity<T> cacheEntity;

    public BaseCachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    /**
     * Lets a policy take over an answer before it is converted; true means it was handled.
     */
    public boolean onAnalysisResponse(Call call, okhttp3.Response response) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public CacheEntity<T> prepareCache() {
        cacheEntity = null;
        String key = request.getCacheKey();
        if (key != null && request.getCacheMode() != null && request.getCacheMode() != CacheMode.NO_CACHE) {
            CacheEntity<T> cached = (CacheEntity<T>) CACHE.get(key);
            // Entries with null data, or that checkExpire reports as expired, are not used. They
            // stay in the map until overwritten.
            if (cached != null && cached.getData() != null
                    && !cached.checkExpire(request.getCacheTime(), System.currentTimeMillis())) {
                cacheEntity = cached;
            }
        }
        return cacheEntity;
    }

    /**
     * Synchronized so executed and rawCall change together, and a second call throws. A cancel
     * that came before the call existed cancels the new call at once.
     */
    public synchronized Call prepareRawCall() throws Throwable {
        if (executed) {
            throw new IllegalStateException("Already executed!");
        }
        executed = true;
        rawCall = request.getRawCall();
        if (canceled) {
            rawCall.cancel();
        }
        return rawCall;
    }

    protected Response<T> requestNetworkSync() {
        try {
            okhttp3.Response response = rawCall.execute();
            int code = response.code();
            // 404 and every 5xx code become errors before conversion. All other codes, other 4xx
            // included, go to the converter.
            if (code == 404 || code >= 500) {
                return Response.error(false, rawCall, response, new IOException("network error, code " + code));
            }
            T body = request.getConverter().convertResponse(response);
            // Whenever caching is on, the converted body is stored before the success is returned.
            saveCache(body);
            return Response.success(false, body, rawCall, response);
        } catch (Throwable throwable) {
            // Only a socket timeout retries, each time with a fresh raw call, so a retry count of
            // 2 allows three attempts. Once cancelled, the fresh call is cancelled and the timeout
            // is returned.
            if (throwable instanceof SocketTimeoutException && currentRetryCount < request.getRetryCount()) {
                currentRetryCount++;
                rawCall = request.getRawCall();
                if (!canceled) {
                    return requestNetworkSync();
                }
                rawCall.cancel();
            }
            return Response.error(false, rawCall, null, throwable);
        }
    }

    protected void requestNetworkAsync() {
        rawCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && currentRetryCount < request.getRetryCount()) {
                    currentRetryCount++;
                    rawCall = request.getRawCall();
                    if (canceled) {
                        rawCall.cancel();
                    } else {
                        // The same callback is enqueued again, so the retry count carries over
                        // across attempts.
                        rawCall.enqueue(this);
                    }
                } else if (!call.isCanceled()) {
                    onError(Response.<T>error(false, call, null, e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    onError(Response.<T>error(false, call, response, new IOException("network error, code " + code)));
                    return;
                }
                // This runs after the status check and before conversion. When it returns true,
                // neither success nor error is reported here.
                if (onAnalysisResponse(call, response)) {
                    return;
                }
                try {
                    T body = request.getConverter().convertResponse(response);
                    saveCache(body);
                    onSuccess(Response.success(false, body, call, response));
                } catch (Throwable throwable) {
                    onError(Response.<T>error(false, call, response, throwable));
                }
            }
        });
    }

    private void saveCache(T data) {
        String key = request.getCacheKey();
        if (key == null || request.getCacheMode() == null || request.getCacheMode() == CacheMode.NO_CACHE) {
            return;
        }
        CacheEntity<T> entity = new CacheEntity<>();
        entity.setKey(key);
        entity.setData(data);
        // The entry is stamped with the time it was saved.
        entity.setLocalExpire(System.currentTimeMillis());
        CACHE.put(key, entity);
    }

    protected void runOnUiThread(Runnable run) {
        MAIN.post(run);
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        // The flag is set first, so a call created later in prepareRawCall is cancelled too.
        canceled = true;
        if (rawCall != null) {
            rawCall.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        // The flag is read without the lock. Otherwise the raw call may have been cancelled on its
        // own, outside this policy.
        if (canceled) {
            return true;
        }
        synchronized (this) {
            return rawCall != null && rawCall.isCanceled();
        }
    }
}
