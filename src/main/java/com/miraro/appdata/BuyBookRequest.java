/*
 * Posts a buy request for one bookId to the API host's buyBook path, showing a loading message,
 * and reports the outcome to the callback. A failure passes the error message to fail. Success
 * calls success with null, because onParserData returns no data. onHandleCode returns false for
 * every code.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买书籍请求
 */
public class BuyBookRequest extends CommonRequest {

    public BuyBookRequest(String bookId, Activity activity, RequestCallback listener) {
        super(activity, listener);
        isCancelDialog = false;
        String apiUrl = AppConfig.getApiHost() + "/api/read/buyBook";
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        onStartTaskPost(apiUrl, params, "书籍付费中...");
    }

    @Override
    public Object onParserData(JSONObject jsonData) throws JSONException {
        return null;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        listener.fail(errorMsg);
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        listener.success(null);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object jsonData) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
