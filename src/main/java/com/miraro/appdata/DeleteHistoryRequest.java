package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes books from the user's reading or listening history.
 */
public class DeleteHistoryRequest extends ModelRequest {
    public DeleteHistoryRequest(Activity activity, String historyType, String bookIds, RequestCallback listener) {
        super(activity, null, listener);
        String url = AppConfig.getApiHost() + "/api/read/deleteHistory";
        Map<String, String> params = new HashMap<>();
        // Both values are sent as given; several books travel in the one bookIds string.
        params.put("historyType", historyType);
        params.put("bookIds", bookIds);
        onStartTaskPost(url, params, "");
    }
}
