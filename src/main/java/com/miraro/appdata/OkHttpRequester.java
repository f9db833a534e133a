package com.miraro.appdata;

import android.os.Handler;
import android.os.Looper;

import com.melrevia.common.exception.NetworkException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * BaseRequest's okhttp transport: sends the request asynchronously, keeps the answer's headers in
 * the request, parses the answer on the calling thread pool and hands the result (or a
 * NetworkException with BaseRequest's codes) to the request on the main thread.
 */
public class OkHttpRequester {
    /**
     * One client is shared by every request, so connections and threads are pooled. Connect, read
     * and write each get 15 seconds, and a timeout becomes code 3.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Results are posted through this handler so the request's callbacks run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void getRequestNetWork(BaseRequest request, String url, Map<String, String> params,
                                  Map<String, String> headers) throws Exception {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // A URL that can't be parsed fails at once with code 4, before anything is sent.
            throw new NetworkException(4, "bad url " + url);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        send(request, newBuilder(headers).url(urlBuilder.build()).get().build());
    }

    public void postRequestNetWork(BaseRequest request, String url, Map<String, String> params,
                                   Map<String, String> headers) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Pairs with a null key or value are left out of the form.
                if (param.getKey() != null && param.getValue() != null) {
                    body.add(param.getKey(), param.getValue());
                }
            }
        }
        send(request, newBuilder(headers).url(url).post(body.build()).build());
    }

    private static Request.Builder newBuilder(Map<String, String> headers) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    // header() replaces any earlier value of the same name. Null names or values
                    // are skipped.
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return builder;
    }

    private void send(final BaseRequest request, Request httpRequest) {
        CLIENT.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(request, null, toNetworkException(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result = null;
                Exception failure = null;
                try {
                    // A non-2xx status is reported as code 4, and its body is not parsed.
                    if (!response.isSuccessful()) {
                        throw new NetworkException(4, "HTTP " + response.code());
                    }
                    // The previous answer's headers are cleared first. Only the last value of a
                    // repeated header name is kept.
                    request.mOkhttpResponseHeaders.clear();
                    for (String name : response.headers().names()) {
                        request.mOkhttpResponseHeaders.put(name, response.header(name));
                    }
                    // The whole body is read into memory. A missing body is parsed as an empty
                    // string.
                    String body = response.body() == null ? "" : response.body().string();
                    if (request.okHttpDecryptResponseByPublicKey()) {
                        // The body is decrypted before parsing only when the request asks for it.
                        body = RsaCrypto.decrypt(body);
                    }
                    result = request.onParserTask(body);
                } catch (IOException e) {
                    failure = toNetworkException(request, e);
                } catch (Exception e) {
                    failure = e;
                } finally {
                    // Closing in finally releases the connection even when parsing throws.
                    response.close();
                }
                deliver(request, result, failure);
            }
        });
    }

    private static NetworkException toNetworkException(BaseRequest request, IOException e) {
        // The cancel flag is checked first, so a canceled call reports code 2 whatever the I/O
        // error was.
        if (request.cancel) {
            return new NetworkException(2, "canceled");
        }
        if (e instanceof SocketTimeoutException) {
            return new NetworkException(3, e.getMessage());
        }
        if (e instanceof UnknownHostException) {
            return new NetworkException(6, e.getMessage());
        }
        return new NetworkException(4, e.getMessage());
    }

    private static void deliver(final BaseRequest request, final Object result, final Exception failure) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A canceled request gets neither finishTask nor failedTask.
                if (request.cancel) {
                    return;
                }
                try {
                    if (failure == null) {
                        request.finishTask(result);
                    } else {
                        request.failedTask(failure);
                    }
                } catch (Exception e) {
                    // Exceptions from the request's own handlers are printed and swallowed, so
                    // they never reach the main looper.
                    e.printStackTrace();
                } finally {
                    // The dialog is dismissed whether the handler succeeded or threw.
                    if (request.pd != null && request.pd.isShowing()) {
                        request.pd.dismiss();
                    }
                }
            }
        });
    }
}
