/*
 * Posts to the user action log endpoint with no parameters when constructed. From the response it
 * stores the secret and user protocol URLs in preferences. onHandleCode sends code 100 to
 * onRequestSuccess and every other code to onRequestFailed, so server results and transport
 * failures reach the listener through the same two methods.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class ProtocolRequest extends CommonRequest {
    public ProtocolRequest(RequestCallback requestCallback) {
        super(null, requestCallback);
        onStartTaskPost(AppConfig.getApiHost() + "/api/other/newUserActionLog", new HashMap<>(), null);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code != 100) {
            onRequestFailed(msg);
            return true;
        }
        onRequestSuccess(data);
        return true;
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
    public void onRequestCancel() {
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // optString yields an empty string for a missing field, so an absent URL overwrites the
        // stored value with an empty one.
        String secretProtocolUrl = jsonObject.optString("secretProtocolUrl");
        String userProtocolUrl = jsonObject.optString("userProtocolUrl");
        PreferenceUtils.setPreferences("KEY_SECRET_PROTOCAL_URL", secretProtocolUrl);
        PreferenceUtils.setPreferences("KEY_USER_PROTOCAL_URL", userProtocolUrl);
        // The URLs are kept only in preferences and are not returned, so success receives whatever
        // data the base class supplies.
        return null;
    }
}
