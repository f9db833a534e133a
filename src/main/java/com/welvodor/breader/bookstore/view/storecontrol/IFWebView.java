/*
 * A pull-to-refresh WebView that loads pages with custom headers and links page script to native
 * code in both directions. Native code calls page functions through callJsMethod, which numbers
 * each call, queues it until the page signals readiness through the internal "_dsb" object, and
 * matches replies back by id in returnValue. Page script reaches native code through several
 * registered interface objects, and the mCallback listener turns those requests into navigation,
 * calendar, notification, share and dialog actions. Page lifecycle events from WebViewController
 * drive the loading, error and progress overlays, the back-step counter and the title list. An
 * Activity must be supplied through loadUrl(Activity, ...) before any page or script is loaded.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.melrevia.common.view.PullRefresh.PullRefreshListener;
import com.melrevia.common.view.PullRefresh.PullToRefreshWebView;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.ReadConstants;
import com.google.gson.JsonObject;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ActionBarBean;
import com.welvodor.breader.bookstore.model.BookEndVideoUriModel;
import com.welvodor.breader.bookstore.model.CallInfo;
import com.welvodor.breader.commonlib.bus.SignSuccessEvent;
import com.welvodor.breader.commonlib.community.RecommendVoteDialog;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.external.ShareHelper;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.NotificationPermissionHelper;
import com.welvodor.breader.commonlib.helper.ReadMotivationTaskHelper;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.CalendarReminderUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**可刷新的WebView控件
 */
public class IFWebView extends PullToRefreshWebView implements JsBridge.PostMessageListener{
    /**
     * One handler bound to the main looper and shared by every instance; bridge callbacks that
     * arrive off the UI thread post their work here.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int stepDefault = 0;
    /**
     * Counts history entries added by forward navigation; it grows in onWebDoUpdateVisitedHistory,
     * and ifGoback only steps back inside the page when it is above 1.
     */
    private int step=stepDefault;
    /** 是否在新的浏览器页面中打开链接 **/
    private boolean shouldJump;

    private boolean showProgressbar=false;
    private String startUrl;
    /**
     * Set by ifGoback and cleared when a page finishes or fails, so a history update caused by
     * going back does not increase step.
     */
    boolean goingBack=false;
    /**
     * Set when a load fails and cleared when the next load starts; OnWebPageFinished checks it to
     * put the error view back after hiding the overlay.
     */
    private boolean hasError=false;
    private List<String> titles=new ArrayList<String>();
    /**
     * Headers sent with every load; Referer and X-Client are written into this same map, so they
     * stay for later loads.
     */
    Map<String,String> httpHeaders=new HashMap<String,String>();
    private String pageUrl;
    private boolean pageLoaded;
    /**
     * Decides whether refresh, back and close are handed to the page's own script functions;
     * setOption ignores null, so this field is never null.
     */
    private InterceptSettings option=new InterceptSettings();
    /**
     * Reply handlers keyed by call id; an entry is added in callJsMethod and removed only when the
     * page reports the call complete.
     */
    Map<Integer,ResultListener> jsCallbacks=new HashMap<Integer, ResultListener>();
    /**
     * Pre-incremented for each call, so the first id is 1 and ids are never reused within one
     * instance.
     */
    private int callbackIdCounter =0;
    private WebViewController webViewHelper;
    private ValueCallback<Uri> uploadMessageLegacy;
    /**
     * The page's pending file-chooser callback; it is filled in onWebShowFileChooser and answered
     * once in onActivityResult, then cleared.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public final static int REQUEST_SELECT_FILE = 100;
    /** 包含JsBridge的基本的几个方法 **/
    private JsBridge webBridge;
    private final GameJsBridge androidBridge;
    private final CommonJsBridge commonBridge;
    private Activity activity;
    private ShareHelper shareHelper;
    private String referer;
    private ActionBarThemeCallback actionBarThemeCallback;
    /**
     * Carries out requests from the "common" script interface. Because these calls can arrive off
     * the UI thread, the ones that show UI post to the main thread first.
     */
    public CommonJsBridge.JsListener mCallback = new CommonJsBridge.JsListener() {
        @Override
        public void openBreaderSchemePage(String url,String from) {
            if (!TextUtils.isEmpty(url)) {
                NavigationUtils.navigationBreaderScheme(url, from);
            }
        }

        @Override
        public void getAddBookStoreResult(String bookId, ResultCallback resultCallback) {
            HistoryDao dao = new HistoryDao();
            BookInfo bookInfo = dao.findHistory(bookId);
            JsonObject object = new JsonObject();
            if (bookInfo == null) {
                object.addProperty("addBookStoreResult", 0);
            } else {
                object.addProperty("addBookStoreResult", 1);
            }
            resultCallback.complete(object.toString());
        }

        @Override
        public void handleCalendarSignNotice(int registerTaskCallback, ResultCallback resultCallback) {
            if (CalendarReminderUtils.checkCalendarEvent(activity, "《必看免费小说》完成任务得金币")) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (CalendarReminderUtils.fetchPermission(activity, 1001)) {
                    ReadConstants.READ_TASK_REGISTER_DAY = registerTaskCallback;
                    boolean isEvent = CalendarReminderUtils.addCalendarWelfareEvent(activity, registerTaskCallback);
                    JsonObject object = new JsonObject();
                    object.addProperty("isSuccess", isEvent ? 1 : 0);
                    resultCallback.complete(object.toString());
                }
            } else {
                boolean isEvent = CalendarReminderUtils.addCalendarWelfareEvent(activity, registerTaskCallback);
                JsonObject object = new JsonObject();
                object.addProperty("isSuccess", isEvent ? 1 : 0);
                resultCallback.complete(object.toString());
            }
        }

