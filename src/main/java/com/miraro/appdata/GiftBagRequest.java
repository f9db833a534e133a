/*
 * Posts a request with no parameters to claim a gift bag and routes the result to the callback. In
 * onHandleCode, codes 100 and 107 both store "1" under fy_gift_key in preferences. Code 100 then
 * calls success and code 107 calls fail, each with the server message, while other codes change
 * nothing. A network failure goes to fail, and onRequestSuccess forwards whatever object it is
 * given.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取礼包请求
 */
public class GiftBagRequest extends CommonRequest {

    private Context context;

    public GiftBagRequest(Activity context, RequestCallback listener) {
        super(context, listener);
        this.context = context;
        String url = AppConfig.getApiHost() + "/api/receiverGiftBag";
        Map<String, String> params = new HashMap<>();
        onStartTaskPost(url, params, "加载中，请稍候..");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object jsonData) {
        if (code == 100) {
            PreferenceUtils.setPreferences("fy_gift_key", "1");
            if (listener != null) {
                listener.success(msg);
            }
        }
        if (code == 107) {
            PreferenceUtils.setPreferences("fy_gift_key", "1");
            if (listener != null) {
                listener.fail(msg);
            }
        }
        // Returns true for every code, including codes not handled above.
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonData) throws JSONException {
        return null;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
        }
        // Returns false here, while code handling above returns true.
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
