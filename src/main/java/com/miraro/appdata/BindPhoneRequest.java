/*
 * Logs in by phone number: the constructor posts the number and SMS auth code to the login
 * endpoint, the parsed response saves the user and session, and the result is passed to the
 * caller's RequestCallback. When the returned account differs from the stored one, parsing also
 * updates the stored user id, sends a sign-in event and resets the reading tasks.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.bus.TaskFinishEvent;
import com.welvodor.breader.commonlib.bus.UserInfoRefreshEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.miraro.appdata.BaseRequest;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BindPhoneRequest extends BaseRequest {

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Code 100 is the only success code here; any other code passes msg to the listener's
        // fail.
        if (code == 100) {
            if (!TextUtils.isEmpty(msg)) {
                AppCommonUtils.showToast(msg, false);
            }
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener!=null) listener.fail(msg);
        }

        return true;
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        // optString yields an empty string when sessionId is absent, and that skips the session
        // block below.
        String sessionId = data.optString("sessionId");
        // Starts as an empty UserInfo so the checks below have an object even when the response
        // carries no userInfo.
        UserInfo user = new UserInfo();
        JSONObject userInfo = data.optJSONObject("userInfo");
        if (userInfo != null) {
            user = AppGsonUtils.GsonToBean(userInfo.toString(), UserInfo.class);
        }


        // The previous id is read once, so the later reading-task reset repeats the same
        // comparison against the old id even though the preference is overwritten just after.
        String userId = PreferenceUtils.getPreferences("KEY_USER_ID", "");
        if(!TextUtils.isEmpty(user.userId) && !userId.equals(user.userId)){
            PreferenceUtils.setPreferences("KEY_USER_ID", user.userId);
            UserManager.getInstance().sendSignInEvent(user.userId);
        }
        UserManager.getInstance().saveUser(user);

        if (!TextUtils.isEmpty(sessionId)) {
            UserManager.setSession(sessionId);
            EventBus.getDefault().post(new UserInfoRefreshEvent());
            EventBus.getDefault().post(new TaskFinishEvent());
        }
        // True exactly when the earlier sign-in branch ran, so reading tasks are cleared and
        // rebuilt only after an account change.
        if(!TextUtils.isEmpty(user.userId) && !userId.equals(user.userId)){
            ReadRewardHelper.getInstance().cleanReadTask();
            ReadRewardHelper.getInstance().initReadTaskList();
        }
        return null;
    }

    @Override
    public boolean onRequestFailed(String errMsg) {

        if (listener != null) {
            listener.fail(errMsg);
        }

        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {

        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }

    public BindPhoneRequest(Activity activity, String phoneNum, String msgAuthCode, RequestCallback listener) {
        super(activity, listener);

        requestAdvancedEncrypt();

        final String url = AppConfig.getApiHost() + "/api/user/phoneNumLogin";
        final Map<String, String> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("msgAuthCode", msgAuthCode);
        String tip = "正在登录...";
        onStartTaskPost(url, params, tip);

    }
}
