package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookview.model.BooksEndlInfoModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads what the book end page shows: the recommended lists and the urge state.
 */
public class BookEndInfoTask extends ModelRequest {
    public BookEndInfoTask(String bookId, Activity activity, RequestCallback listener) {
        // The answer is read into a BooksEndlInfoModel.
        super(activity, BooksEndlInfoModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/read/bookEndInfo";
        Map<String, String> params = new HashMap<>();
        // The book id is the only parameter.
        params.put("bookId", bookId);
        onStartTaskPost(url, params, "");
    }
}
