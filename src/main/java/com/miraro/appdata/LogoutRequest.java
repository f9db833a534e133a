/*
 * Posts an account destroy request with no parameters to the API host and reports the result to
 * the callback. The constructor turns on advanced encryption and then starts the post.
 * onHandleCode routes code 100 to onRequestSuccess and every other code to onRequestFailed, and
 * both forward to the listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

public class LogoutRequest extends CommonRequest {

    public LogoutRequest(Activity context, RequestCallback callback) {
        super(context, callback);
        requestAdvancedEncrypt();
        String url = AppConfig.getApiHost() + "/api/user/destroy";

        Map<String, String> params = new HashMap<>();
        onStartTaskPost(url, params, "正在注销...");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        return true;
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

    @Override
    public Object onParserData(JSONObject result) throws Exception {
        // The response content is not parsed; this returns null for every response.
        return null;
    }

    @Override
    public void onRequestCancel() {

    }
}
