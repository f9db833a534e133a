/*
 * Posts a task ID, and in one constructor a book ID too, to the task-status endpoint as soon as it
 * is constructed. The response becomes a TaskStatusModel only when responseCode is 100, and
 * onHandleCode passes data to the callback's success for code 100 and the message to fail
 * otherwise.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TaskStatusModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskStatusRequest extends CommonRequest {

    public TaskStatusRequest(int taskId, RequestCallback requestCallback) {
        // No Activity is given to the base request; taskId is sent as a decimal string.
        super(null, requestCallback);
        String url = AppConfig.getApiHost() + "/task_api/task/getTaskStatus";
        Map<String, String> params = new HashMap<>();
        params.put("taskId", String.valueOf(taskId));
        onStartTaskPost(url, params, "");
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object data) {
        // Code 100 goes to success with data, and any other code goes to fail with msg. True is
        // returned either way.
        if (code == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.success(data);
                return true;
            }
            return true;
        }
        RequestCallback requestCallback2 = this.listener;
        if (requestCallback2 != null) {
            requestCallback2.fail(msg);
            return true;
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Any responseCode other than 100 yields null instead of a model, as does an empty JSON
        // string.
        if (this.responseCode != 100) {
            return null;
        }
        if (TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        }
        // Mapped from the JSON object turned back into text.
        return AppGsonUtils.GsonToBean(jsonObject.toString(), TaskStatusModel.class);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String msg) {
        // Returns true whether or not a listener is set.
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.fail(msg);
            return true;
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object data) {
        // No listener means the result is dropped.
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }

    /**
     * Same request as the taskId-only constructor, plus bookId, which is put in the map as given,
     * null included.
     */
    public TaskStatusRequest(int taskId, String bookId, RequestCallback requestCallback) {
        super(null, requestCallback);
        String url = AppConfig.getApiHost() + "/task_api/task/getTaskStatus";
        Map<String, String> params = new HashMap<>();
        params.put("taskId", String.valueOf(taskId));
        params.put("bookId", bookId);
        onStartTaskPost(url, params, "");
    }
}
