package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.usercenter.model.ChargeModel;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the recharge options of the charge page.
 */
public class ChargeListRequest extends ModelRequest {
    public ChargeListRequest(Activity activity, RequestCallback listener) {
        super(activity, ChargeModel.class, listener);
        String url = AppConfig.getApiHost() + "/api/recharge/chargeList";
        // The options need no parameters, so the map is posted empty.
        Map<String, String> params = new HashMap<>();

        onStartTaskPost(url, params, "");
    }
}
