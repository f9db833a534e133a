/*
 * Posts a packId to the tts getAuthResult endpoint from the constructor, with a waiting message,
 * and returns the response body as JSON text to the listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

public class TtsAuthResultRequest extends CommonRequest {

    public TtsAuthResultRequest(Activity mActivity, String packId, RequestCallback callback) {
        super(mActivity, callback);

        String url = AppConfig.getApiHost() + "/pay_api/tts/getAuthResult";
        HashMap<String, String> params = new HashMap<>();
        params.put("packId", packId);
        onStartTaskPost(url, params, "请稍候...");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public Object onParserData(JSONObject data) throws JSONException {
        // A null body yields an empty string, so the parser returns a String in both cases.
        if (data != null) {
            String result = data.toString();
            return result;
        }
        return "";
    }

    @Override
    public boolean onRequestFailed(String info) {
        if (listener != null) {
            listener.fail(info);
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
    public void onRequestCancel() {

    }
}
