/*
 * Fetches an RSA public key with a parameterless GET started from the constructor, and maps the
 * JSON body to RsaPublicKeyInfo. Outcomes reach the listener through onHandleCode: code 100 passes
 * the parsed data to success, and any other code passes the message to fail.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.RsaPublicKeyInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PublicKeyTask extends CommonRequest {

    public PublicKeyTask(Activity context, RequestCallback callback) {
        super(context, callback);
        String url = AppConfig.getApiHost() + "/api/getPublicKey";
        Map<String, String> params = new HashMap<>();
        onStartTaskGet(url, params, "");
    }

    @Override
    public boolean onHandleCode(int responseCode, String message, Object data) {
        // Returns true for every code, whether or not a listener is set.
        if (responseCode == 100) {
            if (this.listener != null) {
                this.listener.success(data);
            }
        } else {
            if (this.listener != null) {
                this.listener.fail(message);
            }
        }
        return true;
    }

    /**
     * Overridden to do nothing, so this request takes no action on that base-class hook.
     */
    @Override
    protected void onPublicKeyInvalid() {}

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        return AppGsonUtils.GsonToBean(json.toString(), RsaPublicKeyInfo.class);
    }

    /**
     * Notifies fail but returns false, unlike the other request tasks here, which return true.
     */
    @Override
    public boolean onRequestFailed(String errorMessage) {
        if (this.listener != null) {
            this.listener.fail(errorMessage);
        }
        return false;
    }

    /**
     * Left empty, so the listener hears of success only through onHandleCode.
     */
    @Override
    public void onRequestSuccess(Object result) {
    }

    @Override
    public void onRequestCancel() {}
}
