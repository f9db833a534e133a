package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookshelf.model.BannerRecommendModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the recommendation groups shown in the bookshelf banner.
 */
public class BannerRecommendTask extends ModelRequest {
    public BannerRecommendTask(Activity activity, RequestCallback listener) {
        super(activity, BannerRecommendModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/bookshelf/bannerRecommend";
        Map<String, String> params = new HashMap<>();

        // Creating the task posts the request at once. The body carries no parameters.
        onStartTaskPost(url, params, "");
    }
}
