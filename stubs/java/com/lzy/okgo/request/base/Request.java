// Stand-in for the OkGo HTTP library's Request (not served by any registry): builds one okhttp3 call from its url,
// parameters and headers; the app's call classes run it and convert the answer.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.miraro.appdata.CachePolicy;
import com.miraro.appdata.CacheRequestCall;
import com.miraro.appdata.CallAdapter;
import com.miraro.appdata.OkGoCallback;
import com.miraro.appdata.ResponseConverter;

import java.io.File;

import okhttp3.Call;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected long cacheTime;
    protected String cacheKey;
    protected ResponseConverter<T> converter;
    protected OkGoCallback<T> callback;
    protected CachePolicy<T> cachePolicy;

    protected Request(String url) {
        this.url = url;
        this.cacheKey = url;
        OkGo okGo = OkGo.getInstance();
        retryCount = okGo.getRetryCount();
        cacheMode = okGo.getCacheMode();
        cacheTime = okGo.getCacheTime();
        // Only the common headers are copied here; OkGo also adds common params and
        // Accept-Language and User-Agent headers.
        headers.put(okGo.getCommonHeaders());
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, File file) {
        params.put(key, file);
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R converter(ResponseConverter<T> converter) {
        this.converter = converter;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R cachePolicy(CachePolicy<T> cachePolicy) {
        this.cachePolicy = cachePolicy;
        return self();
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CachePolicy<T> getCachePolicy() {
        return cachePolicy;
    }

    /** The converter set on the request, else the callback, which is a converter too. */
    public ResponseConverter<T> getConverter() {
        ResponseConverter<T> result = converter != null ? converter : callback;
        if (result == null) {
            throw new IllegalStateException("converter == null, call Request#converter(...) first");
        }
        return result;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new CacheRequestCall<>(this), null);
    }

    public void execute(OkGoCallback<T> callback) {
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        this.callback = callback;
        new CacheRequestCall<>(this).execute(callback);
    }

    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /** A new okhttp3 call for this request on the shared client. */
    public Call getRawCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        headers.applyTo(builder);
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder));
    }

    protected static RequestBody emptyBody() {
        return RequestBody.create(null, new byte[0]);
    }
}
