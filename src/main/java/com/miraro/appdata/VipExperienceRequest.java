/*
 * Requests the current user profile from the user-info endpoint with advanced encryption enabled.
 * It parses userInfo, attaching optional vipInfo and incentiveVideoInfo sub-objects, and reports
 * every outcome to the callback. Parsing has side effects: it records a changed user id and sends
 * a sign-in event for it, saves the user, and sets a refresh flag in preferences.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipExperienceRequest extends CommonRequest {

    public VipExperienceRequest(final RequestCallback callback) {
        super(null, callback);
        requestAdvancedEncrypt();
        String url = AppConfig.getApiHost() + "/api/user/userInfo";
        Map<String, String> params = new HashMap<String, String>();
        // The params map stays empty; no fields are sent in the body.
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws JSONException {
        try {
            if (json != null && !TextUtils.isEmpty(json.toString())) {
                JSONObject jsonObject = json.optJSONObject("userInfo");
                if (jsonObject == null) {
                    return null;
                }
                UserInfo userInfo = AppGsonUtils.GsonToBean(jsonObject.toString(), UserInfo.class);
                JSONObject vipJsonObject = json.optJSONObject("vipInfo");
                if (vipJsonObject != null) {
                    UserInfo.VipInfo vipInfo = AppGsonUtils.GsonToBean(vipJsonObject.toString(), UserInfo.VipInfo.class);
                    userInfo.vipInfo = vipInfo;
                }
                JSONObject commonPrizeJsonObject = json.optJSONObject("incentiveVideoInfo");
                if (commonPrizeJsonObject != null) {
                    UserInfo.IncentiveVideoInfo info = AppGsonUtils.GsonToBean(commonPrizeJsonObject.toString(), UserInfo.IncentiveVideoInfo.class);
                    userInfo.incentiveVideoInfo = info;
                }
                // Sign-in fires only when the id changes, e.g. stored "" and received "123". An
                // empty server id skips both the store and the event.
                String preUserId = PreferenceUtils.getPreferences("KEY_USER_ID", "");
                if (!TextUtils.isEmpty(userInfo.userId) && !preUserId.equals(userInfo.userId)) {
                    PreferenceUtils.setPreferences("KEY_USER_ID", userInfo.userId);
                    UserManager.getInstance().sendSignInEvent(userInfo.userId);
                }
                // Runs on every successful parse, even when the id is unchanged.
                UserManager.getInstance().saveUser(userInfo);
                PreferenceUtils.setPreferences("KEY_REFRESH_USER_INFO", true);
                return userInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int resultCode, String message, Object result) {
        if (resultCode == 100) {
            if (listener != null) {
                listener.success(result);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String info) {
        if (listener != null) {
            listener.fail(info);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object info) {
        if (listener != null) {
            listener.success(info);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
