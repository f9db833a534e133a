/*
 * Keeps one shared manager that binds visual-tracking events to Activities. Creating it starts a
 * background job on a one-thread executor that loads app parameters and downloads the config.
 * getInstance with a Context registers the lifecycle listener and builds the BindingFactory;
 * nothing is bound before that. On each resume, tryBindActivity reads the page's event_bindings
 * from ConfigTools, turns them into BindingEvents, groups them by target activity and applies them
 * through ViewBindingRegistry. On pause the bindings are removed and a page-disappear notice is
 * queued on the executor. A finished download is posted to the main thread to rebind a page that
 * found no config at first.
 */
package com.umeng.vt.vismode.binding;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.umeng.commonsdk.debug.UMRTLog;
import com.umeng.commonsdk.statistics.common.MLog;
import com.umeng.vt.constants.AppMetaConstants;
import com.umeng.vt.facade.EventFacade;
import com.umeng.vt.utils.LogUtil;
import com.umeng.vt.vismode.config.ConfigTools;
import com.umeng.vt.vismode.config.NamedThreadFactory;
import com.umeng.vt.vismode.event.BindingEvent;
import com.umeng.vt.vismode.event.BindingFactory;
import com.umeng.vt.vismode.event.EventParser;
import com.umeng.vt.vismode.event.ViewBindingRegistry;
import com.umeng.vt.vismode.exposure.ExposureEventEngine;
import com.umeng.vt.vismode.ids.provider.IdentifierProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *    协调Activity页面和可视化事件流的绑定。
 */

public class ActivityBindingManager implements ActivityBindingListener {
    /**
     * Message code the main-thread handler recognises as "config downloaded".
     */
    private static final int MSG_CONFIG_READY = 256;
    /**
     * Exists only between an Activity's resume and pause, so a download notice is acted on only
     * while a page is showing.
     */
    private Handler handler = null;
    private static final ActivityBindingManager instance = new ActivityBindingManager();
    private EventParser eventParser = new EventParser();
    private ViewBindingRegistry viewBindings = new ViewBindingRegistry();
    private BindingFactory bindingFactory;
    private ExecutorService executor = null;

    /**
     * Pairs of (target_activity, raw binding JSON) from the latest bindActivity call, cleared at
     * its start; the handler reads its size to decide whether to rebind.
     */
    private List<Pair<String, JSONObject>> pendingBindings = new ArrayList<>();

