/*
 * Posts a comment id to the video deleteComment endpoint on the cartoon host when constructed. The
 * result goes to the optional RequestCallback: code 100 calls success, while other codes, request
 * failures and cancellation call fail.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 评论删除
 */
public class CommentDeleteRequest extends CommonRequest {

    public CommentDeleteRequest(Activity context, int commentId, RequestCallback listener) {
        super(context, listener);
        // Uses getCartoonHost, not the getApiHost used by the book requests.
        String url = AppConfig.getCartoonHost() + "/api/video/deleteComment";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("commentId", String.valueOf(commentId));
        this.onStartTaskPost(url, paramsMap, "");
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseDesc, Object data) {
        if (responseCode != 100) {
            if (listener != null) {
                listener.fail(responseDesc);
                return true;
            }
        } else {
            if (listener != null) {
                listener.success(data);
                return true;
            }
        }
        // False is returned only when listener is null, for either outcome.
        return false;
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            // Cancellation is reported as a failure with an empty message.
            listener.fail("");
        }
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        return null;
    }

    @Override
    public boolean onRequestFailed(String result) {
        if (listener != null) {
            listener.fail(result);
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