        @Override
        public void calendarSignNoticeInit(ResultCallback resultCallback) {
            boolean isOpen = CalendarReminderUtils.checkCalendarEvent(activity, "《必看免费小说》完成任务得金币");
            JsonObject object = new JsonObject();
            object.addProperty("isOpen", isOpen ? 1 : 0);
            resultCallback.complete(object.toString());
        }

        @Override
        public void notificationInit(ResultCallback resultCallback) {
            if (activity != null) {
                boolean isOpen = NotificationPermissionHelper.isPermissionOpened(activity);
                JsonObject object = new JsonObject();
                object.addProperty("openNotification", isOpen ? 1 : 0);
                resultCallback.complete(object.toString());
            }
        }

        @Override
        public void notificationOpen() {
            NotificationPermissionHelper.openNotificationPermission(activity);
        }

        @Override
        public void taskCenterSignSuccess(int day) {
            EventBus.getDefault().post(new SignSuccessEvent(day));
        }

        @Override
        public void showJSToast(String content) {
            AppCommonUtils.showToast(content,false);
        }

        @Override
        public void RouterToVideo(Object data, ResultCallback resultCallback) {
            if (activity != null) {
                if (data == null) {
                    return;
                }

                BookEndVideoUriModel videoUriModel = AppGsonUtils.GsonToBean(data.toString(), BookEndVideoUriModel.class);
                if (videoUriModel != null) {
                    if (!TextUtils.isEmpty(videoUriModel.uri)) {
                        NavigationUtils.navigationBreaderScheme(videoUriModel.uri, "");
                    }
                }
            }
        }

        @Override
        public void goReadBook() {
            ReadMotivationTaskHelper.getInstance().goReadBook();
        }

        @Override
        public void goBack(int urlPageIndex) {
            WebViewHelper.goBack(IFWebView.this,IFWebView.this.pageListener);
        }