    private ActivityBindingManager() {
        // One worker and a queue of 10 tasks; when the queue is full the oldest waiting task is
        // dropped, so a burst of page-disappear notices cannot grow the queue.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(10), new NamedThreadFactory("bindService"), new ThreadPoolExecutor.DiscardOldestPolicy());
        ExecutorService executor = this.executor;
        if (executor != null && !executor.isShutdown()) {
            this.executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ConfigTools.getInstance().getAppParam();
                                // getInstance(null) returns the singleton without running init, so
                                // passing it here registers no lifecycle callbacks.
                                ConfigTools.getInstance().download(getInstance(null));
                            } catch (Exception e) {
                                // This runs on the worker thread, so failures are only reported
                                // through monitoring and never reach the caller.
                                EventFacade.monitor(null, null, null, "EXCEPTION_GET_APP_PARAM_AND_DOWNLOAD", e);
                            }
                        }
                    });
        }
    }

    /**
     * Lifecycle callbacks need API 14; each call adds a new listener to the Application.
     */
    @TargetApi(14)
    private void init(Context context) {
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

        String packageName = context.getPackageName();
        IdentifierProvider idProvider = new IdentifierProvider(packageName, context);

        bindingFactory = new BindingFactory(context, idProvider);
    }

    /**
     * May run on any thread; it only posts a message, so the rebinding itself happens on the main
     * looper. If no page is resumed (handler is null), the notice is dropped.
     */
    @Override
    public void onConfigDownloaded() {
        UMRTLog.i("MobclickRT", "--->>> 下载配置完成，通知加载配置。");
        if(handler != null) {
            Message message = handler.obtainMessage();
            message.what = MSG_CONFIG_READY;
            handler.sendMessage(message);
        }
    }

    /**
     * Works in two passes: build a BindingEvent for each pending entry, then group them by target
     * activity. For example, pending [(A, j1), (B, j2), (A, j3)] where j2 yields null gives {A:
     * [e1, e3]}. Entries that throw or give null are skipped silently, and the registry is touched
     * only when at least one group exists.
     */
    private void groupBindings() {
        List<Pair<String, BindingEvent>> mapBindings = new ArrayList<>();
        Pair<String, JSONObject> eventEntry;
        for (int i = 0, size = pendingBindings.size(); i < size; i++) {
            eventEntry = pendingBindings.get(i);
            try {
                BindingEvent event = bindingFactory.createBindingEvent(eventEntry.second, eventParser);
                if (null != event) {
                    mapBindings.add(new Pair<>(eventEntry.first, event));
                }
            } catch (Exception e) {

            }
        }

        Map<String, List<BindingEvent>> groupedBindings = new HashMap<>();
        Pair<String, BindingEvent> binding;
        List<BindingEvent> bindingList;

        for (int i = 0, size = mapBindings.size(); i < size; i++) {
            binding = mapBindings.get(i);

            if (groupedBindings.containsKey(binding.first)) {
                bindingList = groupedBindings.get(binding.first);
            } else {
                bindingList = new ArrayList<>();
                groupedBindings.put(binding.first, bindingList);
            }

            bindingList.add(binding.second);
        }

        if (groupedBindings.size() > 0) {
            viewBindings.addBindings(groupedBindings);
        }
    }

    /**
     * A null context just returns the singleton; any non-null context runs init again.
     */
    public static ActivityBindingManager getInstance(Context context) {
        if (null != context) {
            instance.init(context);
        }
        return instance;
    }

    /**
     * getCanonicalName is null for anonymous or local classes, so such pages are never bound.
     */
    public void bindActivity(Activity activity) {
        String activityName = activity.getClass().getCanonicalName();
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        pendingBindings.clear();
        JSONObject bindingObject = ConfigTools.getInstance().getConfig(activityName);
        MLog.i("vtdebug","bindingObject is " + bindingObject);
        JSONArray bindingJSONArray;
        if (null != bindingObject) {
            // opt returns null when the key is absent, so a config without event_bindings ends up
            // with no pending entries.
            if ((null == bindingObject.opt("event_bindings"))) {
                LogUtil.i("Binding", "binding json object is null");
            } else {
                // A non-array value here throws ClassCastException, which reaches the catch in
                // tryBindActivity.
                bindingJSONArray = (JSONArray) bindingObject.opt("event_bindings");
                MLog.i("vtdebug","bindingJSONArray is " + bindingJSONArray);
                if (null == bindingJSONArray) {
                    LogUtil.i("Binding", "binding json array is null");
                } else {
                    for (int i = 0; i < bindingJSONArray.length(); i++) {
                        JSONObject configObj = bindingJSONArray.optJSONObject(i);
                        // Skips non-object items and items without target_activity, because
                        // grouping is keyed by that name.
                        if (configObj == null || TextUtils.isEmpty(configObj.optString("target_activity"))) {
                            continue;
                        }
                        pendingBindings.add(new Pair<String, JSONObject>(configObj.optString("target_activity"), configObj));
                    }
                }
            }
        } else {
            LogUtil.i("Binding", "binding json is null");
        }

        if (pendingBindings.size() > 0) {
            groupBindings();
        }

        // With no entries for this page, existing bindings are cleared only if the registry holds
        // some for this activity name.
        if (pendingBindings.size() == 0) {
            if (viewBindings.containsActivity(activityName)) {
                viewBindings.clearBindings();
            }
        }


    }


    /**
     * A null class name makes contains throw; the catch reports it under the activity's class
     * name.
     */
    private void tryBindActivity(Activity activity) {
        try {
            String className = activity.getClass().getCanonicalName();
            if (className.contains("Weex")) {
                return;
            }
            if (className.contains("WebView")) {
                return;
            }
            // Binding runs only when click or exposure tracking is switched on (flag value 1).
            if (AppMetaConstants.isClick == 1|| AppMetaConstants.isExposure == 1) {
                bindActivity(activity);
                viewBindings.applyBindings(activity);
            }
        } catch (Exception e) {
            EventFacade.monitor(null, null, activity.getClass().getName(), "EXCEPTION_BINDING_VIEW", e);
        }
    }

    @TargetApi(14)
    private class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
        /**
         * The page last resumed, which the handler rebinds when the download finishes.
         */
        Activity resumedActivity;
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = activity;

            /**
             *    配置下载完成后，若首次启动时尚未读取到事件配置，则补位重新绑定当前页面。
             */
            if(handler == null) {
                // Built on the main looper so handleMessage and tryBindActivity run on the UI
                // thread even when onConfigDownloaded is called from a worker.
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case MSG_CONFIG_READY: {
                                if(resumedActivity != null) {
                                    // Rebinds only if the last bindActivity found no entries, so a
                                    // page already bound from earlier config is not bound twice.
                                    if(outerManager().pendingBindings.size() == 0) {
                                        UMRTLog.i("MobclickRT", "--->>>首次启动，补位读取事件配置。");
                                        tryBindActivity(resumedActivity);
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                };
            }

            // Runs on every resume, so bindings are rebuilt each time a page comes back.
            tryBindActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            try {
                // Removes bindings before the exposure notice is queued; the notice itself runs
                // later on the worker thread.
                viewBindings.removeBindings(activity);
                if(!executor.isShutdown()) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            ExposureEventEngine.getInstance().onPageDisAppear();
                        }
                    });
                }
            } catch (Exception e) {
                EventFacade.monitor(null, null, activity.getClass().getName(), "EXCEPTION_REMOVE_BINDING", e);
            }

            // Dropping both fields means a message already queued on the old handler still arrives
            // but finds resumedActivity null and does nothing; the next resume builds a fresh
            // handler.
            if(handler != null) {
                handler = null;
            }

            if(resumedActivity != null) {
                resumedActivity = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * Gives the handler's anonymous class access to the manager's pendingBindings.
         */
        final ActivityBindingManager outerManager() {
            return ActivityBindingManager.this;
        }
    }
}
