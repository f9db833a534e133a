package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.PushTagModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the user's current push tags; the answer says which tags to add and remove. Posted to AppConfig.getApiHost() + "/api/push/pushTag" when constructed; code 100 goes to
 * success with the parsed data, any other code and network errors to fail with the message.
 */
public class PushTagRequest extends CommonRequest {

    public PushTagRequest(String tags, RequestCallback listener) {
        super(null, listener);
        String url = AppConfig.getApiHost() + "/api/push/pushTag";
        Map<String, String> params = new HashMap<>();
        params.put("tags", tags);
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
        return AppGsonUtils.GsonToBean(jsonObject.toString(), PushTagModel.class);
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
