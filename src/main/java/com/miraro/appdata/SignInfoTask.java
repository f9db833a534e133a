/*
 * POSTs an empty parameter map to fetch the user's sign-in info and parses the reply into a
 * SignInfo. The request starts in the constructor, with no loading tip.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.bookshelf.model.SignInfo;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能描述：获取用户签到信息
 */
public class SignInfoTask extends CommonRequest {

    public SignInfoTask(Activity activity, RequestCallback callback) {
        super(activity, callback);
        onStartTaskPost(AppConfig.getApiHost() + "/task_api/clientSign/user/info",
                new HashMap<String, String>(), "");

    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Unlike the other tasks here, no result code is handled: it returns false without
        // notifying the listener.
        return false;
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        SignInfo signInfo = AppGsonUtils.GsonToBean(data.toString(), SignInfo.class);
        return signInfo;
    }

    /**
     * A cancel is not reported, so the listener hears nothing in that case.
     */
    @Override
    public void onRequestCancel() {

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
