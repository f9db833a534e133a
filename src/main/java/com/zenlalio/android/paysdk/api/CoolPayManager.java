/*
 * Holds the shared payment entry point: it builds the signed JSON order for a payment, starts the
 * payment through KFPayConfig on a weakly held activity, and turns completion notices into
 * CoolPayResult callbacks on the registered IPayResult. The constructor probes whether KFPayConfig
 * can be reached and records the channel either from it or from CPCommoneParams, and
 * buildSignJsonContent copies that channel data into every order. setCPActivity and setIPayResult
 * must be called before startKFPay, or the start is skipped or its results have no receiver.
 * Completion goes through callbackSuccess or callbackFail, which accept only a CoolPayConfig as
 * invoker.
 */
package com.zenlalio.android.paysdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.reversekp.kf.KFPayConfig;
import com.zenlalio.account.net.CPCommoneParams;
import com.zenlalio.android.paysdk.base.IPayResult;
import com.zenlalio.android.paysdk.base.common.CoolPayResult;
import com.zenlalio.android.paysdk.base.common.CoolYunAccessInfo;
import com.zenlalio.android.paysdk.base.common.PayInfo;
import com.zenlalio.android.paysdk.bean.SignInfo;
import com.zenlalio.android.paysdk.config.CPPayResultUtils;
import com.zenlalio.android.paysdk.config.ChannelConfig;
import com.zenlalio.android.paysdk.config.CoolPayConfig;
import com.zenlalio.android.paysdk.utils.PayAppUtils;
import com.zenlalio.android.paysdk.utils.Base642;
import com.zenlalio.android.paysdk.utils.Logger;
import com.zenlalio.android.paysdk.utils.Md5Util;
import com.zenlalio.android.paysdk.utils.RsaEncryptUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Random;

import org.json.JSONObject;

public class CoolPayManager {

    private static final String TAG = "CoolPayManager";

    /**
     * Whole-string match for an optional minus sign followed by digits only: '1999' and '-5' pass,
     * '19.99' and '' fail.
     */
    private static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

    /**
     * Created on the first getInstance call; the constructor is public, so other instances can
     * exist, but only this one is shared.
     */
    private static CoolPayManager instance;
    /**
     * Held weakly so the long-lived singleton does not keep an activity alive; startKFPay checks
     * that it is still present and not finishing.
     */
    private WeakReference<Activity> mCPActivityRef;
    private IPayResult mIPayResult;
    private ChannelConfig mChannelConfig;

    public CoolPayManager() {
        initChannelConfig();
    }

    public static CoolPayManager getInstance() {
        if (instance == null) {
            instance = new CoolPayManager();
        }
        return instance;
    }

    public void setCPActivity(Activity cpActivity) {
        mCPActivityRef = new WeakReference<>(cpActivity);
    }

    public void setIPayResult(IPayResult iPayResult) {
        this.mIPayResult = iPayResult;
    }

