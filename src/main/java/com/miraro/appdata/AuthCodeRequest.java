/*
 * Requests an SMS auth code for a phone number as soon as it is constructed, showing a wait
 * message while the POST runs. The server's result code decides which callback fires: already
 * bound, success or failure.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthCodeRequest extends CommonRequest {

    private AuthCodeCallback listener;

    public interface AuthCodeCallback extends RequestCallback{
        void alreadyBinded(String message);
    }

    public AuthCodeRequest(Activity context, String phoneNum, boolean forceBind, AuthCodeCallback callback) {
        super(context, callback);

        // Kept as the narrower AuthCodeCallback type so that onHandleCode can reach alreadyBinded.
        listener = callback;
        String url = AppConfig.getApiHost() + "/api/user/msgAuthCode";

        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNum", phoneNum);
        params.put("forceBind", forceBind ? "1" : "0");
        onStartTaskPost(url, params, "请稍候...");
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String error) {
        if(listener != null) {
            listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if(listener != null) {
            listener.success(result);
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Code 181 goes to alreadyBinded with the server message, 100 to success with the data,
        // and every other code to fail; all three paths return true.
        if(code == 181) {
            if(listener != null) {
                listener.alreadyBinded(message);
            }
        } else if(code == 100) {
            if(listener != null) {
                listener.success(data);
            }
        } else {
            if(listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        return null;
    }
}
