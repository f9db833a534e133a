/*
 * Posts an empty parameter map to the monthly charge-info endpoint as soon as it is constructed
 * and reports the outcome to the RequestCallback passed in. The response JSON is mapped to
 * ChargeInfoMonthlyModel; onHandleCode sends code 100 to success and other codes to fail, and
 * onRequestFailed forwards its message to fail as well.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;

import java.util.HashMap;

import org.json.JSONObject;

public class ChargeInfoRequest extends CommonRequest {

    public ChargeInfoRequest(Activity activity, boolean showLoading, RequestCallback requestCallback) {
        super(activity, requestCallback);
        // Advanced encryption is requested before onStartTaskPost; no other request in this
        // document turns it on.
        requestAdvancedEncrypt();

        String url = AppConfig.getApiHost() + "/api/recharge/coolpad/changeInfoMonthly";
        HashMap params = new HashMap();
        // showLoading only picks the progress text: a wait message when true, empty otherwise.
        if (showLoading) {
            onStartTaskPost(url, params, "请稍候...");
        } else {
            onStartTaskPost(url, params, "");
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object data) {
        // Code 100 passes data to success, and any other code passes msg to fail. True is returned
        // either way, even without a listener.
        if (code == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.success(data);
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
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // The JSON object is turned back into text and converted by AppGsonUtils, so its field
        // names must fit ChargeInfoMonthlyModel.
        return AppGsonUtils.GsonToBean(jsonObject.toString(), ChargeInfoMonthlyModel.class);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String msg) {
        // Returns true whether or not a listener is set.
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.fail(msg);
            return true;
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object data) {
        RequestCallback requestCallback = this.listener;
        // With no listener the result is dropped.
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }
}