    /**
     * Builds a 20-character order id, each character drawn independently from the 62 letters and
     * digits; used only when the caller gave no order id.
     */
    private String generateOrder() {
        String orderChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            int number = random.nextInt(62);//[0,62)
            sb.append(orderChars.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Returns without notifying mIPayResult when the activity is gone or finishing, or signInfo is
     * null. Only an exception thrown while starting is reported back, with RESULT_PAY_ERROR's code
     * and its message joined to the exception text.
     */
    public void startKFPay(SignInfo signInfo, String signData) {
        Activity cpActivity = null;
        if (mCPActivityRef !=null) {
            cpActivity = mCPActivityRef.get();
        }
        if (cpActivity == null) {
            Logger.d(TAG, "[startKFPay] CPActivity == null");
            return;
        }
        if (cpActivity.isFinishing()) {
            Logger.d(TAG, "[startKFPay] CPActivity.isFinishing");
            return;
        }
        if (signInfo == null) {
            Logger.d(TAG, "[startKFPay] signInfo == null");
            return;
        }
        try {
            // SignInfo fields map onto the access info as written: the callback URL goes into
            // areaServer and the token into gameNickname.
            CoolYunAccessInfo accessInfo = new CoolYunAccessInfo();
            accessInfo.setAccessToken(signInfo.getAccessToken());
            accessInfo.setOpenId(signInfo.getOpenId());
            accessInfo.setAreaServer(signInfo.getCallbackUrl());
            accessInfo.setGameNickname(signInfo.getToken());
            //启动支付
            KFPayConfig.getInstance().onStartPayListener(cpActivity, signData, accessInfo);
            Logger.d(TAG, "[startKFPay] startPay");
        } catch (Exception e) {
            Logger.e(TAG, "[startKFPay] Exception Error:", e);
            CoolPayResult coolPayResult = new CoolPayResult();
            int errorCode = CPPayResultUtils.ResultCode.RESULT_PAY_ERROR.getReturnCode();
            String errorMsg = CPPayResultUtils.ResultCode.RESULT_PAY_ERROR.getReturnMsg();
            coolPayResult.setResultStatus(errorCode);
            coolPayResult.setResult(errorMsg + ":" + e.getMessage());
            if (mIPayResult != null) {
                mIPayResult.onResult(coolPayResult);
            }
        }
    }

    /**
     * Normalises payInfo, signs a digest of its key fields and returns the order, account and app
     * data as one JSON string. Failures in price conversion, key decoding, signing and JSON
     * building are caught and replaced by fallbacks.
     */
    public String buildSignJsonContent(Context context, PayInfo payInfo, String appId, CoolYunAccessInfo accessInfo, int orientation) {
        final String price = "price", quantity = "quantity", cpPrivate = "cpPrivate", cpOrder = "cpOrder";
        final String SignValue = "SignValue", CpPrivate = "CpPrivate", appId_ = "appId", waresName = "waresName";
        final String accessTokenKey = "accesstoken", openIdKey = "openId";
        final String areaServerKey = "areaServer", gameNicknameKey = "gameNickname";

        final String point = "point";
        final String packageNameKey = "packageName",
                appMd5SignKey = "appMd5Sign", appVersionCodeKey = "appVersionCode";

        final String validityPeriod = "validityPeriod";
        final String orientationKey = "orientation";

        /**
         * payInfo中的数据
         */
        String cpPrivateValue = payInfo.getCpPrivate();
        int quantityValue = payInfo.getQuantity();

        String payKey = payInfo.getPayKey();
        String pointValue = payInfo.getPoint();
        int priceValue = payInfo.getPrice();

        // An empty value or the literal text 'null' counts as missing; cpPrivate becomes empty
        // here, and a missing cpOrder below gets a generated id.
        if (TextUtils.isEmpty(cpPrivateValue) || cpPrivateValue.equalsIgnoreCase("null")) {
            cpPrivateValue = "";
        }
        // Quantity 0 means one unit; every other value, negatives included, passes through.
        if (payInfo.getQuantity() == 0) {
            quantityValue = 1;
        }
        String cpOrderValue = payInfo.getCpOrder();
        if (TextUtils.isEmpty(cpOrderValue) || cpOrderValue.equalsIgnoreCase("null")) {
            cpOrderValue = generateOrder();
        }
        // Price is in fen; anything not positive becomes 1 and is written back to payInfo, so
        // later readers of payInfo see the same amount.
        if (priceValue <= 0) {
            priceValue = 1;
            payInfo.setPrice(priceValue);
        }
        String priceY = "";
        try {
            // Converts fen to yuan with exact decimals, e.g. 1999 gives 19.99 and 1 gives 0.01;
            // the float fallback runs only if the conversion throws.
            priceY = changeF2Y(String.valueOf(priceValue));
        } catch (Exception e) {
            Logger.e(TAG, "conversion price error:", e);
            priceY = String.valueOf((float) (priceValue / 100.0));
            Logger.d(TAG, "conversion price priceYuan:" + priceY);
        }

        int validityPeriodValue = payInfo.getValidityPeriod();
        // A validity period of 0 defaults to 15; no unit is set here.
        if (validityPeriodValue == 0) {
            validityPeriodValue = 15;
        }

        //sign
        String unSignValue = pointValue + cpPrivateValue + cpOrderValue + priceValue + quantityValue + appId;
        Logger.d(TAG, "buildSignJsonContent unSignValue:" + unSignValue);
        String MD5SignValue = Md5Util.md5Hex(unSignValue.trim());
        Logger.d(TAG, "buildSignJsonContent MD5SignValue:" + MD5SignValue);
        String key = "", exponent = "", modulus = "";
        try {
            // After Base64 decoding the key is expected as exponent and modulus in decimal digits
            // separated by one '+'; any other shape leaves both empty.
            key = Base642.decodeString(payKey);
        } catch (Exception e) {
            Logger.e(TAG, "Base64.decode error:", e);
            key = "";
        }
        String[] keyParts = null;
        keyParts = key.split("\\+");
        if (keyParts.length == 2) {
            exponent = keyParts[0];
            modulus = keyParts[1];
        } else {
            exponent = "";
            modulus = "";
        }
        Logger.d(TAG, "buildSignJsonContent key parts:" + keyParts.length);
        String signValue = "";
        try {
            // Encrypts the MD5 hex digest with those numbers. Empty parts make new BigInteger
            // throw, which lands in the catch and sets the fixed error text as SignValue.
            signValue = RsaEncryptUtil.encrypt(MD5SignValue, new BigInteger(exponent), new BigInteger(modulus));
        } catch (Exception e) {
            Logger.e(TAG, "RSA signValue error:", e);
            signValue = "pay sign error";
        }
        //packageName md5sign  versionCode
        String packageName = PayAppUtils.getPackageName(context);
        String packageSignature = PayAppUtils.getInstalledApkSignature(context);
        int versionCode = PayAppUtils.getVersionCode(context);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SignValue, signValue);
            // CpPrivate carries the raw payInfo value and cpPrivate below the normalised one; with
            // a null raw value this key is left out while cpPrivate is an empty string.
            jsonObject.put(CpPrivate, payInfo.getCpPrivate());
            jsonObject.put(appId_, appId);
            jsonObject.put(waresName, payInfo.getName());
            // Each access field is written as an empty string when accessInfo is null or the field
            // is empty, so the four keys are present even without accessInfo.
            if (accessInfo != null && !TextUtils.isEmpty(accessInfo.getOpenId())) {
                jsonObject.put(openIdKey, accessInfo.getOpenId());
            } else {
                jsonObject.put(openIdKey, "");
            }
            if (accessInfo != null && !TextUtils.isEmpty(accessInfo.getAccessToken())) {
                jsonObject.put(accessTokenKey, accessInfo.getAccessToken());
            } else {
                jsonObject.put(accessTokenKey, "");
            }

            if (accessInfo != null && !TextUtils.isEmpty(accessInfo.getAreaServer())) {
                jsonObject.put(areaServerKey, accessInfo.getAreaServer());
            } else {
                jsonObject.put(areaServerKey, "");
            }

            if (accessInfo != null && !TextUtils.isEmpty(accessInfo.getGameNickname())) {
                jsonObject.put(gameNicknameKey, accessInfo.getGameNickname());
            } else {
                jsonObject.put(gameNicknameKey, "");
            }

            jsonObject.put(packageNameKey, packageName);
            // The installed APK signature is trimmed and MD5-hashed before it goes into the JSON.
            jsonObject.put(appMd5SignKey, Md5Util.md5Hex(packageSignature.trim()));
            jsonObject.put(appVersionCodeKey, versionCode);
            jsonObject.put(orientationKey, orientation);

            jsonObject.put(point, payInfo.getPoint());
            jsonObject.put(cpPrivate, cpPrivateValue);
            jsonObject.put(cpOrder, cpOrderValue);
            // price holds the yuan string from changeF2Y and incomingPrice the normalised integer
            // in fen, e.g. '19.99' and 1999.
            jsonObject.put(price, priceY);
            jsonObject.put("incomingPrice", priceValue);//以分为单位的金额
            jsonObject.put(quantity, quantityValue);
            jsonObject.put(validityPeriod, validityPeriodValue);

            // Channel data comes from the probe in the constructor; isKFJarExist is 1 when
            // KFPayConfig was reachable, else 0.
            jsonObject.put("isKFJarExist", mChannelConfig.getIsExist());
            jsonObject.put("channel", mChannelConfig.getChannelID());
        } catch (Exception e) {
            Logger.e(TAG, "buildSignJsonContent:error:", e);
        }

        return jsonObject.toString();
    }

