package com.zenlalio.appdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlalio.appdata.common.AppDataDbProxy;
import com.zenlalio.appdata.common.AppDataLog;
import com.zenlalio.appdata.common.CommonUtil;
import com.zenlalio.appdata.common.ConfigUtil;
import com.zenlalio.appdata.common.GzipUtil;
import com.zenlalio.appdata.common.NetworkUtil;
import com.zenlalio.appdata.common.PreferenceUtil;
import com.zenlalio.appdata.object.AppEvent;
import com.zenlalio.appdata.object.BaseEvent;
import com.zenlalio.appdata.object.NetworkResult;
import com.zenlalio.appdata.object.RequestHeader;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the page event in progress and the uploader: events are stored in the database and sent
 * in one gzip'd JSON array once enough have gathered, or on flush.
 */
class AppDataAgentController {
    private static final String TAG = "AppDataAgentController";
    /**
     * Stored events that trigger an upload without waiting for a flush.
     */
    static final int UPLOAD_BATCH_SIZE = 20;

    AppEvent appEvent;
    boolean sending;
    final Uploader uploader = new Uploader();
    private boolean initialized;

    /**
     * Reads ro.factorytest through reflection. Values "1" and "2" count as factory mode. Any
     * failure in the lookup counts as not factory mode.
     */
    static boolean isFactoryMode() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object value = clazz.getMethod("get", String.class).invoke(null, "ro.factorytest");
            return "1".equals(value) || "2".equals(value);
        } catch (Exception e) {
            return false;
        }
    }

    static void setDebugMode(boolean mode) {
        AppDataLog.setEnabled(mode);
    }

    static void setUserId(Context context, long userNumber, String userName) {
        SharedPreferences sp = PreferenceUtil.getUserPreferences(context);
        PreferenceUtil.setLong(sp, "user_number", userNumber);
        PreferenceUtil.setString(sp, "user_name", userName);
    }

    /**
     * An empty or null key or secret leaves the stored value as it was. Every call also queues an
     * upload of the events already stored.
     */
    synchronized void initSdk(Context context, String appKey, String appSecret) {
        SharedPreferences sp = PreferenceUtil.getUserSettingPreferences(context);
        if (!TextUtils.isEmpty(appKey)) {
            PreferenceUtil.setString(sp, "appKey", appKey);
        }
        if (!TextUtils.isEmpty(appSecret)) {
            PreferenceUtil.setString(sp, "appSecret", appSecret);
        }
        initialized = true;
        uploadTodayData(context);
    }

    /**
     * Only the first call stores keys. Later calls are ignored, even with different keys. initSdk
     * takes the same lock again, which Java allows.
     */
    synchronized void initSdkIfAbsent(Context context, String appKey, String appSecret) {
        if (!initialized) {
            initSdk(context, appKey, appSecret);
        }
    }

    void uploadTodayData(Context context) {
        uploader.flush(context);
    }

    static final class Uploader {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        /**
         * The id and JSON are taken on the caller's thread. The single-thread executor then runs
         * every insert and send one at a time, in submission order.
         */
        void saveEvent(Context context, BaseEvent event) {
            final Context appContext = context.getApplicationContext();
            event.setId();
            final String id = event.getId();
            final String json = event.toJsonString();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    AppDataDbProxy db = AppDataDbProxy.getInstance(appContext);
                    db.insertEvent(id, json);
                    // Once 20 events are stored, each insert triggers a send. If a send fails the
                    // events stay, so every later insert tries again.
                    if (db.getEventCount() >= UPLOAD_BATCH_SIZE) {
                        send(appContext);
                    }
                }
            });
        }

        void flush(Context context) {
            final Context appContext = context.getApplicationContext();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    send(appContext);
                }
            });
        }

        /**
         * Sends every stored event in one request and deletes them only when the server took them.
         */
        void send(Context context) {
            // When offline, nothing is read or deleted. The stored events wait for the next insert
            // or flush.
            if (!CommonUtil.isNetworkConnected(context)) {
                return;
            }
            AppDataDbProxy db = AppDataDbProxy.getInstance(context);
            Map events = db.getAllEvents();
            if (events == null || events.isEmpty()) {
                return;
            }
            StringBuilder body = new StringBuilder("[");
            StringBuilder ids = new StringBuilder();
            for (Object entry : events.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // The body starts as "[", so any greater length means an element is already in and
                // a separator is due.
                if (body.length() > 1) {
                    body.append(',');
                    ids.append(',');
                }
                body.append(e.getValue());
                // Each key is quoted with its inner quotes doubled: a'b becomes 'a''b'. With two
                // events ids reads 'x','y', and deleteEvents removes exactly those.
                ids.append('\'').append(String.valueOf(e.getKey()).replace("'", "''")).append('\'');
            }
            body.append(']');
            RequestHeader header = new RequestHeader();
            header.appName = context.getPackageName();
            header.appVersion = CommonUtil.getAppVersionName(context);
            header.platform = "android";
            header.contentType = "application/json; charset=utf-8";
            // The JSON array is encoded as UTF-8 and then gzipped, matching the content type set
            // above.
            byte[] message = GzipUtil.compress(body.toString(), "UTF-8");
            NetworkResult result = NetworkUtil.post(header, message, ConfigUtil.getBizUrl(context),
                    CommonUtil.getAppKey(context));
            // Only status 200 deletes the sent events. A null result or any other status keeps
            // them all for the next send. When send runs on the executor, no insert can land
            // between reading and deleting.
            if (result != null && result.statusCode == 200) {
                db.deleteEvents(ids.toString());
                ConfigUtil.updateLastSendTime(context);
            } else {
                AppDataLog.logError(TAG, "send: upload failed, events kept");
            }
        }
    }
}
