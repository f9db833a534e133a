/*
 * Fetches a key payload from the API host's KMS endpoint with a plain GET and returns the response
 * body as a string, or null when the status is not 200 or anything throws. The body is decoded
 * with the charset named in the content-type header, falling back to UTF-8, while decodeStream and
 * closeQuietly do the reading and cleanup.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class SecretKeyTransport {
    public static volatile SecretKeyTransport instance;

    public SecretKeyTransport() {
        new HashMap<>();
    }

    public static String getSecretKey() {
        String json = null;
        InputStream inputStream = null;
        try {
            AioLog.logInfo("Transport", "getSecretKey begin");
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.getApiHost() + "/api/kms/queryDekData").openConnection();
            // Reading may wait 10 seconds and connecting 20; getResponseCode below is what
            // actually sends the request.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(20000);
            connection.setRequestMethod("GET");
            int responseCode = connection.getResponseCode();
            AioLog.logInfo("Transport", "getSecretKey responseCode=" + responseCode);
            if (responseCode == 200) {
                inputStream = connection.getInputStream();
                List<String> contentTypes = connection.getHeaderFields().get("content-type");
                // use the charset of the first content-type header that names one
                String charset = "utf-8";
                if (contentTypes != null) {
                    for (String contentType : contentTypes) {
                        int index = contentType.indexOf("charset=");
                        if (index >= 0) {
                            // Everything after charset= is taken, so text/plain; charset=GBK
                            // yields GBK.
                            charset = contentType.substring(index + 8);
                            break;
                        }
                    }
                }
                json = decodeStream(inputStream, charset);
            } else {
                json = null;
            }
        } catch (Exception e) {
            // Any failure, such as a timeout or a bad URL, is logged and leaves json null.
            AioLog.logError("Transport", "getSecretKey IOException ", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    AioLog.logError("Transport", "getSecretKey close inputStream error: ", e);
                }
            }
        }
        return json;
    }

    public static String decodeStream(InputStream inputStream, String charset) {
        StringBuffer buffer = new StringBuffer();
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        try {
            streamReader = new InputStreamReader(inputStream, charset);
            reader = new BufferedReader(streamReader);
            while (true) {
                // readLine strips line endings, so a body of two lines a and b comes back as ab.
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                buffer.append(line);
            }
            return buffer.toString();
        } catch (IOException e) {
            AioLog.logError("Transport", "getDecodeString  ", e);
            return buffer.toString();
        } finally {
            // Closing the BufferedReader after its inner reader does no harm, since closing an
            // already closed reader has no effect.
            closeQuietly(streamReader);
            closeQuietly(reader);
        }
    }

    /**
     * Closes a possibly null resource, logging any IOException; the result is true in every case.
     */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
                return true;
            } catch (IOException e) {
                AioLog.logError("Transport", "close", e);
            }
        }
        return true;
    }
}
