package com.welvodor.breader.commonlib.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RechargeInfoTask;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.bus.APPLoginSuccessEvent;
import com.welvodor.breader.commonlib.bus.UserInfoRefreshEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.KpPayInfoModel;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.reddot.RedDotManager;
import com.zenlalio.android.paysdk.api.CoolpayApi;
import com.zenlalio.android.paysdk.base.IPayResult;
import com.zenlalio.android.paysdk.base.common.CoolPayResult;
import com.zenlalio.android.paysdk.base.common.CoolYunAccessInfo;
import com.zenlalio.android.paysdk.base.common.PayInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton. It fetches order data from the server, starts the pay SDK and passes the
 * SDK result to the latest callback.
 */
public class KpPayHelper implements IPayResult {
    /**
     * volatile is needed for double-checked locking; without it another thread could see a partly
     * built instance.
     */
    private static volatile KpPayHelper kpPayHelper;
    /**
     * Static and overwritten by every kpPayRequest, so only the most recent caller hears the
     * result of a payment in flight.
     */
    public static KpPayResultCallback kpPayResultCallback;
    private int mPayOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;


    public static KpPayHelper getInstance() {
        if (kpPayHelper == null) {
            synchronized (KpPayHelper.class) {
                if (kpPayHelper == null) {
                    kpPayHelper = new KpPayHelper();
                }
            }
        }
        return kpPayHelper;
    }

    /**
     * Clears the session, sign-in and gift preference keys and the stored user, then resets red
     * dots and broadcasts the sign-out events.
     */
    private void loginOut(Activity activity) {
        AppConfig.loginOut();
        UserManager.getInstance().sendSignOffEvent();
        UserManager.setSession("");
        PreferenceUtils.setPreferences("lastSignKey", "");
        PreferenceUtils.setPreferences("fy_gift_key", "");
        PreferenceUtils.setPreferences("fy_gift_scroll_key", "");
        PreferenceUtils.setPreferences("shelf_sign_key", "");
        UserManager.getInstance().saveUser(new UserInfo());
        RedDotManager.getInstance().resetRedDot(activity);
        EventBus.getDefault().post(new APPLoginSuccessEvent(6));
        EventBus.getDefault().post(new UserInfoRefreshEvent());
        UserManager.getInstance().clearPhoneNum();
    }

    /**
     * Fields the server left empty stay unset instead of being overwritten with empty strings.
     * Quantity and price are copied whenever payInfo is present. A null payInfo or accessInfo
     * sends the default object.
     */
    private void startPay(Activity context, KpPayInfoModel kpPayInfoModel, CoolpayApi mCoolpayApi) {
        // 设置支付参数
        PayInfo payInfo = new PayInfo();
        payInfo.setAppId("YOUR_APP_ID");
        payInfo.setPayKey("a");
        if (kpPayInfoModel.payInfo != null) {
            if (!TextUtils.isEmpty(kpPayInfoModel.payInfo.cpOrder)) {
                payInfo.setCpOrder(kpPayInfoModel.payInfo.cpOrder);
            }
            if (!TextUtils.isEmpty(kpPayInfoModel.payInfo.cpPrivate)) {
                payInfo.setCpPrivate(kpPayInfoModel.payInfo.cpPrivate);
            }
            if (!TextUtils.isEmpty(kpPayInfoModel.payInfo.name)) {
                payInfo.setName(kpPayInfoModel.payInfo.name);
            }
            if (!TextUtils.isEmpty(kpPayInfoModel.payInfo.point)) {
                payInfo.setPoint(kpPayInfoModel.payInfo.point);
            }
            payInfo.setQuantity(kpPayInfoModel.payInfo.quantity);
            payInfo.setPrice(kpPayInfoModel.payInfo.price);
        }

        // 设置渠道汇集信息
        CoolYunAccessInfo accessInfo = new CoolYunAccessInfo();
        if (kpPayInfoModel.accessInfo != null) {
            if (!TextUtils.isEmpty(kpPayInfoModel.accessInfo.openId)) {
                accessInfo.setOpenId(kpPayInfoModel.accessInfo.openId);
            }
            if (!TextUtils.isEmpty(kpPayInfoModel.accessInfo.accessToken)) {
                accessInfo.setAccessToken(kpPayInfoModel.accessInfo.accessToken);
            }
            if (!TextUtils.isEmpty(kpPayInfoModel.accessInfo.areaServer)) {
                accessInfo.setAreaServer(kpPayInfoModel.accessInfo.areaServer);
            }
            if (!TextUtils.isEmpty(kpPayInfoModel.accessInfo.gameNickname)) {
                accessInfo.setGameNickname(kpPayInfoModel.accessInfo.gameNickname);
            }
        }
        // this is the result listener, so the outcome arrives in onResult below.
        mCoolpayApi.startPay(context, payInfo, accessInfo, this, mPayOrientation);
    }

    /**
     * callback replaces any earlier one before the request starts. A null model or a null pay API
     * reports payFailed.
     */
    public void kpPayRequest(final Activity context, final CoolpayApi mCoolpayApi, String productId, String coopOrder, KpPayResultCallback callback) {
        kpPayResultCallback = callback;
        new RechargeInfoTask(context, productId, coopOrder, new RequestCallback() {
            @Override
            public void success(Object object) {
                KpPayInfoModel kpPayInfoModel = (KpPayInfoModel) object;
                if (kpPayInfoModel != null) {
                    if (mCoolpayApi != null) {
                        startPay(context, kpPayInfoModel, mCoolpayApi);
                    } else {
                        if (kpPayResultCallback != null) {
                            kpPayResultCallback.payFailed();
                        }
                    }
                } else {
                    if (kpPayResultCallback != null) {
                        kpPayResultCallback.payFailed();
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
                // Error "701" means the login expired. The user is signed out and sent to login,
                // and payFailed is not called on this path.
                if (!TextUtils.isEmpty(errMsg) && errMsg.equals("701")) {
                    AppCommonUtils.showToast("登录过期，请重新登录", true);
                    loginOut(context);
                    NavigationUtils.startLoginActivity();
                } else {
                    AppCommonUtils.showToast(errMsg, false);
                    if (kpPayResultCallback != null) {
                        kpPayResultCallback.payFailed();
                    }
                }
            }
        });
    }

    @Override
    public void onResult(CoolPayResult coolPayResult) {
        // Status 0 is success and any other status is a failure. A null result reports nothing.
        if (coolPayResult != null) {
            if (coolPayResult.getResultStatus() == 0) { // 支付成功处理
                if (kpPayResultCallback != null) {
                    kpPayResultCallback.paySuccess();
                }
            } else { // 支付失败
                if (kpPayResultCallback != null) {
                    kpPayResultCallback.payFailed();
                }
            }
        }
    }


    public static abstract class KpPayResultCallback {
        public abstract void paySuccess();

        public abstract void payFailed();
    }
}
