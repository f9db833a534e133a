/*
 * Performs a third-party login by posting the provider type, authorization code and bind flag as
 * soon as the object is built, then reads the server code itself. Code 100 stores the returned
 * user and session, announces a changed account, may open phone binding, and resets reading tasks
 * when the user id changed. Code 181 reports a binding conflict through ThirdLoginListener, and
 * any other code is reported as a failure.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.bus.UserInfoRefreshEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ThirdLoginTask extends CommonRequest {
    /**
     * Kept from construction so that onHandleCode can decide whether phone binding applies.
     */
    private int loginType;

    /**
     * Adds a bind-conflict case to the plain callback; the code 181 branch casts the listener to
     * this type.
     */
    public interface ThirdLoginListener extends RequestCallback {
        /**
         * 第三方账号绑定冲突而失败
         */
        void thirdAccountAlreadyBinded(String errMsg);
    }

    public ThirdLoginTask(Activity activity, int loginType, String code, boolean forceBind, String appId,
                          ThirdLoginListener listener) {
        super(activity, listener);
        this.loginType = loginType;
        requestAdvancedEncrypt();
        String url = AppConfig.getApiHost() + "/api/user/thirdLogin";
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(loginType));
        map.put("code", code);
        map.put("forceBind", forceBind ? "1" : "0");
        if (loginType != 8) {
            // 类型8不传appId
            map.put("appId", appId);
        }
        onStartTaskPost(url, map, "请稍候...");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        // Returns the response object as is, with no model parsing.
        if (json != null) {
            return json;
        }
        return null;
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        return true;
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object data) {
        // Every path returns true, so the listener hears at most one outcome: conflict, success or
        // failure.
        if (code == 181) {
            // 第三方账号绑定冲突
            if (listener != null) {
                ((ThirdLoginListener) listener).thirdAccountAlreadyBinded(desc);
            }
        } else if (code == 100) {
            if (data instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) data;
                // optString gives an empty string when sessionId is absent, and the emptiness
                // check below treats that as no session.
                String sessionId = jsonObject.optString("sessionId");
                // Starts as an empty UserInfo so the later userId checks have an object even when
                // the userInfo field is missing.
                UserInfo userInfo = new UserInfo();
                JSONObject jsonObjectUserInfo = jsonObject.optJSONObject("userInfo");
                if (jsonObjectUserInfo != null) {
                    userInfo = AppGsonUtils.GsonToBean(jsonObjectUserInfo.toString(), UserInfo.class);
                }
                // The user is saved before the id comparison, so it is stored even when the
                // account did not change.
                UserManager.getInstance().saveUser(userInfo);// 将用户登录信息也存到了本地
                // Read before KEY_USER_ID is updated, so oldUserId still holds the previous
                // account for the reading-task reset below.
                String oldUserId = PreferenceUtils.getPreferences("KEY_USER_ID", "");
                // Only a non-empty id that differs from the stored one updates the stored id and
                // sends the sign-in event; logging in again to the same account sends neither.
                if (!TextUtils.isEmpty(userInfo.userId) && !oldUserId.equals(userInfo.userId)) {
                    PreferenceUtils.setPreferences("KEY_USER_ID", userInfo.userId);
                    // 发送登录完成消息
                    UserManager.getInstance().sendSignInEvent(userInfo.userId);
                }

                // QQ或者微信登录,需要跳转绑定手机号界面
                if (loginType == 0 || loginType == 1) {
                    // 判断客户端是否需要绑定手机号
                    if (AppConfig.needBindPhone()) {
                        NavigationUtils.startBindPhoneActivity("QQ_WECHAT_LOGIN_POSITION");
                    }
                }
                if (!TextUtils.isEmpty(sessionId)) {
                    // The session is set before UserInfoRefreshEvent is posted, so subscribers
                    // reacting to the event already find it in place.
                    UserManager.setSession(sessionId);
                    EventBus.getDefault().post(new UserInfoRefreshEvent());
                }
                if (!TextUtils.isEmpty(userInfo.userId)) {
                    // Compares against the id read before the preference update. Old a with new b
                    // clears and rebuilds the reading task list; old b with new b keeps it.
                    if (!oldUserId.equals(userInfo.userId)) {
                        ReadRewardHelper.getInstance().cleanReadTask();
                        ReadRewardHelper.getInstance().initReadTaskList();
                    }
                }
            }
            // success is called for code 100 even when data is not a JSONObject.
            if (listener != null) {
                listener.success(data);
            }
        } else {
            // Any code other than 100 or 181 is forwarded as a failure with the server's
            // description.
            if (listener != null) {
                listener.fail(desc);
            }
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
}
