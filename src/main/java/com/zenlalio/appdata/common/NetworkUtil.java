/*
 * Sends one binary payload as an HTTP POST through Apache HttpClient and turns the reply into a
 * NetworkResult. post appends the "p" query parameter to the endpoint and builds a user agent from
 * the RequestHeader fields. It sets the content type, executes with 60-second connect and read
 * timeouts, and hands the response to parseResponse before shutting down the client's connection
 * manager. parseResponse copies the HTTP status and any known JSON keys into the result. A null
 * return means there was no response or the body was empty.
 */
package com.zenlalio.appdata.common;

import android.text.TextUtils;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

import com.zenlalio.appdata.object.NetworkResult;
import com.zenlalio.appdata.object.RequestHeader;

public final class NetworkUtil {

    public static NetworkResult post(RequestHeader header, byte[] message, String encrypted, String appkey) {
        // An empty endpoint or an empty message returns null before any client is built or any
        // request is made.
        if (TextUtils.isEmpty(encrypted) || message == null || message.length == 0) {
            AppDataLog.logError("NetworkUtil", "Unexpected null HttpHeader, message or url.");
            return null;
        }

        String url = null;
        if (!TextUtils.isEmpty(encrypted)) {
            url = encrypted + "?p=" + appkey;
        }

        HttpResponse response = null;
        BasicHttpParams httpParameters = new BasicHttpParams();
        int timeoutConnection = 60000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        int timeoutSocket = 60000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpPost httpPost = new HttpPost(url);
        ByteArrayEntity entity = new ByteArrayEntity(message);

        // The user agent has the form appName/appVersion/platform, e.g. "unknown/unknown/unknown"
        // when the RequestHeader defaults are untouched.
        String agent = new StringBuilder().append(header.appName).append("/").append(header.appVersion)
                .append("/").append(header.platform).toString();
        httpPost.setHeader("user-agent", agent);
        httpPost.setHeader("content-type", header.contentType);

        httpPost.setEntity(entity);

        try {
            response = httpClient.execute(httpPost);
        } catch (Exception e) {
            AppDataLog.exception("NetworkUtil", "An error occurred while sending message.", e);
        }

        // Parsing must finish before shutdown, because shutting down the connection manager
        // releases the connection the entity stream reads from.
        NetworkResult result = parseResponse(response);
        httpClient.getConnectionManager().shutdown();
        return result;
    }

    private static NetworkResult parseResponse(HttpResponse response) {
        if (response == null) {
            return null;
        }

        InputStream responseStream = null;

        try {
            NetworkResult result = new NetworkResult();
            // The status is recorded before the body is examined, so a caller can see a real
            // statusCode while resultCode is still -1.
            if (response.getStatusLine() != null) {
                result.statusCode = response.getStatusLine().getStatusCode();
                AppDataLog.info("NetworkUtil", " stautsCode ="
                        + response.getStatusLine().getStatusCode());
            }
            final HttpEntity entity = response.getEntity();

            if (entity != null) {
                try {
                    responseStream = entity.getContent();
                    // The bytes returned by FileUtil.readAllBytes are decoded as UTF-8 before JSON
                    // parsing.
                    String content = new String(FileUtil.readAllBytes(responseStream, 512), "UTF-8");
                    if (!TextUtils.isEmpty(content)) {
                        AppDataLog.debug("NetworkUtil", "Result:" + content);
                        final JSONObject jsonObject = new JSONObject(content);
                        // Every key is optional. Absent keys keep the NetworkResult defaults: -1
                        // for statusCode, resultCode, maxPackSize and maxSilentPeriod, 0 for
                        // requestInterval, and null for message.
                        if (jsonObject.has("rtn_code")) {
                            result.resultCode = jsonObject.getInt("rtn_code");
                        }
                        if (jsonObject.has("rtn_msg")) {
                            result.message = jsonObject.getString("rtn_msg");
                        }
                        if (jsonObject.has("req_interval")) {
                            result.requestInterval = jsonObject.getInt("req_interval");
                        }
                        if (jsonObject.has("max_pack_size")) {
                            result.maxPackSize = jsonObject.getInt("max_pack_size");
                        }
                        if (jsonObject.has("max_silent_period")) {
                            result.maxSilentPeriod = jsonObject.getInt("max_silent_period");
                        }
                    } else {
                        // An empty body yields null, the same as no response, even though the
                        // status code was already read; the finally block still runs.
                        return null;
                    }
                } catch (Exception e) {
                    // A read error or malformed JSON is logged. The partly filled result is still
                    // returned, keeping any fields set before the failing key.
                    AppDataLog.exception("NetworkUtil", "An error occurred while constructing result.", e);
                }
            }

            return result;
        } finally {
            // Runs on every exit, including the early null return. responseStream is still null
            // here when the response had no entity.
            CommonUtil.closeQuietly(responseStream);
        }
    }

}
