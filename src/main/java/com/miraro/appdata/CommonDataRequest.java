package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the common data (user and device ids) that the sensor logs carry.
 */
public class CommonDataRequest extends ModelRequest {
    public CommonDataRequest(Activity activity, RequestCallback listener) {
        super(activity, CommonLogData.class, listener);
        String url = AppConfig.getApiHost() + "/api/other/commonData";
        // Nothing but the request itself is needed, so the map is posted empty.
        Map<String, String> params = new HashMap<>();

        onStartTaskPost(url, params, "");
    }
}
