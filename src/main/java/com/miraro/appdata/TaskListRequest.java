package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TaskListModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskListRequest extends CommonRequest {
    /**
     * Posts the module type as the only form field, and passes no activity to the base request.
     */
    public TaskListRequest(int i, RequestCallback requestCallback) {
        super(null, requestCallback);
        String url = AppConfig.getApiHost() + "/task_api/task/list";
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("moduleType", String.valueOf(i));
        onStartTaskPost(url, hashMap, "");
    }

    @Override
    public boolean onHandleCode(int i, String str, Object obj) {
        // Any code other than 100 is reported as a failure with the server message; the method
        // always returns true.
        if (i != 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.fail(str);
            }
        } else {
            RequestCallback requestCallback2 = this.listener;
            if (requestCallback2 != null) {
                requestCallback2.success(obj);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jSONObject) throws Exception {
        int i = responseCode;
        // Only code 100 yields a parsed TaskListModel; every other code gives null.
        if (i == 100) {
            if (TextUtils.isEmpty(jSONObject.toString())) {
                return null;
            }
            return (TaskListModel) AppGsonUtils.GsonToBean(jSONObject.toString(), TaskListModel.class);
        }
        return null;
    }

    @Override
    public Object onParserTask(String obj) throws Exception {
        JSONObject jSONObject;
        try {
            // Decryption must come before the JSON parse, because an encrypted body is not JSON.
            if (decryptResponseByPublicKey()) {
                obj = decryptByPublicKey(obj);
            }
            jSONObject = new JSONObject(obj);
            // The response code is stored before onParserData runs, because onParserData reads it.
            responseCode = jSONObject.optInt(keyCode);
            responseMessage = jSONObject.optString(keyMessage);
            return onParserData(jSONObject);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean onRequestFailed(String str) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback == null) {
            return true;
        }
        requestCallback.fail(str);
        return true;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestSuccess(Object obj) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(obj);
        }
    }
}
