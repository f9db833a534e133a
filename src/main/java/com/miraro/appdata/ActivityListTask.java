/*
 * Posts a channel id and page number to the bookstore activity-list endpoint as soon as it is
 * constructed. It turns the response's activityList array into a list of OperationEventListModel
 * and forwards the outcome to the caller's RequestCallback.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.OperationEventListModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动列表
 */

public class ActivityListTask extends CommonRequest {
    public ActivityListTask(Activity mActivity, String channelId, int pageNum, RequestCallback listener) {
        super(mActivity, listener);

        String url = AppConfig.getApiHost() + "/api/bookstore/activity_list";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("channelId", channelId);
        postData.put("pageNum", String.valueOf(pageNum));

        // The request starts inside the constructor, so creating the task is enough to send it;
        // the third argument is the progress text handed to the base request.
        onStartTaskPost(url, postData, "加载中...");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // A null payload, or one without an activityList array, yields null rather than an empty
        // list.
        if (data == null) {
            return null;
        }
        JSONArray activityArray = data.optJSONArray("activityList");
        if (activityArray == null) {
            return null;
        }
        return AppGsonUtils.gsonToList(activityArray.toString(), OperationEventListModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object item) {
        // Only status code 100 routes to success; any other code passes the server message to
        // fail, and true is returned either way.
        if (code == 100) {
            if (listener != null) {
                listener.success(item);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
