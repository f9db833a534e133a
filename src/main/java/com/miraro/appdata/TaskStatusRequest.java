package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TaskStatusModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts taskId, optionally with bookId, and hands a TaskStatusModel or null to the callback.
 */
public class TaskStatusRequest extends CommonRequest {

    public TaskStatusRequest(int i, RequestCallback requestCallback) {
        super(null, requestCallback);
        String str = AppConfig.getApiHost() + "/task_api/task/getTaskStatus";
        Map<String, String> map = new HashMap<>();
        // taskId is sent as its decimal string, e.g. 42 as "42".
        map.put("taskId", String.valueOf(i));
        onStartTaskPost(str, map, "");
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onHandleCode(int code, String msg, Object obj) {
        // Code 100 goes to success with obj, and any other code goes to fail with msg. True is
        // returned either way.
        if (code == 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.success(obj);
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
    public Object onParserData(JSONObject jSONObject) throws Exception {
        // Yields null instead of parsing when responseCode is not 100 or the JSON text is empty.
        if (this.responseCode != 100) {
            return null;
        }
        if (TextUtils.isEmpty(jSONObject.toString())) {
            return null;
        }
        return (TaskStatusModel) AppGsonUtils.GsonToBean(jSONObject.toString(), TaskStatusModel.class);
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public boolean onRequestFailed(String str) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.fail(str);
            return true;
        }
        return true;
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestSuccess(Object obj) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(obj);
        }
    }

    @Override // com.welvodor.breader.commonlib.external.CommonRequest
    public void onRequestCancel() {
    }

    /**
     * Same request as the taskId-only constructor, plus bookId. str is put in the map as given,
     * null included.
     */
    public TaskStatusRequest(int i, String str, RequestCallback requestCallback) {
        super(null, requestCallback);
        String str2 = AppConfig.getApiHost() + "/task_api/task/getTaskStatus";
        Map<String, String> map = new HashMap<>();
        map.put("taskId", String.valueOf(i));
        map.put("bookId", str);
        onStartTaskPost(str2, map, "");
    }
}
