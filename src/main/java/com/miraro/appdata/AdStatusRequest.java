/*
 * Sends an ad-position string to the ad status endpoint as soon as the object is built, and
 * reports the outcome to the RequestCallback. The overrides only forward to the listener.
 * onParserData maps the JSON reply to AdResponeStatusModel, and onHandleCode picks success or
 * failure from the server code. onRequestFailed passes request failures on as a message, and
 * cancel does nothing.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.advertisement.model.AdResponeStatusModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdStatusRequest extends CommonRequest {

    /**
     * The base gets a null context, and the request starts inside the constructor, so the callback
     * must be passed here rather than set later.
     */
    public AdStatusRequest(String posId, RequestCallback requestCallback) {
        super(null, requestCallback);
        String url = AppConfig.getApiHost() + "/ad_api/ad/adStatus";
        Map<String, String> params = new HashMap<>();
        // posId is sent unchanged as the single adPosInfoList form value.
        params.put("adPosInfoList", posId);
        onStartTaskPost(url, params, null);
    }

    @Override
    public boolean onRequestFailed(String msg) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.fail(msg);
        }
        // Returns true whether or not a listener was there to notify.
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Only code 100 counts as success, and any other code reports msg as a failure. The method
        // returns true even when no listener is set.
        if (code == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.success(data);
            }
        } else {
            RequestCallback requestCallback2 = this.listener;
            if (requestCallback2 != null) {
                requestCallback2.fail(msg);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Empty JSON text gives null without calling Gson. Otherwise the whole object text is
        // mapped onto AdResponeStatusModel.
        if (TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        }
        return AppGsonUtils.GsonToBean(jsonObject.toString(), AdResponeStatusModel.class);
    }
}
