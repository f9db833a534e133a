package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Moves the account from the old phone number to a new one, proven by the SMS code. Posted to AppConfig.getApiHost() + "/api/user/rebindPhone" when constructed; code 100 goes to
 * success with the parsed data, any other code and network errors to fail with the message.
 */
public class RebindPhoneRequest extends CommonRequest {

    /**
     * All three values go into the form as given. The SMS code must belong to this very change of
     * number.
     */
    public RebindPhoneRequest(Activity activity, String oldPhoneNum, String phoneNum, String msgAuthCode, RequestCallback listener) {
        super(activity, listener);
        String url = AppConfig.getApiHost() + "/api/user/rebindPhone";
        Map<String, String> params = new HashMap<>();
        params.put("oldPhoneNum", oldPhoneNum);
        params.put("phoneNum", phoneNum);
        params.put("msgAuthCode", msgAuthCode);
        // The post starts inside the constructor, so creating an instance is enough to send it.
        onStartTaskPost(url, params, "");
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Only 100 counts as success. Every other code hands the server message to fail.
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // No model is built here, so the listener receives the response JSONObject itself.
        return jsonObject;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
