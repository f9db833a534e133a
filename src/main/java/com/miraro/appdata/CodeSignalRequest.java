/*
 * Posts a secret code to the task API's secretCode/get endpoint as soon as the object is built and
 * relays the outcome to the supplied RequestCallback. Because the request starts inside the
 * constructor, the callback must be ready before construction. The overrides supply the parsing
 * into a CodeSignalModel and the success or fail dispatch for that request.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.CodeSignalModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CodeSignalRequest extends CommonRequest {
    
    public CodeSignalRequest(Activity context, String secretCode, RequestCallback listener) {
        super(context, listener);
        String url = AppConfig.getApiHost() + "/task_api/task/secretCode/get";
        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf turns a null secretCode into the text "null" rather than putting a null
        // value in the map.
        params.put("secretCode", String.valueOf(secretCode));
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int responseCode, String message, Object data) {
        // Only code 100 counts as success; any other code sends the server message to fail, and
        // both branches return true.
        if (responseCode == 100) {
            if (listener != null)
                listener.success(data);

        } else {
            if (listener != null)
                listener.fail(message);

        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null)
            listener.fail(msg);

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

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        // A null response, or one whose text is empty, yields null instead of a model; otherwise
        // the whole response JSON is mapped onto CodeSignalModel.
        if (response == null || TextUtils.isEmpty(response.toString()))
            return null;
        CodeSignalModel data = AppGsonUtils.GsonToBean(response.toString(), CodeSignalModel.class);
        return data;
    }

}
