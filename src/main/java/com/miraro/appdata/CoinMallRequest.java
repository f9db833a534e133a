/*
 * Requests a coin mall login from the API host as soon as the object is constructed, with an empty
 * parameter map and a wait dialog. The reply is parsed into CoinMallModel, and success or failure
 * is forwarded to the callback's listener.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.usercenter.model.CoinMallModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CoinMallRequest extends CommonRequest {

    public CoinMallRequest(Activity activity, RequestCallback callback) {
        super(activity, callback);
        // Called before onStartTaskPost, so it takes effect ahead of the post that follows.
        requestAdvancedEncrypt();
        String postUrl = AppConfig.getApiHost() + "/api/coinmall/login";
        Map<String, String> map = new HashMap<>();
        String proDialogText = "请稍候...";
        onStartTaskPost(postUrl, map, proDialogText);
    }


    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Only code 100 counts as success and hands the parsed data to the listener. Any other
        // code passes the message to fail. Both paths return true.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        if (TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        }
        return AppGsonUtils.GsonToBean(jsonObject.toString(), CoinMallModel.class);
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }
}
