/*
 * Wraps the Sensors Data SDK. init() starts the SDK with a server URL and auto-tracking. track()
 * serializes event objects to JSON on a single background thread, sends them to the SDK and
 * mirrors each one as a SENSOR_-prefixed EventReporter event with string values. Most entry points
 * check BKEventSwitcher first. Most failures are caught and reported as SENSOR_COMMON_ERROR
 * through sendException instead of being thrown.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.BookViewConfig;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.log.sensorDataEvent.H5BaseEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.InitEvent;
import com.welvodor.breader.commonlib.utils.CustomThreadFactory;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BKSensorDataApi {

    /**
     * One worker thread runs tasks in submission order, so events reach the SDK in the order they
     * were tracked. At most 512 tasks wait in the queue; DiscardPolicy silently drops any further
     * tasks instead of throwing.
     */
    public static ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 1, 60,
            TimeUnit.SECONDS, new ArrayBlockingQueue<>(512), new CustomThreadFactory("bk-sensor-data-ad-log"),
            new ThreadPoolExecutor.DiscardPolicy());

    protected static void clearGPSLocation() {
        if (!BKEventSwitcher.enableGPSLocation()) {
            return;
        }
        SensorsDataAPI.sharedInstance().clearGPSLocation();
    }

    /**
     * Turns on SDK collection, refreshes the common data and then tracks the init event. It does
     * nothing while tracking is off.
     */
    public static void enableDataCollect() {
        try {
            if (!BKEventSwitcher.enableEvent()) {
                return;
            }
            SensorsDataAPI.sharedInstance().enableDataCollect();
            CommonDataCenter.getInstance().fetchCommonData();
            InitEvent.trackInit();
        } catch (Throwable e) {
            e.printStackTrace();
            sendException(e, "BKSensorDataApi.enableDataCollect");
        }
    }

    /**
     * The flush is queued behind track tasks already submitted, so events tracked before this call
     * reach the SDK before it flushes. The flush is dropped if the queue is full.
     */
    public static void flushQueue() {
        try {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    flushSync();
                }
            });
        } catch (Throwable e) {
            sendException(e, "sensorDataFlushSync");
        }
    }

    private static void flushSync() {
        try {
            SensorsDataAPI.sharedInstance().flushSync();
        } catch (Throwable e) {
            sendException(e, "sensorDataFlushSync");
        }
    }

    private static String getServerUrl() {
        try {
            String url = BookViewConfig.getInstance().getSensorConfigUrl();
            if (TextUtils.isEmpty(url)) {
                return AppConfig.getDataUrl();
            } else if (url != null && url.startsWith("http")) {
                return url;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            sendException(e, "BKSensorDataApi.getServerUrl");
        }
        return AppConfig.getDataUrl();
    }

    /**
     * Does nothing without privacy consent or with tracking off. Otherwise it fetches the common
     * data, starts the SDK and tracks the init event.
     */
    public static void init(@NonNull Context context, boolean agreePrivacy) {
        if (!agreePrivacy) {
            return;
        }
        try {
            if (!BKEventSwitcher.enableEvent()) {
                return;
            }

            SAConfigOptions configOptions = new SAConfigOptions(getServerUrl());
            // 自动采集：启动、退出、页面浏览
            configOptions.setAutoTrackEventType(11);

            if (!agreePrivacy) {
                configOptions.disableDataCollect();
            } else {
                CommonDataCenter.getInstance().fetchCommonData();
            }

            // The SDK must be started here before the sharedInstance calls made
            // below.
            SensorsDataAPI.startWithConfigOptions(context, configOptions);

            if (agreePrivacy) {
                InitEvent.trackInit();
            }

            SensorsDataAPI.sharedInstance().enableDataCollect();
        } catch (Throwable e) {
            e.printStackTrace();
            sendException(e, "BKSensorDataApi.init");
        }
    }

    /**
     * JSONObject.NULL gives an empty map instead of being walked.
     */
    private static Map<String, String> jsonToMap(JSONObject json) throws JSONException {
        Map<String, String> retMap = new HashMap<String, String>();

        if (json != JSONObject.NULL) {
            retMap = toMap(json);
        }

        return retMap;
    }

    public static void login(@NonNull String loginId) {
        if (!BKEventSwitcher.enableEvent()) {
            return;
        }
        if (TextUtils.isEmpty(loginId)) {
            return;
        }

        SensorsDataAPI.sharedInstance().login(loginId);
    }

    public static void logout() {
        if (!BKEventSwitcher.enableEvent()) {
            return;
        }
        SensorsDataAPI.sharedInstance().logout();
    }

    /**
     * A null or empty exception message produces no report, because the two-string overload drops
     * it.
     */
    public static void sendException(Throwable e, String exceptionTag) {
        String msg = e.getMessage();
        sendException(exceptionTag, msg);
    }

    protected static void setGPSLocation(double latitude, double longitude) {
        if (!BKEventSwitcher.enableGPSLocation()) {
            return;
        }
        SensorsDataAPI.sharedInstance().setGPSLocation(latitude, longitude);
    }

    /**
     * Each value becomes its toString(), so nested objects and arrays arrive as JSON text. A key
     * that fails is reported and skipped while the remaining keys are still copied.
     */
    private static Map<String, String> toMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();

        Iterator keysItr = object.keys();
        if (keysItr == null) {
            sendException("BKSensorDataApi.toMap", "keysItr == null");
            return map;
        }

        while (keysItr.hasNext()) {
            try {
                String key = (String) keysItr.next();
                if (key != null) {
                    Object value = object.get(key);
                    if (value != null) {
                        map.put(key, value.toString());
                    }
                }
            } catch (Throwable e) {
                sendException(e, "BKSensorDataApi.toMap");
            }
        }

        return map;
    }

    /**
     * The event name is read and checked for emptiness on the caller's thread. The properties JSON
     * is built on the executor thread, and a null JSON is still sent along with the name.
     */
    public static void track(@NonNull IBKSensorEvent bkSensorEvent) {
        try {
            if (!BKEventSwitcher.enableEvent()) {
                return;
            }

            if (bkSensorEvent == null) {
                return;
            }
            String eventName = bkSensorEvent.getEventName();
            if (TextUtils.isEmpty(eventName)) {
                return;
            }

            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = bkSensorEvent.getEventPropertyJSON();
                    track(eventName, jsonObject);
                }
            });
        } catch (Throwable e) {
            sendException(e, "trackException");
        }
    }

    /**
     * The SDK call and the EventReporter mirror share one try block, so an SDK exception also
     * skips the mirror.
     */
    private static void track(@NonNull String eventName, @Nullable JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
            addUmengEvent(eventName, properties);
        } catch (Throwable e) {
            e.printStackTrace();
            sendException(e, "trackEventNameAndProperties");
        }
    }

    /**
     * Mirrors the event under "SENSOR_" plus its name, so an event named AdClick becomes
     * "SENSOR_AdClick", with every property value flattened to a string.
     */
    private static void addUmengEvent(@NonNull String eventName, @Nullable JSONObject jsonObject) {
        try {
            Map<String, String> map;
            if (jsonObject == null) {
                EventReporter.onEvent(AppContextHolder.globalContext, "SENSOR_" + eventName);
            } else {
                map = jsonToMap(jsonObject);
                EventReporter.onEvent(AppContextHolder.globalContext, "SENSOR_" + eventName, map);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sendException(e, "BKSensorDataApi.addUmengEvent");
        }
    }

    /**
     * An empty channel skips the call; otherwise the channel goes to the SDK as the
     * DownloadChannel property.
     */
    public static void trackAppInstall(@NonNull String channel) {
        if (!BKEventSwitcher.enableEvent()) {
            return;
        }

        if (TextUtils.isEmpty(channel)) {
            return;
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", channel);
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e) {
            e.printStackTrace();
            sendException(e, "BKSensorDataApi.trackAppInstall");
        }
    }

    /**
     * Wraps the name and map in an H5BaseEvent and tracks it. An empty name is reported as an
     * error instead of tracked, and a null or empty map leaves the event with only the base and
     * common fields.
     */
    public static void trackJSEvent(String eventName, Map<String, Object> reportInfo) {
        try {
            if (TextUtils.isEmpty(eventName)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("trackJSEvent", "eventName empty");
                EventReporter.onEvent(AppContextHolder.globalContext, "SENSOR_COMMON_ERROR", map);
                return;
            }

            BKBaseEvent baseEvent = new H5BaseEvent(eventName);
            if (reportInfo != null && !reportInfo.isEmpty()) {
                baseEvent.setReportInfo(reportInfo);
            }
            BKSensorDataApi.track(baseEvent);
        } catch (Throwable e) {
            sendException(e, "trackJSEvent");
        }
    }

    /**
     * The tag becomes the single map key and the message its value. An empty tag or message sends
     * nothing, and any failure here is only printed, so error reporting never throws.
     */
    public static void sendException(String exceptionTag, String errorMsg) {
        try {
            if (TextUtils.isEmpty(exceptionTag) || TextUtils.isEmpty(errorMsg)) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put(exceptionTag, errorMsg);
            EventReporter.onEvent(AppContextHolder.globalContext, "SENSOR_COMMON_ERROR", map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