    public void callbackSuccess(Object object, CoolPayResult coolPayResult) {
        onCall(object, coolPayResult, true);
    }

    public void callbackFail(Object object, CoolPayResult coolPayResult) {
        onCall(object, coolPayResult, false);
    }

    /**
     * Only a CoolPayConfig invoker is accepted; any other object, null included, throws
     * RuntimeException. A null result is replaced by one carrying the OK or ERROR message. The
     * status code is then set from isSuccess, overwriting any status the caller set; with no
     * listener registered nothing is delivered.
     */
    private void onCall(Object object, CoolPayResult coolPayResult, boolean isSuccess) {
        if (object instanceof CoolPayConfig) {
            if (coolPayResult == null) {
                coolPayResult = new CoolPayResult();
                if (isSuccess) {
                    coolPayResult.setResult(CPPayResultUtils.ResultCode.RESULT_PAY_OK.getReturnMsg());
                } else {
                    coolPayResult.setResult(CPPayResultUtils.ResultCode.RESULT_PAY_ERROR.getReturnMsg());
                }
            }

            if (mIPayResult != null) {
                if (isSuccess) {
                    coolPayResult.setResultStatus(CPPayResultUtils.ResultCode.RESULT_PAY_OK.getReturnCode());
                } else {
                    coolPayResult.setResultStatus(CPPayResultUtils.ResultCode.RESULT_PAY_ERROR.getReturnCode());
                }
                mIPayResult.onResult(coolPayResult);
            }
            return;
        }
        throw new RuntimeException("invoker Does not support!!");
    }

