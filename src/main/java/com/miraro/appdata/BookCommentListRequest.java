package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.BookCommentListModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of a book's comments.
 */
public class BookCommentListRequest extends ModelRequest {
    public BookCommentListRequest(Activity activity, String bookId, int pageNum, RequestCallback listener) {
        // The answer is read into a BookCommentListModel.
        super(activity, BookCommentListModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/bookcover/commentList";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // The page number is sent as its decimal string.
        params.put("pageNum", String.valueOf(pageNum));
        onStartTaskPost(url, params, "");
    }
}
