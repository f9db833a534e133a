/*
 * Posts a goods id to one of two recharge endpoints as soon as the object is built, then parses
 * the reply into a PayInfo. Results go back through the RequestCallback: the parsed data on
 * success, or the failure description on error.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.PayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoTask extends CommonRequest {

    public PayInfoTask(Activity activity, String goodsId, boolean isMonthly, RequestCallback listener) {
        super(activity, listener);
        // Enabled before onStartTaskPost so that it applies to this request.
        requestAdvancedEncrypt();
        // isMonthly true targets the monthly recharge endpoint; false targets the regular one.
        String url = AppConfig.getApiHost() + (isMonthly ? "/api/recharge/qPayMonthlyInfo" : "/api/recharge/qPayInfo");
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        onStartTaskPost(url, map, "获取订单信息...");
    }

    @Override
    public Object onParserData(JSONObject json) throws JSONException {
        PayInfo payInfo = new PayInfo(json);
        return payInfo;
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object data) {
        // Returning false leaves every server code to the base request's default handling.
        return false;
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        // Returning true marks the failure as handled once it has been forwarded.
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
