/*
 * Callback contract for OkGo requests, adding start, cache-hit, success, error, finish,
 * upload-progress and download-progress hooks to the response conversion inherited from
 * ResponseConverter.
 */
package com.miraro.appdata;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface OkGoCallback<T> extends ResponseConverter<T> {

    void onStart(Request<T, ? extends Request> request);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onSuccess(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

}
