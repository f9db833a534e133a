/*
 * Requests the user's wallet info. The constructor builds the URL from the API host and calls
 * onStartTaskPost with an empty parameter map. onParserData turns a successful response into
 * WalletUserInfo, and the handlers forward success data or error messages to the listener when one
 * is set.
 */
package com.miraro.appdata;

import com.google.gson.Gson;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.WalletUserInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletInfoRequest extends CommonRequest {

    public WalletInfoRequest(RequestCallback callback) {
        super(null, callback);
        requestAdvancedEncrypt();
        String url = AppConfig.getApiHost() + "/api/task/v1/wallet/user/info";
        HashMap<String, String> params = new HashMap<>();
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int errCode, String errMsg, Object data) {
        // Codes 100 and 0 both count as success; any other code goes to fail with the server
        // message, and true is returned in every case.
        if (errCode == 100 || errCode == 0) {
            if (listener != null){
                listener.success(data);
            }
        } else {
            if (listener != null){
                listener.fail(errMsg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errMsg) {
        if (listener != null){
            listener.fail(errMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null){
            listener.success(data);
        }
    }

    @Override
    public Object onParserData(JSONObject data) throws JSONException {
        WalletUserInfo info = null;
        try {
            // Parsing runs only for codes 100 and 0, and any exception is swallowed, so the result
            // is null for other codes or unparseable JSON.
            if (responseCode == 100 || responseCode == 0) {
                info = new Gson().fromJson(data.toString(), WalletUserInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void onRequestCancel() {

    }

}
