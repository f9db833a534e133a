package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.usercenter.model.UpdateInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server for the newest app version; the answer is an UpdateInfo. Posted to AppConfig.getApiHost() + "/api/system/checkUpdate" when constructed; code 100 goes to
 * success with the parsed data, any other code and network errors to fail with the message.
 */
public class LoadingTask extends CommonRequest {

    public LoadingTask(Activity activity, RequestCallback listener) {
        this(activity, null, listener);
    }

    public LoadingTask(Activity activity, String dialogMessage, RequestCallback listener) {
        super(activity, listener);
        String url = AppConfig.getApiHost() + "/api/system/checkUpdate";
        Map<String, String> params = new HashMap<>();
        onStartTaskPost(url, params, dialogMessage);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return AppGsonUtils.GsonToBean(jsonObject.toString(), UpdateInfo.class);
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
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
