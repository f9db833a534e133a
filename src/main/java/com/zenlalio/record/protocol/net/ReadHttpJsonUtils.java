/*
 * Sends a JSON string by HTTP POST and returns the response body as text, or the "conn_fail"
 * marker when the call fails. postJson opens the connection and writes the body. On a 200 reply it
 * hands off to getConnectResult, which unwraps gzip if needed, reads every byte through
 * getBytesByInputStream and decodes them in getStringByBytes. The class keeps no state of its own.
 * An https call does replace the process-wide default SSL socket factory.
 */
package com.zenlalio.record.protocol.net;

import com.zenlalio.record.protocol.utils.ReadLogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class ReadHttpJsonUtils {

    private static final String TAG = "ReadHttpJsonUtils";

    /**
     * Returned for any failure; a server body that is literally conn_fail cannot be told apart
     * from a failure.
     */
    private static final String CONNECT_FAIL = "conn_fail";

    public static final String UPLOAD_API = "https://api.agreement-records.example/protocol/api/save";
    public static final String UPLOAD_API_BATCH = "https://api.agreement-records.example/protocol/api/save/batch";


    /**
     * 15 * 1000 = 15000 ms, used for both the connect timeout and the read timeout.
     */
    private static final int SECOND = 15 * 1000;

    public static String postJson(String url, String json) {
        HttpURLConnection conn = null;
        try {
            ReadLogUtils.info(TAG, "postJson request url:" + url);
            ReadLogUtils.info(TAG, "postJson request url:json：" + json);
            URL mURL = new URL(url);
            if (mURL.getProtocol().equals("https")) {
                // Passing null key and trust managers to init makes the context use the platform
                // defaults. Setting it as the default factory affects every HttpsURLConnection
                // opened afterwards in the process, not just this one.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
                        .getSocketFactory());
                conn = (HttpsURLConnection) mURL.openConnection();
            } else {
                conn = (HttpURLConnection) mURL.openConnection();
            }
            conn.setConnectTimeout(SECOND);
            conn.setReadTimeout(SECOND);
            conn.setDoInput(true);
            // 允许写出
            conn.setDoOutput(true);
            // 不使用缓存
            conn.setUseCaches(false);
            // 设置post请求
            conn.setRequestMethod("POST");
            // 设置请求属性
            conn.setRequestProperty("Content-Type", "application/json");
            // Asks for a gzip response; getConnectResult decompresses only when the reply's
            // Content-Encoding says gzip.
            conn.setRequestProperty("Accept-Encoding", "gzip");

            // The body is encoded with the platform default charset, while the reply is decoded as
            // UTF-8. A null json throws here, and the catch below turns that into conn_fail.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());

            // json数据
            out.write(json.getBytes(), 0, json.getBytes().length);
            out.flush();
            out.close();
            // Any status other than 200, including other 2xx codes, skips the body and falls
            // through to conn_fail.
            if (conn.getResponseCode() == 200) {
                return getConnectResult(conn);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ReadLogUtils.info(TAG, "postJson Exception:", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return CONNECT_FAIL;
    }

    /**
     * Reads the stream to the end into memory and returns the bytes, or null if a read fails.
     * Closing bos also closes the in-memory stream, and closing bis closes the stream passed in.
     */
    private static byte[] getBytesByInputStream(InputStream in) {
        BufferedInputStream bis = new BufferedInputStream(in);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);
        byte[] buffer = new byte[1024];
        int len;
        try {
            // read returns -1 at end of stream; with a 1024-byte buffer it does not return 0, so
            // the loop stops only at the end or on an exception.
            while ((len = bis.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            byte[] data = baos.toByteArray();
            return data;
        } catch (IOException e) {
            ReadLogUtils.info(TAG, "getBytesByInputStream IOException", e);
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                ReadLogUtils.info(TAG, "getBytesByInputStream IOException", e);
            }
            try {
                bis.close();
            } catch (IOException e) {
                ReadLogUtils.info(TAG, "getBytesByInputStream IOException", e);
            }
        }
        return null;
    }

    private static String getConnectResult(URLConnection conn) {
        try {
            InputStream is = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                is = new GZIPInputStream(is);
            }
            // If getBytesByInputStream returns null, getStringByBytes throws a
            // NullPointerException that its own catch does not handle. The catch here handles it
            // instead, so the result is conn_fail.
            byte[] bt = getBytesByInputStream(is);
            return getStringByBytes(bt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CONNECT_FAIL;
    }

    /**
     * UTF-8 is a charset that every Java platform must support, so the catch that leaves item as
     * "" is not expected to run.
     */
    private static String getStringByBytes(byte[] buff) {
        String item = "";
        try {
            item = new String(buff, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ReadLogUtils.info(TAG, "getStringByBytes UnsupportedEncodingException", e);
        }
        return item;
    }
}
