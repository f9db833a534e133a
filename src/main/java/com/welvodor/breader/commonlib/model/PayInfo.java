/*
 * Builds payment parameters from a JSON object. The constructor copies string values out of its
 * nested "payInfo" object into ten private fields, each with a getter, and six public fields that
 * have no getters. The timestamp stays a string and is never parsed.
 */
package com.welvodor.breader.commonlib.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付信息
 */
public class PayInfo {

    private String appId;

    private String partnerId;

    private String prepayId;

    private String nonceStr;

    private String timestamp;

    private String packageStr;

    private String sign;

    /**
     * Read from the "orderInfo" key, not from a key named after the field.
     */
    private String aliOrderInfo;

    private String outTradeNo;

    // 微信、支付宝 公有
    private String orderId;

    // hkt weixin data start
    public String nonce;
    public String tokenId;
    public String pubAcc;
    public String bargainorId;
    public String sig;
    public String sigType;

    // hkt weixin data end

    public PayInfo(JSONObject json) throws JSONException {
        // A null argument leaves every field null.
        if (null == json) {
            return;
        }

        // optJSONObject yields null when "payInfo" is absent or is not an object, and then all
        // fields stay null as well.
        JSONObject object = json.optJSONObject("payInfo");
        if (null != object) {
            // optString gives an empty string for a missing key. A null field therefore means
            // there was no payInfo object, while "" means that object lacked the key.
            appId = object.optString("appId");
            partnerId = object.optString("partnerId");
            prepayId = object.optString("prepayId");
            nonceStr = object.optString("nonceStr");
            timestamp = object.optString("timestamp");
            packageStr = object.optString("packageStr");
            sign = object.optString("sign");
            aliOrderInfo = object.optString("orderInfo");
            outTradeNo = object.optString("outTradeNo");
            orderId = object.optString("orderId");

            // hkt weixin data
            nonce = object.optString("nonce");
            tokenId = object.optString("tokenId");
            pubAcc = object.optString("pubAcc");
            bargainorId = object.optString("bargainorId");
            sig = object.optString("sig");
            sigType = object.optString("sigType");
        }
    }

    public String getAliOrderInfo() {
        return aliOrderInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

}
