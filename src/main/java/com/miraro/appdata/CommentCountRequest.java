/*
 * Posts a comment-count query for one object id to the message host and hands the count to the
 * callback. The constructor starts the post immediately with the content type fixed at "11".
 * onHandleCode forwards success or failure straight to the listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

public class CommentCountRequest extends CommonRequest {

    public CommentCountRequest(Activity ctx, String objectId, RequestCallback listener) {
        super(ctx, listener);

        String url = AppConfig.getMessageHost() + "/community/comment/count";

        Map<String, String> params = new HashMap<>();

        params.put("contentType", "11");
        params.put("objectId",objectId);

        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Both branches report to the listener, and the method returns true whatever the code.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject result) throws Exception {
        // A null result gives null rather than a count.
        if (result == null) {
            return null;
        }

        // optInt yields 0 when "count" is missing or not numeric, so a missing count reads as zero
        // comments. The int is returned boxed as an Integer.
        int count = result.optInt("count");
        return count;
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

    @Override
    public void onRequestCancel() {
    }
}
