/*
 * Fetches one page of top-level comments for a video with a GET to the cartoon host and parses the
 * reply into CommentFirstData. The request starts in the constructor. Code 100 is routed to
 * onRequestSuccess and any other code to onRequestFailed, so result codes and the other outcomes
 * share one path to the listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @describe: 获取视频一级评论列表
 */

public class VideoCommentTask extends CommonRequest {

    public VideoCommentTask(Activity activity, int pageNum, int pageSize, String videoId, int commentId, RequestCallback callback) {
        super(activity, callback);
        String url = AppConfig.getCartoonHost() + "/api/video/commentList";
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageSize));
        // String.valueOf on a null videoId sends the text "null".
        param.put("videoId", String.valueOf(videoId));
        // A commentId of -1 leaves the commentId key out of the query.
        if (commentId != -1) {
            param.put("commentId", String.valueOf(commentId));
        }
        onStartTaskGet(url, param, "");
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
    public Object onParserData(JSONObject data) throws Exception {
        CommentFirstData recommendVideos = AppGsonUtils.GsonToBean(data.toString(), CommentFirstData.class);
        return recommendVideos;
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            // A cancel reaches the listener as a failure with an empty message.
            listener.fail("");
        }
    }

    @Override
    public boolean onRequestFailed(String msg) {

        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {

        if (listener != null) {
            listener.success(result);
        }
    }

}
