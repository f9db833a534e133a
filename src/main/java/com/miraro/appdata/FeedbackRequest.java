/*
 * Sends user feedback (a contact string and the feedback text) to the server as a POST and relays
 * the outcome to the caller's callback. The constructor starts the request itself, so creating the
 * object is what sends it. Failures and successes go to the listener only when one is set.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题反馈接口
 */

public class FeedbackRequest extends CommonRequest {

    public FeedbackRequest(Activity context, String contact, String content, RequestCallback listener) {
        super(context, listener);
        String url = AppConfig.getApiHost() + "/api/feedback";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("contact", contact);
        paramsMap.put("content", content);
        onStartTaskPost(url,paramsMap,"提交中，请稍候...");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public Object onParserData(JSONObject dataJson) throws JSONException {
        // No payload is read from the response, so the data object is always null here.
        return null;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if(listener != null)
            listener.fail(msg);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if(listener != null)
            listener.success(data);
    }

    @Override
    public void onRequestCancel() {

    }
}
