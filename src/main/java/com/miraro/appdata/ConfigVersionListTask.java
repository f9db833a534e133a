/*
 * Requests the list of static-config versions for the current platform from the static API host
 * and hands the outcome to a RequestCallback. The constructor builds the URL and a single
 * platformId parameter and passes them to onStartTaskPost with an empty message string.
 * onParserData maps the JSON reply to AppStaticVersionModel, and success or failure reaches the
 * listener through onHandleCode, onRequestSuccess or onRequestFailed.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.AppStaticVersionModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigVersionListTask extends CommonRequest {

    public ConfigVersionListTask(RequestCallback listener) {
        super(null, listener);
        String url = AppConfig.getAppStaticApiHost() + "/conf_api/conf/getConfigVersionList";
        Map<String, String> params = new HashMap<>();
        params.put("platformId", AppConfig.getPlatformNo());

        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object tag) {
        // Code 100 is the only value treated as success; any other code forwards msg to fail, and
        // true is returned either way.
        if (code == 100) {
            if (listener != null) {
                listener.success(tag);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object tag) {
        if (null != listener) {
            this.listener.success(tag);
        }
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public Object onParserData(JSONObject result) throws Exception {
        // A null body gives a null tag instead of reaching Gson.
        if (result == null) {
            return null;
        }
        return AppGsonUtils.GsonToBean(result.toString(), AppStaticVersionModel.class);
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (null != listener) {
            this.listener.fail(errorMsg);
        }
        return true;
    }
}
