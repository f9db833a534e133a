package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;
import com.welvodor.breader.commonlib.model.TaskFinish;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Claims the reward of a finished task; the answer is a TaskFinish. Posted to AppConfig.getApiHost() + "/task_api/task/reward" when constructed; code 100 goes to
 * success with the parsed data, any other code and network errors to fail with the message.
 */
public class TaskRewardRequest extends CommonRequest {

    public TaskRewardRequest(Context context, String taskId, RequestCallback listener) {
        super(context instanceof Activity ? (Activity) context : null, listener);
        String url = AppConfig.getApiHost() + "/task_api/task/reward";
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        onStartTaskPost(url, params, null);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        return true;
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return AppGsonUtils.GsonToBean(jsonObject.toString(), TaskFinish.class);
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
}
