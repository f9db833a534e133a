/*
 * Connects a WebView to a WebPageListener and a JsBridge, forwarding page and chrome events and
 * sending every URL load to a fresh UrlSchemeHandler. setWebViewClient stores the view, activity,
 * bridge and listener and installs both clients. setActivity rebinds the page client and is the
 * only place the APK download listener is attached. The activity sits in a static weak reference
 * shared by all controllers, so clipboard copies and downloads quietly do nothing once it is gone.
 * callRouterReload reloads both page and bridge, and scheme-triggered refreshes call it.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppHelper;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.FileDownloadListener;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.FileDownloadTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WebViewController {

    /**
     * Static, so the latest activity set through any controller is seen by all of them; the weak
     * reference does not keep a finished activity alive.
     */
    private static WeakReference<Activity> activityRef;

    private WebPageListener pageListener;

    private JsBridge router;

    /**
     * Guards downloadApk so only one APK download runs per controller; success or failure clears
     * it.
     */
    private boolean downloading;

    private WebView webView;

    /**
     * Does nothing until setWebViewClient has supplied both a WebView and a bridge.
     */
    public void callRouterReload(){
        if(null == webView || null == router) return;
        webView.reload();
        router.reload();
    }

    public interface WebPageListener {
        void OnWebPageStarted(WebView mWebView, String url, Bitmap favicon);
        void OnWebPageFinished(WebView mWebView, String url);
        void onWebFormResubmission(WebView view, Message dontResend, Message resend);
        void onWebShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
        void onWebChromeProgressChanged(WebView view, int newProgress);
        void onWebChromeReceivedTitle(WebView view, String title);
        void onWebPageError(WebView view, int errorCode, String description, String failingUrl);
        void onWebReceivedSslError(WebView view, final SslErrorHandler handler, SslError error);
        void onWebViewHandleEnd(String url);
    }

    /**
     * Does nothing if the activity is gone; if no activity was ever set, the resulting exception
     * is caught and ignored too.
     */
    public void copyCodeText(String code){
        try{
            Activity activity = activityRef.get();
            if(null == activity) return;
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("downloadUrl", code);
            clipboardManager.setPrimaryClip(clipData);
        }catch (Exception e){}
    }

    /**
     * Keeps an existing live reference rather than replacing it. Rebinding makes the client use
     * the current listener, and the download listener is attached only here.
     */
    public void setActivity(Activity activity) {
        if(null == activityRef || null == activityRef.get()) {
            activityRef = new WeakReference<>(activity);
        }

        if(null != webView && null != pageListener) {
            bindWebViewClient(webView, pageListener);
        }

        if(null != webView){
            bindDownloadListener(webView);
        }
    }

    /**
     * Replaces the reference only once one exists, so it cannot initialise the controller before
     * setWebViewClient or setActivity.
     */
    public void setActivityResume(Activity activity) {
        if(null != activityRef) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * The fields are stored before the null check, so a null WebView still records the activity,
     * listener and bridge but gets no clients.
     */
    public void setWebViewClient(WebView mWebView, Activity activity, JsBridge jsBridge, WebPageListener listener) {

        activityRef = new WeakReference<>(activity);

        pageListener = listener;

        webView = mWebView;

        router = jsBridge;

        if(webView == null) return;

        bindWebViewClient(mWebView, listener);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                listener.onWebChromeProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.onWebChromeReceivedTitle(view, title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the listener now owns filePathCallback and must
                // invoke it.
                listener.onWebShowFileChooser(webView, filePathCallback, fileChooserParams);
                return true;
            }
        });
    }

    private void bindWebViewClient(WebView mWebView, WebPageListener listener){
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            // 即将加载某个自定义url时回调
            // 返回值：如果 shouldOverrideUrlLoading 返回为true，则当前的WebView不会去处理这个url 如果返回false，则说明当前WebView会处理这个url
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                AppCommonUtils.log("shouldOverrideUrlLoading=" + url);
                webView.clearFocus();
                // A new UrlSchemeHandler is created for each URL, so from its setters only the
                // static userPath carries over. Its result is always true, which stops the WebView
                // from loading any URL itself; onDestroyWebView does nothing here.
                return new UrlSchemeHandler().interceptScheme(mWebView, url, activityRef.get(), new UrlSchemeHandler.SchemeListener() {
                    @Override
                    public void onDestroyWebView() {
                    }

                    @Override
                    public void onWebViewRefresh() {
                        // Reward, share and binding completions reload both the page and the
                        // bridge.
                        callRouterReload();
                    }

                    @Override
                    public void onWebViewHandleEnd(String url) {
                        listener.onWebViewHandleEnd(url);
                    }
                });
            }

            @Override
            public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
                // 处理WebView中的表单重复提交问题
                resend.sendToTarget();
                super.onFormResubmission(webView, dontResend, resend);

                // The listener hears of the resubmission only after resend has been sent, so it
                // cannot change that outcome.
                listener.onWebFormResubmission(webView, dontResend, resend);
            }

            /** 页面加载完毕 */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppCommonUtils.log("onPageFinished");

                listener.OnWebPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                listener.OnWebPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onWebPageError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled before the listener is told, so a page with a certificate
                // error never proceeds, and the handler passed on is already cancelled.
                handler.cancel();
                listener.onWebReceivedSslError(view, handler, error);
            }
        });
    }

    private void bindDownloadListener(WebView mWebView){
        // 监听下载事件
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long length) {
                if (null == activityRef || null == activityRef.get()) {
                    return;
                }

                Activity activity = activityRef.get();
                // fileName keeps its leading slash so it can be appended straight to the downloads
                // path; for example, .../app.apk gives /app.apk, and any query string stays in the
                // name.
                String fileName = url.substring(url.lastIndexOf("/"));
                String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

                File file = new File(downloadPath + fileName);

                // The package name is read from any earlier copy of the file in the public
                // downloads directory; if that app is installed it is opened instead of
                // downloaded.
                String packageName = AppHelper.getPackageNameForApk(activity, file);

                if (AppHelper.isAppInstall(activity, packageName)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("packageName", packageName);
                    EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_PACKAGE_NAME_OPEN", params);

                    AppHelper.openApp(activity, packageName);

                } else {

                    // A stale copy is deleted before downloading again; both paths end in
                    // downloadApk.
                    if (file.exists()) {
                        file.delete();
                        downloadApk(activity,url);
                    } else {
                        downloadApk(activity,url);
                    }
                }
            }
        });
    }

    private void downloadApk(Activity activity,String url){
        // A second request while a download runs only shows a toast; it is not queued.
        if (downloading) {
            AppCommonUtils.showToast("应用正在下载", false);
            return;
        }

        downloading = true;
        AppCommonUtils.showToast("正在下载中...", false);

        // Runs on the shared thread-pool executor, so this download can proceed in parallel with
        // other AsyncTasks in the app.
        new FileDownloadTask(new FileDownloadListener() {

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onFailed(File file) {
                downloading = false;
                if (null != file) {
                    file.delete();
                }
            }

            @Override
            public void onSuccess(File file) {
                downloading = false;
                // Installation uses the activity captured when the download started.
                AppCommonUtils.installApk(activity,file.getPath());
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }
}
