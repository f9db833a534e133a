package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TaskConfigModel;

import java.util.HashMap;

import org.json.JSONObject;

public
class TaskConfigRequest extends CommonRequest
{
    public
    TaskConfigRequest(Activity context,
                      RequestCallback requestCallback) {
        super(context, requestCallback);

        String url = AppConfig.getApiHost() + "/api/task/v1/common/config";
        HashMap<String, String> params = new HashMap<>();
        // The tag argument is null here, where the other requests pass "".
        onStartTaskPost(url, params, null);
    }

    @Override
    public
    boolean onHandleCode(
            int responseCode,
            String responseMessage,
            Object data)
    {
        // Both 100 and 0 count as success here.
        if (responseCode == 100 || responseCode == 0) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(responseMessage);
            }
        }
        return true;
    }

    @Override
    public
    Object onParserData(JSONObject json) throws Exception {
        try {
            // A non-success code makes the parser return null without touching the JSON, so the
            // failure branch gets no model.
            if (responseCode == 100 || responseCode == 0) {
                return AppGsonUtils.GsonToBean(json.toString(), TaskConfigModel.class);
            }
        } catch (Exception e) {
            // A Gson failure is logged and swallowed, and null is returned instead of throwing.
            e.printStackTrace();
        }
        return null;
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

    /**
     * Cancelling does not notify the listener.
     */
    @Override
    public void onRequestCancel() {

    }
}
