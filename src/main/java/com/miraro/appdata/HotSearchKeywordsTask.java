/*
 * Posts a request for hot-search keywords and turns the response's searchInfoList into a String
 * array for the callback. The request starts inside the constructor, so the listener must be ready
 * when the object is created. Server codes and transport failures alike reach the listener through
 * success or fail.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotSearchKeywordsTask extends CommonRequest {

    public HotSearchKeywordsTask(Activity fc, RequestCallback listener) {
        super(fc, listener);
        String url = AppConfig.getApiHost() + "/api/bookstore/hotSearch";
        Map<String, String> params = new HashMap<String, String>();
        onStartTaskPost(url, params, "");
    }


    @Override
    public Object onParserData(JSONObject json) throws Exception {
        // 解析数据
        JSONArray jsonArray = json.optJSONArray("searchInfoList");
        if (jsonArray != null) {
            // The array length matches the JSON list; entries that are not objects stay null, and
            // a missing keyword gives optString's default.
            String[] hotSearch = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject searchList = jsonArray.optJSONObject(i);
                if (searchList != null) {
                    hotSearch[i] = searchList.optString("keyword");
                }
            }
            return hotSearch;
        }
        // A missing list yields an empty array rather than null.
        return new String[0];
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        // Only code 100 counts as success; any other code passes the server message to fail, and
        // true is returned either way.
        if (code == 100) {
            if (listener != null) {
                listener.success(result);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }
}
