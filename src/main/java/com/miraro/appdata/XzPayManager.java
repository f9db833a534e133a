/*
 * Entry point of a payment SDK. init stores the Context both in this object and in the SdkState
 * holder, and the chained setters record merchant options (loading view, result receiver and
 * activity, themes, environment flags) in SdkState. pay validates its parameters through
 * PayEnvironmentChecker before launching the payment activity. init must run before pay, because
 * pay passes the stored context to the checker and to its error message; onActivityDestroy clears
 * that context again.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ipaynow.plugin.manager.route.dto.RequestParams;

/**
 * @ClassName: XzPayManager
 * @Description: SDK全局唯一的单例对象
 */
public class XzPayManager {

    /**
     * Set only by an init with a non-null context and cleared by onActivityDestroy, so it is null
     * before init and after destroy.
     */
    private Context context;

    /**
     * Package-private, so code outside the package gets an instance through getInstance rather
     * than new.
     */
    XzPayManager() {
    }

    /**
     * @return XzPayManager
     * @description：SDK全局唯一的入口
     */
    public static XzPayManager getInstance() {
        return PaySdkFactory.create();
    }

    /**
     * @return XzLoading
     * @description：返回默认的Loading对象
     */
    public XzLoading getDefaultLoading() {
        // Uses the context held by SdkState rather than this object's field, and creates a new
        // dialog on each call.
        return new LoadingDialog(SdkState.getInstance().getContext());
    }

    /**
     * @param context 上下文
     * @return XzPayManager
     * @description：SDK初始化
     */
    public XzPayManager init(Context context) {
        // A null context stores nothing, marks the SDK as not initialised and still returns this,
        // so chained calls continue.
        if (context == null) {
            Log.e("ipaynow", "context 参数不能为空");
            SdkState.getInstance().setInitedFlag(false);
            return this;
        }
        this.context = context;
        /* sdk状态参数总控 */
        SdkState.getInstance().setContext(context);
        SdkState.getInstance().setInitedFlag(true);
        com.ipaynow.plugin.log.b.d("SDK初始化完成");
        return this;
    }

    /**
     * @return void
     * @description： activity的destroy生命周期中调用，清除持有的context并通知SdkState
     */
    public void onActivityDestroy(){
        this.context = null;
        // Clears the local reference first, then lets SdkState release its own state.
        SdkState.getInstance().onActivityDestroy();
    }

    /**
     * @param params RequestParams对象
     * @return void
     * @description：插件支付模式的调起方法，内部包含拉起插件动作
     */
    public void pay(RequestParams params) {
        com.ipaynow.plugin.log.b.d(params);

        if (params == null){
            new com.ipaynow.plugin.utils.f(context)
                    .o("请传入RequestParams对象")
                    .b(0).M().show();
            return;
        }

        /* 标记插件已启动，环境验证失败时复位 */
        SdkState.getInstance().setPluginStarted(true);
        /* 环境验证 */
        PayEnvironmentChecker helper = new PayEnvironmentChecker();
        // The started flag is set before the check and reset on failure, so after a failed check
        // it reads false.
        boolean checkResult = helper.checkEnvironment(context, params);
        com.ipaynow.plugin.log.b.d("SDK验证环境通过，准备运行插件");
        if (checkResult) {
            // Launch happens only after a passed check, through the same checker instance that
            // validated the parameters.
            helper.launchPayActivity();
        } else {
            SdkState.getInstance().setPluginStarted(false);
        }
    }

    /**
     * @param payParam 插件参数
     * @return void
     * @description：插件支付模式的调起方法，内部包含拉起插件动作
     */
    public void pay(String payParam) {
        com.ipaynow.plugin.log.b.d(payParam);

        if (payParam == null){
            new com.ipaynow.plugin.utils.f(context)
                    .o("请传入插件支付参数")
                    .b(0).M().show();
            return;
        }

        /* 标记插件已启动，环境验证失败时复位 */
        SdkState.getInstance().setPluginStarted(true);
        /* 环境验证 */
        PayEnvironmentChecker helper = new PayEnvironmentChecker();
        // Same flow as the RequestParams overload, with the raw parameter string passed to the
        // checker.
        boolean checkResult = helper.checkEnvironment(context, payParam);
        com.ipaynow.plugin.log.b.d("SDK验证环境通过，准备运行插件");
        if (checkResult) {
            helper.launchPayActivity();
        } else {
            SdkState.getInstance().setPluginStarted(false);
        }
    }

    /**
     * @param customLoading 可继承于XzLoading的自定义Loading对象
     * @return XzPayManager
     * @description：设置商户自定义的Loading对象
     */
    public XzPayManager setCustomLoading(XzLoading customLoading) {
        // Each setter writes into the shared SdkState and returns this, so options chain, e.g.
        // init(ctx).setCallResultReceiver(r).pay(p).
        SdkState.getInstance().setMhtLoading(customLoading);
        return this;
    }

    /**
     * @param receiver 实现{@link PayResultReceiver}接口的实现类
     * @return XzPayManager
     * @description：设置商户的支付结果接收器
     */
    public XzPayManager setCallResultReceiver(PayResultReceiver receiver) {
        SdkState.getInstance().setMerchantCallResultReceive(receiver);
        return this;
    }

    /**
     * @param activity 商户当前展示的activity
     * @return XzPayManager
     * @description：设置接收支付结果的商户页面
     */
    public XzPayManager setCallResultActivity(Activity activity) {
        SdkState.getInstance().setMerchantCallResultActivity(activity);
        return this;
    }

    /**
     * @param mode 小程序环境标志
     * @return XzPayManager
     * @description： 用于设置小程序环境标志
     */
    public XzPayManager setMiniProgramEnv(int mode) {
        SdkState.getInstance().setMiniProgramEnvFlag(mode);
        return this;
    }

    /**
     * @return XzPayManager
     * @description： 关闭客户端环境验证
     */
    public XzPayManager unCkeckEnvironment() {
        // Sets the client check flag in SdkState to false; no method shown here turns it back on.
        SdkState.getInstance().setCheckClient(false);
        return this;
    }

    /**
     * @return XzPayManager
     * @description： 设置支付结果页的主题类型
     */
    public XzPayManager setInnerActivityTheme(int theme) {
        SdkState.getInstance().setInnerActivityTheme(theme);
        return this;
    }

    /**
     * @return XzPayManager
     * @description： 设置收银台的主题类型
     */
    public XzPayManager setPayMethodActivityTheme(int theme) {
        SdkState.getInstance().setPayMethodActivityTheme(theme);
        return this;
    }

}
