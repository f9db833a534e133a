/*
 * Starts third-party logins and completes them on the server. wechatLogin sends a WeChat SDK auth
 * request, while QQ access tokens and activation codes go through thirdLogin, which builds a
 * ThirdLoginTask with a ThirdLoginCallback. When the server reports the account is already bound,
 * two confirmation dialogs lead to a second request with forceLogin true. Successful logins and
 * unbinds update the stored UserInfo bind flags and post an AccountBindStateChangedEvent, and
 * loginType records the last started login so onActivityResult knows whether to forward to the QQ
 * SDK.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.ThirdLoginTask;
import com.miraro.appdata.UnbindThirdLoginTask;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.bus.AccountBindStateChangedEvent;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 *  <h1>第三方登录管理</h1>
 */
public class ThirdLoginManager {
    /**
     * Login type codes passed to ThirdLoginTask and read by updateBindState and getPlatformName.
     * Only 0, 1 and 2 have bind flags, and 8 has no platform name.
     */
    public static final int THIRD_LOGIN_TYPE_WECHAT = 0;
    public static final int THIRD_LOGIN_TYPE_QQ = 1;
    public static final int THIRD_LOGIN_TYPE_WEIBO = 2;
    public static final int THIRD_LOGIN_TYPE_AUTO_PHONENUM = 6;
    public static final int THIRD_LOGIN_TYPE_KUPAI = 8;

    /**
     * Static slot for a callback; wechatLogin sets it before sending its request.
     */
    public static LoginCallback sGlobalCallback;
    /**
     * Held weakly so the QQ listener does not keep the Activity alive; the listener drops the
     * result if the Activity is gone.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Package-visible so ThirdLoginCallback can report results; it may be null, and every call on
     * it checks for that.
     */
    LoginCallback callback;

    public ThirdLoginManager(Activity activity, LoginCallback callback) {
        this.callback = callback;
        activityRef = new WeakReference<>(activity);
        init(activity);
    }

    private IWXAPI wxApi;
    private com.tencent.tauth.Tencent qqApi;
    /**
     * Starts at -1 until a login method runs; onActivityResult forwards only when it holds the QQ
     * code.
     */
    private int loginType = -1;
    private com.tencent.tauth.IUiListener qqListener = new com.tencent.tauth.IUiListener() {
        @Override
        public void onComplete(Object response) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            JSONObject json = (JSONObject) response;
            // The access_token value of the QQ response is sent to the server in the openId slot.
            String openId = json.optString("access_token");
            thirdLogin(activity, THIRD_LOGIN_TYPE_QQ, openId);
        }

        @Override
        public void onError(com.tencent.tauth.UiError error) {
        }

