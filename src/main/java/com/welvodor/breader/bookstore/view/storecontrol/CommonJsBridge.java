/*
 * Exposes native operations to scripts running in a WebView. Most bridge methods take a JSON text
 * argument, parse it with org.json, and pass the fields they extract to a JsListener supplied by
 * the hosting screen, to NavigationUtils, or to event reporting. Several methods post view work to
 * a Handler on the main looper, because WebView calls interface methods on its own background
 * thread. Replies reach the page either through the ResultCallback argument or by running a named
 * JavaScript function in the same WebView. Analytics payloads go through the private helpers at
 * the end: toJsonObject parses, jsonToMap copies keys into a map, and reportError logs failures as
 * H5_ERROR events.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.AppGsonUtils;
import com.google.gson.JsonObject;
import com.welvodor.breader.bookstore.model.ActionBarBean;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.ReadMotivationTaskHelper;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;
import com.welvodor.breader.commonlib.model.readMotivation.TodayReadModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one listener and one IFWebView for its whole lifetime. The listener may be null, and then
 * the calls that depend on it return early or do nothing.
 */
public class CommonJsBridge {

    /**
     * The 'platform' integer read by showShareMenuNative reaches thirdShare unchanged; a missing
     * or non-numeric field becomes 0, which equals SHARE_QQ.
     */
    public static final int SHARE_QQ = 0;
    public static final int SHARE_WX_GROUP = 1;
    public static final int SHARE_WX_CIRCLE = 2;

    private JsListener listener;
    private IFWebView ifWebView;
    private WebView webView;

    /**
     * Bound to the main looper so that posted runnables run on the UI thread, since script calls
     * arrive on a WebView background thread where views must not be touched.
     */
    private Handler handler;

    /**
     * ifWebView must be non-null here, because its refreshable view is fetched right away and
     * cached as webView, the target of every injected script call.
     */
    public CommonJsBridge(IFWebView ifWebView, JsListener listener) {
        handler = new Handler(Looper.getMainLooper());
        this.listener = listener;
        this.ifWebView = ifWebView;
        webView = this.ifWebView.getRefreshableView();
    }

    // 跳转视频
    @JavascriptInterface
    public void RouterToVideo(Object param, final ResultCallback callback) {
        // The raw param object and the callback are passed on unparsed, so the listener must read
        // the payload itself.
        if (listener != null) {
            listener.RouterToVideo(param, callback);
        }
    }

