/*
 * Issues a GET with no parameters to the recharge contract endpoint as soon as it is constructed,
 * and relays the outcome to an optional RequestCallback. onParserData turns the response JSON into
 * a ContinueMonthy bean, and onHandleCode routes by result code. Failures that come through
 * onRequestFailed go to fail as well. Every path checks the listener for null first, so a null
 * callback is accepted.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.ContinueMonthy;

import java.util.HashMap;

import org.json.JSONObject;

public class ContinueMonthyQuery extends CommonRequest {
    public ContinueMonthyQuery(Activity activity, boolean showLoading, RequestCallback requestCallback) {
        super(activity, requestCallback);
        HashMap<String, String> params = new HashMap<>();
        String url = AppConfig.getApiHost() + "/api/recharge/getContract";
        // showLoading only chooses the message passed to onStartTaskGet: a please-wait text when
        // true, or an empty string otherwise.
        if (showLoading) {
            onStartTaskGet(url, params, "请稍候...");
        } else {
            onStartTaskGet(url, params, "");
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object data) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String msg) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback == null) {
            return true;
        }
        requestCallback.fail(msg);
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object data) {
        // Only code 100 counts as success here. Any other code sends the server's message to fail.
        if (code == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.success(data);
            }
        } else {
            RequestCallback requestCallback2 = this.listener;
            if (requestCallback2 != null) {
                requestCallback2.fail(msg);
            }
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return AppGsonUtils.GsonToBean(jsonObject.toString(), ContinueMonthy.class);
    }
}
