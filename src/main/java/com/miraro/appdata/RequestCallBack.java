package com.miraro.appdata;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Hears a download started through HttpUtils: its progress, then its result or its failure.
 */
public abstract class RequestCallBack<T> {

    /**
     * May be called many times before either onSuccess or onFailure.
     */
    public abstract void onLoading(long total, long current, boolean isUploading);

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
