/*
 * Posts a failarmyId to the cartoon host's refresh endpoint as soon as it is constructed, then
 * forwards the outcome to the listener. Response code 100 counts as success and any other code as
 * failure. A cancel reaches the listener as a failure with an empty message. Parsing builds no
 * object from the response data.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentFailArmyRefreshTask extends CommonRequest {
    public CommentFailArmyRefreshTask(Activity context, String failarmyId, RequestCallback listener) {
        super(context, listener);
        String url = AppConfig.getCartoonHost() + "/api/video/refreshCommentFailarmyInfo";
        Map<String, String> param = new HashMap<>();
        param.put("failarmyId", failarmyId);
        // The request starts inside the constructor, so the listener must be ready before the
        // object is created.
        onStartTaskPost(url, param, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObjectData) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String errMessage, Object data) {
        // Returning true in both branches means this class always handles the code itself.
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(errMessage);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {
        // A cancel is not told apart from a failure; the listener just gets fail with an empty
        // message.
        if (listener != null) {
            listener.fail("");
        }
    }

    @Override
    public boolean onRequestFailed(String errMessage) {
        if (listener != null) {
            listener.fail(errMessage);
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
