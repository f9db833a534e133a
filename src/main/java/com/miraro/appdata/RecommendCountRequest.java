/*
 * Asks the community recommend endpoint for a count as soon as the object is built, and passes the
 * result to the RequestCallback. onParserData reduces the reply to an Integer from its count
 * field. onHandleCode treats code 100 as success and any other code as failure with the message.
 * Transport failures are forwarded, and cancel does nothing.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class RecommendCountRequest extends CommonRequest {
    public RecommendCountRequest(Activity activity, RequestCallback requestCallback) {
        super(activity, requestCallback);
        // The request has no form parameters, and its third argument is an empty string.
        onStartTaskPost(AppConfig.getMessageHost() + "/community/recommend/count", new HashMap(), "");
    }

    @Override
    public boolean onRequestFailed(String msg) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // With no listener set, both branches return false, so the code is reported as not
        // handled. True is returned only after a callback has run.
        if (code == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback == null) {
                return false;
            }
            requestCallback.success(data);
            return true;
        }
        RequestCallback requestCallback2 = this.listener;
        if (requestCallback2 == null) {
            return false;
        }
        requestCallback2.fail(msg);
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        if (TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        }
        // optInt gives 0 when count is missing or not numeric, so an absent field reads as a count
        // of zero. A text value such as "5" is coerced to 5.
        return Integer.valueOf(jsonObject.optInt("count"));
    }
}
