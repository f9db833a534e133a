/*
 * Sends a sign-in gift POST to the API host as soon as the object is constructed, with no
 * parameters. The server's reply is turned into calls on the listener, and the response's
 * "content" string becomes the data. onHandleCode maps particular response codes to success, to
 * failure, or to handling that tells the listener nothing. For code 202 it also stores today's
 * date under "lastSignKey".
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignGiftRequest extends CommonRequest {
    public SignGiftRequest(Activity activity, RequestCallback requestCallback) {
        super(activity, requestCallback);
        // Constructing the object starts the request, so the callback passed in must be ready
        // before the constructor runs.
        onStartTaskPost(AppConfig.getApiHost() + "/api/user/signGift", new HashMap<>(), "");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Code 152 counts as handled but never reaches the listener.
        if (code == 152) {
            return true;
        }
        if (code == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback == null) {
                return true;
            }
            requestCallback.success(data);
            return true;
        } else if (code == 101) {
            RequestCallback requestCallback2 = this.listener;
            if (requestCallback2 == null) {
                return true;
            }
            requestCallback2.fail(msg);
            return true;
        } else if (code == 202) {
            // The date is saved before the listener runs. The listener then receives the number
            // 202, not the parsed content.
            PreferenceUtils.setPreferences("lastSignKey", AppCommonUtils.getCurrentDate());
            RequestCallback requestCallback3 = this.listener;
            if (requestCallback3 == null) {
                return true;
            }
            requestCallback3.success(202);
            return true;
        } else if (code != 159 && code != 160) {
            return false;
        } else {
            RequestCallback requestCallback4 = this.listener;
            if (requestCallback4 == null) {
                return true;
            }
            requestCallback4.fail(msg);
            return true;
        }
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws JSONException {
        try {
            // optString returns an empty string rather than null when "content" is missing.
            return jsonObject.optString("content");
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public boolean onRequestFailed(String msg) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback == null) {
            return true;
        }
        requestCallback.fail(msg);
        return true;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestSuccess(Object data) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }
}
