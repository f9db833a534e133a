/*
 * Posts a book rating and comment text to the API host's bookcover comment endpoint as soon as it
 * is constructed. The outcome goes to the optional RequestCallback: code 100 or a transport
 * success calls success, and any other code or a request failure calls fail with its message.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提交评论
 *
 */

public class BookCommentRequest extends CommonRequest {

    public BookCommentRequest(Activity context, String bookId, int rate, String content, RequestCallback listener) {
        super(context, listener);

        String url = AppConfig.getApiHost() + "/api/bookcover/comment";
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("bookId", bookId);
        // The int rating is sent as the string parameter grade, so 5 becomes "5".
        paramsMap.put("grade", String.valueOf(rate));
        paramsMap.put("comment", content);
        this.onStartTaskPost(url, paramsMap, "");
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseDesc, Object data) {
        if (responseCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(responseDesc);
            }
        }
        // Returns true in both branches, even when listener is null.
        return true;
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

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // Returns null, so this request builds no model from the response body.
        return null;
    }
}
