package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.BookCommentReplyModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of the replies to a book comment.
 */
public class CommentReplyTask extends ModelRequest {
    public CommentReplyTask(Activity activity, String commentId, int pageNum, RequestCallback listener) {
        super(activity, BookCommentReplyModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/bookcover/commentReplyList";
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        // pageNum is sent as decimal text; the server decides where numbering starts.
        params.put("pageNum", String.valueOf(pageNum));
        onStartTaskPost(url, params, "");
    }
}