        @Override
        public void onCancel() {
        }
    };

    public void init(Activity activity) {
        /* 初始化微信 */
        String wechatAppId = AppConfig.getWechatAppId();
        // The WeChat API is created and registered with the configured app id before any auth
        // request can be sent.
        this.wxApi = WXAPIFactory.createWXAPI(activity, wechatAppId, true);
        this.wxApi.registerApp(wechatAppId);

        AppConfig.getWeiboAppKey();

        /* 初始化QQ */
        String qqAppId = AppConfig.getQqAppId();
        qqApi = com.tencent.tauth.Tencent.createInstance(qqAppId, activity);
    }

    /**
     * 激活码登录
     *
     * @param activationCode 激活码
     */
    public void kpLogin(Activity activity, String activationCode) {
        // The activation code travels in the openId slot of the login request.
        thirdLogin(activity, THIRD_LOGIN_TYPE_KUPAI, activationCode);
    }

    /**
     * 将回调转发到QQ操作类处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Callers must pass their Activity results here for QQ logins to reach qqListener.
        if (loginType == THIRD_LOGIN_TYPE_QQ) {
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode,
                    intent, qqListener);
        }
    }

    /**
     * QQ登录
     */
    public void qqLogin(Activity activity) {
        loginType = THIRD_LOGIN_TYPE_QQ;
        // When a session is already valid, no login is started, so qqListener gets no result from
        // this call.
        if (!qqApi.isSessionValid()) {
            qqApi.login(activity, "all", qqListener);
        }
    }

    /**
     * 微信授权登录
     */
    public void wechatLogin() {
        // The callback and type are recorded before the install check. Without WeChat installed, a
        // toast is shown and the callback is not called.
        sGlobalCallback = this.callback;
        loginType = THIRD_LOGIN_TYPE_WECHAT;
        if (!wxApi.isWXAppInstalled()) {
            AppCommonUtils.showToast("请先安装微信客户端", false);
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope, and the fixed state string is sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_breader_login";
        wxApi.sendReq(req);
    }

    /**
     * 微博登录
     */
    public void weiboLogin(Activity activity) {
        loginType = THIRD_LOGIN_TYPE_WEIBO;
    }

    /**
     * 第三方登录
     *
     * @param activity  activity实例
     * @param loginType 登录类型
     * @param openId    openId
     */
    public void thirdLogin(Activity activity, int loginType, String openId) {
        // Normal logins start unforced; only the already-bound confirmation path sends forceLogin
        // true.
        requestThirdLogin(activity, loginType, openId,false);
    }

    private void requestThirdLogin(Activity activity, final int loginType, final String openId,final boolean forceLogin){
        String wechatAppId = AppConfig.getWechatAppId();
        // The WeChat app id is sent for every login type, and the callback gets the same type,
        // openId and force flag as the task.
        new ThirdLoginTask(activity, loginType, openId, forceLogin, wechatAppId, new ThirdLoginCallback(this, forceLogin, activity, loginType, openId));
    }

    /**
     * The second confirmation after ThirdLoginCallback's first dialog. Confirming repeats the
     * request with forceLogin true, and a forced request that is still refused fails without
     * another prompt.
     */
    void showAlreadyBoundDialog(final Activity activity, final int loginType, String account, final String openId) {
        final CustomTextViewDialog dialog = new CustomTextViewDialog(activity);
        dialog.setMessage(activity.getString(R.string.phone_already_binded_msg2, getPlatformName(loginType), account));
        dialog.setCancelable(false);
        dialog.setCertainButton(R.string.phone_already_binded_confirm2, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                requestThirdLogin(activity, loginType, openId, true);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setCancelButton(R.string.phone_already_binded_cancel1, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if( callback != null ){
                    callback.onFailed(); //登录失败
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.show();
    }

    final void updateBindState(int loginType, boolean bind) {
        // Only types 0, 1 and 2 change a flag, but the user is saved and the event is posted for
        // every type, including 8.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (loginType == THIRD_LOGIN_TYPE_WECHAT) {
            userInfo.setBindWechat(bind);
        }
        if (loginType == ThirdLoginManager.THIRD_LOGIN_TYPE_WEIBO) {
            userInfo.setBindWb(bind);
        }
        if (loginType == THIRD_LOGIN_TYPE_QQ) {
            userInfo.setBindQQ(bind);
        }
        UserManager.getInstance().saveUser(userInfo);
        EventBus.getDefault().post(new AccountBindStateChangedEvent());
    }

    /**
     * 解绑第三方登录
     */
    public void unbindThirdLogin(Activity activity, final int loginType) {
        // Success clears the flag through updateBindState; needBindPhone shows the message and
        // opens the bind-phone screen; fail only shows the message.
        new UnbindThirdLoginTask(activity, loginType, new UnbindThirdLoginTask.BindPhoneListener() {

            @Override
            public void success(Object entity) {
                updateBindState(loginType, false);
            }

            @Override
            public void needBindPhone(String message) {
                AppCommonUtils.showToast(message, false);
                NavigationUtils.startBindPhoneActivity();
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg, false);
            }
        });
    }

    final String getPlatformName(int loginType) {
        // Example: 1 gives "QQ" and 6 the phone-number label, while 8 or any unknown code gives
        // the empty string, which then appears in the dialog text.
        String name = "";
        if (loginType == THIRD_LOGIN_TYPE_WECHAT) {
            name = "微信";
        } else if (loginType == THIRD_LOGIN_TYPE_QQ) {
            name = "QQ";
        } else if (loginType == THIRD_LOGIN_TYPE_WEIBO) {
            name = "微博";
        } else if (loginType == THIRD_LOGIN_TYPE_AUTO_PHONENUM) {
            name = "手机号";
        }
        return name;
    }

    /**
     * onSuccess receives the login type code that succeeded; onFailed carries no reason.
     */
    public interface LoginCallback {
        void onSuccess(int loginType);

        void onFailed();
    }
}
