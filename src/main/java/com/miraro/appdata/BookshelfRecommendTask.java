package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookshelf.model.BookshelfRecommendModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of the books recommended under the bookshelf.
 */
public class BookshelfRecommendTask extends ModelRequest {
    public BookshelfRecommendTask(Activity activity, int pageNum, RequestCallback listener) {
        // Each instance posts its request from the constructor. The result is parsed as
        // BookshelfRecommendModel for the listener.
        super(activity, BookshelfRecommendModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/bookshelf/recommendBook";
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        onStartTaskPost(url, params, "");
    }
}
