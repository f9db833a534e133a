package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches the protocol URLs and stores them in preferences.
 */
public class ProtocolRequest extends CommonRequest {
    public ProtocolRequest(RequestCallback requestCallback) {
        // No activity is passed, so this request is not tied to a screen.
        super(null, requestCallback);
        onStartTaskPost(AppConfig.getApiHost() + "/api/other/newUserActionLog", new HashMap<>(), null);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int i, String str, Object obj) {
        // Codes other than 100 are routed through onRequestFailed, so the listener is handled in
        // one place.
        if (i != 100) {
            onRequestFailed(str);
            return true;
        }
        onRequestSuccess(obj);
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
    public boolean onRequestFailed(String str) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback == null) {
            return true;
        }
        requestCallback.fail(str);
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jSONObject) throws Exception {
        // optString does not throw on a missing key, so a missing URL still overwrites the stored
        // preference.
        String optString = jSONObject.optString("secretProtocolUrl");
        String optString2 = jSONObject.optString("userProtocolUrl");
        PreferenceUtils.setPreferences("KEY_SECRET_PROTOCAL_URL", optString);
        PreferenceUtils.setPreferences("KEY_USER_PROTOCAL_URL", optString2);
        // Nothing is returned; callers read the URLs from preferences.
        return null;
    }
}
