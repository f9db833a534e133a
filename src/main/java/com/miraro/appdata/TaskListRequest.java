/*
 * Posts a task-list query for one module type. When the response code is 100, the whole response
 * JSON is converted into a TaskListModel with Gson. onParserTask first decrypts the body if that
 * is required, stores the code and message, and then calls onParserData, which reads the stored
 * code. onHandleCode then reports success with the model, or failure with the message.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TaskListModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskListRequest extends CommonRequest {
    public TaskListRequest(int moduleType, RequestCallback requestCallback) {
        super(null, requestCallback);
        String url = AppConfig.getApiHost() + "/task_api/task/list";
        Map<String, String> params = new HashMap<>();
        // The module type is sent as its decimal string, so 3 is sent as "3".
        params.put("moduleType", String.valueOf(moduleType));
        onStartTaskPost(url, params, "");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Every code other than 100 reports msg as a failure. True is returned for every code, so
        // no code is passed on for other handling.
        if (code != 100) {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.fail(msg);
            }
        } else {
            RequestCallback requestCallback2 = this.listener;
            if (requestCallback2 != null) {
                requestCallback2.success(data);
            }
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // responseCode is set in onParserTask just before this call, so this method depends on
        // being reached from there. It returns null for any code other than 100.
        int code = responseCode;
        if (code == 100) {
            if (TextUtils.isEmpty(jsonObject.toString())) {
                return null;
            }
            // The whole response object, including its code and message fields, is handed to Gson
            // and mapped onto TaskListModel.
            return AppGsonUtils.GsonToBean(jsonObject.toString(), TaskListModel.class);
        }
        return null;
    }

    @Override
    public Object onParserTask(String content) throws Exception {
        JSONObject jsonObject;
        try {
            // Decryption has to happen before parsing, because an encrypted body would not parse
            // as a JSONObject.
            if (decryptResponseByPublicKey()) {
                content = decryptByPublicKey(content);
            }
            jsonObject = new JSONObject(content);
            // keyCode and keyMessage name the fields that hold the status code and the message.
            // Both are stored before onParserData reads them.
            responseCode = jsonObject.optInt(keyCode);
            responseMessage = jsonObject.optString(keyMessage);
            return onParserData(jsonObject);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean onRequestFailed(String msg) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback == null) {
            return true;
        }
        requestCallback.fail(msg);
        return true;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestSuccess(Object data) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.success(data);
        }
    }
}
