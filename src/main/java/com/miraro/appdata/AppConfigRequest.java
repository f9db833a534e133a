/*
 * Fetches the app configuration with a POST to the API host's config path, started as soon as the
 * request is constructed. A code 100 response is cached as raw JSON in preferences and converted
 * to an AppConfigInfo. Its ad user group is then pushed to ConfigManager. Results and errors go to
 * the caller's callback.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.AppConfigInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigRequest extends com.welvodor.breader.commonlib.external.CommonRequest {

    public AppConfigRequest(Activity activity, RequestCallback requestCallback) {
        super(activity, requestCallback);

        String baseUrl = com.welvodor.breader.commonlib.external.AppConfig.getApiHost()+"/api/other/config";
        HashMap<String, String > reqParamMap = new HashMap<>();
        onStartTaskPost(baseUrl,reqParamMap, null);
    }

    @Override
    public boolean onHandleCode(int responseCode, String message, Object data) {
        // A code other than 100 is reported to the listener with the server message and true is
        // returned; with no listener, false is returned even for a failing code.
        if (responseCode != 100 && listener != null){
            listener.fail(message);
            return true;
        }
        return false;
    }

    @Override
    public Object onParserData(JSONObject responseObj) throws JSONException {
        // Parses only when the inherited responseCode is 100 and the body is present; otherwise
        // the result is null. The raw JSON is saved before conversion, so the stored copy is
        // written even when conversion gives null.
        if(responseCode == 100 && responseObj != null){
            String source = responseObj.toString();
            // 保存到sp；
            PreferenceUtils.setPreferences("key_app_config", source);
            AppConfigInfo appConfigInfo = AppGsonUtils.GsonToBean(source, AppConfigInfo.class);
            // The user group is updated only when both the bean and its adUserGroupInfo are
            // non-null.
            if (appConfigInfo != null && appConfigInfo.adUserGroupInfo != null) {
                // 设置用户组
                ConfigManager.getInstance().setUnLimitedGroup(appConfigInfo.adUserGroupInfo.adUserGroup);
            }
            return appConfigInfo;
        }
        return null;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String err) {
        if (listener != null){
            listener.fail(err);
        }
        // Reports the failure as handled whether or not a listener exists.
        return true;
    }

    @Override
    public void onRequestSuccess(Object bean) {
        if (listener != null){
            listener.success(bean);
        }
    }
}
