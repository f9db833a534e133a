package com.miraro.appdata;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.Call;

/**
 * The default policy: always asks the network; an answer 304 (not modified) hands back the cached
 * entry instead, or an error when there is none.
 */
public class CacheFallbackRequest<T> extends BaseCachePolicy<T> {

    public CacheFallbackRequest(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public boolean onAnalysisResponse(Call call, okhttp3.Response response) {
        if (response.code() != 304) {
            return false;
        }
        if (cacheEntity == null) {
            onError(Response.<T>error(true, call, response, new IOException("304 without a cached answer")));
        } else {
            onSuccess(Response.success(true, cacheEntity.getData(), call, response));
        }
        return true;
    }

    @Override
    public void onSuccess(final Response<T> success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.onSuccess(success);
                mCallback.onFinish();
            }
        });
    }

    @Override
    public void onError(final Response<T> error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.onError(error);
                mCallback.onFinish();
            }
        });
    }

    @Override
    public Response<T> requestSync(CacheEntity<T> cacheEntity) {
        try {
            prepareRawCall();
        } catch (Throwable throwable) {
            return Response.error(false, rawCall, null, throwable);
        }
        Response<T> response = requestNetworkSync();
        if (response.isSuccessful() && response.code() == 304) {
            if (cacheEntity == null) {
                response = Response.error(true, rawCall, response.getRawResponse(), new IOException("304 without a cached answer"));
            } else {
                response = Response.success(true, cacheEntity.getData(), rawCall, response.getRawResponse());
            }
        }
        return response;
    }

    @Override
    public void requestAsync(CacheEntity<T> cacheEntity, OkGoCallback<T> callback) {
        this.mCallback = callback;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.onStart(request);
                try {
                    prepareRawCall();
                } catch (Throwable throwable) {
                    mCallback.onError(Response.<T>error(false, rawCall, null, throwable));
                    mCallback.onFinish();
                    return;
                }
                requestNetworkAsync();
            }
        });
    }
}
