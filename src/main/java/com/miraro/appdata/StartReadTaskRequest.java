/*
 * Requests the start of a read task. Building the object immediately posts to the startReadTask
 * endpoint under the configured API host with empty parameters, and the reply code decides whether
 * the listener hears success or failure.
 */
package com.miraro.appdata;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

public class StartReadTaskRequest extends CommonRequest {

    public StartReadTaskRequest(Activity activity, RequestCallback listener) {
        super(activity, listener);
        onStartTaskPost(AppConfig.getApiHost() + "/api/user/startReadTask",
                new HashMap<>(),"");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object ret) {
        // Only code 100 counts as success; returning true in both branches reports the code as
        // handled.
        if (code == 100) {
            if (listener != null)
                listener.success(ret);
        } else {
            if (listener != null)
                listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
    }

    @Override
    public boolean onRequestFailed(String reason) {
        return false;
    }

    @Override
    public void onRequestCancel() {
    }
}
