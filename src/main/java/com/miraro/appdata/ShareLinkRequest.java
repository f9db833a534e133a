package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the link to share; the answer is the link text. Posted to AppConfig.getApiHost() + "/api/activity/getShareLink" when constructed; code 100 goes to
 * success with the parsed data, any other code and network errors to fail with the message.
 */
public class ShareLinkRequest extends CommonRequest {

    public ShareLinkRequest(RequestCallback listener) {
        // Sent with no activity. Like the other requests, it starts from within the constructor.
        super(null, listener);
        String url = AppConfig.getApiHost() + "/api/activity/getShareLink";
        Map<String, String> params = new HashMap<>();
        // No parameters; the null third argument differs from the "" other requests pass.
        onStartTaskPost(url, params, null);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Only code 100 counts as success; every other code reports the server's message through
        // fail.
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // A missing "link" yields empty text, which is still passed to success.
        return jsonObject.optString("link");
    }

    @Override
    public boolean onRequestFailed(String message) {
        // A null listener is allowed; the result is then dropped.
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
