package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.usercenter.model.ChargeConsumeHistoryModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of the user's consumption history of a type; the answer is the list of entries,
 * or null when the answer carries no list.
 */
public class ConsumeHistoryRequest extends ModelRequest {
    public ConsumeHistoryRequest(Activity activity, String type, int pageNum, RequestCallback listener) {
        super(activity, null, listener);
        String url = AppConfig.getApiHost() + "/api/user/consumeInfo";
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNum", String.valueOf(pageNum));
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        JSONArray list = data == null ? null : data.optJSONArray("consumeList");
        if (list == null) {
            return null;
        }
        return AppGsonUtils.gsonToList(list.toString(), ChargeConsumeHistoryModel.class);
    }
}
