/*
 * Fetches one page of the user's video viewing history with a GET to the cartoon host, starting
 * the request as soon as the object is constructed. The parsed list goes to the callback held in
 * listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.VideoHistoryModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoHistoryTask extends CommonRequest {
    public VideoHistoryTask(Activity parentActivity, int page, int pageSize, RequestCallback callBack) {
        super(parentActivity, callBack);

        String url = AppConfig.getCartoonHost() + "/api/video/getUserLookHistoryList";
        Map<String, String> params = new HashMap<>();
        // page and pageSize are sent as strings; page 2 with pageSize 20 sends pageNum=2 and
        // pageSize=20.
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        onStartTaskGet(url, params, "");

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        // Code 100 is routed to onRequestSuccess, and any other code to onRequestFailed with the
        // message s.
        if (i == 100){
            onRequestSuccess(o);
        } else {
            onRequestFailed(s);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Reads the dataList array and maps it to VideoHistoryModel items through Gson; when the
        // array is absent, null is returned rather than an empty list.
        JSONArray jArr = jsonObject.optJSONArray("dataList");
        if (jArr == null) {
            return null;
        }
        List<VideoHistoryModel> list = AppGsonUtils.gsonToList(jArr.toString(), VideoHistoryModel.class);
        return list;
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            listener.fail("");
        }
    }

    @Override
    public boolean onRequestFailed(String errorInfo) {
        if (listener != null){
            listener.fail(errorInfo);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (listener != null){
            listener.success(o);
        }
    }


}
