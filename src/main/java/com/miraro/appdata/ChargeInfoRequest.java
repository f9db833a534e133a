package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Posts with no parameters and hands a ChargeInfoMonthlyModel to the callback.
 */
public class ChargeInfoRequest extends CommonRequest {

    public ChargeInfoRequest(Activity activity, boolean z, RequestCallback requestCallback) {
        super(activity, requestCallback);
        requestAdvancedEncrypt();

        String str = AppConfig.getApiHost() + "/api/recharge/coolpad/changeInfoMonthly";
        HashMap hashMap = new HashMap();
        // z only picks the progress text: a wait message when true, empty otherwise.
        if (z) {
            onStartTaskPost(str, hashMap, "请稍候...");
        } else {
            onStartTaskPost(str, hashMap, "");
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object obj) {
        // Code 100 passes obj to success, and any other code passes msg to fail. True is returned
        // either way, even without a listener.
        if (code == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.success(obj);
                return true;
            }
            return true;
        }
        RequestCallback requestCallback2 = this.listener;
        if (requestCallback2 != null) {
            requestCallback2.fail(msg);
            return true;
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jSONObject) throws Exception {
        // The whole response object is mapped, not a nested field.
        return AppGsonUtils.GsonToBean(jSONObject.toString(), ChargeInfoMonthlyModel.class);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String str) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.fail(str);
            return true;
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object obj) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(obj);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }
}
