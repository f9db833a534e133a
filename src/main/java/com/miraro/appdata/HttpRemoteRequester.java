package com.miraro.appdata;

import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.exception.SdcardException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.UUID;

/**
 * The HTTP transport of BaseRequest: GET and form POST (also with files or a raw log body) return
 * the answer text with the response headers; downloads write to a file. Failures become a
 * NetworkException carrying BaseRequest's error codes (2 cancelled, 3 time-out, 4 network error,
 * 6 unknown host) or, when the file can't be written, an SdcardException.
 */
public class HttpRemoteRequester {
    private static final int TIMEOUT = 15000;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    public Object doGet(String url, Map<String, String> params, Map<String, String> headers) throws NetworkException {
        String query = encode(params);
        String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection conn = open(fullUrl, "GET", headers);
        return readResponse(conn);
    }

    public Object doPost(String url, Map<String, String> params, Map<String, String> headers) throws NetworkException {
        HttpURLConnection conn = open(url, "POST", headers);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        write(conn, encode(params).getBytes());
        return readResponse(conn);
    }

    public Object doPostLog(String url, String logContent, Map<String, String> headers) throws NetworkException {
        HttpURLConnection conn = open(url, "POST", headers);
        conn.setRequestProperty("Content-Type", "text/plain;charset=utf-8");
        write(conn, logContent == null ? new byte[0] : utf8(logContent));
        return readResponse(conn);
    }

    public Object doPostFile(String url, Map<String, String> params, Map<String, File> files,
                             Map<String, String> headers) throws NetworkException {
        return postMultipart(url, params, files, null, headers);
    }

    public Object doPostFileByteArray(String url, Map<String, String> params, Map<String, byte[]> fileByteArrays,
                                      Map<String, String> headers) throws NetworkException {
        return postMultipart(url, params, null, fileByteArrays, headers);
    }

