package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Exchanges the collected red packets of the lucky prize. Posted to AppConfig.getApiHost() + "/api/redPacketPrize/exchangeRedPacket" when constructed; code 100 goes to
 * success with the data parsed as a RedPacketInfoModel (what AdListActivity reads), any other code and network errors to fail with the message.
 */
public class RedPacketExchangeRequest extends CommonRequest {

    public RedPacketExchangeRequest(RequestCallback listener) {
        super(null, listener);
        String url = AppConfig.getApiHost() + "/api/redPacketPrize/exchangeRedPacket";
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
        return AppGsonUtils.GsonToBean(jsonObject.toString(), RedPacketInfoModel.class);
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
