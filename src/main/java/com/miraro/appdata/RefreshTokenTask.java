/*
 * Sends the token refresh call and routes every outcome to the RequestCallback listener: code 100
 * and request success call success, while other codes and request failures call fail with the
 * message. Each handler does nothing when no listener was given.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class RefreshTokenTask extends CommonRequest {
    public RefreshTokenTask(Activity activity, RequestCallback listener) {
        super(activity, listener);
        // Posting happens in the constructor, so building the task sends the request, with an
        // empty parameter map.
        onStartTaskPost(AppConfig.getApiHost() + "/api/coolpad/refreshToken", new HashMap<>(),
                "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Only code 100 reaches the listener's success. Any other code reaches the listener's fail
        // and is reported as handled.
        switch (code) {
            case 100:
                if (listener != null) {
                    listener.success(data);
                }
                break;
            default:
                if (listener != null) {
                    listener.fail(message);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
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
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Returns null for every response; no fields are parsed here.
        return null;
    }

    @Override
    public void onRequestCancel() {

    }
}
