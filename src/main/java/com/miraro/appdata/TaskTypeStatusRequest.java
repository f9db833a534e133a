/*
 * Posts a task type to the task status endpoint and passes the returned canCompletedTask value to
 * the callback. It is built with no Activity and starts the post in its constructor. onHandleCode
 * sends success or failure straight to the listener and always returns true.
 */
package com.miraro.appdata;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

public class TaskTypeStatusRequest extends CommonRequest {

    public TaskTypeStatusRequest(int taskType, RequestCallback listener) {
        super(null, listener);
        String url = AppConfig.getApiHost() + "/task_api/task/getTaskStatus";

        Map<String, String> params = new HashMap<>();

        params.put("type", String.valueOf(taskType));
        onStartTaskPost(url, params, "");

    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject result) throws Exception {

        if (responseCode == 100) {
            // A missing canCompletedTask field yields -1, the same value returned below for any
            // non-100 response.
            int canCompleteTask = result.optInt("canCompletedTask", -1);
            return canCompleteTask;
        }
        return -1;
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

    @Override
    public void onRequestCancel() {

    }
}