    /**
     * Downloads url into filePath, telling the listener the progress. The answer is the path of
     * the file. currentLength bytes already there are asked for with a range and appended to when
     * the server answers with a partial body; targetLength, when known, is the full size.
     */
    public Object doDownloadFile(String url, String filePath, long currentLength, long targetLength,
                                 AdDownloadCallback listener, Map<String, String> headers)
            throws NetworkException, SdcardException {
        HttpURLConnection conn = open(url, "GET", headers);
        if (currentLength > 0) {
            conn.setRequestProperty("Range", "bytes=" + currentLength + "-");
        }
        long length = contentLength(conn);
        long done = currentLength;
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
        } catch (IOException e) {
            throw toNetworkException(e);
        }
        long total = targetLength > 0 ? targetLength : done + length;
        download(conn, filePath, done > 0, done, total, listener);
        if (listener != null) {
            listener.success(filePath);
        }
        return filePath;
    }

    /**
     * Downloads a chapter file. A body shorter than the announced length is reported through
     * onFileContentLengthError and fails the download. The body is written beside the file and
     * renamed over it once whole, so a reader of the chapter never meets it empty or half-written.
     */
    public void downloadBookChapterFile(String url, String filePath, Map<String, String> headers,
                                        ChapterDownloadListener listener) throws NetworkException, SdcardException {
        HttpURLConnection conn = open(url, "GET", headers);
        long expected = contentLength(conn);
        File part = new File(filePath + ".part" + Thread.currentThread().getId());
        try {
            long written = download(conn, part.getPath(), false, 0, expected, null);
            if (expected > 0 && written != expected) {
                String message = "expected " + expected + " bytes, got " + written;
                if (listener != null) {
                    listener.onFileContentLengthError(message);
                }
                throw new NetworkException(4, message);
            }
            if (!part.renameTo(new File(filePath))) {
                throw new SdcardException(SdcardException.SDCARD_ERROR);
            }
        } finally {
            part.delete();
        }
        if (listener != null) {
            listener.success(filePath);
        }
    }

    /**
     * Downloads a static configuration file; the outcome goes to the callback only.
     */
    public void downloadAppStaticFile(String url, String filePath, DownloadCallback callback) {
        try {
            download(open(url, "GET", null), filePath, false, 0, 0, null);
            if (callback != null) {
                callback.downloadSuccess();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.downloadFail();
            }
        }
    }

    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    private HttpURLConnection open(String url, String method, Map<String, String> headers) throws NetworkException {
        if (canceled) {
            throw new NetworkException(2, "canceled");
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            connection = conn;
            return conn;
        } catch (IOException e) {
            throw toNetworkException(e);
        }
    }

    private NetworkException toNetworkException(IOException e) {
        if (canceled) {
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

    private void write(HttpURLConnection conn, byte[] body) throws NetworkException {
        try {
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();
        } catch (IOException e) {
            throw toNetworkException(e);
        }
    }

    private HttpTextResponse readResponse(HttpURLConnection conn) throws NetworkException {
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new NetworkException(4, "HTTP " + code);
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(is, out, 0, 0, null);
            is.close();
            return new HttpTextResponse(new String(out.toByteArray(), "UTF-8"), conn.getHeaderFields());
        } catch (IOException e) {
            throw toNetworkException(e);
        } finally {
            conn.disconnect();
        }
    }

    private long contentLength(HttpURLConnection conn) throws NetworkException {
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new NetworkException(4, "HTTP " + code);
            }
            return conn.getContentLength();
        } catch (IOException e) {
            throw toNetworkException(e);
        }
    }

    private long download(HttpURLConnection conn, String filePath, boolean append, long done, long total,
                          AdDownloadCallback listener) throws NetworkException, SdcardException {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new SdcardException(SdcardException.SDCARD_ERROR);
        }
        InputStream is;
        try {
            is = conn.getInputStream();
        } catch (IOException e) {
            conn.disconnect();
            throw toNetworkException(e);
        }
        OutputStream os;
        try {
            os = new FileOutputStream(file, append);
        } catch (IOException e) {
            conn.disconnect();
            throw new SdcardException(SdcardException.SDCARD_ERROR);
        }
        try {
            return copy(is, os, done, total, listener) - done;
        } catch (IOException e) {
            throw toNetworkException(e);
        } finally {
            try {
                os.close();
                is.close();
            } catch (IOException ignored) {
                // The file is complete or the error above is already on its way.
            }
            conn.disconnect();
        }
    }

    private long copy(InputStream in, OutputStream out, long done, long total, AdDownloadCallback listener)
            throws IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            if (canceled) {
                throw new IOException("canceled");
            }
            out.write(buf, 0, len);
            done += len;
            if (listener != null) {
                listener.uploadProgress(done, total);
            }
        }
        return done;
    }

    private Object postMultipart(String url, Map<String, String> params, Map<String, File> files,
                                 Map<String, byte[]> byteArrays, Map<String, String> headers) throws NetworkException {
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = open(url, "POST", headers);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            conn.setDoOutput(true);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    out.write(utf8("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                            + param.getKey() + "\"\r\n\r\n" + param.getValue() + "\r\n"));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> part : files.entrySet()) {
                    writePartHeader(out, boundary, part.getKey(), part.getValue().getName());
                    InputStream in = new FileInputStream(part.getValue());
                    copy(in, out, 0, 0, null);
                    in.close();
                    out.write(utf8("\r\n"));
                }
            }
            if (byteArrays != null) {
                for (Map.Entry<String, byte[]> part : byteArrays.entrySet()) {
                    writePartHeader(out, boundary, part.getKey(), part.getKey());
                    out.write(part.getValue());
                    out.write(utf8("\r\n"));
                }
            }
            out.write(utf8("--" + boundary + "--\r\n"));
            out.close();
        } catch (IOException e) {
            throw toNetworkException(e);
        }
        return readResponse(conn);
    }

    private static void writePartHeader(OutputStream out, String boundary, String name, String fileName) throws IOException {
        out.write(utf8("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
                + "\"; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static byte[] utf8(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
