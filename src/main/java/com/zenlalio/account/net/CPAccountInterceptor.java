/*
 * OkHttp interceptor that adds the SDK's common parameters to each outgoing request URL and can
 * log requests and responses. intercept rebuilds the request through CPCommoneParams, also passing
 * the body text for non-GET requests with a text-like body, then optionally logs the rebuilt
 * request, sends it down the chain and optionally logs the response. Logging a response reads its
 * body, so LogForResponse hands back a rebuilt response that intercept must return instead of the
 * original. isText decides both which bodies are logged and which are passed to CPCommoneParams.
 */
package com.zenlalio.account.net;

import android.text.TextUtils;

import com.zenlalio.account.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class CPAccountInterceptor implements Interceptor {
    public static final String TAG = "CPAccountInterceptor";

    private boolean showRequestLog;
    private boolean showResponseLog;

    /**
     * One flag drives both request and response logging.
     */
    public CPAccountInterceptor(boolean showRequestLog) {
        this.showRequestLog = showRequestLog;
        this.showResponseLog = showRequestLog;
    }

    public CPAccountInterceptor(boolean showRequestLog, boolean showResponseLog) {
        this.showRequestLog = showRequestLog;
        this.showResponseLog = showResponseLog;
    }

    /**
     * Logs method, URL, headers and, for text-like bodies, the body content; an Exception thrown
     * while building the log is logged here and does not propagate to the request.
     */
    private void LogForRequest(Request request) {
        StringBuffer logBuffer = new StringBuffer();
        try {
            String url = request.url().toString();
            logBuffer.append("\n\n========请求参数(Start)=======\n\n");
            logBuffer.append("请求方式(Method): "+ request.method() +"\n\n");
            logBuffer.append("请求地址(URL):" + url + "\n\n");
            Headers headers = request.headers();
            if (headers != null && headers.size() > 0) {
                logBuffer.append("请求头(headers):"+"\n"+headers.toString()+"\n");
            }
            RequestBody requestBody = request.body();
            // A body with no content type is skipped entirely, not even noted as non-text.
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    logBuffer.append("请求类型:" + mediaType.toString() + "\n\n");
                    if (isText(mediaType)) {
                        String content = bodyToString(requestBody, mediaType);
                        logBuffer.append("携带参数:" + content + "\n\n");
                    } else {
                        logBuffer.append("携带参数: RequestBody's content : maybe [file part] , too large too print , ignored! " + "\n\n");
                    }
                }
            }
            logBuffer.append("========请求参数(End)=======\n\n");
            LogUtils.info(TAG, logBuffer.toString());
        }catch (Exception e) {
            LogUtils.error(TAG, "LogForRequest Exception:", e);
        }
    }

    private Response LogForResponse(Response response) {
        StringBuffer logBuffer = new StringBuffer();
        try {
            // The copy still references the same body object, so reading tempResponse's body below
            // consumes the original response's stream too.
            Response tempResponse = response.newBuilder().build();
            logBuffer.append("\n\n========响应参数(Start)========\n\n");
            logBuffer.append("请求地址(URL):" + tempResponse.request().url() + "\n\n");
            logBuffer.append("响应code:" + tempResponse.code() + "\n\n");
            logBuffer.append("响应protocol:" +tempResponse.protocol() + "\n\n");
            if (!TextUtils.isEmpty(tempResponse.message())) {
                logBuffer.append("响应message:" + tempResponse.message() + "\n\n");
            }
            ResponseBody responseBody = tempResponse.body();
            if (responseBody != null) {
                MediaType mediaType = responseBody.contentType();
                if (mediaType != null) {
                    logBuffer.append("响应contentType:" + mediaType.toString() + "\n\n");
                    if(isText(mediaType)){
                        // string() reads the whole body into memory and closes it, which is why a
                        // replacement body is built from the text and the rebuilt response is
                        // returned.
                        String resp = responseBody.string();
                        logBuffer.append("响应content:" + resp + "\n\n");
                        // 原响应体已被读取，需重新构建
                        responseBody = ResponseBody.create(mediaType, resp);
                        logBuffer.append("========响应参数(End)========\n\n");
                        LogUtils.info(TAG, logBuffer.toString());
                        return response.newBuilder().body(responseBody).build();
                    }else{
                        LogUtils.info(TAG,"responseBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }
            logBuffer.append("========响应参数(End)========\n\n");
            LogUtils.info(TAG, logBuffer.toString());
        }catch (Exception e) {
            LogUtils.error(TAG, "LogForResponse Exception:", e);
        }

        // Reached for missing, typeless or non-text bodies and after a caught exception; the
        // original response object is returned.
        return response;
    }

    /**
     * Writes the body into an in-memory buffer and decodes it with the media type's charset,
     * falling back to UTF-8; an IOException yields "", which intercept treats like an empty body.
     */
    private String bodyToString(final RequestBody request, final MediaType mediaType) {
        try {
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readString(mediaType.charset(Charset.forName("UTF-8")));
        } catch (final IOException e) {
            LogUtils.error(TAG, "bodyToString IOException:", e);
            return "";
        }
    }

    /**
     * For example "text/plain" and "application/json; charset=utf-8" pass, while
     * "multipart/form-data", "image/png" and "application/x-www-form-urlencoded" do not, so form
     * bodies are never handed to CPCommoneParams.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml")

            )
                return true;
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Request.Builder newRequestBuilder;
        // GET goes through the URL-only variant; .get() also sets the method to GET with no body.
        if ("GET".equals(request.method())) {
            // 方式 GET
            String newUrl = CPCommoneParams.getInstance().appendCommonParameter(url);
            newRequestBuilder = request.newBuilder().get().url(newUrl);
        }else {
            // Every method other than GET keeps its own method and body.
            RequestBody requestBody = request.body();
            String body = "";
            if(requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                // A non-text body, such as a multipart upload, leaves body empty, so the URL-only
                // variant is chosen.
                if (mediaType != null && isText(mediaType)) {
                    body = bodyToString(requestBody, mediaType);
                }
            }
            // Body为空时只传URL，否则连同Body一起传入
            String newUrl = TextUtils.isEmpty(body) ? CPCommoneParams.getInstance().appendCommonParameter(url)
                    : CPCommoneParams.getInstance().appendCommonParameter(url, body);
            // The original RequestBody object is attached again with the original method; only the
            // URL changes.
            newRequestBuilder = request.newBuilder()
                    .url(newUrl)
                    .method(request.method(), requestBody);
        }
        Request newRequest = newRequestBuilder.build();
        // Logging runs after the rebuild, so the logged URL already contains the common
        // parameters.
        if(showRequestLog) {
            LogForRequest(newRequest);
        }
        Response response = chain.proceed(newRequest);
        if (showResponseLog) {
            // The response must be reassigned: when its body was logged, the original body is
            // already consumed and only the returned response carries a readable one.
            response = LogForResponse(response);
        }
        return response;
    }
}