    /**
     * Calling KFPayConfig.getInstance() is the probe: any Throwable, class-loading errors
     * included, is caught and the channel falls back to the APK channel from CPCommoneParams with
     * isExist 0.
     */
    private void initChannelConfig() {
        mChannelConfig = new ChannelConfig();
        try {
            KFPayConfig.getInstance();
            mChannelConfig.setIsExist(1);
            mChannelConfig.setChannelID(KFPayConfig.getInstance().getChannelID());
            Logger.d(TAG, "[initChannelConfig] exist:" + mChannelConfig.toString());
        } catch (Throwable throwable) {
            Logger.d(TAG, "[initChannelConfig] Throwable:" + throwable.getMessage());
            mChannelConfig.setIsExist(0);
            mChannelConfig.setChannelID(CPCommoneParams.getInstance().getApkChannel());
            Logger.d(TAG, "[initChannelConfig] no exist:" + mChannelConfig.toString());
        }
    }

    public ChannelConfig getChannelConfig() {
        return mChannelConfig;
    }


    /**
     * Throws on anything but an optional minus and digits, and also when Long.valueOf overflows.
     * Division by 100 is exact, e.g. '-5' gives -0.05 and '100' gives 1.
     */
    public String changeF2Y(String amount) throws Exception {
        if (!amount.matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误!!");
        }
        return BigDecimal.valueOf(Long.valueOf(amount)).divide(new BigDecimal(100)).toString();
    }
}
