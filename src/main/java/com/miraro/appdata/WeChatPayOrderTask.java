/*
 * Requests a WeChat Pay order for a speaker pack as soon as it is constructed, turning on advanced
 * encryption and then posting speaker id, pack id, price, name and device along with a status
 * text. The response JSON is mapped to a PayInfo through Gson. Cancellation and failure both reach
 * the listener's fail, success hands the data to the listener, and onHandleCode handles no result
 * code itself.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.PayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPayOrderTask extends CommonRequest {

    public WeChatPayOrderTask(Activity context, String speakerId, String speakerPackId, String speakerPrice, String speakerName, String device, RequestCallback requestCallback) {
        super(context, requestCallback);
        requestAdvancedEncrypt();
        String url = AppConfig.getApiHost() + "/pay_api/recharge/weChatPaySpeaker";
        Map<String, String> params = new HashMap<>();
        params.put("speakerId", speakerId);
        params.put("speakerPackId", speakerPackId);
        params.put("speakerPrice", speakerPrice);
        params.put("speakerName", speakerName);
        params.put("device", device);
        onStartTaskPost(url, params, "获取订单信息...");
    }

    @Override
    public Object onParserData(JSONObject data) throws JSONException {
        // The whole data object is serialized back to a string so Gson can map it onto PayInfo.
        return AppGsonUtils.GsonToBean(data.toString(), PayInfo.class);
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            // Cancellation is reported as a failure carrying the localized charge-cancel string.
            listener.fail(AppContextHolder.globalContext.getString(R.string.charge_cancel));
        }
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
        if (listener != null)
            listener.success(data);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Returns false for every code, so no code gets special handling here.
        return false;
    }

}
