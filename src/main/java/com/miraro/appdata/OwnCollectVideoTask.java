/*
 * Requests a page of collected videos with a GET to the cartoon host, fired from the constructor
 * with type, pageNum and pageSize sent as strings. The parsed response is reduced to a
 * VideoListData holding only video entries. onHandleCode routes code 100 to onRequestSuccess and
 * other codes to onRequestFailed, and both forward to the listener only when it is set.
 * Cancellation is also reported as a failure with an empty message.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.VideoFeed;
import com.welvodor.breader.bookstore.model.VideoListData;
import com.welvodor.breader.bookstore.model.VideoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

/**
 * 获取个人收藏视频列表
 */

public class OwnCollectVideoTask extends CommonRequest {

    public OwnCollectVideoTask(Activity context, int type, int pageNum, int pageSize, RequestCallback callback) {
        super(context, callback);
        String url = AppConfig.getCartoonHost() + "/api/video/ownCollect";
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(pageSize));
        onStartTaskGet(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jo) throws Exception {
        // A missing or non-array dataList makes the parser return null rather than an empty
        // VideoListData.
        JSONArray hotTopicsArray = jo.optJSONArray("dataList");
        if (hotTopicsArray == null) {
            return null;
        } else {
            List<VideoFeed> list = AppGsonUtils.gsonToList(hotTopicsArray.toString(), VideoFeed.class);
            List<VideoModel> videoList = new ArrayList<>();
            for (VideoFeed videoFeed : list) {
                // Only feeds of type 1 whose videoInfo is non-null are kept. For example, feeds
                // typed 1, 2, 1 where the last lacks videoInfo give a one-item list.
                if (videoFeed.type == 1) {
                    if (videoFeed.videoInfo != null) {
                        videoList.add(videoFeed.videoInfo);
                    }
                }
            }
            VideoListData data = new VideoListData(videoList);
            return data;
        }
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            listener.fail("");
        }
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }
}
