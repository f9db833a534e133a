/*
 * Sends an Alipay trade number, code and message to the recharge cancel endpoint from its
 * constructor, passing null for both the activity and the callback. requestAdvancedEncrypt is
 * called before onStartTaskPost. Every response hook ignores its input: onHandleCode and
 * onRequestFailed return true, and parsing yields null.
 */
package com.miraro.appdata;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

public class CancelAliPayTask extends CommonRequest{

    public CancelAliPayTask(String outTradeNo, String code, String msg) {
        super(null, null);
        requestAdvancedEncrypt();
        String url = AppConfig.getApiHost() + "/api/recharge/cancelAliPayInfo";
        Map<String, String> map = new HashMap<>();
        map.put("outTradeNo", outTradeNo);
        map.put("code", code);
        map.put("msg", msg);
        onStartTaskPost(url, map, "");

    }

    @Override
    public boolean onHandleCode(int responseCode, String message, Object data) {
        return true;
    }

    @Override
    public Object onParserData(JSONObject object) throws JSONException {
        return null;
    }

    @Override
    public void onRequestSuccess(Object o) {

    }

    @Override
    public boolean onRequestFailed(String errMessage) {
        return true;
    }

    @Override
    public void onRequestCancel() {

    }
}
