/*
 * Starts payments through Alipay, WeChat and QQ, either from a ready PayInfo or after a server
 * order task returns one, and reports to one static callback. Each request method first stores the
 * callback, checks that the provider's app is installed, then runs an order task whose success
 * hands the PayInfo to the provider SDK and whose failure shows the error and calls payFailed.
 * Only Alipay's outcome returns through this class: a worker thread runs the SDK and posts the
 * result map to mHandler, which decides success or failure. For WeChat and QQ this class only
 * sends the request and never calls paySuccess.
 */
package com.welvodor.breader.commonlib.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AliPayInfoTask;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.CancelAliPayTask;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.PayInfoTask;
import com.miraro.appdata.QqOpenApi;
import com.miraro.appdata.QqOpenApiFactory;
import com.miraro.appdata.QqPayRequest;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.WeChatPayInfoTask;
import com.miraro.appdata.WeChatPayOrderTask;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 支付辅助类
 */

public class BKPayHelper {

    /**
     * Every request method overwrites this shared callback, so starting a new payment redirects
     * the result of one still pending; aliPay, qqPay and wechatPay do not set it and report to
     * whatever callback an earlier request left.
     */
    public static BKPayResultCallback sBKPayResultCallback;
    /**
     * Read once, when the class is initialised.
     */
    private static String APPID_WX = AppConfig.getWechatAppId();
    //用于判断是否连续包月自动续费
    public static boolean mIsContinueMonth = false;
    /**
     * Extra key put into the Alipay result map so the handler can recover the order's trade
     * number; it differs from the SDK's resultStatus, result and memo keys.
     */
    private static final String KEY_OUT_TRADE_NO = "KEY_OUT_TRADE_NO";

    /**
     * Created without a Looper, the handler binds to the looper of the thread that initialises
     * this class, and the toasts and callbacks below run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultInfo = "";
            String resultStatus = "";
            String resultMemo = null;
            // Copies only the three known keys; a missing resultStatus leaves an empty string,
            // which the check below treats as failure.
            for (String key : result.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = result.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    resultInfo = result.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    resultMemo = result.get(key);
                }
            }
            AppCommonUtils.log("resultStatus:(" + resultStatus + ")result：" + resultInfo);
            String outTradeNo = result.get(KEY_OUT_TRADE_NO);

            // Only "9000" counts as success; when mIsContinueMonth was set true by aliPayRequest
            // the success toast is skipped, but paySuccess still fires.
            if (resultStatus != null && resultStatus.equals("9000")) {
                if(!mIsContinueMonth){
                    AppCommonUtils.showToast("充值成功", false);
                }
                if (sBKPayResultCallback != null) {
                    sBKPayResultCallback.paySuccess(outTradeNo);
                }
            } else {
                // Every other status passes the trade number, status and result text to
                // CancelAliPayTask and shows the same cancel toast.
                new CancelAliPayTask(outTradeNo, resultStatus, resultInfo);
                AppCommonUtils.showToast("取消支付", false);

                if (sBKPayResultCallback != null) {
                    sBKPayResultCallback.payFailed();
                }
            }

        }
    };

    /**
     * 支付宝支付
     */
    public static void aliPay(final Activity activity, PayInfo payInfo) {
        // Unlike aliPayRequest, this skips the installation check and leaves the callback and
        // mIsContinueMonth as they were; the created-order event is logged even when payInfo is
        // null.
        aliPayCreateOrderSucc(activity, payInfo);
        EventReporter.onEvent(activity, "ALI_PAY_CREATE_ORDER_SUCC");
    }

