/*
 * Posts a bookId to the read-history endpoint and hands the result to the callback. onParserData
 * builds a BookInfo from the body only when the inherited responseCode field is 100, and otherwise
 * returns null. onHandleCode uses that same field to choose between success and fail.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadHistoryTask extends CommonRequest {
    public ReadHistoryTask(String bookId, Activity activity, RequestCallback listener) {
        super(activity, listener);
        String url = AppConfig.getApiHost() + "/api/read/getHistory";

        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookId);

        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMsg, Object data) {
        if (this.responseCode == 100) {
            // Unlike the fail branch, this call has no null check, so this path needs a non-null
            // listener.
            this.listener.success(data);
        } else {
            if (null != listener) {
                listener.fail(responseMsg);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject bodyObject) throws JSONException {
        // Parsing depends on the responseCode field already holding this response's code; any
        // other value yields null data.
        if (this.responseCode == 100) {
            return new BookInfo(bodyObject);
        }
        return null;
    }

    @Override
    public boolean onRequestFailed(String string) {
        // This also calls the listener with no null check, so a listener must be supplied.
        this.listener.fail(string);
        return true;
    }

    @Override
    public void onRequestSuccess(Object body) {
        this.listener.success(body);
    }

    @Override
    public void onRequestCancel() {

    }
}
