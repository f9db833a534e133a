/*
 * Loads the bookshelf history with a POST to the API host's history path as soon as the request is
 * built. One constructor sends only the book type. The other also sends historyType and userPath
 * and passes "加载中..." in place of the empty third argument. The response data is converted to a
 * HistoryModel. The listener is notified from onHandleCode, while onRequestFailed and
 * onRequestSuccess leave it alone.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.model.HistoryModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HistoryRequest extends com.welvodor.breader.commonlib.external.CommonRequest {

    public HistoryRequest(Activity activity, int bookType, RequestCallback requestCallback) {
        super(activity, requestCallback);

        String baseUrl = com.welvodor.breader.commonlib.external.AppConfig.getApiHost() + "/api/bookshelf/history";
        Map<String,String> reqMap = new HashMap<>();
        reqMap.put("type", String.valueOf(bookType));

        onStartTaskPost(baseUrl, reqMap, "");
    }

    /**
     * Null historyType or userPath values go into the map as-is, since HashMap accepts null
     * values.
     */
    public HistoryRequest(Activity activity, String historyType,int type, String userPath, RequestCallback requestCallback) {
        super(activity, requestCallback);

        String baseUrl = com.welvodor.breader.commonlib.external.AppConfig.getApiHost()+"/api/bookshelf/history";
        Map<String, String> param = new HashMap<>();
        param.put("type", String.valueOf(type));
        param.put("historyType", historyType);
        param.put("userPath", userPath);

        onStartTaskPost(baseUrl, param, "加载中...");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Code 100 forwards the parsed data to success; any other code sends the server message to
        // fail.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        // Returns true for every code.
        return true;
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        // The whole data object is serialized back to a string and handed to the JSON converter.
        String source = dataObj.toString();
        return AppGsonUtils.GsonToBean(source, HistoryModel.class);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String err) {
        // Does not notify the listener and reports the failure as not handled.
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {

    }
}
