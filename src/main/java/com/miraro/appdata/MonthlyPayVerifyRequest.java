/*
 * Queries the server by GET for the status of one recharge order and reports the parsed
 * MonthyResult or the error message to the RequestCallback. Each override forwards to the listener
 * only when one is set, and cancellation is ignored.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.MonthyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MonthlyPayVerifyRequest extends CommonRequest {

    public MonthlyPayVerifyRequest(Activity context, String orderId, boolean showTips, RequestCallback listener) {
        super(context, listener);
        String url = AppConfig.getApiHost() + "/api/recharge/getOrdersStatus";
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // showTips only changes the tip text passed to onStartTaskGet; with false an empty string
        // is passed.
        if (showTips) {
            onStartTaskGet(url, params, "请稍候...");
        } else {
            onStartTaskGet(url, params, "");
        }
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Code 100 means success; every other code sends the server message to fail, and true is
        // returned in both cases.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // The body is parsed into MonthyResult without checking the response code.
        return AppGsonUtils.GsonToBean(jsonObject.toString(), MonthyResult.class);
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
