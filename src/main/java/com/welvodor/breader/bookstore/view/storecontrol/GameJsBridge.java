/*
 * Exposes methods that page JavaScript in the IFWebView's WebView can call: they report events,
 * open a browser or an app, answer install checks by calling back into the page, and download and
 * install packages. CheckInstall stores its package name in currentPackage. InstallAPP maps its
 * argument to that name, and download progress is pushed to the page only while the mapped name
 * still matches the latest checked package. setIfActivity must be called before the methods that
 * pass activity.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.miraro.appdata.FileDownloadListener;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.FileDownloadTask;
import com.welvodor.breader.commonlib.utils.AppUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GameJsBridge {

    private IFWebView ifWebView;
    private WebView webView;
    private Activity activity;
    /**
     * Maps each InstallAPP argument to the value of currentPackage at its first install call;
     * later calls with the same key keep that first mapping.
     */
    private Map<String, String> urlToPackage = new HashMap<>();
    private String currentPackage;
    private Context context;


    public GameJsBridge(IFWebView ifWebView, Context context) {
        this.ifWebView = ifWebView;
        this.webView = ifWebView.getRefreshableView();
        this.context = context;
    }

    @JavascriptInterface
    public void Browser(String url) {
        EventReporter.onEvent(activity, "XIANWAN_GAME_BROWSER", "url", url);
        AppUtils.openSystemBrowser(activity, url);
    }

    @JavascriptInterface
    public void CheckInstall(final String packageName) {
        this.currentPackage = packageName;
        final boolean isInstalled = AppUtils.isApkInstalled(context, packageName);
        // JavaScript interface methods run off the UI thread, so the answer is posted to the
        // WebView's thread; the page receives 1 when the package is installed and 0 otherwise.
        webView.post(new Runnable() {
            @Override
            public void run() {
                String loadUrl = "javascript:CheckInstall_Return(" + (isInstalled ? "1)" : "0)");
                webView.loadUrl(loadUrl);
                SensorsDataAutoTrackHelper.loadUrl2(webView,loadUrl) ;
            }
        });
        EventReporter.onEvent(activity, "XIANWAN_GAME_CHECKINSTALL", "packageName", packageName);
    }

    @JavascriptInterface
    public void InstallAPP(final String packageName) {
        //判断 urlToPackage 里是否有此key，如果key 不存在，则在urlToPackage的map中加入 <packageName,currentPackage>，否则只下载
        if (!urlToPackage.containsKey(packageName)) {
            urlToPackage.put(packageName, currentPackage);
        }
        EventReporter.onEvent(activity, "XIANWAN_GAME_INSTALLAPP", "url", packageName);
        // The download runs on the shared thread pool executor, so several downloads can proceed
        // at once; the argument is passed as the task's only parameter.
        new FileDownloadTask(new FileDownloadListener(){
            // Each task keeps its own value, starting at 0.
            int lastProgress = 0;
            @Override
            public void onProgress(float progress) {
                int p = Math.round(progress);
                // A later CheckInstall for another package changes currentPackage, and this task
                // then stops updating the page.
                if (webView != null && !TextUtils.isEmpty(currentPackage) && currentPackage.equals(urlToPackage.get(packageName))) {
                    // The page is updated only when progress rises by 2 or more, e.g. 0 then 2
                    // then 4, so a step from 2 to 3 is held back.
                    if ((p - lastProgress) > 1) {
                        lastProgress = p;

                        String loadUrl = "javascript:setProgress('"+currentPackage+"',"+p+")";
                        webView.loadUrl(loadUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,loadUrl) ;
                    }

                }
            }

            @Override
            public void onSuccess(File file) {
                AppUtils.installApk(activity, file);
            }

            @Override
            public void onFailed(File file) {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{packageName});
    }

    @JavascriptInterface
    public void OpenAPP(String packageName) {
        AppUtils.openApp(activity, packageName);
        EventReporter.onEvent(activity, "XIANWAN_GAME_OPENAPP", "packageName", packageName);
    }

    public void setIfActivity(Activity activity) {
        this.activity = activity;
    }
}
