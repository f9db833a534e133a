/*
 * Builds and sends a POST request for Alipay order info for one product, parses the reply into a
 * PayInfo and hands the result or error text to the caller's callback. The constructor chooses the
 * endpoint and starts the request itself, so creating the object is enough to send it.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.PayInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayInfoTask extends CommonRequest {

    public AliPayInfoTask(Activity activity, String productId, boolean fromBook, boolean quickPay, RequestCallback listener) {
        super(activity, listener);
        // Called before onStartTaskPost, so this setting is in place by the time the request
        // starts.
        requestAdvancedEncrypt();
        String url;
        // quickPay takes precedence: when it is true the contract endpoint is used whatever
        // fromBook is, and only otherwise does fromBook choose between the monthly and plain
        // endpoints.
        if (quickPay) {
            url = AppConfig.getApiHost() + "/api/recharge/aliContractPayInfo";
        } else {
            url = AppConfig.getApiHost() + (fromBook ? "/api/recharge/aliPayInfoMonthly" : "/api/recharge/aliPayInfo");
        }
        HashMap values = new HashMap();
        // goodsId is the only form field sent.
        values.put("goodsId", productId);
        onStartTaskPost(url, values, "获取订单信息...");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        // Returns true after notifying the listener, unlike UserInfoUploader's onRequestFailed,
        // which returns false.
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject json) throws JSONException {
        return new PayInfo(json);
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

}
