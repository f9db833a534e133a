/*
 * Validates a payment request, has CoolPayManager build its JSON content and starts
 * CoolPaySDKActivity for a result, then turns the returned Intent into a CoolPayResult for the
 * caller's IPayResult. Instances come only from createCoolpayApi, and the host must pass its
 * activity result to onPayResult on the same instance, since the callback stored by startPay lives
 * in this object. startPay drops calls that arrive within one second of the last call that passed
 * validation, and it reports validation and JSON-build failures through
 * CPPayResultUtils.resultPayFail instead of throwing.
 */
package com.zenlalio.android.paysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlalio.android.paysdk.base.IPayResult;
import com.zenlalio.android.paysdk.base.common.CoolPayResult;
import com.zenlalio.android.paysdk.base.common.CoolYunAccessInfo;
import com.zenlalio.android.paysdk.base.common.PayInfo;
import com.zenlalio.android.paysdk.config.CPPayResultUtils;
import com.zenlalio.android.paysdk.utils.CoolpadPayConfig;
import com.zenlalio.android.paysdk.utils.Logger;
import com.zenlalio.android.paysdk.utils.StatisticsUtils;
import com.zenlalio.android.paysdk.view.pay.CoolPaySDKActivity;

public class CoolpayApi {

    private static final String TAG = "CoolpayApi";
    /**
     * Set at creation. This value, not payInfo's app id, goes to buildSignJsonContent and
     * sendPayLaunch.
     */
    private String mAppId;
    /**
     * Callback of the latest accepted startPay call; it stays null until that call, and
     * onPayResult delivers to it.
     */
    private IPayResult mIPayResult;
    private Activity mActivity;
    // Minimum interval between two accepted startPay calls, in milliseconds
    private int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last call that passed validation. Starting at 0 lets the first call through,
     * because any current epoch time minus 0 exceeds 1000.
     */
    private long lastClickTime = 0;

    private CoolpayApi(Activity activity, String appId) {
        mActivity = activity;
        mAppId = appId;
        Logger.log(TAG, "install status:" + CoolpadPayConfig.coolpadInstalled + "  versionCode:" + CoolpadPayConfig.coolpadVersionCode);
    }

    /**
     * Checks run in a fixed order and only the first problem is reported, so a null activity wins
     * over a null payInfo. An empty payInfo appId or payKey fails, and so does an empty openId or
     * an empty accessToken. On failure the message goes to resultPayFail together with payResult,
     * and the method returns false.
     */
    private boolean checkParameters(Activity activity, PayInfo payInfo, CoolYunAccessInfo accessInfo, IPayResult payResult) {
        String errorMsg;
        Logger.log(TAG, "[checkParameters]  call time < " + MIN_CLICK_DELAY_TIME);
        if (activity == null) {
            errorMsg = "startPay activity is null , please check it";
        } else if (payInfo == null) {
            errorMsg = "payInfo is null , please check it";
        } else if (accessInfo == null) {
            errorMsg = "accessInfo is null , please check it";
        } else if (payResult == null) {
            errorMsg = "payResult is null , please check it";
        } else if (TextUtils.isEmpty(payInfo.getAppId())) {
            errorMsg = "appId is null , please check it";
        } else if (TextUtils.isEmpty(payInfo.getPayKey())) {
            errorMsg = "payKey is null , please check it";
        } else if (TextUtils.isEmpty(accessInfo.getOpenId()) || TextUtils.isEmpty(accessInfo.getAccessToken())) {
            errorMsg = "OpenId or AccessToken is null ,please check it!";
        } else {
            Logger.log(TAG, "[checkParameters]  ok");
            return true;
        }
        CPPayResultUtils.resultPayFail(payResult, errorMsg);
        return false;
    }

    /**
     * Returns null instead of throwing when the activity is null or finishing, or when appId is
     * empty, so callers must null-check the result.
     */
    public static CoolpayApi createCoolpayApi(Activity activity, String appId) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        return new CoolpayApi(activity, appId);
    }

    /**
     * For example, after an accepted call at 5000 ms, a call at 5800 gives 800 and is only logged,
     * while a call at 6001 gives 1001 and goes ahead. A gap of exactly 1000 is also dropped,
     * because the test is strict.
     */
    public void startPay(Activity activity, PayInfo payInfo, CoolYunAccessInfo accessInfo, IPayResult payResult, int payType) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            if (!checkParameters(activity, payInfo, accessInfo, payResult)) {
                return;
            }
            // The time is stamped only after validation passes, so a rejected call doesn't block a
            // quick corrected retry. An empty JSON result below still counts as an accepted call.
            lastClickTime = currentTime;
            mIPayResult = payResult;
            mActivity = activity;
            String payContentJSONStr = CoolPayManager.getInstance().buildSignJsonContent(activity, payInfo, mAppId, accessInfo, payType);
            Logger.log(TAG, "startPay payContentJSONStr:" + payContentJSONStr);
            if (TextUtils.isEmpty(payContentJSONStr)) {
                CPPayResultUtils.resultPayFail(payResult, "build a payment json error , please check it!");
                return;
            }
            Logger.log(TAG, "startPay call.. ");
            StatisticsUtils.sendPayLaunch(mAppId);
            CoolPayManager.getInstance().setIPayResult(mIPayResult);
            CoolPayManager.getInstance().setCPActivity(mActivity);
            // 1992 is the request code checked again in onPayResult
            CoolPaySDKActivity.start(activity, payContentJSONStr, payType, 1992);
        } else {
            Logger.log(TAG, "[startPay]  call time < " + MIN_CLICK_DELAY_TIME);
        }
    }

    /**
     * Call this from the host's onActivityResult. Any pair other than request 1992 with result
     * 1993 is ignored, so no callback fires for it.
     */
    public void onPayResult(int requestCode, int resultCode, Intent data) {
        Logger.log(TAG, "[requestCode:" + requestCode + "][resultCode:" + resultCode + "]");
        // Only handle the result of the pay activity started in startPay
        if (1992 == requestCode && 1993 == resultCode) {
            String resultMsg;
            int resultCode_;
            CoolPayResult coolPayResult = new CoolPayResult();
            // A null Intent, or an Intent missing the code extra, falls back to RESULT_PAY_ERROR's
            // code. Only the null-Intent case also takes RESULT_PAY_ERROR's message; a missing
            // message extra leaves resultMsg null.
            if (data != null) {
                resultMsg = data.getStringExtra("pay_result_message");
                resultCode_ = data.getIntExtra("pay_result_code", CPPayResultUtils.ResultCode.RESULT_PAY_ERROR.getReturnCode());
            } else {
                resultCode_ = CPPayResultUtils.ResultCode.RESULT_PAY_ERROR.getReturnCode();
                resultMsg = CPPayResultUtils.ResultCode.RESULT_PAY_ERROR.getReturnMsg();
            }
            coolPayResult.setResultStatus(resultCode_);
            coolPayResult.setResult(resultMsg);
            // This is null when no startPay on this instance has passed validation, and then the
            // result is only logged.
            if (mIPayResult != null) {
                Logger.log(TAG, "[onPayResult:mIPayResult onResult ok..");
                mIPayResult.onResult(coolPayResult);
            } else {
                Logger.log(TAG, "[onPayResult:mIPayResult is null..");
            }
        }
    }

}
