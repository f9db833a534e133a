package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.BookChangeModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the next page ("change a batch") of one bookstore section.
 */
public class BookChangeRequest extends ModelRequest {
    public BookChangeRequest(Activity activity, int subType, String accordingToBookId, int pageNum, String channelId, int adCount, RequestCallback listener) {
        // The answer is read into a BookChangeModel for the listener.
        super(activity, BookChangeModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/bookstore/bookChange";
        Map<String, String> params = new HashMap<>();
        // Every parameter goes as a string; the ids are put as given, even when null.
        params.put("subType", String.valueOf(subType));
        params.put("accordingToBookId", accordingToBookId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("channelId", channelId);
        params.put("adCount", String.valueOf(adCount));
        onStartTaskPost(url, params, "");
    }
}
