/*
 * Shared helpers for loading a static app configuration. It provides one background executor
 * common to every instance, turns a URL into its last path segment, and reads a local file into a
 * string. An AsyncTask reads a bundled asset, parses it into AppStaticConfigInfo and hands the
 * result to a callback. A parse failure can be reported as an event keyed by file name. The
 * executor and the asset task are independent of each other, and callers pick the path they need.
 */
package com.miraro.appdata;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.utils.CustomThreadFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AdConfigBase {

    // 单线程线程池，队列容量为4，超出的任务被丢弃
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 1, 60, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(4), new CustomThreadFactory("download-static-config"), new ThreadPoolExecutor.DiscardPolicy());

    /**
     * The pool is static, so every subclass and instance shares one worker thread and one
     * four-slot queue; a fifth pending task is dropped without any error reaching the caller.
     */
    protected ThreadPoolExecutor getExecutor() {
        return executor;
    }

    /**
     * Takes everything after the last '/': "configs/ad/start.json" gives "start.json". A string
     * with no slash is returned whole because lastIndexOf gives -1, a trailing slash gives "", and
     * null or empty input gives null.
     */
    public String getFileName(String url) {
        return !TextUtils.isEmpty(url) ? url.substring(url.lastIndexOf("/") + 1) : null;
    }

    /**
     * Returns the whole file decoded as UTF-8, or null when the path is null or empty, the file
     * does not exist, or reading throws IOException.
     */
    public String readJsonFile(String filePathName) {
        String content = null;
        if (!TextUtils.isEmpty(filePathName)) {
            FileReader fileReader = null;
            Reader reader = null;
            try {
                File jsonFile = new File(filePathName);
                if (!jsonFile.exists()) {
                    return null;
                }
                fileReader = new FileReader(jsonFile);
                reader = new InputStreamReader(new FileInputStream(jsonFile), "utf-8");
                int ch;
                StringBuffer sb = new StringBuffer();
                // Reads one char at a time until -1; content is assigned only after the loop
                // finishes, so an exception partway through still leaves the result null.
                while ((ch = reader.read()) != -1) {
                    sb.append((char) ch);
                }
                content = sb.toString();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return content;
    }

    /**
     * Receives the parsed config on the main thread; the value is null when the asset is missing,
     * empty or unreadable, so implementations must handle null.
     */
    protected interface ConfigReadCallback {
        void onReadSuccess(AppStaticConfigInfo data);
    }

    /**
     * 读取配置的本地文件并回调给使用方
     */
    protected static class ConfigFileLoadTask extends AsyncTask<String, Void, AppStaticConfigInfo> {

        private final ConfigReadCallback listener;

        public ConfigFileLoadTask(ConfigReadCallback listener) {
            this.listener = listener;
        }

        @Override
        protected AppStaticConfigInfo doInBackground(String... params) {
            // params[0] is an asset path opened through the global application context's
            // AssetManager; a null path yields null without touching the assets.
            if (params == null || params[0] == null) {
                return null;
            }
            BufferedReader reader = null;
            InputStreamReader inputReader = null;
            try {
                inputReader = new InputStreamReader(
                        AppContextHolder.globalContext.getAssets().open(params[0]), "UTF-8");
                reader = new BufferedReader(inputReader);
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine drops line terminators, so the lines are joined with nothing between
                // them before parsing.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                String content = builder.toString();
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                return AppGsonUtils.GsonToBean(content, AppStaticConfigInfo.class);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputReader != null) {
                    try {
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppStaticConfigInfo data) {
            super.onPostExecute(data);
            // onPostExecute runs on the main thread and forwards the result whether or not loading
            // succeeded.
            if (listener != null) {
                listener.onReadSuccess(data);
            }
        }
    }

    /**
     * 上报配置文件解析异常
     *
     * @param fileName 配置文件名称
     */
    protected void reportParseError(String fileName) {
        EventReporter
                .onEvent(
                        AppContextHolder.globalContext,
                        "APP_STATIC_CONFIG_PARSE_FILE_ERROR",
                        "fileName",
                        fileName);
    }
}
