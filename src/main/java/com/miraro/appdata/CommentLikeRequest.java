package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Likes a video comment or takes the like back.
 */
public class CommentLikeRequest extends ModelRequest {
    public CommentLikeRequest(Activity activity, String videoId, String commentId, boolean star, RequestCallback listener) {
        super(activity, null, listener);
        String url = AppConfig.getApiHost() + "/api/video/commentStar";
        Map<String, String> params = new HashMap<>();
        // Both ids are posted as given; null ids are not checked here.
        params.put("videoId", videoId);
        params.put("commentId", commentId);
        // 1 likes the comment, 0 takes the like back.
        params.put("status", star ? "1" : "0");
        onStartTaskPost(url, params, "");
    }
}
