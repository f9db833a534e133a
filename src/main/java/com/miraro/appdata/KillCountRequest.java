/*
 * Posts an empty-parameter request for the lucky-prize kill count as soon as it is constructed,
 * parses the count from the response body, and forwards success or failure to the callback.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class KillCountRequest extends CommonRequest {

    public KillCountRequest(RequestCallback listener) {
        super(null, listener);
        onStartTaskPost(AppConfig.getApiHost() + "/api/read/getKillCountAtLuckyPrize", new HashMap<String, String>(), "");
    }

    @Override
    public Object onParserData(JSONObject body) throws Exception {
        // An empty body yields 0, while a body without the killCount key yields -1.
        if (TextUtils.isEmpty(body.toString())) return 0;//默认返回0次
        return body.optInt("killCount", -1);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Only code 100 counts as success; any other code fails with the server's message.
        if (code == 100) {
            if (listener != null) listener.success(data);
        } else {
            if (listener != null) listener.fail(msg);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorInfo) {
        if (listener != null) listener.fail(errorInfo);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) listener.success(data);
    }

    @Override
    public void onRequestCancel() {
    }
}
