package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.model.HotSearchWordModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the hot search words and books of the search page.
 */
public class HotSearchRequest extends ModelRequest {
    public HotSearchRequest(Activity activity, int pageNum, int pageSize, boolean initData, RequestCallback listener) {
        super(activity, HotSearchWordModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/bookstore/hotSearchWord";
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        // The flag goes to the server as "1" or "0".
        params.put("initData", initData ? "1" : "0");
        // The parameters are sent as the POST body, not in the url.
        onStartTaskPost(url, params, "");
    }
}
