package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends one statistics event (its parameters) to the app's server as soon as it is created. No
 * one waits for the answer.
 */
public class StatEventRequest extends CommonRequest {
    public StatEventRequest(Map<String, String> params) {
        super(null, null);
        onStartTaskPost(AppConfig.getApiHost() + "/api/other/statEvent", params, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return true;
    }

    @Override
    public Object onParserData(JSONObject data) {
        return null;
    }

    @Override
    public boolean onRequestFailed(String message) {
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        AppCommonUtils.log("stat event sent");
    }

    @Override
    public void onRequestCancel() {
        AppCommonUtils.log("stat event cancelled");
    }
}