    /**
     * 开启下拉刷新功能
     */
    @JavascriptInterface
    public void accessPull() {
        // Posted to the main thread because enabling pull-to-refresh changes view state.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (ifWebView != null) {
                    ifWebView.setPullToRefreshEnabled(true);
                }
            }
        });
    }

    /**
     * 书籍投月票
     *
     * @param param {
     *             "bookId" : "书籍id"
     *             }
     * @param callback
     */
    @JavascriptInterface
    public void bookVote(Object param, final ResultCallback callback) {
        // Returns silently on null or empty text or when there is no listener. A missing bookId
        // becomes an empty string from optString and is still forwarded.
        if (param == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        if (listener == null) {
            return;
        }
        try {
            String bookId;
            // Malformed JSON throws JSONException, which is printed and swallowed, so the page
            // gets no reply.
            JSONObject jsonObject = new JSONObject(js);
            bookId = jsonObject.optString("bookId");
            if (listener != null) {
                listener.bookVote(bookId);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void buryingPoint(Object param, final ResultCallback callback) {
        // Expects {"eventName": ..., "map": {...}} and reports an analytics event whose properties
        // are the map's entries as strings.
        if (param == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(js);
            String eventName = jsonObject.optString("eventName");
            // Unlike optString, getJSONObject throws when 'map' is absent or is not an object, so
            // in that case no event is reported.
            JSONObject map = jsonObject.getJSONObject("map");
            HashMap<String, String> stringMap = new HashMap<>();
            Iterator<String> iterator = map.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString turns numbers and booleans into their text form; for example {"count":
                // 3} becomes the entry "count" -> "3".
                stringMap.put(key, map.getString(key));
            }
            EventReporter.onEvent(AppContextHolder.globalContext, eventName, stringMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化签到相关推送事宜
     *
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void calendarSignNoticeInit(Object param, final ResultCallback callback) {
        // The param is ignored, and any reply to the page goes through the callback that the
        // listener receives.
        if (listener != null) {
            listener.calendarSignNoticeInit(callback);
        }
    }

    /**
     * 点击按钮关闭页面
     *
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void closePageNative(Object param, final ResultCallback callback) {
        if (listener != null) {
            listener.closeActivity();
        }
    }

    @JavascriptInterface
    public void getAddBookStoreResult(Object param, final ResultCallback callback) {
        // Unlike bookVote, an empty bookId ends the call here, so the listener only ever receives
        // a non-empty id together with the page's callback.
        if (param == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        // Every exception, including a parse error, is swallowed without logging, and the page
        // then gets no callback.
        try {
            String bookId = "";
            JSONObject jsonObject = new JSONObject(js);
            bookId = jsonObject.optString("bookId");
            if (!TextUtils.isEmpty(bookId)) {
                if (listener != null) {
                    listener.getAddBookStoreResult(bookId, callback);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 阅读激励阅读任务获取今日阅读计划
     *
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void getTodayReadMotivationChapterNum(Object param, final ResultCallback callback) {
        // Reads today's model from the shared singleton and replies at once on the calling thread.
        // If the fields hold 5, 10 and 3, the reply is
        // {"readChapterCount":5,"chapterCoinRate":10,"historyReadChapter":3}. When there is no
        // model, the callback is never invoked.
        TodayReadModel todayReadModel = ReadMotivationTaskHelper.getInstance().getTodayReadModel();
        if (todayReadModel != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("readChapterCount", todayReadModel.todayTotalReadChapterNum);
            jsonObject.addProperty("chapterCoinRate", todayReadModel.coinQuantity);
            jsonObject.addProperty("historyReadChapter", todayReadModel.effectiveReadChapter);
            // callback must be non-null on this path because it is called directly.
            callback.complete(jsonObject.toString());
        }
    }

    /**
     * 返回上一页
     *
     * @param param    example => {"step" : 返回上几页, 为空时传0}
     * @param callback
     */
    @JavascriptInterface
    public void goBackNative(Object param, final ResultCallback callback) {
        // A missing or empty 'step' leads to goBack(0). Otherwise the text is parsed, so both
        // {"step":"2"} and {"step":2} lead to goBack(2), because optString returns numbers as
        // text.
        if (param == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        if (listener != null) {
            String step = "";
            try {
                JSONObject jsonObject = new JSONObject(js);
                step = jsonObject.optString("step");
                if (TextUtils.isEmpty(step)) {
                    listener.goBack(0);
                } else {
                    listener.goBack(Integer.parseInt(step));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转进入阅读页面
     *
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void goReadBook(Object param, final ResultCallback callback) {
        // Takes no data from the page and only signals the listener.
        if (listener != null) {
            listener.goReadBook();
        }
    }

    /**
     * 初始化签到推送
     *
     * @param param {
     *             "registerDay":””  //用户登录后注册的天数
     *             }
     * @param callback
     */
    @JavascriptInterface
    public void handleCalendarSignNotice(Object param, final ResultCallback callback) {
        // registerDay defaults to 0 when it is absent. optInt also accepts numeric strings, so "7"
        // becomes 7. Every exception is swallowed silently.
        if (param == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        try {
            int registerDay = 0;
            JSONObject jsonObject = new JSONObject(js);
            registerDay = jsonObject.optInt("registerDay");
            if (listener != null) {
                listener.handleCalendarSignNotice(registerDay, callback);
            }


        } catch (Exception e) {
        }
    }

    /**
     * 判断是否登录
     *
     * @param param {
     *             callback:""   //回调方法
     *             }
     * @param callback
     */
    @JavascriptInterface
    public void judgeIsLogined(Object param, final ResultCallback callback) {
        // Replies by calling back into the page rather than through ResultCallback. The page names
        // a global function in 'callback', and that function is run with 1 for a logged-in user or
        // 0 otherwise. Login state is read before any argument checks, on the script thread.
        boolean islogined;
        islogined = UserManager.getInstance().isUserLogin();
        if (param == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        if (this.listener == null) {
            return;
        }
        try {
            JSONObject jsonObject = null;
            String callbackName = "";

            int status = islogined ? 1 : 0;

            jsonObject = new JSONObject(js);
            callbackName = jsonObject.optString("callback");

            // Copied into final locals so that the anonymous Runnable can capture them.
            final int statusCopy = status;
            final String callbackNameCopy = callbackName;
            // Posted to the main thread because scripts may only be run in the WebView from the UI
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // evaluateJavascript exists from API 19 (KITKAT) onward, so older devices load
                    // a javascript: URL instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // With callback "onLogin" and a logged-in user, this runs
                        // "javascript:onLogin(1)". The value the script returns is ignored.
                        webView.evaluateJavascript("javascript:" + callbackNameCopy + "(" + statusCopy + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else {
                        String command = "javascript:" + callbackNameCopy + "(" + statusCopy + ")";
                        webView.loadUrl(command);
                        // Passes the same view and command to the analytics auto-track helper,
                        // matching the loadUrl call above it.
                        SensorsDataAutoTrackHelper.loadUrl2(webView, command);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 通知初始化
     *
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void notificationInit(Object param, final ResultCallback callback) {
        // The param is ignored, and the callback is handed to the listener so it can reply to the
        // page.
        if (listener != null) {
            listener.notificationInit(callback);
        }
    }

    /**
     * 打开系统通知
     *
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void notificationOpen(Object param, final ResultCallback callback) {
        // Takes no data from the page and only signals the listener.
        if (listener != null) {
            listener.notificationOpen();
        }
    }

    @JavascriptInterface
    public void openBreaderSchemePage(Object param, final ResultCallback callback) {
        // Forwards 'uri' and 'path' as given, each empty when absent. Every exception, including a
        // parse error, is swallowed.
        if (param == null) {
            return;
        }
        try {
            String js = param.toString();
            if (TextUtils.isEmpty(js)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(js);
            String uri = jsonObject.optString("uri");
            String path = jsonObject.optString("path");
            if (listener != null) {
                listener.openBreaderSchemePage(uri, path);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 禁止下拉刷新
     */
    @JavascriptInterface
    public void prohibitPull() {
        // The counterpart of accessPull: it turns pull-to-refresh off.
        if (ifWebView != null) {
            ifWebView.setPullToRefreshEnabled(false);
        }
    }

    /**
     * 刷新页面加载
     */
    @JavascriptInterface
    public void refreshPageLoad() {
        // Asks the page to reload itself by calling its global window.showPageReload function. The
        // page must define that function for anything to happen.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String command = "javascript:window.showPageReload()";
                webView.loadUrl(command);
                SensorsDataAutoTrackHelper.loadUrl2(webView, command);
            }
        });
    }

    /**
     * H5发送sensor埋点
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void sendSensorEvent(Object param, final ResultCallback callback) {
        // Expects {"eventName": ..., "eventProperties": {...}} and forwards the event to
        // BKSensorDataApi. Problems are sent as H5_ERROR events tagged "jsSendSensorEvent" and are
        // never thrown back to the page.
        try {
            JSONObject json = toJsonObject(param);
            if (null == json) {
                reportError("jsSendSensorEvent", "json null");
                return;
            }

            // getString throws when eventName is missing, and the catch below reports that
            // exception's message.
            String eventName = json.getString("eventName");
            if (TextUtils.isEmpty(eventName)) {
                reportError("jsSendSensorEvent", "eventName empty");
                return;
            }

            JSONObject eventJSONProperties = json.getJSONObject("eventProperties");
            if (null == eventJSONProperties) {
                BKSensorDataApi.trackJSEvent(eventName, null);
                return;
            }
            // The property values keep their JSON types, such as numbers, booleans or nested
            // objects, and are not turned into strings as buryingPoint does.
            Map<String, Object> eventProperties = jsonToMap(eventJSONProperties);
            BKSensorDataApi.trackJSEvent(eventName, eventProperties);
        } catch (Throwable e) {
            e.printStackTrace();
            reportError("jsSendSensorEvent", e.getMessage());
        }
    }

    /**
     * 设置头部
     *
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void setHeaderNative(Object param, final ResultCallback callback) {
        // Unlike most methods, there is no empty-text check. The text goes straight to
        // AppGsonUtils.GsonToBean, and whatever that returns is passed to setActionBarTheme.
        if (param == null) {
            return;
        }
        final String js = param.toString();
        ActionBarBean actionBarBean = AppGsonUtils.GsonToBean(js, ActionBarBean.class);
        if (listener != null) {
            listener.setActionBarTheme(actionBarBean);
        }
    }

    /**
     * 显示第三方分享
     *
     * @param param {
     *             "platform":"分享平台",
     *             "desc":"描述",
     *             "icon":"分享的icon",
     *             "title":"标题",
     *             "url":"分享地址"
     *             }
     * @param callback
     */
    @JavascriptInterface
    public void showShareMenuNative(Object param, final ResultCallback callback) {
        // Reads title, desc, icon and url as strings, each empty when absent, and platform as an
        // int. It then forwards them in the listener's order: platform, title, desc, icon, url.
        if (param == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        if (listener == null) {
            return;
        }

        try {
            String desc = "";
            String icon = "";
            String title = "";
            String url = "";
            int platformIndex = 0;
            JSONObject jsonObject = new JSONObject(js);
            title = jsonObject.optString("title");
            desc = jsonObject.optString("desc");
            icon = jsonObject.optString("icon");
            url = jsonObject.optString("url");
            platformIndex = jsonObject.optInt("platform");
            if (listener != null) {
                listener.thirdShare(platformIndex, title, desc, icon, url);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示Toast
     *
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void showToastNative(Object param, final ResultCallback callback) {
        // Shows a toast only for a non-empty 'content' field. A missing field or {"content":""}
        // returns without calling the listener.
        if (param == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(js);
            String msg = jsonObject.optString("content");
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (listener != null) {
                listener.showJSToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转登录页面
     *
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void skipLoginPage(Object param, final ResultCallback callback) {
        // Opens the login screen directly through NavigationUtils, independent of the listener, so
        // it works even when no listener was supplied.
        NavigationUtils.startLoginActivity();
    }

    /**
     * 跳转排行榜
     *
     * @param param {
     *             categoryId: "", 榜单分类
     *             rankingName   排行榜名称
     *             rank  上次榜单排名
     *             }
     * @param callback
     */
    @JavascriptInterface
    public void skipRanking(Object param, final ResultCallback callback) {
        // Navigation goes through NavigationUtils, not the listener. A fixed "bookDetail" is
        // passed first, then categoryId and rankingName, each empty when absent.
        if (param == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(js);
            String categoryId = jsonObject.optString("categoryId");
            String rankingName = jsonObject.optString("rankingName");
            String rank = jsonObject.optString("rank");
            NavigationUtils.startRankListActivity("bookDetail", categoryId, rankingName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开指定的URL
     *
     * @param param {
     *             skipUrl:""
     *             }
     * @param callback
     */
    @JavascriptInterface
    public void skipUrlNative(Object param, final ResultCallback callback) {
        // An absent skipUrl is still forwarded, as an empty string.
        if (param == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        if (listener == null) {
            return;
        }

        try {
            String skipUrl = "";

            JSONObject jsonObject = new JSONObject(js);
            skipUrl = jsonObject.optString("skipUrl");
            listener.startNewPage(skipUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务中心签到成功
     *
     * @param param
     * @param callback
     */
    @JavascriptInterface
    public void taskCenterSignSuccess(Object param, final ResultCallback callback) {
        // coin defaults to 0 when absent, so a payload with no coin field still reaches the
        // listener as taskCenterSignSuccess(0).
        if (param == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        final String js = param.toString();
        if (TextUtils.isEmpty(js)) {
            return;
        }
        try {
            int coin = 0;
            JSONObject jsonObject = new JSONObject(js);
            coin = jsonObject.optInt("coin");
            if (listener != null) {
                listener.taskCenterSignSuccess(coin);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Implemented by the screen that hosts the WebView. The bridge calls these methods directly
     * from the WebView's script thread, so an implementation that touches the UI must switch
     * threads itself.
     */
    public interface JsListener {

        void startNewPage(String url);

        void showJSToast(String msg);

        void setActionBarTheme(ActionBarBean actionBarBean);

        void goBack(int step);

        /**
         * shareType is the raw 'platform' integer, and the strings come from the title, desc, icon
         * and url fields.
         */
        void thirdShare(int shareType, String shareTitle, String shareDsc, String shareLogo, String shareUrl);

        /**
         * registDay is the page's 'registerDay' value, or 0 when that field is absent.
         */
        void handleCalendarSignNotice(int registDay, ResultCallback callback);

        void calendarSignNoticeInit(ResultCallback callback);

        void taskCenterSignSuccess(int coin);

        void getAddBookStoreResult(String bookId, ResultCallback callback);

        void notificationInit(ResultCallback callback);

        void closeActivity();

        void bookVote(String bookId);

        void RouterToVideo(Object param, ResultCallback callback);

        void goReadBook();

        void notificationOpen();

        void openBreaderSchemePage(String uri, String path);
    }


    /**
     * Copies each top-level key of the object into a HashMap, keeping the org.json value types, so
     * nested objects stay JSONObject or JSONArray rather than becoming maps. Null input or
     * JSONObject.NULL returns null and is reported as an H5_ERROR event.
     */
    private Map<String, Object> jsonToMap(JSONObject jsonObject) {
        try {
            if ((null == jsonObject) || (JSONObject.NULL == jsonObject)) {
                reportError("CommonJavaScriptInterface.getMap", "json null");
                return null;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keysItr = jsonObject.keys();
            if (null == keysItr) {
                reportError("CommonJavaScriptInterface.getMap", "keysItr null");
                return null;
            }
            // Each key has its own try block, so a failure on one key is reported and skipped
            // while the remaining keys are still copied.
            while (keysItr.hasNext()) {
                try {
                    String key = keysItr.next();
                    if (null == key) {
                        continue;
                    }
                    // A JSON null comes back as JSONObject.NULL, not Java null, so that entry
                    // passes the check below and stays in the map.
                    Object value = jsonObject.get(key);
                    if (null == value) {
                        continue;
                    }
                    map.put(key, value);
                } catch (Throwable t) {
                    reportError("commJavaScriptInterfaceMapPut", t.getMessage());
                }
            }
            return map;
        } catch (Throwable t) {
            reportError("commJavaScriptInterfaceGetMap", t.getMessage());
        }
        return null;
    }

    /**
     * Returns null for null, empty or unparseable text, and also reports parse failures as
     * JSGetJSONObject errors, so callers need only one null check.
     */
    private JSONObject toJsonObject(Object param) {
        if (param == null) {
            return null;
        }
        try {
            final String js = param.toString();
            if (TextUtils.isEmpty(js)) {
                return null;
            }
            JSONObject json = new JSONObject(js);
            return json;
        } catch (Throwable t) {
            t.printStackTrace();
            reportError("JSGetJSONObject", t.getMessage());
        }
        return null;
    }
    /**
     * Sends one H5_ERROR event whose single property maps the method tag to the message, for
     * example {"jsSendSensorEvent": "eventName empty"}. A blank tag or message is dropped, so an
     * exception with a null message produces no event.
     */
    private void reportError(String method, String errorMsg) {
        try {
            if ((TextUtils.isEmpty(method) || (TextUtils.isEmpty(errorMsg)))) {
                return;
            }
            HashMap<String, String> eventMap = new HashMap<String, String>();
            eventMap.put(method, errorMsg);
            EventReporter.onEvent(AppContextHolder.globalContext, "H5_ERROR", eventMap);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
