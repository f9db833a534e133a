package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.reddot.RedDot;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the red dots newer than the given version. Posted to AppConfig.getApiHost() + "/api/other/redDot" when constructed; code 100 goes to
 * success with the parsed data, any other code and network errors to fail with the message.
 */
public class RedDotRequest extends CommonRequest {

    public RedDotRequest(Activity activity, int version, RequestCallback listener) {
        super(activity, listener);
        String url = AppConfig.getApiHost() + "/api/other/redDot";
        Map<String, String> params = new HashMap<>();
        params.put("version", String.valueOf(version));
        onStartTaskPost(url, params, null);
    }

    @Override
    public void onRequestCancel() {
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
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return AppGsonUtils.GsonToBean(jsonObject.toString(), RedDot.class);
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
