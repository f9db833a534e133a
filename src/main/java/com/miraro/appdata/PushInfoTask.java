package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.model.LocalPushInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks for a local push to show; an empty answer means there is none. Posted to AppConfig.getApiHost() + "/api/push/localPushInfo" when constructed; code 100 goes to
 * success with the parsed data, any other code and network errors to fail with the message.
 */
public class PushInfoTask extends CommonRequest {

    public PushInfoTask(Context context, RequestCallback listener) {
        super(null, listener);
        String url = AppConfig.getApiHost() + "/api/push/localPushInfo";
        Map<String, String> params = new HashMap<>();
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
        if (jsonObject.length() == 0) {
            return null;
        }
        return AppGsonUtils.GsonToBean(jsonObject.toString(), LocalPushInfo.class);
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
