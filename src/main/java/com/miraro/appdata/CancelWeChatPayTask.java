/*
 * Sends a one-shot POST to the recharge cancel endpoint with the order id, code and message. It is
 * started from the constructor with advanced encryption turned on. The response is not used: the
 * success and cancel handlers are empty, onParserData returns null, and the code and failure
 * handlers just return true.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CancelWeChatPayTask extends CommonRequest {

    public CancelWeChatPayTask(String orderId,
                               String code,
                               String msg) {
        // No context or listener is passed, so no caller is notified of the result.
        super(null, null);
        // 开启高级加密
        requestAdvancedEncrypt();
        String url = AppConfig.getApiHost() + "/api/recharge/cancelWeChatPayInfo";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("code", code);
        paramsMap.put("msg", msg);
        onStartTaskPost(url, paramsMap, "");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {

    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        return null;
    }
}