        @Override
        public void closeActivity() {
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void startNewPage(String url) {
            NavigationUtils.startMainBrowser(url,"");
        }

        @Override
        public void thirdShare(int platform, String content, String desc, String imageUrl, String targetUrl) {
            if (shareHelper == null)
                shareHelper = new ShareHelper(activity, shareCallback);

            shareHelper = new ShareHelper(activity, shareCallback);
            if (platform == 0) {
                shareHelper.shareToQQ(activity,content,desc,targetUrl,imageUrl);
            } else if (platform == 1) {
                shareHelper.shareToWxGroup(19,targetUrl,content,desc,imageUrl,false);
            } else if (platform == 2) {
                shareHelper.shareToWxCircle(19,targetUrl,content,desc,imageUrl);
            }
        }

        @Override
        public void bookVote(String bookId) {
            // Posted to the main handler because a dialog must be created and shown on the UI
            // thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RecommendVoteDialog dialog = new RecommendVoteDialog(
                            activity, bookId);
                    dialog.show();
                }
            });

        }

        @Override
        public void setActionBarTheme(ActionBarBean data) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data == null) {
                        return;
                    }

                    if (actionBarThemeCallback != null) {
                        actionBarThemeCallback.setActionBarTheme(data);
                    }
                }
            });
        }
    };
    /**
     * Share outcomes are received but ignored.
     */
    private ShareHelper.ShareCallback shareCallback = new ShareHelper.ShareCallback() {
        @Override
        public void onComplete(Object obj) {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onCancel() {

        }
    };
    public void setReferer(String referer) {
        this.referer = referer;
    }
    @Override
    public void inspectHost(String url) {
        referer = url;
        if(httpHeaders!=null && url!=null){
            httpHeaders.put("Referer", url);
        }
    }

    /**
     * Registry of named objects that page script can call through the "_dsbridge" interface, where
     * the namespace is the part of a method name before its last dot.
     */
    InvokeJavaScriptInterface jsBridge = new InvokeJavaScriptInterface();
    @Keep
    private void addInternalJavascriptObject() {
        addJavascriptObject(new Object() {
            @JavascriptInterface
            @Keep
            public void disableJavascriptDialogBlock(Object args) throws JSONException {
                JSONObject param = (JSONObject) args;

            }
            @JavascriptInterface
            @Keep
            public void dsinit(Object args) {
                // The page calls this once its bridge is ready, which releases any queued
                // native-to-page calls.
                flushPendingCalls();
            }
            @JavascriptInterface
            @Keep
            public String closePage(Object args) throws JSONException {
                mainHandler.post(new Runnable() {
                    public void run() {

                    }
                });
                return null;
            }

            @JavascriptInterface
            @Keep
            public void returnValue(final Object message) {
                // The reply is handled on the main thread, which is also where jsCallbacks entries
                // are removed.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The reply carries id, complete and an optional data value; the handler
                        // runs on every reply but is dropped only when complete is true, so one
                        // call can stream several values.
                        JSONObject returnValue = (JSONObject) message;
                        try {
                            int id = returnValue.getInt("id");
                            boolean completed = returnValue.getBoolean("complete");
                            ResultListener callback = jsCallbacks.get(id);
                            Object value = null;

                            if (returnValue.has("data")) {
                                value = returnValue.get("data");
                            }

                            if (callback != null) {
                                callback.onValue(value);

                                if (completed) {
                                    jsCallbacks.remove(id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            @Keep
            public boolean hasNativeMethod(Object args) throws JSONException {
                // Checks whether a named native method exists and can be called the way the page
                // asks. For example "common.getUser" is split into namespace "common" and method
                // "getUser", while a name with no dot falls under the "" namespace, where the
                // common bridge is registered.
                JSONObject param = (JSONObject) args;
                String methodName = param.getString("name").trim();
                String type = param.getString("type").trim();
                String[] nameStr = splitMethodName(methodName);
                Object jsb = jsBridge.getJavaScriptInterface().get(nameStr[0]);
                if (jsb != null) {
                    Class cls = jsb.getClass();
                    boolean asyn = false;
                    Method method = null;
                    try {
                        // The two-argument (Object, ResultCallback) signature is tried first and
                        // marks the method as asynchronous; only if it is absent is the
                        // one-argument form tried.
                        method = cls.getMethod(nameStr[1], new Class[]{Object.class, ResultCallback.class});
                        asyn = true;
                    } catch (Exception e) {
                        try {
                            method = cls.getMethod(nameStr[1], new Class[]{Object.class});
                        } catch (Exception ex) {
                        }
                    }
                    if (method != null) {
                        // On API 17 and later, a method without the JavascriptInterface annotation
                        // is reported as missing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            JavascriptInterface annotation = method.getAnnotation(JavascriptInterface.class);
                            if (annotation == null) {
                                return false;
                            }
                        }
                        // Type "all" accepts either form, "asyn" needs the callback form and "syn"
                        // needs the one-argument form; any other type answers false.
                        return (type.equals("all") || (asyn && type.equals("asyn")) || (!asyn && type.equals("syn")));
                    }
                }
                return false;
            }
        }, "_dsb");
    }
    private List<PullRefreshListener> pullRefreshListeners;
    private boolean showProgressWhenRefresh;
    private boolean showReloadProgress;
    private View loadingProgressLayout;
    private long lastReloadTime;
    private View loadingLayout;
    /**
     * True from page start until the page finishes or fails; refresh requests are skipped while it
     * is set so a load in progress is not restarted.
     */
    private boolean pageLoading;

    /**
     * Registers the three script interfaces under fixed names and exposes the common bridge under
     * the empty namespace. Above API 16 it adds the "_dsbridge" interface; on older versions it
     * only appends a marker to the user agent. The bridges and interfaces are set up before the
     * WebView client and the empty view.
     */
    public IFWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webBridge = new JsBridge(this, context);
        androidBridge = new GameJsBridge(this, context);
        commonBridge = new CommonJsBridge(this, mCallback);
        refreshableView.addJavascriptInterface(webBridge, "ibreader");
        refreshableView.addJavascriptInterface(androidBridge, "android");
        refreshableView.addJavascriptInterface(commonBridge, "common");
        jsBridge.putJavaScriptInterface("", commonBridge);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            jsBridge.setIfwebview(this);
            refreshableView.addJavascriptInterface(jsBridge, "_dsbridge");
        } else {
            refreshableView.getSettings().setUserAgentString(refreshableView.getSettings().getUserAgentString() + " _dsbridge");
        }
        WebViewInjector.getInstance().inject(refreshableView);
        webBridge.setOnPostMessageCallback(this);
        addInternalJavascriptObject();
        initWebView(context, attrs);
        initEmptyView(context);
    }
    /**
     * True when the text holds at least one character in the CJK range U+4E00 to U+9FA5; for
     * example "ab中" gives true and "abc" gives false.
     */
    public  static boolean isChineseChar(String text){
        Pattern p= Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m= p.matcher(text);
        return m.find();
    }

    /**
     * A null namespace becomes the empty one, and a null object is ignored; an object registered
     * under an existing namespace replaces the earlier one.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }

        if (object != null) {
            jsBridge.putJavaScriptInterface(namespace, object);
        }
    }
    /**
     * 无参数调用web js方法
     * @param method 方法名
     * @param handler 回调接口
     * @param <T> 回调的Type
     */
    public <T> void callJsMethod(String method, ResultListener<T> handler) {
        callJsMethod(method,null,handler);
    }
    /**
     * 无回调接口调用web js方法
     * @param method 方法名
     * @param args 参数数组形如new Object[]{1, new Long(2), "hello world"}
     */
    public <T> void callJsMethod(String method, Object[] args) {
        callJsMethod(method,args,null);
    }
    /**
     * 无参数无回调接口调用web js方法
     * @param method 方法名
     */
    public <T> void callJsMethod(String method) {
        callJsMethod(method,null,null);
    }
    /**
     * 调用web js方法
     * @param method 方法名
     * @param args 参数数组形如new Object[]{1, new Long(2), "hello world"}
     * @param handler 回调接口
     * @param <T> 回调的Type
     */
    public synchronized <T> void callJsMethod(String method, Object[] args, ResultListener<T> handler) {
        CallInfo callInfo = new CallInfo(method, ++callbackIdCounter, args);
        if (handler != null)
            jsCallbacks.put(callInfo.callbackId, handler);
        if (pendingCalls != null)
            pendingCalls.add(callInfo);
        else
            dispatchCallInfo(callInfo);
    }

    /**
     * Sends queued calls in the order they were made, then sets the queue to null so every later
     * call is dispatched directly; a second dsinit does nothing.
     */
    private synchronized void flushPendingCalls() {
        if (pendingCalls == null)
            return;
        for (CallInfo callInfo:pendingCalls){
            dispatchCallInfo(callInfo);
        }
        pendingCalls = null;
    }
    /**
     * Created at construction, so calls made before the page is ready are queued rather than lost.
     */
    private ArrayList<CallInfo> pendingCalls = new ArrayList<CallInfo>();

    /**
     * Splits on the last dot, so "a.b.c" becomes namespace "a.b" and method "c".
     */
    private String[] splitMethodName(String methodName){
        String[] nameStr = new String[2];
        int pos = methodName.lastIndexOf(".");
        if(pos!=-1){
            nameStr[0] = methodName.substring(0,pos);
            nameStr[1] = methodName.substring(pos+1);
        }else {
            nameStr[0]="";
            nameStr[1]=methodName;
        }
        return nameStr;
    }
    /**
     * The CallInfo's string form is passed as the argument to the page's _handleMessageFromNative
     * function.
     */
    private void dispatchCallInfo(final CallInfo callInfo){
        String script = String.format("window._handleMessageFromNative(%s)",
                callInfo.toString());
        evaluateJavascript(script);
    }

    /**
     * Can be called from any thread; the script always runs later on the main thread through the
     * shared handler.
     */
    public void evaluateJavascript(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateScript(script);
            }
        });
    }

    /**
     * KitKat and later use evaluateJavascript with no result callback; older versions load a
     * javascript: URL, which goes through the activity and destroyed checks in loadUrlInternal.
     */
    private void evaluateScript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            refreshableView.evaluateJavascript(script, null);
        } else {
            loadUrlInternal("javascript:" + script);
        }
    }
    /**
     * Adds the X-Client header only when a visitor id exists and returns the shared map itself,
     * not a copy.
     */
    public  Map<String, String> getHeaders() {
        if(httpHeaders!=null){
            if(!TextUtils.isEmpty(UserManager.getVisitorId())){
                httpHeaders.put("X-Client", CommonRequest.getXClient());
            }
            return httpHeaders;
        }
        return null;
    }
    private String userPath;

    public void setUserPath(String userPath) {
        this.userPath = userPath;
        // The same user path is also given to UrlSchemeHandler, and onWebViewHandleEnd passes it
        // along when a link opens in a new browser page.
        UrlSchemeHandler.getInstance().setUserPath(userPath);
    }

    /** 刷新页面 **/
    public void menuFlushPage() {
        // When refresh is intercepted, the page's own refresh() function is called instead of
        // reloading; both loadUrl calls pass the same javascript: URL. A real reload also syncs
        // cookies.
        if (option.getInterceptRefresh()) {
            WebView webView = getRefreshableView();
            webView.loadUrl("javascript:refresh()");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:refresh()");
        } else {
            getRefreshableView().reload();
            CookieSyncHelper.syncCookie();
        }
    }

    /**
     * 刷新jsbridge
     */
    public void refreshPageLoad() {
        commonBridge.refreshPageLoad();
    }
    public boolean needShowProgressbar() {
        return showProgressbar;
    }

    public interface ActionBarThemeCallback {
        void setActionBarTheme(ActionBarBean model);
    }

    public void setActionBarThemeCallback(ActionBarThemeCallback callback) {
        actionBarThemeCallback = callback;
    }

    public  void destroyWebView() {
        // The destroyed flag is set first so that loadUrlInternal ignores any load requested
        // during or after teardown. The WebView is removed from its parent before destroy, and
        // failures at any step are caught so teardown never throws.
        try {
            destroyed = true;
            WebView webView= getRefreshableView();
            if (webView == null) {
                return;
            }
            ViewParent parent = getRefreshableView().getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.clearCache(true);
            // 清空webview中视图
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShouldJump(boolean shouldJump) {
        this.shouldJump = shouldJump;
    }

    public void jsReload() {
        if (this.webBridge != null) {
            webBridge.reload();
        }
    }
    public void callRouterReload() {
        getRefreshableView().reload();
        webBridge.reload();
    }

    public void browserPageResume() {
        this.callJsMethod("browserPageResume");
    }

    public int getStep() {
        return step;
    }
    public boolean getStepVsReturn(){
        // True once more than one forward navigation has been counted, which is the same condition
        // ifGoback uses for going back inside the page.
        return step>1?true:false;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setShowProgressWhenRefresh(boolean showProgressWhenRefresh) {
        this.showProgressWhenRefresh = showProgressWhenRefresh;
    }

    public void setShowReloadProgress(boolean showReloadProgress) {
        this.showReloadProgress = showReloadProgress;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public InterceptSettings getOption() {
        return option;
    }

    @Override
    public void setOption(InterceptSettings option) {
        if(option!=null){
            this.option = option;
        }
    }

    public void setIsAutoFlush(boolean isAutoFlush) {
    }

    public  interface WebPageListener{
        void ifOnPageFinished(WebView view, String url);
        void ifOnPageStarted(WebView view, String url, Bitmap favicon);
        void ifOnProgressChanged(WebView view, int newProgress);
        void ifOnReceivedError(WebView view, int errorCode,String description, String failingUrl);
        void ifOnReceivedTitle(WebView view, String title);
        void ifOnRefresh();
        void ifCommon(String methodName, Object content);
    }
    private WebPageListener pageListener;
    /**
     * Inflates the overlay shown while loading and on error and adds it over the WebView at full
     * size. It starts hidden until loadUrl(Activity, ...) shows it.
     */
    private void initEmptyView(Context context) {
        emptyView = LayoutInflater.from(context).inflate(
                R.layout.bk_browser_empty_view_layout, null);
        emptyImageView = (ImageView) emptyView
                .findViewById(R.id.webview_loading_iv);


        emptyTextView = (TextView) emptyView
                .findViewById(R.id.webview_loading_tv);

        reloadButton = emptyView.findViewById(R.id.webview_reload_btn);
        loadingProgressLayout = emptyView.findViewById(R.id.webview_loading_progress_layout);
        loadingLayout = emptyView.findViewById(R.id.webview_loading_layout);

        // A tap on the error layout refreshes like a pull, using the progress bar setting chosen
        // for refreshes, and starts a reload only when no page is loading. With reload progress
        // turned on, the tap time is recorded so hideLoadingProgress can keep the spinner visible.
        loadingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressbar = showProgressWhenRefresh;
                if (pageListener != null) {
                    pageListener.ifOnRefresh();
                }
                if (!pageLoading) {
                    menuFlushPage();
                }
                if (showReloadProgress) {
                    loadingProgressLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    // 记录时间
                    lastReloadTime = System.currentTimeMillis();
                }
            }
        });

        addView(emptyView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        hideLoadingView();



    }
    private View emptyView;
    private ImageView emptyImageView;

    private TextView emptyTextView;
    private View reloadButton;

    /**
     * 展示空视图
     */
    private void showErrorView(){
        emptyView.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.list_empty_img);
        emptyTextView.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空视图
     */
    private void hideLoadingView(){
        if (emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /** 显示加载视图 */
    private void showLoadingView() {
        // The text and reload button are made INVISIBLE, not GONE, so the overlay keeps the same
        // layout as the error view.
        emptyView.setVisibility(View.VISIBLE);
        emptyImageView
                .setImageResource(R.mipmap.list_empty_img);

        emptyTextView.setVisibility(View.INVISIBLE);

        reloadButton.setVisibility(View.INVISIBLE);
    }

    private void hideLoadingProgress() {
        // Keeps the reload spinner up for at least 500 ms: if a page finishes 200 ms after the
        // tap, the swap back is delayed by the remaining 300 ms.
        if (System.currentTimeMillis() - lastReloadTime > 500) {
            loadingProgressLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingProgressLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }, 500 - (System.currentTimeMillis() - lastReloadTime));
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView(Context context, AttributeSet attrs) {
        // On a pull, the progress bar is turned off, every added listener and the page listener
        // are told, and a reload starts unless a page is already loading. Cookies are synced even
        // when the refresh is handed to the page script.
        setPullToRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh() {
                showProgressbar = false;

                if (pullRefreshListeners != null && pullRefreshListeners.size() > 0) {
                    for (PullRefreshListener l : pullRefreshListeners) {
                        l.onRefresh();
                    }
                }

                if (pageListener != null) {
                    pageListener.ifOnRefresh();
                }
                if (!pageLoading) {
                    menuFlushPage();
                }

                CookieSyncHelper.syncCookie();
            }

            @Override
            public void onStartPull() {
                if (pullRefreshListeners != null && pullRefreshListeners.size() > 0) {
                    for (PullRefreshListener l : pullRefreshListeners) {
                        l.onStartPull();
                    }
                }
                showProgressbar = false;
            }
        });

        if (webViewHelper == null)
            webViewHelper = new WebViewController();

        // The activity is still null here because the constructor runs before loadUrl(Activity,
        // ...); later loads hand the activity to the controller.
        webViewHelper.setWebViewClient(getRefreshableView(),activity,webBridge, new WebViewController.WebPageListener() {
            @Override
            public void OnWebPageStarted(WebView view, String url, Bitmap favicon) {
                if (pageListener != null) {
                    pageListener.ifOnPageStarted(view, url, favicon);
                }
                pageLoading = true;
                hasError = false;
            }

            @Override
            public void OnWebPageFinished(WebView view, String url) {
                AppCommonUtils.log("onPageFinished");
                goingBack = false;
                IFWebView.this.pageUrl = url;
                pageLoaded = true;
                // The overlay is hidden first and then shown again as the error view if this load
                // failed, since onWebPageError may run before the page finishes.
                hideLoadingView();
                if (hasError) {
                    showErrorView();
                }

                onRefreshComplete();
                pageLoading = false;
                if (pageListener != null) {
                    pageListener.ifOnPageFinished(view, url);
                }

                showProgressbar = false;
                hideLoadingProgress();
            }

            @Override
            public void onWebFormResubmission(WebView view, Message dontResend, Message resend) {

            }

            @Override
            public void onWebReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            }

            @Override
            public void onWebPageError(WebView view, int errorCode, String description, String failingUrl) {
                AppCommonUtils.log("onReceivedError");
                // Failures on deep-link URLs are ignored, so no error view appears and no error
                // reaches the listener.
                if (AppCommonUtils.isDeeplinkUrl(failingUrl)) {
                    return;
                }
                hasError = true;
                goingBack = false;
                pageLoading = false;
                showErrorView();
                pageLoaded = false;
                onRefreshComplete();
                if (pageListener != null) {
                    pageListener.ifOnReceivedError(view, errorCode, description, failingUrl);
                }

                showProgressbar = false;
            }

            @Override
            public void onWebViewHandleEnd(String url) {
                // The referer stored before this navigation is sent as the Referer header and the
                // new URL becomes the referer for the next one. For example, going from page A to
                // page B sends Referer A and leaves B stored. Nothing is written when no referer
                // has been set yet.
                if (shouldJump) {
                    NavigationUtils.startMainBrowser(url, userPath);
                } else {
                    if(httpHeaders!=null && referer!=null){
                        httpHeaders.put("Referer", referer);
                        referer = url;
                    }
                    IFWebView.this.loadUrl(url, true);
                }
            }

            @Override
            public void onWebShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier chooser request still waiting is answered with null first so the
                // page does not wait on it forever.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Only Lollipop and later open a chooser; the pick comes back through
                        // onActivityResult under REQUEST_SELECT_FILE. If no activity can handle
                        // the intent, the callback is cleared and a toast is shown.
                        intent = fileChooserParams.createIntent();
                        activity.startActivityForResult(intent, REQUEST_SELECT_FILE);
                    }
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    AppCommonUtils.showToast("Cannot Open File Chooser", false);
                }
            }

            public void onWebDoUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Only new entries count: reloads and entries created while going back leave step
                // as it is.
                if (!goingBack && !isReload) {
                    step++;
                }
            }

            @Override
            public void onWebChromeProgressChanged(WebView view, int newProgress) {
                pageListener.ifOnProgressChanged(view,newProgress);
            }

            @Override
            public void onWebChromeReceivedTitle(WebView view, String title) {
                // A title with any Latin letter is stored and reported as a single space, so a
                // title such as "Home" shows blank; other non-empty titles pass through, and empty
                // or null titles are ignored.
                if (title != null && title.length() > 0 && judgeContainsStr(title)) {
                    WebViewHelper.addMainTitle(titles, " ");
                    pageListener.ifOnReceivedTitle(view, " ");
                } else if (title != null && title.length() > 0) {
                    WebViewHelper.addMainTitle(titles, title);
                    pageListener.ifOnReceivedTitle(view, title);
                }
            }
        });
    }

    /**
     * Handles a back request and returns false when this view dealt with it itself. A page still
     * loading is only stopped. With more than one counted step and history available,
     * WebViewHelper decides, and an intercepted back calls the page's back() function instead.
     * Otherwise closing is checked, and an intercepted close calls the page's close().
     */
    public  boolean ifGoback(){
        goingBack = true;
        //stop loading.
        if (pageLoading) {
            getRefreshableView().stopLoading();
            return false;
        }
        if (getRefreshableView()!= null
                && step > 1
                && getRefreshableView().canGoBack()) {
            boolean ifGoback=WebViewHelper.checkGoBack(this,getRefreshableView().getUrl(), startUrl,pageListener);
            if(ifGoback && option.getInterceptBack()){
                WebView webView=getRefreshableView();
                webView.loadUrl("javascript:back()");
                SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:back()");
                return false;
            }
            return ifGoback;
        } else if(WebViewHelper.closeBrowser(this,pageListener)){
            if( option.getInterceptClose()){
                WebView webView=getRefreshableView();
                webView.loadUrl("javascript:close()");
                SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:close()");
                return false;
            }
            return  true;
        }else {
            return false;
        }
    }

    public  boolean judgeContainsStr(String text) {
        // Matches the whole text, so it is true when at least one ASCII letter appears anywhere;
        // "标题A" gives true and "标题" gives false.
        String regex = ".*[a-zA-Z]+.*";
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.matches();
    }
    private boolean destroyed = false;
    private IFWebView self = this;
    /**
     * This is the entry point that must run first: it sets the activity, the listener and the
     * start URL used by ifGoback, shows the loading overlay and starts the first load with the
     * progress bar on.
     */
    public void loadUrl(Activity activity, String url, WebPageListener pageListener) {
        showLoadingView();
        this.pageListener = pageListener;
        this.startUrl = url;
        this.activity = activity;
        if (webViewHelper == null) {
            webViewHelper = new WebViewController();
        }
        webViewHelper.setActivity(this.activity);
        this.loadUrl(url, true);
    }

    /**
     * webClient专用接口
     */
    public void setActivity(Activity activity) {
        if (webViewHelper != null) {
            webViewHelper.setActivityResume(activity);
        }
    }

    /**
     * Every load, including javascript: URLs, passes through here. Without an activity it only
     * shows a toast, and after destroyWebView it does nothing. Each load sends the current header
     * map and is also reported to the analytics helper.
     */
    private void loadUrlInternal(String url) {
        if (activity == null) {
            AppCommonUtils.showToast("请先初始化setIfWebView()方法", true);
            return;
        }
        if (getRefreshableView() != null && !destroyed) {
            if (webViewHelper == null) {
                webViewHelper = new WebViewController();
            }
            webViewHelper.setActivity(this.activity);
            webBridge.setIfActivity(activity);
            androidBridge.setIfActivity(activity);

            WebView webView=getRefreshableView();
            Map<String,String> headers=getHeaders();
            webView.loadUrl(url, headers);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url,headers);
        }

    }

    /**
     * 加载地址js 方法
     *
     * @param url 地址
     * @param showProgressbar
     *            是否需要框架显示进度条 true 显示，false 不显示白屏或者html 文件自己显示进度条
     */
    public void loadUrl(String url, boolean showProgressbar) {
        this.showProgressbar = showProgressbar;
        loadUrlInternal(url);
    }


    /*
     * 未安装WebView时忽略设置滚动模式的异常
     */
    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            if(e.getMessage()!=null && e.getMessage().contains("Failed to load WebView provider: No WebView installed")){
                e.printStackTrace();
            }else{
                throw e;
            }
        }
    }

    /**
     * The list is created lazily, and the same listener can be added more than once.
     */
    public final void addPullToRefreshListener(PullRefreshListener l) {
        if (pullRefreshListeners == null) {
            pullRefreshListeners = new ArrayList<PullRefreshListener>();
        }

        pullRefreshListeners.add(l);
    }

    public void removePullToRefreshListener(PullRefreshListener l) {
        if (pullRefreshListeners != null && pullRefreshListeners.contains(l)) {
            pullRefreshListeners.remove(l);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Every result is first passed to UrlSchemeHandler and, when a share helper exists, also
        // to it.
        UrlSchemeHandler.getInstance().onActivityResult(requestCode,resultCode,intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }

                // parseResult gives null for a cancelled pick; the callback still receives it and
                // is then cleared so the next chooser can open.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);

                uploadMessage.onReceiveValue(results);
                uploadMessage = null;
            }
        } else if (requestCode == 2) {
            if (uploadMessageLegacy == null) {
                return;
            }

            // The older single-file path gives null when the pick was cancelled or returned no
            // intent.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();

            uploadMessageLegacy.onReceiveValue(result);
            uploadMessageLegacy = null;
        }
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Sends openNotification 1 or 0 to the page's notificationResume function as a quoted JSON
     * string inside a javascript: URL; it does nothing without an activity.
     */
    public void resumeNotificationPermissionCallback(boolean isOpen) {
        if (activity != null) {
            JsonObject object = new JsonObject();
            object.addProperty("openNotification", isOpen ? 1 : 0);
            loadUrlInternal("javascript:notificationResume('" + object.toString() + "')");
        }
    }

    public void resumeCalendarSignNoticeCallback() {
        // Calls calendarSignNoticeResume with the argument 1 and ignores the reply; if the page
        // has not called dsinit yet, the call waits in the queue.
        callJsMethod("calendarSignNoticeResume", new Object[]{1}, new ResultListener<Integer>() {
            @Override
            public void onValue(Integer integer) {
            }
        });
    }

}
