/*
 * Requests payment information for a recharge. The constructor posts the goods id and recharge
 * type to the pay-info endpoint with advanced encryption turned on, and the callbacks pass every
 * outcome to the listener as success or fail. Response data is parsed into a KpPayInfoModel by the
 * Gson helper.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.KpPayInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值信息相关请求
 */

public class RechargeInfoTask extends CommonRequest {

    public RechargeInfoTask(Activity context, String cost, String rechargeType, RequestCallback listener) {
        super(context, listener);
        requestAdvancedEncrypt();
        String url = AppConfig.getApiHost()+ "/api/recharge/coolpad/payInfo";
        Map<String, String> postMap = new HashMap<>();
        postMap.put("goodsId", cost);
        postMap.put("rechargeType", rechargeType);
        onStartTaskPost(url,postMap,"获取订单信息...");

    }

    /**
     * Code 100 passes the data to success. Code 701 is reported as the literal string 701, so
     * callers can tell it apart from ordinary messages, and any other code fails with the server
     * message. It returns true in every case, including when no listener is set.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        switch (code) {
            case 100:
                if (listener != null)
                    listener.success(data);
                break;
            case 701:
                if (listener != null)
                    listener.fail("701");
                break;
            default:
                if (listener != null)
                    listener.fail(msg);
                break;
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject data) throws JSONException {
        return AppGsonUtils.GsonToBean(data.toString(), KpPayInfoModel.class);
    }

    /**
     * A cancelled request reaches the listener as a failure carrying the localized cancel text.
     */
    @Override
    public void onRequestCancel() {
        if (listener != null)
            listener.fail(AppContextHolder.globalContext.getString(R.string.charge_cancel));
    }

    @Override
    public boolean onRequestFailed(String reason) {
        if (listener != null) {
            listener.fail(reason);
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
