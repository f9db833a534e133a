/*
 * Sends a GET with no parameters and an empty message on construction, and reports the key/value
 * pairs in the response to EventReporter as one analytics event. onParserData does the real work
 * and always returns null. Unlike the sibling requests, onHandleCode forwards only code 100, so a
 * non-100 code reaches neither success nor fail.
 */
package com.miraro.appdata;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListRequest extends CommonRequest {
    public EventListRequest(RequestCallback requestCallback) {
        super(null, requestCallback);
        onStartTaskGet(AppConfig.getApiHost() + "/book_store_api/event/putEventList", new HashMap<>(), "");
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object data) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String msg) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback == null) {
            return true;
        }
        requestCallback.fail(msg);
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object data) {
        // Any code other than 100 is dropped silently, so a caller waiting on fail gets nothing.
        if (code == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.success(data);
            }
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jsonObject) throws JSONException {
        try {
            JSONArray eventList = jsonObject.optJSONArray("eventList");
            // A missing or non-array eventList returns null and reports nothing.
            if (eventList == null) {
                return null;
            }
            HashMap<String, String> params = new HashMap<>();
            for (int i = 0; i < eventList.length(); i++) {
                // optString turns a missing key or value into an empty string. A duplicate key
                // keeps the last value seen.
                params.put(eventList.getJSONObject(i).optString("key"), eventList.getJSONObject(i).optString("value"));
            }
            // All pairs go out together as one event named UM_PARAMS_FROM_SERVER, using the
            // app-wide context.
            EventReporter.onEvent(AppContextHolder.globalContext, "UM_PARAMS_FROM_SERVER", params);
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
