/*
 * Requests WeChat pay order info for a goods id on construction, using the monthly endpoint when
 * isMonth is set, and builds a PayInfo from the response data. Cancellation and failure both reach
 * the callback's fail.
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

public class WeChatPayInfoTask extends CommonRequest {
    public WeChatPayInfoTask(Activity context, String goodsId, boolean isMonth, RequestCallback callback) {
        super(context, callback);

        // Called ahead of onStartTaskPost, so it comes before the request this constructor starts.
        requestAdvancedEncrypt();

        String url = AppConfig.getApiHost() + (isMonth ? "/api/recharge/weChatPayInfoMonthly" : "/api/recharge/weChatPayInfo");

        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", goodsId);
        onStartTaskPost(url, params, "获取订单信息...");
    }

    @Override
    public void onRequestCancel() {
        if(listener != null) {
            // A cancelled request is reported as a failure carrying the localized charge_cancel
            // text.
            listener.fail(AppContextHolder.globalContext.getString(R.string.charge_cancel));
        }
    }

    @Override
    public boolean onRequestFailed(String error) {
        if(listener != null) {
            listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if(listener != null) {
            listener.success(result);
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Returns false for every code and takes no action of its own.
        return false;
    }

    @Override
    public Object onParserData(JSONObject data) throws JSONException {
        return new PayInfo(data);
    }
}
