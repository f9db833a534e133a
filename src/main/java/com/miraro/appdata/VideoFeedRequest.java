/*
 * Fetches a page of recommended videos with a GET to the cartoon host, sending type, page number
 * and page size. The response's dataList array is mapped to VideoFeed objects. Only type 1 entries
 * that have video info are kept, and they are wrapped in a VideoListData. onHandleCode routes code
 * 100 to onRequestSuccess and anything else to onRequestFailed, and both pass the result on to the
 * listener if one is set.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.VideoFeed;
import com.welvodor.breader.bookstore.model.VideoListData;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐视频内容流服务
 */
public class VideoFeedRequest extends CommonRequest {

    public VideoFeedRequest(Activity act, int type, int pageNum, int pageSize, RequestCallback callback) {
        super(act, callback);
        String url = AppConfig.getCartoonHost() + "/api/video/recommendVideoList";
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        onStartTaskGet(url, params, "");
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            // A cancel is reported to the listener as a failure with an empty message.
            listener.fail("");
        }
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        JSONArray jsonArray = jsonObject.optJSONArray("dataList");
        // A response without dataList yields null rather than an empty list.
        if (jsonArray == null) {
            return null;
        }

        List<VideoFeed> videoFeeds = AppGsonUtils.gsonToList(jsonArray.toString(), VideoFeed.class);
        List<VideoModel> models = new ArrayList<>();

        for (VideoFeed videoFeed : videoFeeds) {
            // Example: feeds of types 1, 2, and 1 with null videoInfo leave one model.
            if (videoFeed.type == 1 && videoFeed.videoInfo != null) {
                models.add(videoFeed.videoInfo);
            }
        }
        return new VideoListData(models);
    }

    @Override
    public boolean onHandleCode(int nRet, String statusCode, Object object) {
        if (nRet == 100) {
            onRequestSuccess(object);
        } else {
            // statusCode is passed on as the error text.
            onRequestFailed(statusCode);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        if (listener != null) {
            listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }
}
