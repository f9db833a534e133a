package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.EditorRecommendModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of an editor's recommended books.
 */
public class EditorRecommendTask extends ModelRequest {
    public EditorRecommendTask(Activity activity, String userPath, String editorId, int pageNum, RequestCallback listener) {
        super(activity, EditorRecommendModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/bookstore/editorRecommend";
        Map<String, String> params = new HashMap<>();
        params.put("userPath", userPath);
        params.put("editorId", editorId);
        // pageNum goes as decimal text; the other values are sent as given.
        params.put("pageNum", String.valueOf(pageNum));
        onStartTaskPost(url, params, "");
    }
}
