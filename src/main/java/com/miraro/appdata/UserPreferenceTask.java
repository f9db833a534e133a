/*
 * Requests the user's preference data with an empty parameter map and delivers a PreferenceInfo or
 * an error message to an optional listener. The constructor calls onStartTaskPost directly.
 * onParserData maps the body for any response code, and onHandleCode sends code 100 to success and
 * every other code to fail.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.usercenter.model.PreferenceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPreferenceTask extends CommonRequest {

    public UserPreferenceTask(Activity activity, RequestCallback requestCallback) {
        super(activity, requestCallback);
        String url = AppConfig.getApiHost() + "/api/user/preference";
        Map<String, String> params = new HashMap<>();
        // The third argument is a non-empty text here, while the other tasks in this package pass
        // an empty string.
        onStartTaskPost(url, params, "正在加载数据...");
    }

    @Override
    public boolean onHandleCode(int responseCode, String message, Object data) {
        if (responseCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        // Unlike BookFriendRankTask, the code is reported as handled even when no listener is set.
        return true;
    }

    @Override
    public Object onParserData(JSONObject object) throws JSONException {
        return AppGsonUtils.GsonToBean(object.toString(), PreferenceInfo.class);
    }

    @Override
    public boolean onRequestFailed(String errMessage) {
        if (listener != null) {
            listener.fail(errMessage);
        }
        // A failure counts as handled whether or not a listener received it.
        return true;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (listener != null) {
            listener.success(o);
        }
    }


    @Override
    public void onRequestCancel() {

    }
}
