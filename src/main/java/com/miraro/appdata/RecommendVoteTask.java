/*
 * Casts a number of recommendation votes for a book by posting bookId and count to the community
 * vote endpoint, with no loading message, and passes the results to the listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推荐票投票任务
 */

public class RecommendVoteTask extends CommonRequest {


    public RecommendVoteTask(String bookId, int vote, Activity context, RequestCallback listener) {
        super(context, listener);
        String url = AppConfig.getMessageHost() + "/community/recommend/vote";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("count", String.valueOf(vote));
        onStartTaskPost(url, params, "");
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (this.listener != null) {
            this.listener.success(data);
        }
    }

    @Override
    public boolean onRequestFailed(String reason) {
        if (this.listener != null) {
            this.listener.fail(reason);
        }
        return true;
    }

    /**
     * A cancellation is not reported to the listener.
     */
    @Override
    public void onRequestCancel() {

    }

    /**
     * No model is parsed from the response body.
     */
    @Override
    public Object onParserData(JSONObject data) throws Exception {
        return null;
    }

    /**
     * Code 100 reports success, and any other code fails with the server message. It returns true
     * only when a listener received the result; with no listener it returns false.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object data) {

        switch (code) {
            case 100:
                if (this.listener != null) {
                    this.listener.success(data);
                    return true;
                }
                break;
            default:
                if (this.listener != null) {
                    this.listener.fail(msg);
                    return true;
                }
                break;
        }

        return false;
    }


}
