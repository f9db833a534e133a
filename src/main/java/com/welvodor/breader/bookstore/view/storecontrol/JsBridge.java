/*
 * Exposes methods that page script in a WebView can call. They change the interception settings
 * held by a PostMessageListener, toggle pull-to-refresh on the IFWebView wrapper, return a device
 * id, show a reward dialog and start WeChat, Alipay or QQ payments. Script calls arrive on a
 * background thread, so view work is posted to a Handler or to the WebView first. Results go back
 * to the page by loading "javascript:" URLs that call named page functions. The owner must call
 * setOnPostMessageCallback and setIfActivity after construction; until then the option setters do
 * nothing and activity-based paths get null.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.SmIdManager;
import com.google.gson.Gson;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyAwardDialog;
import com.welvodor.breader.commonlib.helper.BKPayHelper;
import com.welvodor.breader.commonlib.model.EventH5Model;
import com.welvodor.breader.commonlib.model.PayInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供网页调用的 JS 接口
 */
public class JsBridge {

    private Context context;
    private WebView webView;
    private IFWebView refreshWebView;
    private Activity activity;

    private PostMessageListener postMessageCallback;
    /**
     * Bound to the Looper of the constructing thread, so posted view calls are only valid if the
     * bridge is built on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Keeps both the wrapper, used to toggle pull-to-refresh, and its inner WebView, used for
     * loadUrl callbacks into the page.
     */
    public JsBridge(IFWebView webView, Context context) {
        refreshWebView = webView;
        this.webView = webView.getRefreshableView();
        this.context = context;
    }

    @JavascriptInterface
    public void setInterceptAll(boolean flag){
        if (postMessageCallback != null) {
            // getOption() is dereferenced without a check, so the listener must return a non-null
            // settings object.
            postMessageCallback.getOption().setInterceptAll(flag);

            // After storing the flag, this checks the stored refresh-interception flag, so pull is
            // disabled only when that flag is already true.
            if (postMessageCallback.getOption().getInterceptRefresh() && webView != null)
                prohibitPull();
        }
    }

    @JavascriptInterface
    public void setInterceptRefresh(boolean flag){
        if (postMessageCallback != null) {
            postMessageCallback.getOption().setInterceptRefresh(flag);

            // Passing false never re-enables pull here; only accessPull turns it back on.
            if (postMessageCallback.getOption().getInterceptRefresh() && webView != null)
            prohibitPull();
        }
    }

    @JavascriptInterface
    public void setInterceptBack(boolean flag){
        if (postMessageCallback != null) {
            postMessageCallback.getOption().setInterceptBack(flag);
        }
    }

    @JavascriptInterface
    public void setInterceptClose(boolean flag){
        if (postMessageCallback != null) {
            postMessageCallback.getOption().setInterceptClose(flag);
        }
    }


