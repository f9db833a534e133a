// Stand-in for xUtils 2's HttpHandler (not served by any registry): one file download over the
// JDK's HttpURLConnection on its own thread, reported on the main Looper. pause() stops it and
// keeps what arrived; resume() goes on from there when resuming was asked for.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> {
    public interface Callback {
        void onLoading(long total, long current);

        void onSuccess(ResponseInfo<File> info);

        void onFailure(HttpException error, String msg);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final File target;
    private final boolean autoResume;
    private final Callback callback;
    private volatile boolean paused;
    private Thread worker;

    private HttpHandler(String url, File target, boolean autoResume, Callback callback) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.callback = callback;
    }

    /** Starts downloading url into target. */
    public static HttpHandler<File> download(String url, String target, boolean autoResume, Callback callback) {
        HttpHandler<File> handler = new HttpHandler<>(url, new File(target), autoResume, callback);
        handler.start();
        return handler;
    }

    private synchronized void start() {
        paused = false;
        worker = new Thread(this::run, "xutils-download");
        worker.start();
    }

    public synchronized void pause() {
        paused = true;
        if (worker != null) {
            worker.interrupt();
        }
    }

    public synchronized void resume() {
        if (paused) {
            start();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    private void run() {
        HttpURLConnection connection = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long have = autoResume && target.exists() ? target.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code, connection.getResponseMessage(), null);
            }
            boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? have : 0;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : current + length;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(target, append)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (paused) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    long reported = current;
                    // This stub posts onLoading for every buffer read; xUtils paces these by the
                    // callback's rate.
                    mainHandler.post(() -> callback.onLoading(total, reported));
                }
            }
            // Status 200 is reported even after a 206 answer here; xUtils passes the response's
            // own code.
            mainHandler.post(() -> callback.onSuccess(new ResponseInfo<>(HttpURLConnection.HTTP_OK, target)));
        } catch (HttpException e) {
            mainHandler.post(() -> callback.onFailure(e, e.getMessage()));
        } catch (Exception e) {
            if (!paused) {
                HttpException error = new HttpException(0, e.getMessage(), e);
                mainHandler.post(() -> callback.onFailure(error, String.valueOf(e.getMessage())));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
