package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.ContinueMonthy;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches the contract info from the recharge API and parses it into ContinueMonthy.
 */
public class ContinueMonthyQuery extends CommonRequest {
    public ContinueMonthyQuery(Activity activity, boolean showLoading, RequestCallback requestCallback) {
        super(activity, requestCallback);
        // No query parameters are sent.
        HashMap<String, String> hashMap = new HashMap<>();
        String str = AppConfig.getApiHost() + "/api/recharge/getContract";
        // showLoading only chooses the message passed on: the wait prompt or an empty string.
        if (showLoading) {
            onStartTaskGet(str, hashMap, "请稍候...");
        } else {
            onStartTaskGet(str, hashMap, "");
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object obj) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(obj);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String str) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback == null) {
            return true;
        }
        requestCallback.fail(str);
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int i, String str, Object obj) {
        // Only code 100 counts as success. Any other code goes to fail with the server message,
        // and the method always returns true.
        if (i == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.success(obj);
            }
        } else {
            RequestCallback requestCallback2 = this.listener;
            if (requestCallback2 != null) {
                requestCallback2.fail(str);
            }
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jSONObject) throws Exception {
        // The whole response object is mapped, not a nested field.
        return AppGsonUtils.GsonToBean(jSONObject.toString(), ContinueMonthy.class);
    }
}