    @JavascriptInterface
    public void onJsEvent(String eventContent){
        if (TextUtils.isEmpty(eventContent))return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the posted runnable on the handler thread; the dialog
                // uses the activity set through setIfActivity.
                EventH5Model model = AppGsonUtils.GsonToBean(eventContent, EventH5Model.class);
                new LuckyAwardDialog(activity, model, new LuckyAwardDialog.UpdateListener() {
                    @Override
                    public void update() {
                        // When the dialog reports an update, the page's coinUpdate() function is
                        // called so it can refresh its coin display.
                        webView.loadUrl("javascript:coinUpdate()");
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void setOption(String option){
        if (option != null) {
            Gson gson = new Gson();
            // The whole settings object is replaced instead of merged. An empty string makes Gson
            // return null, which leaves the current settings unchanged.
            InterceptSettings settings = gson.fromJson(option, InterceptSettings.class);
            if (postMessageCallback != null && settings != null) {
                postMessageCallback.setOption(settings);

                if (settings.getInterceptRefresh() && webView != null)
                    prohibitPull();
            }
        }
    }

    public void setOnPostMessageCallback(PostMessageListener callback) {
        postMessageCallback = callback;
    }

    public void setIfActivity(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void inspectHost(String host) {
        AppCommonUtils.log("referer" + host);
        if (postMessageCallback != null && host != null) {
            postMessageCallback.inspectHost(host);
        }
    }

    /**
     * Serves both as a script entry point and as the helper the setters call; the toggle runs as a
     * posted runnable, not inline.
     */
    @JavascriptInterface
    public void prohibitPull(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshWebView != null) {
                    refreshWebView.setPullToRefreshEnabled(false);
                }
            }
        });
    }

    @JavascriptInterface
    public void accessPull(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshWebView != null) {
                    refreshWebView.setPullToRefreshEnabled(true);
                }
            }
        });
    }

    /**
     * Not exposed to script; native code uses it to ask the page to run callRouterReload() instead
     * of reloading the URL.
     */
    public void reload(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null)
                    webView.loadUrl("javascript:callRouterReload()");

            }
        });
    }

    @JavascriptInterface
    public void postDevice(){
        // Posts to the WebView itself rather than the handler; the id is placed inside single
        // quotes as the argument to postDeviceCallback.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (context != null && webView != null){
                    webView.loadUrl("javascript:postDeviceCallback('" + SmIdManager.getSMId() + "')");
                }
            }
        });
    }

    @JavascriptInterface
    public void payWithWecaht(String paymsg) {
        try {
            // The callback is stored in a static field before the payment starts, so each new
            // payment replaces the previous one. Type 1 makes success call wechatSuccess() in the
            // page.
            BKPayHelper.sBKPayResultCallback = setBKPayResultCallback(1);
            PayInfo wechatPayInfo = new PayInfo(new JSONObject(paymsg));
            BKPayHelper.wechatPay(activity, wechatPayInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed order string is only reported as an event; unlike the Alipay path, the
            // user sees no toast.
            EventReporter.onEvent(activity, "WECHAT_CREATE_ORDER_FAIL", "errorMsg", e.toString());
        }
    }

    @JavascriptInterface
    public void payWithAli(String paymsg) {
        try {
            // Type 2 routes the results to aliSuccess() or aliFailed().
            BKPayHelper.sBKPayResultCallback = setBKPayResultCallback(2);
            PayInfo alipayInfo = new PayInfo(new JSONObject(paymsg));
            BKPayHelper.aliPay(activity, alipayInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            EventReporter.onEvent(activity, "ALI_PAY_CREATE_ORDER_FAIL", "errorMsg", e.toString());
            AppCommonUtils.showToast("参数错误", true);
        }

    }

    @JavascriptInterface
    public void payWithqq(String paymsg) {
        try {
            // Type 3 routes the results to qqSuccess() or qqFailed().
            BKPayHelper.sBKPayResultCallback = setBKPayResultCallback(3);
            PayInfo qqPayInfo = new PayInfo(new JSONObject(paymsg));
            BKPayHelper.qqPay(activity, qqPayInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            EventReporter.onEvent(activity, "QQ_PAY_MONTHCARD_CREATE_ORDER_FAIL", "errorMsg", e.toString());
        }
    }


    // payType: 1 微信, 2 支付宝, 3 QQ
    public BKPayHelper.BKPayResultCallback setBKPayResultCallback(int payType) {
        // Each call builds a fresh callback bound to the current activity, which is null if
        // setIfActivity was never called.
        return new PayResultCallback(activity, payType);
    }

    /**
     * Maps payType to page function names: 1 goes to the wechat functions, 2 to ali and 3 to qq.
     * Any other value makes no page call.
     */
    private class PayResultCallback extends BKPayHelper.BKPayResultCallback<Activity> {

        private int payType;

        public PayResultCallback(Activity activity, int payType) {
            super(activity);
            this.payType = payType;
        }

        @Override
        public void paySuccess(String orderId) {
            // Posting through the WebView keeps loadUrl on its thread, whatever thread the payment
            // helper reports from.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (payType == 1) {

                        webView.loadUrl("javascript:wechatSuccess()");

                    } else if (payType == 2) {

                        webView.loadUrl("javascript:aliSuccess()");

                    } else if (payType == 3) {

                        webView.loadUrl("javascript:qqSuccess()");
                    }
                }
            });

        }

        @Override
        public void payFailed() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (payType == 1) {
                        webView.loadUrl("javascript:wechatFailed()");
                    } else if (payType == 2) {
                        webView.loadUrl("javascript:aliFailed()");
                    } else if (payType == 3) {
                        webView.loadUrl("javascript:qqFailed()");
                    }
                }
            });
        }

        @Override
        public void launchFailed() {
            // Calls the same page functions as payFailed, so the page cannot tell a failed launch
            // from a failed payment.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (payType == 1) {
                        webView.loadUrl("javascript:wechatFailed()");
                    } else if (payType == 2) {
                        webView.loadUrl("javascript:aliFailed()");
                    } else if (payType == 3) {
                        webView.loadUrl("javascript:qqFailed()");
                    }
                }
            });
        }
    }

    /**
     * Implemented by the owner, which holds the interception settings and checks referer hosts
     * sent by the page.
     */
    public interface PostMessageListener {
        void inspectHost(String host);
        void setOption(InterceptSettings option);
        InterceptSettings getOption();
    }

}
