/*
 * Fetches one page of second-level comments under a comment with a GET to the cartoon host and
 * reports the result to the callback. The body's commentList array becomes a list of
 * VideoCommentSecondModel through Gson. onHandleCode sends code 100 to onRequestSuccess and every
 * other code to onRequestFailed, so both paths end at the same null-checked listener calls.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecondCommentListTask extends CommonRequest {

    /**
     * Unlike the other tasks, this one sends a GET. A secondCommentId of -1 leaves that parameter
     * out; any other value, including 0, is sent.
     */
    public SecondCommentListTask(Activity activity, int pageNum, int pageSize, String commentId, int secondCommentId,
                                     RequestCallback callback) {
        super(activity, callback);

        String url = AppConfig.getCartoonHost() + "/api/message/getSecondCommentList";

        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("commentId", String.valueOf(commentId));
        if (secondCommentId != -1) {
            params.put("secondCommentId", String.valueOf(secondCommentId));
        }

        onStartTaskGet(url, params, "");
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMsg, Object data) {
        if (responseCode == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(responseMsg);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject bodyObject) throws Exception {
        JSONArray commentList = bodyObject.optJSONArray("commentList");
        // optJSONArray returns null when the key is missing or is not an array, and either case
        // hands null data on to success.
        if (commentList == null) {
            return null;
        }
        Class<CommentFirstData.CommentList.VideoCommentSecondModel> clazz = CommentFirstData.CommentList.VideoCommentSecondModel.class;
        return AppGsonUtils.gsonToList(commentList.toString(), clazz);
    }

    @Override
    public boolean onRequestFailed(String string) {
        if (null != listener) {
            listener.fail(string);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object body) {
        if (null != listener) {
            listener.success(body);
        }
    }

    @Override
    public void onRequestCancel() {
        // A cancel reaches the caller as a failure with an empty message.
        if (null != listener) {
            listener.fail("");
        }
    }
}
