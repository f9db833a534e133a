package com.miraro.appdata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business parameters an alipay request carries: which business (type) and which of its
 * actions (method).
 */
public abstract class BizParams {
    public abstract JSONObject toJson();

    /**
     * The keys are literals, so JSONException is rethrown unchecked rather than declared.
     */
    public static JSONObject buildParams(String type, String method) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("method", method);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }
}
