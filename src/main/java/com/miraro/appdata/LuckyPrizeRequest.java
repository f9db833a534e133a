package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.LuckyPrizeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the user's lucky prize state (remaining time, remaining no-ad minutes). Posted to AppConfig.getApiHost() + "/api/redPacketPrize/getLuckyPrizeInfo" when constructed; code 100 goes to
 * success with the parsed data, any other code and network errors to fail with the message.
 */
public class LuckyPrizeRequest extends CommonRequest {

    public LuckyPrizeRequest(Activity activity, RequestCallback listener) {
        super(activity, listener);
        String url = AppConfig.getApiHost() + "/api/redPacketPrize/getLuckyPrizeInfo";
        Map<String, String> params = new HashMap<>();
        onStartTaskPost(url, params, null);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return AppGsonUtils.GsonToBean(jsonObject.toString(), LuckyPrizeInfo.class);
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
}
