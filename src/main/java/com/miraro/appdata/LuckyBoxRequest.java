/*
 * Fetches lucky box info from the API host as soon as it is constructed and hands the outcome to a
 * LuckyBoxCallback. The response JSON is parsed into a LuckyBoxModel with AppGsonUtils. Result
 * codes are split three ways: 100 goes to success, LUCKY_BOX_ERROR_CODE to onFail with the code,
 * and anything else to fail with the message.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.LuckyBoxModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LuckyBoxRequest extends CommonRequest {
    public static final int LUCKY_BOX_ERROR_CODE = 10002;

    /**
     * Every callback call checks for null, so a null callback just drops results.
     */
    private LuckyBoxCallback callback;

    /**
     * The POST starts inside the constructor with an empty parameter map, so creating the object
     * is enough to send the request.
     */
    public LuckyBoxRequest(Activity context, String errorMsgTag, LuckyBoxCallback callback) {
        super(context, callback);
        this.callback = callback;
        String url = AppConfig.getApiHost() + "/api/luckyBox/getLuckyBoxInfo";
        Map<String, String> params = new HashMap<>();
        onStartTaskPost(url, params, "");
    }


    /**
     * 成功获取幸运宝箱返回值
     * @return LuckyBoxModel
     */
    @Override
    public Object onParserData(JSONObject data) throws Exception {
        String json = data.toString();
        LuckyBoxModel model = AppGsonUtils.GsonToBean(json, LuckyBoxModel.class);
        return model;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (callback != null) {
            callback.success(data);
        }
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (callback != null) {
            callback.fail(msg);
        }
        return true;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            if (callback != null) {
                callback.success(data);
            }
        } else if (code == LUCKY_BOX_ERROR_CODE) {
            if (callback != null) {
                callback.onFail(code, msg);
            }
        } else {
            if (callback != null) {
                callback.fail(msg);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    /**
     * Adds onFail so callers can tell the LUCKY_BOX_ERROR_CODE result, which carries the numeric
     * code, apart from the generic fail(msg) path.
     */
    public interface LuckyBoxCallback extends RequestCallback {
        void onFail(int errCode, String msg);
    }
}
