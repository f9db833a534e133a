/*
 * Subclass of BaseRequest whose every callback ignores its input: parsing yields null,
 * onHandleCode and onRequestFailed return false, and success and cancel do nothing.
 */
package com.miraro.appdata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空实现的请求回调，所有回调均不做处理。
 */
public class AppStaticFileDownloader extends BaseRequest {

    public AppStaticFileDownloader() {
        super(null, null);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws JSONException {
        return null;
    }

    @Override
    public boolean onHandleCode(int i, String s, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onRequestFailed(String s) {
        return false;
    }
}