    private static void aliPayCreateOrderSucc(final Activity activity, final PayInfo payInfo) {
        if (payInfo != null) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // payV2 returns only after the Alipay flow finishes, so the result is handed
                    // to mHandler instead of being processed on this worker thread.
                    Map<String, String> result = alipay.payV2(payInfo.getAliOrderInfo(), true);
                    result.put(KEY_OUT_TRADE_NO, payInfo.getOutTradeNo());
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // 调起支付宝失败，回调函数
            if (sBKPayResultCallback != null) {
                // A null PayInfo fails at once, with no thread started.
                sBKPayResultCallback.payFailed();
            }
        }
    }

    /**
     *
     * @param activity 上下文
     * @param packname 包名
     * @param isMonth  是否连续包月
     *
     * 调用阿里支付的请求
     */
    public static void aliPayRequest(final Activity activity, String packname, boolean isAutomaticPay, boolean isMonth, BKPayResultCallback callback) {
        // The callback and month flag are stored before the installation check, and a missing
        // Alipay app returns with only a toast, calling neither launchFailed nor payFailed.
        sBKPayResultCallback = callback;
        mIsContinueMonth = isMonth;
        if(!AppCommonUtils.isAliPayInstalled(AppContextHolder.globalContext)){
            AppCommonUtils.showToast("抱歉，请先安装支付宝客户端", false);
            return;
        }

        new AliPayInfoTask(activity, packname, isAutomaticPay, isMonth, new RequestCallback() {
            @Override
            public void success(Object o) {
                PayInfo payInfo = (PayInfo) o;
                aliPayCreateOrderSucc(activity, payInfo);
                EventReporter.onEvent(activity, "ALI_PAY_CREATE_ORDER_SUCC");
            }

            @Override
            public void fail(String errorMsg) {
                AppCommonUtils.showToast(errorMsg, false);
                if (sBKPayResultCallback != null) {
                    sBKPayResultCallback.payFailed();
                }
                EventReporter.onEvent(activity, "ALI_PAY_CREATE_ORDER_FAIL",
                        "errorMsg", errorMsg);
            }
        });
    }

    /**
     * 听书微信支付
     */
    public static void listenBookWechatPayReuqest(final Activity context, String bookid, String roleid, String fee,
                                                  String bodyExtra, String bookOrderId,
                                                  BKPayResultCallback resultCallback) {
        // Orders by book id, role id, fee, extra body text and book order id rather than a
        // package, then follows the same WeChat path; mIsContinueMonth is left unchanged.
        sBKPayResultCallback = resultCallback;
        // 1.判断是否安装微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, APPID_WX);
        if (!api.isWXAppInstalled()) {
            AppCommonUtils.showToast("抱歉，请先安装微信客户端", false);
            if (sBKPayResultCallback != null) {
                // launchFailed, not payFailed, signals that the WeChat app could not be used.
                sBKPayResultCallback.launchFailed();
            }
            return;
        }

        new WeChatPayOrderTask(context, bookid, roleid, fee, bodyExtra, bookOrderId,
                new RequestCallback() {
                    @Override
                    public void success(Object o) {
                        PayInfo payInfo = (PayInfo) o;
                        wechatPayCreateOrderSucc(context, payInfo);
                        EventReporter.onEvent(context, "WECHAT_CREATE_ORDER_SUCC");
                    }

                    @Override
                    public void fail(String errorMsg) {
                        AppCommonUtils.showToast(errorMsg, false);
                        if (sBKPayResultCallback != null) {
                            sBKPayResultCallback.payFailed();
                        }
                        EventReporter.onEvent(context, "WECHAT_CREATE_ORDER_FAIL",
                                "errorMsg", errorMsg);
                    }
                });
    }

    /**
     * QQ 支付
     */
    public static void qqPay(Activity activity, PayInfo payInfo) {
        // No installation or API-support check is made here, unlike qqPayRequest.
        QqOpenApi qqOpenApi = QqOpenApiFactory.getInstance(activity, AppConfig.getQqAppId());
        qqPayCreateOrderSucc(qqOpenApi, payInfo);
        EventReporter.onEvent(activity, "QQ_PAY_MONTHCARD_CREATE_ORDER_SUCC");
    }

    private static void qqPayCreateOrderSucc(QqOpenApi qqOpenApi, PayInfo payInfo) {
        QqPayRequest req = new QqPayRequest();
        req.appId = AppConfig.getQqAppId();
        req.callbackScheme = "qwallet" + AppConfig.getQqAppId();
        // Whole seconds since the epoch, e.g. 12,345 ms gives 12.
        req.timeStamp = System.currentTimeMillis() / 1000;
        req.serialNumber = payInfo.getOrderId();
        req.tokenId = payInfo.tokenId;
        req.pubAcc = payInfo.pubAcc;
        req.nonce = payInfo.nonce;
        req.bargainorId = payInfo.bargainorId;
        req.sig = payInfo.sig;
        req.sigType = payInfo.sigType;

        // Invalid parameters only show a toast; no callback method is called.
        if (req.checkParams()) {
            qqOpenApi.execApi(req);
        } else {
            AppCommonUtils.showToast("参数错误", true);
        }
    }

    /**
     * The isMonth value goes to the order task, but mIsContinueMonth is forced false, as in
     * wechatPayReuqest.
     */
    public static void qqPayRequest(final Activity activity, String packname, boolean isMonth, BKPayResultCallback callback) {
        sBKPayResultCallback = callback;
        mIsContinueMonth = false;
        final QqOpenApi qqOpenApi = QqOpenApiFactory.getInstance(activity, AppConfig.getQqAppId());
        // A missing QQ app, or one without "pay" support, ends with a toast and no callback call.
        if (!qqOpenApi.isMobileQQInstalled()) {
            AppCommonUtils.showToast("抱歉，请先安装QQ客户端", false);
            return;
        }
        if (!qqOpenApi.isMobileQQSupportApi("pay")) {
            AppCommonUtils.showToast("当前QQ版本不支持", false);
            return;
        }

        new PayInfoTask(activity, packname, isMonth, new RequestCallback() {
            @Override
            public void success(Object o) {
                PayInfo payInfo = (PayInfo) o;
                qqPayCreateOrderSucc(qqOpenApi, payInfo);
                EventReporter.onEvent(activity, "QQ_CREATE_ORDER_SUCC");
            }

            @Override
            public void fail(String errorMsg) {
                AppCommonUtils.showToast(errorMsg, false);
                if (sBKPayResultCallback != null) {
                    sBKPayResultCallback.payFailed();
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "QQ_CREATE_ORDER_FAIL",
                        "errorMsg", errorMsg);
            }
        });
    }

    /**
     * 微信本地支付
     */
    public static void wechatPay(Context context, PayInfo payInfo) {
        wechatPayCreateOrderSucc(context, payInfo);

        EventReporter.onEvent(context, "WECHAT_CREATE_ORDER_SUCC");
    }

    /**
     * Fills a WeChat PayReq from PayInfo, carries the order id in extData and sends it through a
     * fresh API instance; nothing here waits for the payment result.
     */
    private static void wechatPayCreateOrderSucc(Context context, PayInfo payInfo) {
        if (payInfo != null) {
            PayReq request = new PayReq();
            request.appId = APPID_WX;
            request.partnerId = payInfo.getPartnerId();
            request.prepayId = payInfo.getPrepayId();
            request.nonceStr = payInfo.getNonceStr();
            request.timeStamp = payInfo.getTimestamp();
            request.packageValue = payInfo.getPackageStr();
            request.sign = payInfo.getSign();
            request.extData = payInfo.getOrderId();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, APPID_WX);
            wxapi.sendReq(request);
        } else {
            // A null PayInfo never reaches WeChat and is reported as payFailed.
            AppCommonUtils.showToast("支付错误！", true);

            if (sBKPayResultCallback != null) {
                sBKPayResultCallback.payFailed();
            }
        }
    }

    public static void wechatPayReuqest(final Activity context, String packname,
                                        boolean isMonth, BKPayResultCallback callback) {
        sBKPayResultCallback = callback;
        mIsContinueMonth = false;
        // 1.判断是否安装微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, APPID_WX);
        // A missing WeChat app reports launchFailed before any order is created.
        if (!api.isWXAppInstalled()) {
            AppCommonUtils.showToast("抱歉，请先安装微信客户端", false);
            if (sBKPayResultCallback != null) {
                sBKPayResultCallback.launchFailed();
            }
            return;
        }

        new WeChatPayInfoTask(context, packname, isMonth, new RequestCallback() {
            @Override
            public void success(Object o) {
                PayInfo payInfo = (PayInfo) o;
                wechatPayCreateOrderSucc(context, payInfo);
                EventReporter.onEvent(context, "WECHAT_CREATE_ORDER_SUCC");
            }

            @Override
            public void fail(String errorMsg) {
                AppCommonUtils.showToast(errorMsg, false);
                if (sBKPayResultCallback != null) {
                    sBKPayResultCallback.payFailed();
                }
                EventReporter.onEvent(context, "WECHAT_CREATE_ORDER_FAIL",
                        "errorMsg", errorMsg);
            }
        });
    }

    /**
     * 支付回调接口
     */
    public static abstract class BKPayResultCallback<T> {

        /**
         * Holds the outer object weakly so a pending payment does not keep it alive; getOuterClass
         * returns null once it has been collected, so subclasses must check before use.
         */
        private WeakReference<T> outerClassRef;

        public BKPayResultCallback(T outerClass){
            outerClassRef = new WeakReference<T>(outerClass);
        }

        protected T getOuterClass(){
            return outerClassRef.get();
        }

        public abstract void paySuccess(String outTradeNo);

        public abstract void payFailed();

        /**
         * 本地启动相应APP失败
         */
        public abstract void launchFailed();
    }

}
