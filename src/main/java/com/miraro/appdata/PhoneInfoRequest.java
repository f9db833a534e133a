/*
 * Posts one phoneInfo string to one of two API paths as soon as it is constructed, and returns the
 * raw JSON object as the result. Listener calls are guarded against a null listener, so the
 * request can run without a callback.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 获取手机信息 的接口
 */
public
class PhoneInfoRequest extends CommonRequest
{
    public PhoneInfoRequest(Activity context, String phoneInfo,
                            boolean bIsPortrayal,
                            RequestCallback requestCallback)
    {
        super(context, requestCallback);
        // Called before the post is started, so the request is set to advanced encryption before
        // it begins.
        requestAdvancedEncrypt();

        Map<String, String> params = new HashMap<>();//封装参数
        params.put("phoneInfo", phoneInfo);
        // True sends the data to the portrayal endpoint and false sends it to phoneInfo. The
        // parameters are the same for both.
        if (bIsPortrayal) {
            onStartTaskPost(AppConfig.getApiHost() + "/api/other/portrayal", params, "");
        } else {
            onStartTaskPost(AppConfig.getApiHost() + "/api/other/phoneInfo", params, "");
        }
    }

    @Override
    public boolean  onHandleCode(
            int responseCode,
            String responseMessage,
            Object data)
    {
        // The check reads the inherited responseCode and responseMessage fields rather than the
        // method's parameters.
        if (this.responseCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(this.responseMessage);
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
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        // No model mapping is done, so success hands the listener the JSONObject itself.
        return json;
    }

    /**
     * A cancel reports nothing to the listener.
     */
    @Override
    public void onRequestCancel() {

    }
}
